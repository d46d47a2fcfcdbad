package com.talvotia.android.channel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvotia.android.bean.MyChannel;
import com.talvotia.android.bean.StringlistBean;
import com.talvotia.android.utils.ACache;

import java.util.ArrayList;
import java.util.List;

/**
 * Data side of the channel editor. It splits the server's channel list into the channels shown as
 * tabs (in the user's order) and the hidden ones (ordinary and district channels), opens the
 * editor (ChannelAdapter in a full-screen popup) from the switch view, stores the user's choice in
 * ACache and tells the news page what changed.
 */
public class ChannelDataHelepr implements ChannelAdapter.DataChangeListenter {
    /** Titles of the shown channels, in the user's order (StringlistBean JSON). */
    private static final String KEY_SHOWN = "myChannelList";
    /** Titles of the hidden channels; the news page writes and filters by the same key. */
    private static final String KEY_HIDDEN = "wdNoshowList";
    private static final int TYPE_AREA = 8;
    private static final int SPAN_COUNT = 4;

    private final Context context;
    private final ChannelDataRefreshListenter listener;
    private final View anchor;
    private final ChannelDB mDB = new ChannelDB();
    private final Gson gson = new Gson();
    private PopupWindow popupWindow;

    public ChannelDataHelepr(Context context, ChannelDataRefreshListenter listener, View anchor) {
        this.context = context;
        this.listener = listener;
        this.anchor = anchor;
    }

    /** A click on the switch view opens the channel editor. */
    public void setSwitchView(View switchView) {
        switchView.setOnClickListener(v -> {
            listener.onClickRule();
            showEditor(anchor != null ? anchor : v);
        });
    }

    public ChannelDB getmDB() {
        return mDB;
    }

    /**
     * Returns the channels to show as tabs: first those the user saved as shown, in the saved
     * order, then the ones the server shows (isShow 1) that the user has neither shown nor hidden.
     * The rest become the editor's hidden lists.
     */
    public List<MyChannel> getShowChannels(List<MyChannel> channels) {
        List<String> shownTitles = readTitles(KEY_SHOWN);
        List<String> hiddenTitles = readTitles(KEY_HIDDEN);
        List<MyChannel> shown = new ArrayList<>();
        for (String title : shownTitles) {
            for (MyChannel channel : channels) {
                if (title.equals(channel.getTitle()) && !shown.contains(channel)) {
                    shown.add(channel);
                    break;
                }
            }
        }
        for (MyChannel channel : channels) {
            if (!shown.contains(channel) && channel.getIsShow() == 1
                    && !shownTitles.contains(channel.getTitle()) && !hiddenTitles.contains(channel.getTitle())) {
                shown.add(channel);
            }
        }
        mDB.clear();
        for (MyChannel channel : channels) {
            if (shown.contains(channel)) {
                continue;
            }
            ChannelEntity entity = toEntity(channel);
            if (channel.getChannelType() == TYPE_AREA) {
                mDB.areaList.add(entity);
            } else {
                mDB.otherList.add(entity);
            }
        }
        for (MyChannel channel : shown) {
            mDB.subscribedList.add(toEntity(channel));
        }
        return shown;
    }

    /** createChannelEntity does not copy the type, which tells district channels apart. */
    private static ChannelEntity toEntity(MyChannel channel) {
        ChannelEntity entity = channel.createChannelEntity();
        entity.setChannelType(channel.getChannelType());
        return entity;
    }

    private void showEditor(View parent) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // ChannelAdapter animates moves with a mirror view added to the RecyclerView's parent, so
        // the parent is a FrameLayout.
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(context);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GridLayoutManager manager = new GridLayoutManager(context, SPAN_COUNT);
        recyclerView.setLayoutManager(manager);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback());
        touchHelper.attachToRecyclerView(recyclerView);
        final ChannelAdapter adapter = new ChannelAdapter(context, touchHelper, this);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                boolean item = type == ChannelAdapter.TYPE_MY || type == ChannelAdapter.TYPE_OTHER
                        || type == ChannelAdapter.TYPE_AREA;
                return item ? 1 : SPAN_COUNT;
            }
        });
        recyclerView.setAdapter(adapter);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    private void dismissEditor() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private List<String> readTitles(String key) {
        List<String> titles = new ArrayList<>();
        String json = ACache.get(context).getAsString(key);
        if (TextUtils.isEmpty(json)) {
            return titles;
        }
        try {
            StringlistBean bean = gson.fromJson(json, StringlistBean.class);
            if (bean != null && bean.getList() != null) {
                for (MyChannel channel : bean.getList()) {
                    if (channel != null && channel.getTitle() != null) {
                        titles.add(channel.getTitle());
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // An unreadable entry counts as no saved choice.
        }
        return titles;
    }

    /** Stores the titles only, as the news page does for its own lists. */
    private void writeTitles(String key, List<ChannelEntity> channels) {
        List<MyChannel> list = new ArrayList<>();
        for (ChannelEntity entity : channels) {
            MyChannel channel = new MyChannel();
            channel.setTitle(entity.getName());
            list.add(channel);
        }
        StringlistBean bean = new StringlistBean();
        bean.setList(list);
        ACache.get(context).put(key, gson.toJson(bean));
    }

    @Override
    public List<ChannelEntity> getMyChannel() {
        return mDB.subscribedList;
    }

    @Override
    public List<ChannelEntity> getOtherChannel() {
        return mDB.otherList;
    }

    @Override
    public List<ChannelEntity> getAreaChannel() {
        return mDB.areaList;
    }

    @Override
    public void saveData(boolean isupdate, List<ChannelEntity> p, List<ChannelEntity> o, List<ChannelEntity> a) {
        mDB.clear();
        mDB.subscribedList.addAll(p);
        mDB.otherList.addAll(o);
        mDB.areaList.addAll(a);
        writeTitles(KEY_SHOWN, mDB.subscribedList);
        writeTitles(KEY_HIDDEN, mDB.getUnSubscribedList());
    }

    /** A shown channel was tapped: close the editor and go to it (after a reload if the set changed). */
    @Override
    public void OnItemClick(View v, boolean isupdate, int position) {
        dismissEditor();
        listener.onChannelSeleted(isupdate, position);
        if (isupdate) {
            listener.updateData();
        }
    }

    @Override
    public void close(boolean isupdate) {
        dismissEditor();
        if (isupdate) {
            listener.updateData();
        }
    }

    @Override
    public void dissmiss() {
        dismissEditor();
    }

    /** The editor's current lists: shown channels, hidden ordinary channels, hidden district channels. */
    public static class ChannelDB {
        private final List<ChannelEntity> subscribedList = new ArrayList<>();
        private final List<ChannelEntity> otherList = new ArrayList<>();
        private final List<ChannelEntity> areaList = new ArrayList<>();

        public List<ChannelEntity> getSubscribedList() {
            return subscribedList;
        }

        /** Every hidden channel, ordinary ones first. */
        public List<ChannelEntity> getUnSubscribedList() {
            List<ChannelEntity> list = new ArrayList<>(otherList);
            list.addAll(areaList);
            return list;
        }

        private void clear() {
            subscribedList.clear();
            otherList.clear();
            areaList.clear();
        }
    }

    /** Lets unfixed "my" channels be dragged among themselves. */
    private static class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            if (holder instanceof ChannelAdapter.MyViewHolder && !((ChannelAdapter.MyViewHolder) holder).isFixed()) {
                int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(flags, 0);
            }
            return makeMovementFlags(0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            if (source.getItemViewType() != target.getItemViewType()
                    || ((ChannelAdapter.MyViewHolder) target).isFixed()) {
                return false;
            }
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(),
                    target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // ChannelAdapter starts drags itself (long press, or a move in edit mode).
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && holder instanceof OnDragVHListener) {
                ((OnDragVHListener) holder).onItemSelected();
            }
            super.onSelectedChanged(holder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            if (holder instanceof OnDragVHListener) {
                ((OnDragVHListener) holder).onItemFinish();
            }
            super.clearView(recyclerView, holder);
        }
    }

    /** Implemented by the news page that shows the channel tabs. */
    public interface ChannelDataRefreshListenter {
        void onClickRule();

        /** The shown set or order changed: reload the channels. */
        void updateData();

        /** A channel was picked in the editor; isAdd tells whether the tabs are about to be rebuilt. */
        void onChannelSeleted(boolean isAdd, int position);
    }
}

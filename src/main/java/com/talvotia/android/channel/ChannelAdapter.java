/*
 * Drives a channel-management grid that shows three sections in order: the user's channels, the
 * other channels and the area channels, each with one header row above it. The three lists are
 * private copies of what the DataChangeListenter supplies, and every adapter position is derived
 * from their sizes. Clicks move entries between the user's section and the others, with a bitmap
 * mirror animation over the grid. Long press or dragging in edit mode reorders the user's section
 * through the ItemTouchHelper. Saving, closing and item clicks are reported back through the
 * listener, with a flag saying whether the user's list changed since construction.
 */
package com.talvotia.android.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import cn.eastday.android.R;

import com.talvotia.android.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Position layout with M user items and O other items: 0 is the user header, 1..M are user items,
 * M+1 is the other header, M+2..M+O+1 are other items, M+O+2 is the area header and everything
 * after is area items. Every offset below follows from this.
 */
public class ChannelAdapter extends Adapter<ViewHolder> implements OnItemMoveListener {

    /**
     * 我的频道Header
     */
    public final static int TYPE_MY_CHANNEL_HEADER = 0;
    /**
     * 我的频道内容
     */
    public final static int TYPE_MY = 1;
    /**
     * 其他频道Header
     */
    public final static int TYPE_OTHER_CHANNEL_HEADER = 2;
    /**
     * 其他频道内容
     */
    public final static int TYPE_OTHER = 3;
    /**
     * 地区Header
     */
    public final static int TYPE_AREA_CHANNEL_HEADER = 4;
    /**
     * 地区内容
     */
    public final static int TYPE_AREA = 5;
    /**
     * 我的频道内容之前的Header个数
     */
    private final static int COUNT_PRE_MY_HEADER = 1;
    /**
     * 其他频道内容之前的Header个数
     */
    private final static int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * 地区频道内容之前的Header个数
     */
    private final static int COUNT_PRE_AREA_HEADER = 3;
    /**
     * 移动动画的时长
     */
    private final static long ANIM_TIME = 360;
    /**
     * 按下后触发拖动的间隔时长
     */
    private final static long SPACE_TIME = 100;

    /**
     * Time of the last ACTION_DOWN in edit mode; the touch listener starts a drag only after
     * SPACE_TIME has passed since it, and resets it to 0 on up or cancel.
     */
    private long startTime;
    /**
     * Adapter-owned copies made by initlist, so adding, removing and reordering here does not
     * change the listener's original lists; the entity objects themselves are shared.
     */
    private List<ChannelEntity> mMyChannelItems, mOtherChannelItems, areaChannelItems;
    /**
     * Created when the adapter is constructed, so it posts to that thread's looper; used to hold
     * back move notifications until the mirror animation has run.
     */
    private Handler delayHandler = new Handler();
    /**
     * Used for its startDrag call, from both long press and the timed touch listener.
     */
    private ItemTouchHelper mItemTouchHelper;

    private LayoutInflater mInflater;
    /**
     * Controls whether delete icons show on unfixed user items and whether a user-item click
     * removes the item or reports a click. It is set by the header button, by long press, and by
     * any move from the other or area sections.
     */
    private boolean isEditMode;
    private Context context;
    public static final int CHANNEL_ISEDIT = 0X152;
    /**
     * Snapshot of the user list built right after construction; IsUpdate compares the current list
     * against it.
     */
    private String mFeatureString;



    /**
     * Supplies the initial lists and receives saves, clicks, close and dismiss; the methods that
     * call it check it for null first.
     */
    private DataChangeListenter dataChangeListenter;

    /**
     * 构造方法
     *  @param context          上下文
     * @param helper           ItemTouchHelper
     * @param dataChangeListenter
     */
    public ChannelAdapter(Context context, ItemTouchHelper helper, DataChangeListenter dataChangeListenter) {
        // The lists are copied before the listener is stored, and the snapshot is built last
        // because creatFeatureString reads mMyChannelItems.
        super();
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mItemTouchHelper = helper;
        // The three getters must return non-null lists, since initlist reads size() on them
        // straight away.
        mMyChannelItems=initlist(dataChangeListenter.getMyChannel());
        mOtherChannelItems=initlist(dataChangeListenter.getOtherChannel());
        areaChannelItems=initlist(dataChangeListenter.getAreaChannel());
        this.dataChangeListenter=dataChangeListenter;
        this.mFeatureString=creatFeatureString();
    }

    /**
     * Joins each user channel's name and id in list order, so the result changes when entries are
     * added, removed or reordered. Example: A/1 then B/2 gives "A1B2"; swapping them gives "B2A1".
     */
    private String creatFeatureString(){
        StringBuffer sb=new StringBuffer();
        for (ChannelEntity channelItem : mMyChannelItems) {
            sb.append(channelItem.getName()).append(channelItem.getChannelId());
        }
        return sb.toString();
    }
    @Override
    public int getItemViewType(int position) {
        // Example with M=4 and O=3: position 0 is the user header, 1-4 are user items, 5 is the
        // other header, 6-8 are other items, 9 is the area header, and 10 and above are area
        // items. Any position that matches no earlier test falls to TYPE_AREA.
        int viewType = -1;
        Log.e(">频道Adapter<","进-->"+position);
        if (position == 0) {
            viewType = TYPE_MY_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER -1) {
            viewType = TYPE_MY;
            Log.e(">频道Adapter<","TYPE_MY-->"+position);
        } else if (position == mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER - 1) {
            viewType = TYPE_OTHER_CHANNEL_HEADER;
            Log.e(">频道Adapter<","TYPE_OTHER_CHANNEL_HEADER-->"+position);
        } else if (position > mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER - 1 && position < mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_AREA_HEADER - 1) {
            viewType = TYPE_OTHER;
            Log.e(">频道Adapter<","TYPE_OTHER-->"+position);
        } else if (position == mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_AREA_HEADER - 1) {
            viewType = TYPE_AREA_CHANNEL_HEADER;
            Log.e(">频道Adapter<","TYPE_AREA_CHANNEL_HEADER-->"+position);
        }else{
            viewType = TYPE_AREA;
            Log.e(">频道Adapter<","TYPE_AREA-->"+position);
        }
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View view = null;
        // Listeners are attached once, when a holder is created. They read getAdapterPosition at
        // click time, so they use the row's current position even after the holder is rebound or
        // items have moved.
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                view = mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                 final MyChannelHeaderViewHolder holder1 = new MyChannelHeaderViewHolder(view);
                 holder1.tvBtnEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same button toggles edit mode. Finishing calls saveData and then
                    // close(), and close() saves once more before reporting close to the listener.
                    if (!isEditMode) {
                    startEditMode((RecyclerView) parent);
                    holder1.tvBtnEdit.setText(R.string.finish);
                } else {
                    cancelEditMode((RecyclerView) parent);
                    holder1.tvBtnEdit.setText(R.string.edit);
                    saveData();
                    ChannelAdapter.this.close();

                }
                }
                });
                holder = holder1;
                break;
            case TYPE_MY:
                view = mInflater.inflate(R.layout.item_my, parent, false);
                final MyViewHolder holder2 = new MyViewHolder(view);
                holder2.my_out.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Adapter position of the clicked user item; its list index is per - 1
                        // because one header comes first.
                        int per= holder2.getAdapterPosition();
                        Log.e("啊哈","--点击--");
                        // Fixed items are never removed; outside edit mode, and for fixed items in
                        // edit mode, the click is reported instead.
                        if (isEditMode && !holder2.isFixed) {
                            //编辑模式，my_out
                            RecyclerView recyclerView = (RecyclerView) parent;
                            // The index arithmetic reduces to M + 2. With the other list
                            // non-empty, that is the first other-channel item, so the target
                            // lookup is done before the data changes.
                            View otherHeaderView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + 1 - 1 + COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - COUNT_PRE_MY_HEADER);
                            View currentView = recyclerView.getLayoutManager().findViewByPosition(per);
                            // findViewByPosition returns null when that row isn't laid out, and
                            // indexOfChild then gives a negative value. In that case the entry
                            // moves without animation.
                            if (recyclerView.indexOfChild(otherHeaderView) >= 0) {
                                //使item平滑到otherHeaderView
                                int left;
                                // left and top are the target corner in RecyclerView child
                                // coordinates; startAnimation subtracts the clicked view's own
                                // left and top from them.
                                int top;

                                int column = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                // Every target is looked up while the lists still have their old
                                // sizes, because the position formulas depend on M and O.
                                // moveMyToOther is called only after this, and it shrinks the user
                                // list.
                                ChannelEntity channelEntity=mMyChannelItems.get(per-1);

                                //最后一行第一个（编辑模式时） otherHeaderView的左上角坐标 即otherChannel最后一行第一特定个位置
                                if ((mMyChannelItems.size() - 1) % column == 0) {
                                    // This branch runs when the last user item's index M-1 is a
                                    // multiple of the span count. Type 8 entries go to the area
                                    // section, so their target is the row at M+O+2, the area
                                    // header; other entries aim at the row at M+1, the other
                                    // header.
                                    if(channelEntity.getChannelType()==8){
                                        Log.e("回来","是区县列表的2222");
                                        View otherChannelLastView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_AREA_HEADER -1);
                                        if (otherChannelLastView == null) {
                                            moveMyToOther(holder2);
                                            return;
                                        }
                                        left = otherChannelLastView.getLeft();
                                        top = otherChannelLastView.getTop();
                                    }else {
                                        View otherChannelLastView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER -1);
                                        left = otherChannelLastView.getLeft();
                                        top = otherChannelLastView.getTop();
                                    }

                                } else if(channelEntity.getChannelType()==8){
                                    // When the last user item does not start a row, a type-8 entry
                                    // still aims at the area header at M+O+2. If that row isn't
                                    // laid out, the move happens without animation and the handler
                                    // returns early.
                                    Log.e("回来","是区县列表的2222");
                                    View otherChannelLastView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_AREA_HEADER -1);
                                    if (otherChannelLastView == null) {
                                        moveMyToOther(holder2);
                                        return;
                                    }
                                    left = otherChannelLastView.getLeft();
                                    top = otherChannelLastView.getTop();
                                } else{
                                    Log.e("回来","else???");
                                    left = otherHeaderView.getLeft();
                                    top = otherHeaderView.getTop();
                                }

                                //1、从数据源移除
                                //2、并在其他频道第一个位置添加
                                moveMyToOther(holder2);
                                //开启动画
                                startAnimation(recyclerView, currentView, left, top);


                            } else {
                                // The target row is off screen, so only the data move and its
                                // notifyItemMoved happen.
                                moveMyToOther(holder2);

                            }
                        } else {
                            // Saves first, so the listener has the current lists and the changed
                            // flag before it handles the click. The index passed is the item's
                            // position in the user list.
                            if (dataChangeListenter != null) {
                                saveData();
                                dataChangeListenter.OnItemClick(v, ChannelAdapter.this.IsUpdate(), per -1);
                            }

                        }
                    }
                });
                holder2.my_out.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Long press enters edit mode if needed and always starts a drag.
                        // Returning true consumes the event, so no click follows it.
                        if (!isEditMode) {
                            //进入编辑模式
                            RecyclerView recyclerView = (RecyclerView) parent;
                            // startEditMode only changes icons on attached children. The header
                            // label is set here directly, and only when the first child is the row
                            // at position 0, meaning the header is on screen.
                            startEditMode((RecyclerView)parent);
                            //Header
                           View header= recyclerView.getChildAt(0);
                           if(header==recyclerView.getLayoutManager().findViewByPosition(0)){
                               ((TextView)header.findViewById(R.id.tv_btn_edit)).setText(R.string.finish);
                           }

                        }
                        mItemTouchHelper.startDrag(holder2);
                        return true;
                    }
                });
                //拖动方案
                holder2.my_out.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        // Outside edit mode the listener does nothing. It returns false, so click
                        // and long-click still receive every event.
                        if (isEditMode) {
                        switch (MotionEventCompat.getActionMasked(e)) {
                            case MotionEvent.ACTION_DOWN:
                                startTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // A move more than 100 ms after the down event starts a drag. A
                                // shorter press-and-move is left to the normal click and scroll
                                // handling.
                                if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                    mItemTouchHelper.startDrag(holder2);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                startTime = 0;
                                break;
                        }
                        }
                        return false;
                    }
                });
                holder = holder2;
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                view = mInflater.inflate(R.layout.item_other_channel_header, parent, false);
                holder = new ViewHolder(view) {
                };
                break;
            case TYPE_OTHER:
                view = mInflater.inflate(R.layout.item_other, parent, false);
                final OtherViewHolder holder3 = new OtherViewHolder(view);
                holder3.orther_out.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //otherchannel中点击Item，添加到mychannel末尾

                        int position = holder3.getAdapterPosition();
                        // Clicking an other-channel item appends it to the end of the user
                        // section, animating a mirror from its row to the spot after the current
                        // last user item.
                        Log.e("点击啊哈", "-- 点击 --");
                        RecyclerView recyclerView = (RecyclerView) parent;
                        LayoutManager layoutManager = recyclerView.getLayoutManager();
                        //拿到otherViewHolder位置的view
                        View currentView = layoutManager.findViewByPosition(position);
                        //mychannel的最后一个
                        View otherHeaderView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_MY_HEADER - 1);

                        // The reference view is the last user item, at position M. If it isn't
                        // laid out, the item moves without animation.
                        if (recyclerView.indexOfChild(otherHeaderView) >= 0) {
                            //使item平滑到otherHeaderView，实际上就是使item移动到Header左边第一个位置。
                            int left;
                            int top;
                            // pos is M + 1, the other header's position. pos - 1 = M is the index
                            // the new entry will take in the user list.
                            int pos = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
                            int column = ((GridLayoutManager) layoutManager).getSpanCount();

                            // When M is a multiple of the span count, the new entry starts a new
                            // row, so the target is the other header's own corner. Example: span 4
                            // and M=8 target the row at position 9.
                            if ((pos - 1) % column == 0 ) {

                                Log.e("点击啊哈", "-- 在最后一行第一个 --");
                                View otherChannelLastView = recyclerView.getLayoutManager().findViewByPosition(pos);
                                //otherHeaderView的左上角坐标 即otherChannel最后一行第一特定个位置
                                left = otherChannelLastView.getLeft();
                                top = otherChannelLastView.getTop();

                            } else {
                                // Otherwise the target is one cell to the right of the last user
                                // item, in the same row.
                                left = otherHeaderView.getLeft() + otherHeaderView.getWidth();
                                top = otherHeaderView.getTop();
                                //如果不在最后一行第一个位置，如果是otherChannel的最后一个可见的item,也就是整体列表最后一个item
                                if (((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == getItemCount() - 1) {
                                    // Extra vertical correction applies only when the last row of
                                    // the whole list is on screen and the last item sits at an
                                    // offset from the first other item (position M+2) that is a
                                    // multiple of the span count.
                                    Log.e("点击啊哈", "-- 最后一个item可见 --");
                                    //如果不在最后一行第一个位置，如果是otherChannel的最后一个可见的item,也就是整体列表最后一个item，且当前item位于最后一行的第一个时
                                    if ((getItemCount() - 1 - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % column == 0) {
                                        Log.e("点击啊哈", "-- 最后的item在最后一行第一个位置 --");
                                        //当前布局没有充满整个屏幕
                                        if (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                                            // With position 0 attached but not fully visible, top
                                            // is shifted by how far the first child is scrolled
                                            // above the padding. With position 0 off screen, it is
                                            // shifted by one row height instead.
                                            if (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
                                                top += -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                            }

                                        } else {
                                            top += otherHeaderView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                    Log.e("点击啊哈", "-- 不在最后一行第一个位置 --");
                                }
                            }
                            // This path is taken when the clicked row is the last visible one,
                            // does not start a row in the other grid, and the target does not
                            // start a new row. The move notification is then delayed by ANIM_TIME,
                            // so it lands after the mirror animation.
                            if (position==((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()&&(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER)%column !=0 &&(pos - 1) % column != 0) {
                                Log.e("点击啊哈", "-- otherChannel可见的最后一个 -- 并且当前位置不在grid的第一个位置--并且目标位置不在grid的第一个位置");
                                moveOtherToMyWithDelay(holder3);
                            } else {
                                Log.e("点击啊哈", "！ otherChannel可见的最后一个 -- ！当前位置不在grid的第一个位置-- ！目标位置不在grid的第一个位置");

                                // Immediate path: the data is moved and the rows notified before
                                // the animation starts. The clicked view stays hidden until
                                // onAnimationEnd.
                                moveOtherToMy(holder3);
                            }
                            //开启移动动画
                            startAnimation(recyclerView, currentView, left, top);
                        } else {
                            // No animation target is on screen, so the entry is only moved in the
                            // data and the rows notified.
                            moveOtherToMy(holder3);
                        }

                    }
                });
                holder = holder3;
                break;
            case TYPE_AREA_CHANNEL_HEADER:
                view = mInflater.inflate(R.layout.item_area_channel_header, parent, false);
                holder = new ViewHolder(view) {
                };
                break;
            case TYPE_AREA:

                view = mInflater.inflate(R.layout.item_other, parent, false);
                final AreaViewHolder holder4 = new AreaViewHolder(view);
                holder4.orther_out.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //地区频道中点击Item，添加到mychannel末尾

                        int position = holder4.getAdapterPosition();
                        // Same flow as the other-channel click, but it removes from the area list,
                        // whose first item is at M+O+3.
                        Log.e("点击啊哈", "-- 点击 --");
                        RecyclerView recyclerView = (RecyclerView) parent;
                        LayoutManager layoutManager = recyclerView.getLayoutManager();
                        //拿到areaViewHolder位置的view
                        View currentView = layoutManager.findViewByPosition(position);
                        //mychannel的最后一个
                        View otherHeaderView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + COUNT_PRE_MY_HEADER - 1);

                        // The target is computed exactly as for other-channel items: the last user
                        // item at position M, or the other header when the new entry starts a row.
                        if (recyclerView.indexOfChild(otherHeaderView) >= 0) {
                            int left;
                            int top;
                            // pos is M + 1, as in the other-channel handler; pos - 1 = M is the
                            // list index the appended entry will take.
                            int pos = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
                            int column = ((GridLayoutManager) layoutManager).getSpanCount();

                            if ((pos - 1) % column == 0 ) {

                                Log.e("点击啊哈", "-- 在最后一行第一个 --");
                                View otherChannelLastView = recyclerView.getLayoutManager().findViewByPosition(pos);
                                left = otherChannelLastView.getLeft();
                                top = otherChannelLastView.getTop();

                            } else {
                                // When the new entry does not start a row, the target is one cell
                                // to the right of the last user item.
                                left = otherHeaderView.getLeft() + otherHeaderView.getWidth();
                                top = otherHeaderView.getTop();
                                //如果不在最后一行第一个位置，且整体列表最后一个item可见
                                if (((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == getItemCount() - 1) {
                                    // Only when the last row of the whole list is visible can the
                                    // vertical correction below apply; otherwise top stays at the
                                    // last user item's row.
                                    Log.e("点击啊哈", "-- 最后一个item可见 --");
                                    // The offset is measured from the first area item at M+O+3.
                                    // When it is a multiple of the span count, the last area item
                                    // starts its own row.
                                    if ((getItemCount() - 1 - mOtherChannelItems.size() - mMyChannelItems.size() - COUNT_PRE_AREA_HEADER) % column == 0) {
                                        Log.e("点击啊哈", "-- 最后的item在最后一行第一个位置 --");
                                        //当前布局没有充满整个屏幕
                                        if (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                                            if (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
                                                top += -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                            }

                                        } else {
                                            top += otherHeaderView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                    Log.e("点击啊哈", "-- 不在最后一行第一个位置 --");
                                }
                            }
                            // The delayed path is chosen under the same three conditions as for
                            // other items, with the column checked relative to the first area
                            // item.
                            if (position==((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()&&(position - mOtherChannelItems.size() - mMyChannelItems.size() - COUNT_PRE_AREA_HEADER)%column !=0 &&(pos - 1) % column != 0) {
                                moveAreaToMyWithDelay(holder4);
                            } else {
                                moveAreaToMy(holder4);
                            }
                            //开启移动动画
                            startAnimation(recyclerView, currentView, left, top);
                        } else {
                            // Without an on-screen target, the entry only moves in the data and
                            // the rows are notified.
                            moveAreaToMy(holder4);
                        }

                    }
                });
                holder = holder4;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holder type decides which list and offset apply: user items subtract 1, other items
        // subtract M+2, area items subtract M+O+3. These match getItemViewType's ranges.
        if (holder instanceof MyViewHolder) {
            //我的频道
            ChannelEntity channelItem = mMyChannelItems.get(position -  COUNT_PRE_MY_HEADER);
            ((MyViewHolder) holder).textView.setText(channelItem.getName());
            ((MyViewHolder) holder).setIsFixed(channelItem.isFixed());
            // The edit icon shows only in edit mode and only for unfixed items. This rebinding
            // covers rows that startEditMode did not reach because they weren't attached.
            if(isEditMode) {
                if (((MyViewHolder) holder).isFixed()) {
                    ((MyViewHolder) holder).imgEdit.setVisibility(View.INVISIBLE);
                } else {
                    ((MyViewHolder) holder).imgEdit.setVisibility(View.VISIBLE);
                }
            }else {
                ((MyViewHolder) holder).imgEdit.setVisibility(View.INVISIBLE);
            }
            // Fixed items always get a different text color, whatever the edit mode.
            if (((MyViewHolder) holder).isFixed()) {
                ((MyViewHolder) holder).textView.setTextColor(context.getResources().getColor(R.color.diss_text));
            }else{
                ((MyViewHolder) holder).textView.setTextColor(context.getResources().getColor(R.color.normalTitle));
            }

        } else if (holder instanceof OtherViewHolder) {
            //其他频道
            ChannelEntity channelItem = mOtherChannelItems.get(position - mMyChannelItems.size() - 2);
            ((OtherViewHolder) holder).textView.setText(channelItem.getName());
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            //假如访问的是header的View,则执行这里的代码
            if (isEditMode) {//退出编辑
                ((MyChannelHeaderViewHolder) holder).tvBtnEdit.setText(R.string.finish);
            } else {//进入编辑
                ((MyChannelHeaderViewHolder) holder).tvBtnEdit.setText(R.string.edit);
            }
            // The header's title and subtitle get the app font on each bind.
            App.getInstance().setTextViewFont(((MyChannelHeaderViewHolder) holder).cl_all_title,App.FONT_ZHUNHEI);
            App.getInstance().setTextViewFont(((MyChannelHeaderViewHolder) holder).tv,App.FONT_ZHUNHEI);
        }else if(holder instanceof AreaViewHolder){
            // Area index example: M=4 and O=3 put the first area item at position 10, which is
            // index 0.
            ChannelEntity channelItem = areaChannelItems.get(position-mMyChannelItems.size() - mOtherChannelItems.size() - 3);
            ((AreaViewHolder) holder).textView.setText(channelItem.getName());
        }else {
            //假如访问的是header的View,则执行这里的代码
            TextView textView11=((TextView)holder.itemView.findViewById(R.id.tv2));
            // The remaining holders are the plain other and area headers; their tv2 label gets the
            // app font.
            App.getInstance().setTextViewFont(textView11,App.FONT_ZHUNHEI);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Swaps within the user list only. Both positions must lie in 1..M, because subtracting
        // the one header gives the list index. Example: 3 to 1 moves index 2 to index 0.
        ChannelEntity channelItem = mMyChannelItems.get(fromPosition - 1);
        mMyChannelItems.remove(fromPosition - 1);
        mMyChannelItems.add(toPosition - 1, channelItem);
        notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public int getItemCount() {
        // Three header rows are added to the three list sizes, so an empty adapter still has 3
        // rows.
        return mMyChannelItems.size() + mOtherChannelItems.size() + areaChannelItems.size() + 3;
    }


    /**
     * 移动的动画：从fromView到目标位置(toX,toY)
     *
     * @param fromView
     * @param toX
     * @param toY
     */
    private void startAnimation(RecyclerView recyclerView, View fromView, float toX, float toY) {


        // The mirror is added to the RecyclerView's parent, so it can move over rows that rebind
        // or shift underneath it. The real view is hidden meanwhile, so only the copy is seen
        // moving.
        final ViewGroup parentView = (ViewGroup) recyclerView.getParent();

        //克隆fromView,添加进parentView
        final ImageView mirrorView = addMirrorView(parentView, recyclerView, fromView);

        //位移动画
        Animation anim = getTranslateAnimator(toX - fromView.getLeft(), toY - fromView.getTop());

        //fromView隐藏
        fromView.setVisibility(View.INVISIBLE);

        //mirrorView开启位移动画
        mirrorView.startAnimation(anim);

        //位移动画只是移动了View，而没有改变View的属性
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // When the animation ends, the mirror is removed and the source view is shown again,
            // but only if it is still INVISIBLE. A rebind that already changed its visibility is
            // left alone.
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后进行的操作
                //移除镜像
                parentView.removeView(mirrorView);
                //显示fromView
                if (fromView.getVisibility() == View.INVISIBLE) {
                    fromView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 我的栏目 Item -> 其他栏目Item
     *
     * @param holder
     */
    private void moveMyToOther(MyViewHolder holder) {
        // Example with M=4 and O=3: removing the item at position 2 leaves M=3. A type-8 entry
        // goes to area index 0, notified at 3+3+3=9, the first area row. Any other entry goes to
        // other index 0, notified at 3+2=5, the first other row.
        int myPosition = holder.getAdapterPosition();
        // Positions past the last user item return without changing anything.
        if (myPosition - COUNT_PRE_MY_HEADER> mMyChannelItems.size() - 1) {
            return;
        }
        ChannelEntity ChannelEntity = mMyChannelItems.get(myPosition - COUNT_PRE_MY_HEADER);
        if(ChannelEntity.getChannelType()==8){
            Log.e("回来","是区县的");
            mMyChannelItems.remove(myPosition - COUNT_PRE_MY_HEADER);
            areaChannelItems.add(0, ChannelEntity);
            notifyItemMoved(myPosition, mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_AREA_HEADER);

        }else {
            Log.e("回来","是其他的");
            mMyChannelItems.remove(myPosition - COUNT_PRE_MY_HEADER);
            mOtherChannelItems.add(0, ChannelEntity);
            notifyItemMoved(myPosition, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
        }
    }
    /**
     * 将其他栏目Item -> 我的栏目Item
     *
     * @param holder
     */
    private void moveOtherToMy(final OtherViewHolder holder) {
        // processItemRemoveAdd has already appended the entry to the user list, so the notify
        // target uses the new size.
        final int position = processItemRemoveAdd(holder);
        if (position == -1) {
            return;
        }
        //进入编辑模式
        isEditMode = true;
        // With the new size M, the expression reduces to M, which is the last user row where the
        // appended entry now lives. Example: 4 users plus one gives target 5.
        notifyItemMoved(position, mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - COUNT_PRE_MY_HEADER);
        notifyDataSetChanged();
    }
    /**
     * 将地区栏目Item -> 我的栏目Item
     *
     * @param holder
     */
    private void moveAreaToMy(final AreaViewHolder holder) {
        // Same flow as moveOtherToMy, but it draws from the area list through
        // processItemRemoveAdd2.
        final int position = processItemRemoveAdd2(holder);
        if (position == -1) {
            return;
        }
        //进入编辑模式
        isEditMode = true;
        notifyItemMoved(position, mMyChannelItems.size() + mOtherChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER);
        // The full refresh rebinds every row from the updated lists after the move notification.
        notifyDataSetChanged();
    }
    /**
     * 将其他栏目Item -> 我的栏目Item，带延迟
     *
     * @param holder
     */
    private void moveOtherToMyWithDelay(final OtherViewHolder holder) {
        // The list change happens right away, but both the move notification and its target size
        // are evaluated when the delayed runnable runs, 360 ms later. No full refresh follows.
        final int position = processItemRemoveAdd(holder);
        if (position == -1) {
            return;
        }
        //进入编辑模式
        isEditMode = true;
        // The runnable reads mMyChannelItems.size() when it runs, so any change in the meantime
        // alters its target.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - COUNT_PRE_MY_HEADER);
            }
        }, ANIM_TIME);
    }
    /**
     * 将地区栏目Item -> 我的栏目Item，带延迟
     *
     * @param holder
     */
    private void moveAreaToMyWithDelay(final AreaViewHolder holder) {
        // Delayed variant for area items. It moves the data at once and posts the notification for
        // ANIM_TIME later.
        final int position = processItemRemoveAdd2(holder);
        if (position == -1) {
            return;
        }
        //进入编辑模式
        isEditMode = true;
        // As in the other-channel variant, the list size is read inside the runnable, when it
        // runs.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - COUNT_PRE_MY_HEADER);
            }
        }, ANIM_TIME);
    }

    /**
     * 数据集合的处理。
     * （1）其他栏目Item ———> 我的栏目Item；
     * （2）返回当前Item在集合中的位置。
     *
     * @param holder
     * @return
     */
    private int processItemRemoveAdd(OtherViewHolder holder) {
        //otherChannelItems中的位置
        int currentPosition = holder.getAdapterPosition();
        // Converts the adapter position into an index in the other list by subtracting M and its
        // two preceding headers. Example: with M=4, position 6 is index 0.
        int position = currentPosition - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        // An index past the end yields -1, and the callers then return without notifying.
        if (position > mOtherChannelItems.size() - 1) {
            return -1;
        }
        ChannelEntity channelItem = mOtherChannelItems.get(position);
        //从otherChannelItems中移除
        mOtherChannelItems.remove(position);
        //添加进myChannelItems的末尾
        mMyChannelItems.add(channelItem);

        // Returns the adapter position from before the move, which the callers use as the
        // from-position in notifyItemMoved.
        return currentPosition;
    }
    /**
     * 数据集合的处理区县。
     * （1）地区栏目Item ———> 我的栏目Item；
     * （2）返回当前Item在集合中的位置。
     *
     * @param holder
     * @return
     */
    private int processItemRemoveAdd2(AreaViewHolder holder) {
        //areaChannelItems中的位置
        int currentPosition = holder.getAdapterPosition();
        // The area index subtracts M, O and three headers. Example: M=4 and O=3 make position 10
        // index 0.
        int position = currentPosition - mMyChannelItems.size() - mOtherChannelItems.size() - COUNT_PRE_AREA_HEADER;
        if (position > areaChannelItems.size() - 1) {
            return -1;
        }
        ChannelEntity channelItem = areaChannelItems.get(position);
        //从areaChannelItems中移除
        areaChannelItems.remove(position);
        //添加进myChannelItems的末尾
        mMyChannelItems.add(channelItem);

        // Like processItemRemoveAdd, it returns the old adapter position, or -1 when the index is
        // out of range.
        return currentPosition;
    }

    /**
     * 将View添加到contentView上，作为镜像
     *
     * @param parentView
     * @param fromView
     * @return
     */
    private ImageView addMirrorView(ViewGroup parentView, RecyclerView recyclerView, View fromView) {
        // Clearing and re-enabling the drawing cache makes getDrawingCache render the view's
        // current state. createBitmap then copies it, so disabling the cache afterwards leaves the
        // mirror's image intact.
        fromView.destroyDrawingCache();
        fromView.setDrawingCacheEnabled(true);
        //利用ImageView克隆一个fromView
        ImageView mirrorView = new ImageView(recyclerView.getContext());

        Bitmap bitmap = Bitmap.createBitmap(fromView.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        fromView.setDrawingCacheEnabled(false);

        int[] locations = new int[2];
        //获取fromView在屏幕上的位置
        fromView.getLocationOnScreen(locations);

        // The mirror's left margin is the view's absolute screen x, and its top margin is its y
        // relative to the RecyclerView's top. This places it over the original as long as the
        // parent starts at the screen's left edge and at the RecyclerView's top.
        int[] parentLocations = new int[2];
        //获取recyclerView在屏幕上的位置
        recyclerView.getLocationOnScreen(parentLocations);

        //创建布局layoutParams
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());

        //使用绝对的leftMargin和topMargin值定位mirrorView,即fromView的新的布局位置
        layoutParams.setMargins(locations[0], locations[1] - parentLocations[1], 0, 0);

        // The mirror is sized to the bitmap, so it exactly covers the hidden source view.
        parentView.addView(mirrorView, layoutParams);

        return mirrorView;
    }

    /**
     * 开启编辑模式
     *
     * @param recyclerView
     */
    private void startEditMode(RecyclerView recyclerView) {
        // Only attached children are updated here; rows bound later get their icon state from
        // isEditMode in onBindViewHolder.
        isEditMode = true;
        int visibleChildCount = recyclerView.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View visibleView = recyclerView.getChildAt(i);
            ImageView imgState = (ImageView) visibleView.findViewById(R.id.img_edit);
            ViewHolder holder = recyclerView.getChildViewHolder(visibleView);
            // Icons are shown for every attached row that has img_edit, except user items marked
            // fixed.
            boolean visible = !(holder != null && (holder instanceof MyViewHolder) && ((MyViewHolder) holder).isFixed);
            if (imgState != null && visible) {
                imgState.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 取消编辑模式
     *
     * @param recyclerView
     */
    private void cancelEditMode(RecyclerView recyclerView) {
        // Hides every attached img_edit regardless of type; rows bound later read the cleared
        // flag.
        isEditMode = false;
        int visibleChildCount = recyclerView.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View visibleView = recyclerView.getChildAt(i);
            ImageView imgState = (ImageView) visibleView.findViewById(R.id.img_edit);
            if (imgState != null) {
                imgState.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 位移动画
     *
     * @param detalX
     * @param detalY
     * @return
     */
    private TranslateAnimation getTranslateAnimator(float detalX, float detalY) {

        // The mirror travels from its own position by the absolute deltas in x and y.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, detalX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, detalY);
        translateAnimation.setDuration(ANIM_TIME);
        // fillAfter holds the mirror at the end point until onAnimationEnd removes it.
        translateAnimation.setFillAfter(true);

        return translateAnimation;
    }

    /**
     * 保存数据
     */
    private void saveData() {
        if (dataChangeListenter != null) {
            // The flag compares the current user list with the constructor snapshot. The live
            // lists are passed, not copies.
            boolean channesUpdateFlag = ChannelAdapter.this.IsUpdate();
            dataChangeListenter.saveData(channesUpdateFlag, mMyChannelItems, mOtherChannelItems,areaChannelItems);
            Log.e(">频B<","--saveData--");
        }
    }
    /**
     * 保存数据并关闭
     */
    private void close() {
        if (dataChangeListenter != null) {
            // Saves before reporting close, so the listener receives the final lists first.
            saveData();
            boolean channesUpdateFlag = ChannelAdapter.this.IsUpdate();
            dataChangeListenter.close(channesUpdateFlag);
        }
    }
    /**
     * 关闭
     */
    private void dismiss() {
        // Reached only from the header's close icon; it reports dismissal and does not save.
        if (dataChangeListenter != null) {
            dataChangeListenter.dissmiss();
        }
    }

    /**
     * True when the user list's names, ids or order differ from the snapshot taken at
     * construction.
     */
    private boolean IsUpdate(){
        String creatFeatureString=this.creatFeatureString();
        return !mFeatureString.equals(creatFeatureString);
    }

    /**
     * Holder for user-channel items; its fixed flag is set on every bind and read by click
     * handling and startEditMode.
     */
    public class MyViewHolder extends ViewHolder implements OnDragVHListener {
        /**
         * Fixed entries show no delete icon, get the other text color and ignore remove clicks in
         * edit mode.
         */
        private boolean isFixed=false;
        private boolean Cansee=true;
        private TextView textView;
        private ImageView imgEdit;
        private RelativeLayout my_out;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
            imgEdit = (ImageView) view.findViewById(R.id.img_edit);
            my_out=(RelativeLayout) view.findViewById(R.id.my_out);
        }

        public boolean isCansee() {
            return Cansee;
        }

        public void setCansee(boolean cansee) {
            Cansee = cansee;
        }

        public boolean isFixed() {
            return isFixed;
        }

        /**
         * Only onBindViewHolder sets this, from the bound entity, so a recycled holder always
         * reflects its current item.
         */
        private void setIsFixed(boolean isFixed) {
            this.isFixed = isFixed;
        }

        /**
         * onItemSelected and onItemFinish switch the label between the pressed and normal
         * background drawables.
         */
        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    /**
     * Holds the label and the clickable container for one other-channel cell.
     */
    class OtherViewHolder extends ViewHolder {
        private TextView textView;
        private RelativeLayout orther_out;

        public OtherViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
            orther_out=(RelativeLayout) view.findViewById(R.id.orther_out);
        }

    }
    /**
     * Area cells inflate the same item layout as other-channel cells, so they look up the same
     * view ids.
     */
    class AreaViewHolder extends ViewHolder {
        private TextView textView;
        private TextView tv2;
        private RelativeLayout orther_out;

        public AreaViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
            tv2= (TextView) view.findViewById(R.id.tv2);
            orther_out=(RelativeLayout) view.findViewById(R.id.orther_out);
        }

    }
    /**
     * Holder for the user-section header; its edit button listener is attached in
     * onCreateViewHolder.
     */
    class MyChannelHeaderViewHolder extends ViewHolder {
        private TextView cl_all_title;
        private TextView tv;
        private TextView tvBtnEdit;
        private ImageView close_subscribe_view;

        public MyChannelHeaderViewHolder(View view) {
            super(view);
            cl_all_title = (TextView) view.findViewById(R.id.cl_all_title);
            tv = (TextView) view.findViewById(R.id.tv);
            tvBtnEdit = (TextView) view.findViewById(R.id.tv_btn_edit);
            close_subscribe_view=(ImageView) view.findViewById(R.id.close_subscribe_view);
            // The close icon calls dismiss, which does not save, unlike finishing edit mode.
            close_subscribe_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Callback contract: the three getters are read once, in the constructor. The other methods
     * receive the adapter's live lists, the changed flag and user-list indexes.
     */
    public interface DataChangeListenter {
        List<ChannelEntity> getMyChannel();
        List<ChannelEntity> getOtherChannel();
        List<ChannelEntity> getAreaChannel();
        /**
         * The lists passed are the adapter's own working lists, in user, other, area order.
         */
        void saveData(boolean isupdate,List<ChannelEntity> p, List<ChannelEntity> o, List<ChannelEntity> a);
        /**
         * position is the clicked entry's index in the user list, not its adapter position.
         */
        void OnItemClick(View v, boolean isupdate,int position);
        void close(boolean isupdate);
        void dissmiss();
    }
    /**
     * Builds a new ArrayList holding the same entities in the same order and logs the size and
     * each name. A null argument is not handled.
     */
    public List<ChannelEntity> initlist(List<ChannelEntity> l){
        List<ChannelEntity>  ll= new ArrayList<>();
        Log.e("频adapter","测试:长度-->"+l.size());
        for (int i=0;i<l.size();i++){
            Log.e("频adapter","测试:title-->"+l.get(i).getName());
            ll.add(l.get(i));
        }
        return ll;
    }
}

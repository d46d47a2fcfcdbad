/*
 * Shows a list of audio news rows, each with a time, text and play button, and keeps each row's
 * playing flag in step with player events that arrive over EventBus. The adapter registers itself
 * when constructed and again whenever its RecyclerView attaches to a window, and it unregisters on
 * detach, so it gets no events while that view is detached. Event() marks one row as playing
 * through freshView on MEDIA_START and Insert, and clears every row through freshView2 on
 * MEDIA_STOP and MEDIA_PAUSE. Row taps tell the shared player to pause or to play that position,
 * and the rows' flags change only when the matching event comes back.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.event.LanguagePlayEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioListPopAdater extends RecyclerView.Adapter<AudioListPopAdater.ViewHolder> {

    private Context context;
    private List<HaoWaiListBean.DataBean> data;
    /**
     * -1 until the first MEDIA_START or Insert event. MEDIA_STOP clears the playing flag on
     * every row.
     */
    private int playIndex = -1;
    private int toastShowCount = -1;//每次开始播放后只弹出一次提示

    public AudioListPopAdater(Context context, List<HaoWaiListBean.DataBean> data) {
        this.context = context;
        // The list is kept by reference, so freshView and freshView2 change the isplay flags on
        // the caller's own beans.
        this.data = data;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new listener is added each time this adapter is attached to a RecyclerView; it
        // re-registers on attach and unregisters on detach.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(AudioListPopAdater.this)) {
                    EventBus.getDefault().register(AudioListPopAdater.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(AudioListPopAdater.this);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_audio_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程处理播放事件
    public void Event(LanguagePlayEvent event) {
        // Messages are matched by exact string; any message not listed falls through to the final
        // branch and is only logged.
        if (event.getMessage().equals("MEDIA_START")) {//音频开始播放
            LogUtils.info("pop", "[[开始]]");
            LogUtils.info("pop", "位置 -->" + event.getIndex());
            playIndex = event.getIndex();
            freshView(event.getIndex());
            toastShowCount = 0;
        } else if (event.getMessage().equals("MEDIA_NEXT")) {
            LogUtils.info("pop", "[[MEDIA_NEXT]]");
        } else if (event.getMessage().equals("MEDIA_STOP")) {
            LogUtils.info("pop", "[[停止]]");
            // freshView2 clears every row whatever index it gets, so passing playIndex here has
            // the same effect as any other value.
            freshView2(playIndex);
        } else if (event.getMessage().equals("MEDIA_PAUSE")) {
            LogUtils.info("pop", "[[暂停]]");
            //pop里面暂停状态 刷新pop
            freshView2(event.getIndex());
        } else if (event.getMessage().equals("NO_HY")) {
            LogUtils.info("pop", "[[没有沪语]]");
            // toastShowCount starts at -1, so before any start two NO_HY or NO_PT toasts can show
            // (-1 to 0, then 0 to 1). After a start or Insert resets it to 0, only one toast shows
            // before the count reaches 1 and blocks further toasts.
            if (toastShowCount <= 0) {
                GlobalToast.show(context, "本条快讯暂无沪语音频，即将为您播放下一条");
                toastShowCount++;
            }
        } else if (event.getMessage().equals("NO_PT")) {
            LogUtils.info("pop", "[[没有普通话]]");
            if (toastShowCount <= 0) {
                GlobalToast.show(context, "本条快讯暂无普通话音频，即将为您播放下一条");
                toastShowCount++;
            }
        } else if (event.getMessage().equals("MEDIA_NO_More")) {
            LogUtils.info("pop", "[[没更多]]");
        } else if (event.getMessage().equals("Insert")) {
            LogUtils.info("pop", "[[插]]");
            LogUtils.info("pop", "位置 -->" + event.getIndex());
            playIndex = event.getIndex();
            freshView(event.getIndex());
            toastShowCount = 0;
        } else {
            LogUtils.info("pop", "[[错误&其他]]");
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null list binds nothing; an empty list also skips binding, because of the size check
        // below.
        if (data == null) {
            return;
        }
        if (data.size() > 0) {
            String time = data.get(position).getPublishTime();
            LogUtils.info("列表时间", time);
            // Keeps the five characters at indices 11 to 15 of the publish time; a string shorter
            // than 16 characters makes substring throw.
            String tti = time.substring(11, 16);
            viewHolder.timelong.setText(tti);
            viewHolder.content.setText(data.get(position).getContent());
            // The row's isplay flag picks both the button icon and the row background, so a
            // recycled holder always gets both reset.
            if (data.get(position).isIsplay()) {
                viewHolder.iv_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_paused));
                viewHolder.rl_parent.setBackground(context.getResources().getDrawable(R.mipmap.start_bg));
            } else {
                viewHolder.iv_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_start));
                viewHolder.rl_parent.setBackground(context.getResources().getDrawable(R.color.transparent));
            }

            // position is fixed when the row is bound, and the flag is read at click time, so the
            // tap acts on whatever state freshView last set for that row.
            viewHolder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).isIsplay()) {
                        RadioPlayerUtil.getMediaPlayer().pause();
                        viewHolder.iv_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_start));
                    } else {
                        //直接播放
                        RadioPlayerUtil.getMediaPlayer().listplay(context, position, 1717);
                        // The icon is swapped at once for feedback; the flags and background only
                        // change once the player's event triggers freshView.
                        viewHolder.iv_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_paused));
                    }
                }
            });

            // A tap anywhere on the row does the same as the play button.
            viewHolder.rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.info("pop", "[[点]]");
                    if (data.get(position).isIsplay()) {
                        LogUtils.info("pop", "[[isplay]]");
                        RadioPlayerUtil.getMediaPlayer().pause();
                        viewHolder.iv_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_start));
                    } else {
                        LogUtils.info("pop", "[[noplay]]");
                        RadioPlayerUtil.getMediaPlayer().listplay(context, position, 1717);
                        viewHolder.iv_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_paused));
                    }
                }
            });
        }
    }

    /**
     * Sets the flag on the row at index and clears it on all others. An index outside 0 to size-1,
     * such as -1, clears every row. notifyDataSetChanged then rebinds every visible row.
     */
    public void freshView(int index) {
        for (int i = 0; i < data.size(); i++) {
            if (index == i) {
                data.get(i).setIsplay(true);
            } else {
                data.get(i).setIsplay(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the playing flag on every row, then rebinds the whole list.
     */
    public void freshView2(int index) {
        for (int i = 0; i < data.size(); i++) {
            if (index == i) {
                data.get(i).setIsplay(false);
            } else {
                data.get(i).setIsplay(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_parent;
        private ImageView iv_play;
        private TextView timelong;
        private TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            timelong = itemView.findViewById(R.id.timelong);
            content = itemView.findViewById(R.id.content);
            iv_play = itemView.findViewById(R.id.iv_play);
        }

    }
}

/*
 * Shows a full-screen popup with six selectable rows and reports the chosen row over the default
 * EventBus. showPopwindow inflates the layout, caches each row's check ImageView and wires each
 * row's click to seclectTime with its fixed index 0–5. It also stores the Context that seclectTime
 * needs to load the check drawable, so showPopwindow must run before any selection. seclectTime
 * puts the check image on the picked row, clears the other five, then hands the index to
 * seclectTime2, which posts a MessageEvent carrying a fixed string for that index. Tapping the
 * cancel view or rl_parent dismisses the popup.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.android.event.MessageEvent;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class TimePop extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set by showPopwindow and used by seclectTime for ContextCompat.getDrawable, so it is null
     * until the popup has been shown once.
     */
    private Context context;
    /**
     * Check-mark image per row, index-aligned with time0–time5; after a selection only the chosen
     * one holds a drawable.
     */
    private ImageView timepick0, timepick1, timepick2, timepick3, timepick4, timepick5;
    /**
     * Clickable rows; a click on row n calls seclectTime(n).
     */
    private LinearLayout time0, time1, time2, time3, time4, time5;
    private int index = -1;


    public void showPopwindow(Context context) {
        this.context = context;
        // Inflated with a null parent; the popup's size comes from the setWidth and setHeight
        // calls below.
        View popview = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.audio_time_pop, null);
        setContentView(popview);
        popview.findViewById(R.id.ll_pop_cancel).setOnClickListener(this);
        // Clicks on rl_parent reach onClick and dismiss the popup, the same as the cancel view.
        popview.findViewById(R.id.rl_parent).setOnClickListener(this);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so the area
        // around the rows belongs to the popup rather than lying outside it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        timepick0 = popview.findViewById(R.id.timepick0);
        time0 = popview.findViewById(R.id.time0);
        time0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seclectTime(0);
            }
        });
        timepick1 = popview.findViewById(R.id.timepick1);
        time1 = popview.findViewById(R.id.time1);
        time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seclectTime(1);
            }
        });
        timepick2 = popview.findViewById(R.id.timepick2);
        time2 = popview.findViewById(R.id.time2);
        time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seclectTime(2);
            }
        });
        timepick3 = popview.findViewById(R.id.timepick3);
        time3 = popview.findViewById(R.id.time3);
        time3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seclectTime(3);
            }
        });
        timepick4 = popview.findViewById(R.id.timepick4);
        time4 = popview.findViewById(R.id.time4);
        time4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seclectTime(4);
            }
        });
        timepick5 = popview.findViewById(R.id.timepick5);
        time5 = popview.findViewById(R.id.time5);
        time5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seclectTime(5);
            }
        });

//设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // With focusable and outside-touchable both set, the back key or a touch outside the popup
        // window dismisses it.
        this.setOutsideTouchable(true);

//设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopuStyle);

        // Shown at the bottom centre with no offset; the animation style set just above drives its
        // enter and exit.
        showAtLocation(popview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onClick(View view) {
        // Only the cancel view and rl_parent register this listener, and either one closes the
        // popup; any other id falls through with no action.
        int id = view.getId();
        if (id == R.id.ll_pop_cancel) {
            this.dismiss();
        } else if (id == R.id.rl_parent) {
            this.dismiss();
        }
    }

    /**
     * Each case puts the check drawable on row time and clears the other five, so exactly one row
     * shows a mark afterwards. For example, time 3 sets timepick3 and nulls rows 0, 1, 2, 4 and 5.
     * Values outside 0–5 match no case, which leaves the images alone and posts nothing.
     */
    public void seclectTime(int time) {

        LogUtils.info("选择", "time-->" + time);
        switch (time) {
            case 0:
                timepick0.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xuanze));
                timepick1.setImageDrawable(null);
                timepick2.setImageDrawable(null);
                timepick3.setImageDrawable(null);
                timepick4.setImageDrawable(null);
                timepick5.setImageDrawable(null);
                // The event is posted only after the images are updated, so the mark has already
                // moved when subscribers receive it.
                seclectTime2(0);

                break;
            case 1:
                timepick1.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xuanze));
                timepick0.setImageDrawable(null);
                timepick2.setImageDrawable(null);
                timepick3.setImageDrawable(null);
                timepick4.setImageDrawable(null);
                timepick5.setImageDrawable(null);
                seclectTime2(1);

                break;
            case 2:
                timepick2.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xuanze));
                timepick1.setImageDrawable(null);
                timepick0.setImageDrawable(null);
                timepick3.setImageDrawable(null);
                timepick4.setImageDrawable(null);
                timepick5.setImageDrawable(null);
                seclectTime2(2);

                break;
            case 3:
                timepick3.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xuanze));
                timepick1.setImageDrawable(null);
                timepick2.setImageDrawable(null);
                timepick0.setImageDrawable(null);
                timepick4.setImageDrawable(null);
                timepick5.setImageDrawable(null);
                seclectTime2(3);


                break;
            case 4:
                timepick4.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xuanze));
                timepick1.setImageDrawable(null);
                timepick2.setImageDrawable(null);
                timepick3.setImageDrawable(null);
                timepick0.setImageDrawable(null);
                timepick5.setImageDrawable(null);
                seclectTime2(4);

                break;
            case 5:
                timepick5.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xuanze));
                timepick1.setImageDrawable(null);
                timepick2.setImageDrawable(null);
                timepick3.setImageDrawable(null);
                timepick4.setImageDrawable(null);
                timepick0.setImageDrawable(null);
                seclectTime2(5);


                break;
        }
    }

    /**
     * Maps a row index to the string carried by MessageEvent: 0 posts "nozuo", 1–4 post "15",
     * "30", "45" and "60", and 5 posts "zidingyi". Only index 5 dismisses the popup; after the
     * others it stays open showing the new mark.
     */
    public void seclectTime2(int time) {
        switch (time) {
            case 0:
                EventBus.getDefault().post(new MessageEvent("nozuo"));
                break;
            case 1:
                EventBus.getDefault().post(new MessageEvent("15"));
                break;
            case 2:
                EventBus.getDefault().post(new MessageEvent("30"));


                break;
            case 3:
                EventBus.getDefault().post(new MessageEvent("45"));


                break;
            case 4:
                EventBus.getDefault().post(new MessageEvent("60"));


                break;
            case 5:
                // Dismissed before posting, so the popup is already closed when the event is sent.
                dismiss();
                EventBus.getDefault().post(new MessageEvent("zidingyi"));


                break;
        }
    }


}

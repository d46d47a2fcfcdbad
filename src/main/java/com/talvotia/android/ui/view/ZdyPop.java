/*
 * Shows a full-screen popup where the user picks a duration with an hour picker and a minute
 * picker, then reports the choice as minutes over EventBus. showPopwindow must run first: it sets
 * the context, inflates the layout, registers this object as click listener and creates both
 * pickers, which onClick later reads. Confirming converts the picker positions to seconds with
 * timeChange, divides by 60 and posts a "zdypick" MessageEvent before dismissing. Cancelling or
 * tapping the background only dismisses.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import cn.eastday.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.android.event.MessageEvent;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class ZdyPop extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    private NumberPicker pick_h;
    private NumberPicker pick_m;

    public void showPopwindow(Context context) {

        //获取LayoutInflater实例
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //调用xml填充布局
        View popview = inflater.inflate(R.layout.audio_zyd_pop, null);
        setContentView(popview);
        popview.findViewById(R.id.ll_pop_cancel).setOnClickListener(this);
        popview.findViewById(R.id.rl_parent).setOnClickListener(this);
        popview.findViewById(R.id.ll_pop_sub).setOnClickListener(this);
        //此处设置窗口大小
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        pick_h = (NumberPicker)popview.findViewById(R.id.pick_h);
        pick_h.setMinValue(0);
        pick_h.setMaxValue(12);

        pick_m = (NumberPicker)popview.findViewById(R.id.pick_m);
        // The 13 labels map one-to-one to indices 0 to 12, so getValue returns the index, not the
        // label. For example, index 3 shows 15 minutes.
        pick_m.setDisplayedValues(new String[]{"0", "5", "10", "15", "20", "25","30",
                        "35","40","45","50","55", "60"});
        pick_m.setMinValue(0);
        pick_m.setMaxValue(12);
        //设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.mypopuStyle);

        //弹出
        showAtLocation(popview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
             case R.id.ll_pop_cancel:
             case R.id.rl_parent:
                 dismiss();
                 break;
             case R.id.ll_pop_sub:
                 LogUtils.info("确定",pick_h.getValue()+"时||"+pick_m.getValue()+"分");
                 int time = timeChange(pick_h.getValue(),pick_m.getValue());
                 // Example: hour 2 with minute index 3 gives 7200 + 900 = 8100 seconds, posted as
                 // 135 minutes. The last minute index, 12, adds a full hour, so hour 1 with index
                 // 12 posts 120.
                 EventBus.getDefault().post(new MessageEvent("zdypick", time/60));
                 dismiss();
                 break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    // 小时和分钟选择器的序号换算成秒数，分钟选择器每格5分钟
    public int timeChange(int h,int m){
        // The zero checks do not change the result, since a zero index adds nothing anyway. (0,0)
        // returns 0, and the largest input, (12,12), returns 46800.
        int num = 0;
        if (h != 0){
            num = h*3600;
        }
        if (m != 0){
            num = num+m*5*60;
        }
        return num;
    }
}

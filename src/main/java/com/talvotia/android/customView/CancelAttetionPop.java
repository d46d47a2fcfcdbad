/*
 * Full-screen confirmation popup for unfollowing one row: showPopwindow inflates the layout, wires
 * three tap targets and dims the activity window to half alpha, and close() dismisses and restores
 * full alpha. The confirm tap posts CancelAttentionEvent through the default EventBus with the
 * position captured at show time, so the subscriber decides which row to drop. The activity is
 * kept in mActivity because setAlpha reads its window both on show and on close.
 */
package com.talvotia.android.customView;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.eastday.android.R;

import com.talvotia.android.event.CancelAttentionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before unfollowing a like row; confirming posts CancelAttentionEvent with the row position.
 */
public class CancelAttetionPop extends PopupWindow {
    private Activity mActivity;

    public void showPopwindow(Activity activity, final int position) {
        mActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_cancel_attention, null);
        // The event is posted before close(), so subscribers receive it while the popup is still
        // up.
        contentView.findViewById(R.id.tv_cancel_attention_ok).setOnClickListener(v -> {
            EventBus.getDefault().post(new CancelAttentionEvent(position));
            close();
        });
        contentView.findViewById(R.id.tv_cancel_attention_cancel).setOnClickListener(v -> close());
        // The outside view fills the full-screen content around the panel, so a tap beside the
        // panel cancels without posting.
        contentView.findViewById(R.id.v_cancel_attention_outside).setOnClickListener(v -> close());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.sharePopuStyle);
        // Dimming changes the activity window, not the popup itself; only close() sets alpha back
        // to 1, so every exit from the popup goes through close().
        setAlpha(0.5f);
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void close() {
        dismiss();
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }
}

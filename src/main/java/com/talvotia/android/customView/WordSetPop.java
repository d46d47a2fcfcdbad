/*
 * Shows a full-screen font-size sheet with three options, a cancel button and an outside area.
 * Each option compares its scale with the stored "fontSize" value to mark itself selected. A tap
 * on an option writes the new scale, posts both events and closes the sheet. close() pairs dismiss
 * with restoring the host window's alpha, which setAlpha dimmed to half when the sheet opened.
 */
package com.talvotia.android.customView;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.event.FontSizeRefresh;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * Font-size popup. A choice is stored as the "fontSize" scale and announced with RefreshFontSize
 * (and FontSizeRefresh carrying the scale). The host window is dimmed while it shows; callers that
 * dismiss it themselves also call dissmissTransparent().
 */
public class WordSetPop extends PopupWindow {
    // the three sizes the detail pages map to a page word size (1, 2, 3)
    private static final int[] IDS = {R.id.tv_word_small, R.id.tv_word_standard, R.id.tv_word_large};
    /**
     * Parallel to IDS: the option at IDS[i] writes SIZES[i], so both arrays must keep the same
     * length and order.
     */
    private static final float[] SIZES = {Constants.fontSizePercent1, Constants.fontSizePercent2, Constants.fontSizePercent3};
    private Context mContext;

    public void showPopwindow(Context context) {
        // Kept for the click handlers and for setAlpha, which run after this call returns.
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_word_set, null);
        float current = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        for (int i = 0; i < IDS.length; i++) {
            final float size = SIZES[i];
            TextView option = contentView.findViewById(IDS[i]);
            // Exact float comparison works because stored values are written from SIZES. A stored
            // value that is not in SIZES leaves no option selected.
            option.setSelected(size == current);
            option.setTextColor(size == current ? 0xFF2A7FE0 : 0xFF333333);
            option.setOnClickListener(v -> {
                SpUtils.putFloat(mContext, "fontSize", size);
                EventBus.getDefault().post(new RefreshFontSize());
                EventBus.getDefault().post(new FontSizeRefresh(size));
                close();
            });
        }
        contentView.findViewById(R.id.tv_word_cancel).setOnClickListener(v -> close());
        contentView.findViewById(R.id.v_word_outside).setOnClickListener(v -> close());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Filling the screen lets the v_word_outside view receive taps beside the sheet, and those
        // taps close it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.sharePopuStyle);
        setAlpha(0.5f);
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void close() {
        dismiss();
        dissmissTransparent();
    }

    public void dissmissTransparent() {
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        // Dimming only takes effect for an Activity context; any other context leaves the window
        // alpha untouched.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}

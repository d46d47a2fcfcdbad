/*
 * Builds a like row in code: a ZanView icon followed by a count label, laid out horizontally. Taps
 * on the row go to the listener with the row's own liked flag. Only setLike changes that flag; the
 * start and cancel methods only drive the icon's image and animations, so the caller follows them
 * with setLike.
 */
package com.talvotia.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Like button of a comment: the like icon and the like count. A tap reports the current state and
 * whether the tap would add a like; the caller animates and sets the new state and count.
 */
public class ZanCommentView extends LinearLayout {
    private final ZanView icon;
    private final TextView count;
    private boolean liked;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, boolean isZan, boolean isZanNum);
    }

    public ZanCommentView(Context context) {
        this(context, null);
    }

    public ZanCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 18 dp in pixels, used for the icon's width and height; the count gets a quarter of it as
        // left padding.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        icon = new ZanView(context);
        // ZanView sets its own click listener, which makes it clickable. Turning that off lets
        // taps on the icon reach this row's listener.
        icon.setClickable(false);
        addView(icon, new LayoutParams(size, size));
        count = new TextView(context);
        count.setTextSize(12);
        count.setTextColor(0xFF999999);
        count.setPadding(size / 4, 0, 0, 0);
        addView(count);
        setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, liked, !liked);
        });
    }

    public void setmOnItemClickListerer(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLike(boolean like, int num) {
        liked = like;
        icon.setLike(like);
        // A count of zero or below shows a fixed label instead of a number.
        count.setText(num > 0 ? String.valueOf(num) : "赞");
        count.setTextColor(like ? 0xFFE53935 : 0xFF999999);
    }

    public void startLiked() {
        icon.startLiked();
    }

    public void startJetAnimator() {
        icon.startJetAnimator();
    }

    public void startLikedAnimator() {
        icon.startLikedAnimator();
    }

    public void cacelLiked() {
        icon.cacelLiked();
    }
}

package com.talvotia.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.eastday.android.R;

/**
 * Like button icon. A tap reports the current state (isLiked) and whether the tap would add a
 * like (isHandClick = !isLiked); the caller plays the animation and then sets the new state.
 */
public class ZanView extends AppCompatImageView {
    private boolean liked;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, boolean isLiked, boolean isHandClick);
    }

    public ZanView(Context context) {
        this(context, null);
    }

    public ZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.iv_comment_detail_unzan);
        setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, liked, !liked);
        });
    }

    public void setmOnItemClickListerer(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLike(boolean like) {
        liked = like;
        setImageResource(like ? R.mipmap.iv_comment_detail_zan : R.mipmap.iv_comment_detail_unzan);
    }

    /** Switches to liked with a pop. */
    public void startLiked() {
        setLike(true);
        pulse(this, 1.3f);
    }

    /** Short burst after a like. */
    public void startJetAnimator() {
        pulse(this, 1.2f);
    }

    /** Small tilt of the liked icon. */
    public void startLikedAnimator() {
        animate().rotation(-15f).setDuration(120).withEndAction(() -> animate().rotation(0f).setDuration(120).start()).start();
    }

    /** Switches to not liked with a shrink. */
    public void cacelLiked() {
        setLike(false);
        pulse(this, 0.8f);
    }

    static void pulse(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(150)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()).start();
    }
}

/*
 * Draws two arrow images that bounce in turn, driven by a Handler on the constructing thread's
 * looper. Each constructor inflates the layout, binds and styles the arrows through initView, then
 * calls initdata, which builds a repeating Runnable and posts it. Each run flips isShow, animates
 * both arrows' translationY for 500 ms and reposts itself after 3000 ms. Attaching to a window
 * restarts the loop and detaching stops it.
 */
package com.talvotia.android.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.eastday.android.R;

/**
 * 小动态箭头
 */

public class ArrowScroll extends LinearLayout {

    private Context context;
    public boolean isTop;
    /**
     * Read by initView to pick the arrow images: 1 shows up arrows, 3 shows down arrows, 2 hides
     * both, and any other value keeps the layout's drawables.
     */
    public int status; //发稿箭头方向
    private int position = 0;
    private ImageView arrow_1;
    private ImageView arrow_2;
    /**
     * Flipped at the start of every run; it decides which arrow moves away from rest and which one
     * returns to it.
     */
    private boolean isShow;
    private int startY1;
    private int startY2;
    private int endY1;
    private int endY2;
    private int index = 0;
    /**
     * Starts at 120, but each run sets it to 50 before use, so the animations move by 50 pixels.
     */
    private int offsetY = 120;
    private Handler handler;
    private Runnable runnable;

    public ArrowScroll(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_arrow_scroll, this);
        initView();
        initdata();
    }

    public ArrowScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_arrow_scroll, this);
        initView();
        initdata();
    }

    public ArrowScroll(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_arrow_scroll, this);
        initView();
        initdata();
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The constructors call this while status is still 0, so none of the branches apply then; a
     * status set later takes effect only if initView is called again.
     */
    public void initView() {
        arrow_1 = findViewById(R.id.arrow_1);
        arrow_2 = findViewById(R.id.arrow_2);
        if (status == 1) {
            arrow_1.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_up_w));
            arrow_2.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_up_w));
        } else if (status == 3) {
            arrow_1.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_down_w));
            arrow_2.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_down_w));
        } else if (status == 2) {
            arrow_1.setVisibility(INVISIBLE);
            arrow_2.setVisibility(INVISIBLE);
        }
    }

    public void initdata() {
        initBanner();
        // initBanner must run first so that handler and runnable exist; the posted run executes on
        // the looper after the constructor returns.
        handler.post(runnable);
    }

    public void initBanner() {
        // new Handler() binds to the calling thread's looper, so the view must be constructed on a
        // thread that has one, normally the main thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                //第一个箭头
                offsetY = 50;//插值偏移量
                // With isShow true, arrow_1 moves from 0 to -50 and arrow_2 from 50 to 0; on the
                // next run, arrow_1 goes from 50 to 0 and arrow_2 from 0 to -50.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(arrow_1, "translationY", startY1, endY1);
                animator1.setDuration(500).start();

                //第二个箭头
                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(arrow_2, "translationY", startY2, endY2);
                animator2.setDuration(500).start();
                // Reposting the same Runnable keeps the loop alive; only removeCallbacks(runnable)
                // in the attach and detach hooks stops it.
                handler.postDelayed(this, 3000);
            }
        };

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already posted the runnable, so removing it first prevents two
        // chains from running and animating twice as often.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }
}

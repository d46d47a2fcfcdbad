/*
 * Builds a pull-to-refresh header for SmartRefreshLayout from a looping frame animation above a
 * small hint label, and passes the layout's callbacks on to a HeaderIPresenter. The layout drives
 * it. onStateChanged updates the label and starts or stops the frame animation, onMoving forwards
 * drag geometry, and onFinish sets the result text and returns how long to wait before springing
 * back. Each constructor must receive a presenter, since state changes and moves call it without a
 * null check.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.utils.LogUtils;
import com.scwang.smartrefresh.header.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class CustomRefreshHeader  extends LinearLayout implements RefreshHeader {

    private TextView mHeaderText;//标题文本
    private ImageView mProgressView;//刷新帧动画图片
    private ProgressDrawable mProgressDrawable;
    private PathsView mArrowView;//箭头视图
    private AnimationDrawable animationDrawable1; //刷新帧动画
    /**
     * Receives every state transition and drag position. All three constructors set it after the
     * child views are built.
     */
    private HeaderIPresenter ip;

    public CustomRefreshHeader(Context context,HeaderIPresenter present) {
        super(context);
        initView(context);
        this.ip=present;
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs,HeaderIPresenter present) {
        super(context, attrs);
        initView(context);
        this.ip=present;
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr,HeaderIPresenter present) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.ip=present;
    }

    /**
     * Stacks the frame image above the label, centred vertically. Sizes are given in dp and
     * converted to pixels: the image is 35dp square, the label 50 by 15dp, and the header is at
     * least 40dp tall.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);//内容居中
        setOrientation(LinearLayout.VERTICAL);//设置布局为垂直方向
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.litteText));
        mHeaderText.setTextSize(10);
        mHeaderText.setGravity(Gravity.CENTER);
        mProgressDrawable = new ProgressDrawable();
        mArrowView = new PathsView(context);
        mProgressView = new ImageView(context);

        // Loads a vector path into the arrow view, which onStateChanged later rotates to 0 or 180
        // degrees.
        mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        addView(mProgressView, SmartUtil.dp2px(35),SmartUtil.dp2px(35));//这里需要重新定义大小，才能正确显示动画
        addView(mHeaderText,SmartUtil.dp2px(50),SmartUtil.dp2px(15));
        setMinimumHeight(SmartUtil.dp2px(40));
        // The frames are attached here, so the animation already exists before any state change
        // tries to start it.
        setAnimal();
    }

    /**
     * Builds a looping animation of nine frame images shown for 200 ms each, so one full cycle
     * takes 9 × 200 = 1800 ms. It becomes the image view's background, and calling this again
     * replaces the previous animation.
     */
    public void setAnimal(){
        animationDrawable1 = new AnimationDrawable();
        int[] gifs={R.mipmap.refresh_one_gray, R.mipmap.refresh_two_gray,
                R.mipmap.refresh_three_gray ,R.mipmap.refresh_four_gray, R.mipmap.refresh_five_gray,
                R.mipmap.refresh_six_gray,
                R.mipmap.refresh_seven_gray, R.mipmap.refresh_eight_gray,R.mipmap.refresh_night_gray};
        // The bound 9 must match the length of gifs, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 9; i++) {
            Drawable d = getResources().getDrawable(gifs[i]);
            animationDrawable1.addFrame(d, 200);
        }
        // Keeps looping until stopped. Only the ReleaseToTwoLevel branch of onStateChanged stops
        // it.
        animationDrawable1.setOneShot(false);
        mProgressView.setBackground(animationDrawable1);
        LogUtils.info("设置正常头");
    }
    /**
     * 指定为平移样式
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header slides down together with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // The layout calls this when the refresh animation begins, and onFinish stops the same
        // drawable.
        mProgressDrawable.start();
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressDrawable.stop();
        if (success) {
            mHeaderText.setText( "刷新完成");
        } else {
            mHeaderText.setText( "刷新失败");
        }
        mHeaderText.setVisibility(View.INVISIBLE);
        return 500;//延迟500毫秒之后再弹回
    }

    /**
     * 状态变化时通知presenter，并更新提示文本和动画
     * @param refreshlayout
     * @param oldState
     * @param newState
     */
    @Override
    public void onStateChanged(RefreshLayout refreshlayout, RefreshState oldState, RefreshState newState) {
       // The presenter hears about every transition before the header updates itself, including
       // states the switch ignores.
       ip.codeState(oldState,newState);
        switch (newState) {
            // None and PullDownToRefresh share one branch. It resets the label, shows every part,
            // restarts the frame animation and turns the arrow back to 0 degrees.
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉开始刷新");
                mHeaderText.setVisibility(VISIBLE);
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(VISIBLE);
                if(animationDrawable1!=null)
                    animationDrawable1.start();
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("松手刷新");
                // Flips the arrow while the pull is past the refresh threshold, and
                // PullDownToRefresh turns it back.
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                // Halts the frame loop, which starts again once the state returns to None or
                // PullDownToRefresh.
                animationDrawable1.stop();
                mHeaderText.setText("松手进入二楼");
                mArrowView.animate().rotation(0);
                break;

        }
    }



    /**
     * 拖动过程中把位置信息转交给presenter
     *
     * @param isDragging    是否正在拖动
     * @param percent       下拉比例
     * @param offset        下拉偏移量
     * @param height        头部高度
     * @param maxDragHeight 最大拖动高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Called repeatedly while the header is pulled or springs back. percent is offset relative
        // to height, so pulling 60px on a 120px header gives 0.5.
        ip.codeMsg(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Opts out of horizontal drag tracking by the layout.
        return false;
    }



    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        LogUtils.info("ClassicsHeader头","【释放】height高度:"+height+"||maxDragHeight最大高度:"+extendHeight);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        LogUtils.info("ClassicsHeader头","【onHorizontalDrag】手指滑动偏移比:"+percentX+"||手指滑动偏移两:"+offsetX+"||最大偏移量:"+offsetMax);
    }



    @Override
    public View getView() {
        // The header is its own view, so the layout places this LinearLayout directly.
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * 头部视图初始化完成
     * @param kernel
     * @param height 头部高度
     * @param maxDragHeight 最大拖动高度
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        LogUtils.info("ClassicsHeader头","【onInitialized】height高度:"+height+"||maxDragHeight最大高度:"+maxDragHeight);
    }

    /**
     * Feeds drag geometry to the presenter exactly as onMoving does, for callers outside the
     * library's callbacks.
     */
    public void set(boolean isDragging, float percent, int offset, int height, int maxDragHeight){
        ip.codeMsg(isDragging,percent,offset,height,maxDragHeight);
    }

}

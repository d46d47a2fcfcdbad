/*
 * Shows one banner headline in a horizontal scroller and scrolls it by itself. A java.util.Timer
 * fires every 12 ms after a 1.5 s delay, and each tick reaches a Handler as a SCROLL message.
 * Scroll then moves the text one pixel and posts a sticky MarqueeRefresh3 saying Start or End.
 * setListData supplies the item, resets the offset and restarts the timer; the width it scrolls
 * against is measured after the next layout pass. Attaching and detaching the view start and stop
 * both the timer and the EventBus registration, and a tap on the line row opens the item's detail
 * screen.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.eastday.android.R;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.event.GetUserReadNewsListEvent;
import com.talvotia.android.event.MarqueeRefresh3;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarqueeBannerItemView extends LinearLayout {
    private Context context;
    private HorizontalScrollView scroll_horizontal;
    private TextView tv_scroll_news;
    // 记录滚动的距离
    private int scrollX = 0;
    private RelativeLayout out_item_aa;
    /**
     * Stays 0 until the layout listener in getTextWidth2 fires. Until then Scroll sees a negative
     * limit and only reports End.
     */
    private int TextWidth = 0;    //text 宽度
    /**
     * Subtracted from the text width to get the last scroll offset, so scrolling stops 500 px
     * short of the text's full width.
     */
    private int offx = 500;    //内边距校正
    private Paint mTextPaint = new Paint();
    /**
     * 是否可以继续滚动, 可作为想要暂停滚动时标识使用
     */
    private boolean canScroll = true;
    private boolean isScrollEnd = false;
    private int indexPosition;
    private MainNewsReq.DataBean.ListBeanX.AppointListBean appointListBean;
    private RelativeLayout line;

    public MarqueeBannerItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_banner_view, this);
        initView();
        initData();
    }

    public MarqueeBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_banner_view, this);
        initView();
        initData();
    }

    public MarqueeBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_banner_view, this);
        initView();
        initData();
    }

    public MarqueeBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_banner_view, this);
        initView();
        initData();
    }

    private void initView() {
        scroll_horizontal = findViewById(R.id.scroll_horizontal);
        tv_scroll_news = findViewById(R.id.tv_scroll_news);
        out_item_aa = findViewById(R.id.out_item_aa);
        line = findViewById(R.id.line);

    }

    private void initData() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }


    public void setListData(MainNewsReq.DataBean.ListBeanX.AppointListBean appointListBean) {

        // Text size is the 14 dp base in pixels times the stored fontSize ratio, which defaults to
        // Constants.fontSizePercent2. For example, if dp2px2 gives 42 px and the ratio is 1.2, the
        // size is 50.4 px.
        float fontSizePercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        tv_scroll_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePercent * SizeUtils.dp2px2(context, 14));
        this.appointListBean = appointListBean;
        // Each new item starts again from the left edge.
        scrollX = 0;
        tv_scroll_news.setText(appointListBean.getTitle());
        // Only registers a layout listener, so TextWidth is not yet updated when this call
        // returns.
        getTextWidth2(tv_scroll_news);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("BannerItem", tv_scroll_news.getText().toString());
                // Converts the banner bean to the common list bean that JumpToDetail routes on.
                JumpToDetail(ListBeanConverUtil.GetBaseListBean(appointListBean));
            }
        });
        // The order matters: a cancelled Timer or TimerTask cannot be scheduled again. So the old
        // pair is cancelled, a new pair is built, and only then is it scheduled.
        EndTimerScroll();
        initTimerScroll();
        StartTimerScroll();


    }


    public boolean isScrollEnd() {
        return isScrollEnd;
    }

    /**
     * 设置滚动到达终点状态
     */
    public void setScrollEnd(boolean scrollEnd) {
        isScrollEnd = scrollEnd;
    }

    /**
     * 让textView滚动起来， 可重复调用
     */
    public void Scroll() {
        // 滚动位移超出文本框长度, 本次滚动结束
        if (scrollX < TextWidth - offx) {
            // Each tick moves one pixel. With TextWidth 1300 the offset climbs to 800 (1300 -
            // 500), and every later tick posts End. At one tick per 12 ms that takes about 9.6 s
            // after the 1.5 s start delay.
            ++scrollX;
            scroll_horizontal.smoothScrollTo(scrollX, 0);
            // Posted sticky, so a subscriber that registers later still gets the latest Start or
            // End state. Every tick repeats the post.
            EventBus.getDefault().postSticky(new MarqueeRefresh3("Start", 0, 0));
        } else {
            // The timer keeps running after the end is reached, so this branch repeats on every
            // tick until the timer is cancelled.
            EventBus.getDefault().postSticky(new MarqueeRefresh3("End", 0, 0));
        }
    }


    private void setAnimEx(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(350);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(animation);

        view.startAnimation(animationSet);
    }


    public void getTextWidth2(TextView text) {

        ViewTreeObserver observer = text.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Removed on its first call, so the width is read once per setListData, after the
                // TextView has been laid out with its new text.
                TextWidth = text.getWidth();


            }
        });

    }


    /**
     * @desc:新闻详情跳转
     */
    public void JumpToDetail(BaseListBean baseListBean) {
        // Taps that NoDoubleClickUtils counts as repeats are ignored, so one tap opens one screen.
        if (NoDoubleClickUtils.isDoubleClick2()) {
            return;
        }

        EventBus.getDefault().post(new GetUserReadNewsListEvent("要闻", "9"));
        Intent intent;

        // Type 2, or type 1 without an outer URL, opens the in-app news detail. Every other case,
        // such as type 1 with an outer URL, goes to ActivityAndServiceDetail.
        if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
            intent = new Intent(context, NewsDetailActivity.class);

        } else {
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }
        // The channel extras are the same for every banner item: id 9, the same name string posted
        // in GetUserReadNewsListEvent, and position 0.
        Bundle args = new Bundle();
        args.putString("id", "9");
        args.putString("name", "要闻");
        args.putString("userActionPosition", "0");
        args.putSerializable("baseListBean", baseListBean);
        intent.putExtras(args);
        context.startActivity(intent);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarqueeRefresh3 bean) {

    }

    // 定时器
    /* 定时执行的task */ TimerOutTask timeoutTask;

    /* 定时的类 */ Timer timer;


    /**
     * Period in milliseconds between scroll ticks, used by StartTimerScroll.
     */
    private int TIMEOUT_MILLS = 12;


    /**
     * Message code for scroll ticks, shared by the timer task, the handler and removeMessages in
     * onDetachedFromWindow.
     */
    private static final int SCROLL = 44367;


    /* 定时器任务 */
    class TimerOutTask extends TimerTask {
        public void run() {
            try {
                // run executes on the Timer's background thread, so it only posts a message; the
                // view is changed later on the handler's thread.
                Message message = new Message();
                message.what = SCROLL;
                hd.sendMessage(message);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Created through the no-argument Handler constructor while the view is being built, so it is
     * bound to that thread's Looper, where Scroll may change views.
     */
    class MarqueeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case SCROLL:
                    Scroll();//计时器到点了就执行滚动方法
                    break;
                default:
                    break;
            }
        }
    }


    private MarqueeHandler hd = new MarqueeHandler();


    private void initTimerScroll() {
        timer = new Timer();
        timeoutTask = new TimerOutTask();
    }


    /**
     * 结束定时
     */
    private void EndTimerScroll() {

        // The null checks cover the first setListData, when no timer exists yet.
        if (null != timer)
            timer.cancel();
        if (null != timeoutTask)
            timeoutTask.cancel();

    }


    private void StartTimerScroll() {


        // The first tick comes 1.5 s after scheduling, then one every TIMEOUT_MILLS ms at a fixed
        // delay.
        if (null != timer && null != timeoutTask)
            timer.schedule(timeoutTask, 1500, TIMEOUT_MILLS);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restarts scrolling only after a detach has nulled the timer and only once an item has
        // been set. A first attach before setListData leaves the start to setListData.
        if (null == timer && null != appointListBean) {
            initTimerScroll();
            StartTimerScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EndTimerScroll();
        // Nulling the timer is what tells onAttachedToWindow it must build a new one.
        timer = null;
        // Drops ticks the timer thread has already queued, so Scroll does not run after detach.
        hd.removeMessages(SCROLL);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}

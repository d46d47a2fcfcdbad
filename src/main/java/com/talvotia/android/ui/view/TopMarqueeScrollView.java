/*
 * Hosts rows of scrolling news items and cycles them on two timers. main_view holds one
 * MarqueeItemView per inner list of topNewsListBean. A fast Timer posts SCROLL every 12 ms to
 * advance each row, and a slower one posts REFRESH every 1000 ms to check whether every row has
 * finished. Both timers send to one Handler, so the row work runs on that Handler's looper. When
 * all rows report the end, both timers stop and RefreshData rebuilds the rows and restarts them,
 * throttled by a timestamp kept in shared preferences. Attaching and detaching resume and pause
 * the timers.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.MarqueeAdapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.event.MarqueeRefresh2;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顶部走灯滚动
 */
public class TopMarqueeScrollView extends LinearLayout {
    /**
     * Message codes that MarqueeHandler switches on; only the fact that they differ matters.
     */
    private final static int SCROLL = 55267;
    private final static int REFRESH = 55348;

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so each start creates a fresh Timer
     * and TimerTask through initTimerScroll or initRefreshScroll.
     */
    private Timer timer, timer2;
    private TimerOutTask timeoutTask;
    private TimerEndTask timeendTask;
    /**
     * Period of the SCROLL timer in ms; TIMEOUT_MILLS2 is the REFRESH period.
     */
    private int TIMEOUT_MILLS = 12;
    private int TIMEOUT_MILLS2 = 1000;
    /**
     * Incremented once per completed cycle in RefreshData and passed as the second argument to
     * setListData for each new row.
     */
    private int indexPosition = 0;
    private RecyclerView main_cover;
    private LinearLayout main_view;
    private LinearLayout out_tm;
    /**
     * Count supplied by setDataBean; on the first call it decides whether the rows are built.
     */
    private int ggCount = 0;
    private List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> topNewsListBean;
    private MarqueeAdapter marqueeAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Context context;
    /**
     * Created at field initialisation with the no-arg Handler constructor, so it uses the looper
     * of the constructing thread; the timer threads reach the rows only through it.
     */
    private MarqueeHandler hd = new MarqueeHandler();
    /**
     * Cleared after the first setDataBean call; after that, setDataBean rebuilds rows only when
     * checkAC returns true.
     */
    private boolean isFirst = true;
    /**
     * detached blocks timer starts while the view is off-window; started records that a start was
     * requested, so onAttachedToWindow knows to resume.
     */
    private boolean detached = false;
    private boolean started = false;


    public TopMarqueeScrollView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topmarquees, this);

        initView();
        initData();
    }

    public TopMarqueeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topmarquees, this);

        initView();
        initData();
    }

    public TopMarqueeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topmarquees, this);

        initView();
        initData();
    }

    /**
     * Only this constructor has data before initData runs, so it is the only one that lets
     * initCover fill main_cover.
     */
    public TopMarqueeScrollView(Context context, List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> topNewsListBean) {
        super(context);
        this.context = context;
        this.topNewsListBean = topNewsListBean;
        LayoutInflater.from(context).inflate(R.layout.view_topmarquees, this);

        initView();
        initData();


    }

    public List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> getTopNewsListBean() {
        return topNewsListBean;
    }

    /**
     * initDD clears main_view before adding rows, so each call replaces the previous set.
     */
    public void setTopNewsListBean(List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> topNewsListBean) {
        this.topNewsListBean = topNewsListBean;
        initDD();
    }

    /**
     * On the first call with a cache, rows are built with flag true when ggCount >= 1; without a
     * cache, when ggCount <= 1. Either way the cover is hidden and isFirst cleared. Later calls
     * rebuild with flag false only when a cache exists. Example: no cache and ggCount 2 on the
     * first call builds nothing and clears isFirst, and later calls keep doing nothing while the
     * cache stays absent.
     */
    public void setDataBean(List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> topNewsListBean, int ggCount) {
        this.topNewsListBean = topNewsListBean;
        this.ggCount = ggCount;

        if (checkAC()) {
            LogUtils.info("走灯总Out446", "有缓存-setData-||" + this.ggCount + "||");

            if (isFirst){
                if (ggCount >= 1) {
                    LogUtils.info("走灯总Out446","初次-setData-||" + this.ggCount + "||");
                    setData(true);
                    closeCover();
                }
                isFirst = false;
            }else {
                LogUtils.info("走灯总Out446","[非初次]-setData-||" + this.ggCount + "||");
                setData(false);
            }

        } else {
            LogUtils.info("走灯总Out446","没缓存-setData-||" + this.ggCount + "||");

            if (isFirst){
                if (ggCount <= 1) {
                    setData(true);
                    closeCover();
                }
                isFirst = false;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MarqueeRefresh2 messageEvent) {

        LogUtils.info("Marquee233","收ss11");


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Timers resume only on a re-attach (detached was true) after a start had been requested;
        // the first attach starts nothing.
        boolean wasDetached = detached;
        detached = false;
        if (wasDetached && started) {
            StartTimerScroll();
            StartTimerResh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before the timers stop, so any delayed Runnable that calls StartTimerScroll or
        // StartTimerResh during detachment returns early.
        detached = true;
        EndTimerScroll();
        EndTimerResh();
        // Drops queued SCROLL and REFRESH messages; the delayed Runnables posted on separate
        // Handlers stay queued, and the detached check is what stops them.
        hd.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    private void initView() {
        main_view = findViewById(R.id.main_view);
        main_cover = findViewById(R.id.main_cover);
        out_tm = findViewById(R.id.out_tm);

    }

    private void initData() {
        // Registration is keyed on context and skipped when already present, so several views
        // sharing one Context register it only once.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
        // Timers are only created here; nothing is scheduled until StartTimerScroll or
        // StartTimerResh runs.
        initTimerScroll();
        initRefreshScroll();
        initCover();
    }

    private void initCover() {
        // Skipped for null or empty data; the one-, two- and three-argument constructors always
        // skip it because topNewsListBean is still null at that point.
        if (topNewsListBean != null && topNewsListBean.size() > 0) {
            marqueeAdapter = new MarqueeAdapter(context, topNewsListBean);
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            main_cover.setLayoutManager(linearLayoutManager);
            main_cover.setAdapter(marqueeAdapter);

        }
    }

    /**
     * Shows the scrolling rows and hides the RecyclerView cover.
     */
    private void closeCover() {

        main_view.setVisibility(VISIBLE);
        main_cover.setVisibility(GONE);
    }

    /**
     * Unlike setData, this leaves the timers untouched and passes false as the flag to every row.
     */
    public void initDD() {
        if (topNewsListBean != null) {
            LogUtils.info("走灯总Out", "有数据:");
            main_view.removeAllViews();
            for (int i = 0; i < topNewsListBean.size(); i++) {
                MarqueeItemView marqueeItemView = new MarqueeItemView(context);
                marqueeItemView.setListData(topNewsListBean.get(i), 0,false);
                main_view.addView(marqueeItemView);
            }
        }
    }

    /**
     * Stops both timers, rebuilds every row at position 0 with flag b, recreates the timers and
     * starts them after 2500 ms. topNewsListBean must be non-null; setDataBean sets it just before
     * calling.
     */
    private void setData(boolean b) {
        EndTimerScroll();
        EndTimerResh();

        if (main_view.getChildCount() > 0) {
            main_view.removeAllViews();
        }

        for (int i = 0; i < topNewsListBean.size(); i++) {
            MarqueeItemView marqueeItemView = new MarqueeItemView(context);
            marqueeItemView.setListData(topNewsListBean.get(i), 0,b);
            main_view.addView(marqueeItemView);
        }
        initTimerScroll();

        initRefreshScroll();

        // new Handler() binds to the calling thread's looper; this Runnable is not tracked, so
        // only the detached flag keeps it from starting timers after the view is removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartTimerScroll();
                StartTimerResh();

            }
        }, 2500);


    }


    /**
     * 初始化定时
     */
    private void initTimerScroll() {
        timer = new Timer();
        timeoutTask = new TimerOutTask();

    }

    private void initRefreshScroll() {
        timer2 = new Timer();
        timeendTask = new TimerEndTask();

    }


    /**
     * 开始定时
     */
    private void StartTimerScroll() {
        // started is set before the detached check, so a request made while detached is remembered
        // and honoured on the next attach.
        started = true;
        if (detached) return;

        // Cancel, then recreate: scheduling a cancelled Timer or an already scheduled TimerTask
        // throws IllegalStateException.
        EndTimerScroll();
        initTimerScroll();

        // First run after 10 ms, then repeated with a 12 ms fixed delay.
        if (timer != null && timeoutTask != null)
            timer.schedule(timeoutTask, 10, TIMEOUT_MILLS);

    }


    private void StartTimerResh() {
        if (detached) return;
        EndTimerResh();
        initRefreshScroll();
        if (timer2 != null && timeendTask != null)
            timer2.schedule(timeendTask, 10, TIMEOUT_MILLS2);
    }


    /**
     * 结束定时
     */
    private void EndTimerScroll() {
        // Repeated calls have no further effect, because Timer.cancel and TimerTask.cancel may be
        // called more than once.
        if (timer != null)
            timer.cancel();
        if (timeoutTask != null)
            timeoutTask.cancel();
    }

    private void EndTimerResh() {
        if (timer2 != null)
            timer2.cancel();
        if (timeendTask != null)
            timeendTask.cancel();
    }

    class TimerOutTask extends TimerTask {

        @Override
        public void run() {

            try {
                // Runs on the Timer thread, so it only sends a message; the scroll work happens on
                // hd's looper.
                Message message = new Message();
                message.what = SCROLL;
                hd.sendMessage(message);
            } catch (Exception e) {

            }
        }
    }

    class TimerEndTask extends TimerTask {

        @Override
        public void run() {

            try {
                Message message = new Message();
                message.what = REFRESH;
                hd.sendMessage(message);
            } catch (Exception e) {

            }
        }
    }


    class MarqueeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // SCROLL advances every row one step; REFRESH checks whether all rows have finished.
            switch (msg.what) {
                case SCROLL:
                    MarqueeItemScroll();
                    break;
                case REFRESH:
                    MarqueeItemRefhcheck();
                    break;
            }
        }
    }

    /**
     * 循环调用滚动view
     */
    private void MarqueeItemScroll() {
        // childAt is always main_view, so the instanceof check always passes and each direct child
        // that is a MarqueeItemView gets one Scroll call.
        for (int i = 0; i < main_view.getChildCount(); i++) {
            LinearLayout childAt = main_view;
            if (childAt instanceof LinearLayout) {
                View itemView = childAt.getChildAt(i);
                if (itemView instanceof MarqueeItemView) {
                    ((MarqueeItemView) itemView).Scroll();
                }
            }
        }
    }

    private void MarqueeItemRefhcheck() {

        // Counts the rows whose isScrollEnd returns true. Completion needs this count to reach the
        // child count, so any child that is not a MarqueeItemView keeps it from completing. With
        // zero children, 0 >= 0 counts as done.
        int ccc = 0;
        for (int i = 0; i < main_view.getChildCount(); i++) {
            LinearLayout childAt = main_view;
            if (childAt instanceof LinearLayout) {
                View itemView = childAt.getChildAt(i);
                if (itemView instanceof MarqueeItemView && ((MarqueeItemView) itemView).isScrollEnd()) {
                    ccc++;
                }
            }
        }


        // isDoubleClickMarquee is checked first; when it returns true this tick does not finish
        // the cycle, the timers keep running, and the next REFRESH tries again.
        if (!NoDoubleClickUtils.isDoubleClickMarquee() && ccc >= main_view.getChildCount()) {
            LogUtils.info("走灯总Out", "正式||完成");
            EndTimerScroll();
            EndTimerResh();
            RefreshData();
        }
    }

    /**
     * Branches on the timestamp last stored under MarqueeRefresh. If more than 2000 ms have
     * passed, indexPosition is advanced and the rows are rebuilt after 800 ms; otherwise the same
     * rows restart after 2000 ms. Example: stored 10000 and now 13000 gives 3000 > 2000, so
     * rebuild; now 11500 gives 1500, so restart only. With nothing stored, the default 0 sends the
     * first call down the rebuild branch.
     */
    public void RefreshData() {
        long nowTime = System.currentTimeMillis();

        LogUtils.info("走灯总Out", "当前：" + nowTime);
        LogUtils.info("走灯总Out", "存入：" + SpUtils.getLong(context, "MarqueeRefresh", 0));

        if (nowTime - SpUtils.getLong(context, "MarqueeRefresh", 0) > 2000) {
            indexPosition++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // On this path only setData2 restarts the timers, which the caller stopped.
                    // When the 2000 ms check fails, the timers restart after 2000 ms.
                    setData2(indexPosition);
                }
            }, 800);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StartTimerScroll();
                    StartTimerResh();
                }
            }, 2000);
        }

        // Stored after either branch is scheduled, so the next call measures its interval from
        // this one.
        SpUtils.putLong(context, "MarqueeRefresh", nowTime);

    }

    /**
     * Starts a fade on each current row, then removes all rows at once via reMoveView, builds
     * fresh rows at position postData with flag false, and restarts both timers after 500 ms.
     */
    private void setData2(int postData) {


        for (int i = 0; i < main_view.getChildCount(); i++) {
            View childAt = main_view.getChildAt(i);
            if (childAt instanceof MarqueeItemView) {
                setAnimEx(childAt);
            }
        }


        reMoveView();

        for (int i = 0; i < topNewsListBean.size(); i++) {
            MarqueeItemView marqueeItemView = new MarqueeItemView(context);
            marqueeItemView.setListData(topNewsListBean.get(i), postData,false);
            // Each new row gets a click listener that only logs.
            marqueeItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.info("走灯点击", "A1");


                }
            });
            main_view.addView(marqueeItemView);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartTimerScroll();
                StartTimerResh();

            }
        }, 500);

    }

    /**
     * Fades the view from opaque to transparent over 350 ms; with no fillAfter set, the view's
     * alpha is not held at 0 once the animation ends.
     */
    private void setAnimEx(View rView) {

        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(true);

        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.00f);
        animation1.setDuration(350);
        animation1.setAnimationListener(new Animation.AnimationListener() {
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
        animationSet.addAnimation(animation1);
        rView.startAnimation(animationSet);
    }

    /**
     * Same opaque-to-transparent fade as setAnimEx, but over 300 ms.
     */
    private void setAnimEx2Hide(View rView) {

        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(true);

        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.00f);
        animation1.setDuration(300);
        animation1.setAnimationListener(new Animation.AnimationListener() {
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
        animationSet.addAnimation(animation1);
        rView.startAnimation(animationSet);
    }

    /**
     * Reverse fade, transparent to opaque, over 800 ms.
     */
    private void setAnimEx2Show(View rView) {

        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(true);

        AlphaAnimation animation1 = new AlphaAnimation(0.00f, 1.0f);
        animation1.setDuration(800);
        animation1.setAnimationListener(new Animation.AnimationListener() {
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
        animationSet.addAnimation(animation1);
        rView.startAnimation(animationSet);
    }


    /**
     * Synchronized on this view; it stops both timers and clears main_view's own animation before
     * removing every row.
     */
    private synchronized void reMoveView() {
        EndTimerScroll();
        EndTimerResh();
        main_view.clearAnimation();
        main_view.removeAllViews();
    }

    /**
     * Two-step lookup: the string stored under YaoWenNewsKey is itself used as the cache key, and
     * the result is true only when both values are non-empty. Example: an empty first value
     * returns false without the second lookup.
     */
    public boolean checkAC() {
        String datas = ACache.get(context).getAsString("YaoWenNewsKey");
        if (TextUtils.isEmpty(datas)) {
            return false;
        }
        String cacheDatas = ACache.get(context).getAsString(datas);
        if (TextUtils.isEmpty(cacheDatas)) {

            return false;
        } else {

            return true;
        }

    }


}

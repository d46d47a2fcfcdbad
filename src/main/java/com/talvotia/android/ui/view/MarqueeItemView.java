/*
 * Shows one top-news title in a horizontal scroller whose movement is driven from outside. A
 * caller invokes Scroll repeatedly, and each call moves the text one pixel until the offset passes
 * the measured text width minus 500. After that isScrollEnd reports true and further calls do
 * nothing. setListData picks the item at a wrapped position in the given list, fades the text in,
 * resets the scroll state and measures the new width after layout. A tap on the line row opens the
 * detail screen for whichever bean is current at tap time.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.talvotia.android.event.MarqueeRefresh2;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarqueeItemView extends LinearLayout {
    private List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean> topNewsListItemlist;
    private ArrayList<MainNewsReq.DataBean.ListBeanX.TopNewsListBean> list;
    private Context context;
    private HorizontalScrollView scroll_horizontal;
    private TextView tv_scroll_news;
    // 记录滚动的距离
    private int scrollX = 0;
    private RelativeLayout out_item_aa;
    private int TextWidth = 0;    //text 宽度
    private int offx = 500;    //内边距校正
    private Paint mTextPaint = new Paint();
    /**
     * 是否可以继续滚动, 可作为想要暂停滚动时标识使用
     */
    private boolean canScroll = true;
    private boolean isScrollEnd = false;
    private int indexPosition;
    private MainNewsReq.DataBean.ListBeanX.TopNewsListBean bean;
    private RelativeLayout line;

    public MainNewsReq.DataBean.ListBeanX.TopNewsListBean getBean() {
        return bean;
    }

    public void setBean(MainNewsReq.DataBean.ListBeanX.TopNewsListBean bean) {
        this.bean = bean;
    }

    public List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean> getTopNewsListItemlist() {
        return topNewsListItemlist;
    }

    public void setTopNewsListItemlist(List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean> topNewsListItemlist) {
        this.topNewsListItemlist = topNewsListItemlist;
    }

    public MarqueeItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_view, this);
        initView();
        initData();

    }

    public MarqueeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_view, this);
        initView();
        initData();
    }

    public MarqueeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_view, this);
        initView();
        initData();
    }

    public MarqueeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_marquee_view, this);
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

        // The object registered with EventBus is the constructor's context, not this view. So
        // events posted afterwards reach that context's @Subscribe methods.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarqueeRefresh2 bean) {
        LogUtils.info("Marquee233", "收ss22");
    }


    public void setListData(List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean> topNewsList, int position, boolean isUnVisable) {

        // Text size is the 18 dp base in pixels times the stored fontSize ratio, which defaults to
        // Constants.fontSizePercent2.
        float fontSizePercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        tv_scroll_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePercent * SizeUtils.dp2px2(context, 18));
        // The caller's list and the raw position are stored before the empty check. An empty list
        // therefore updates these fields but leaves the shown title, scroll state and click target
        // unchanged.
        topNewsListItemlist = topNewsList;
        indexPosition = position;
        list = new ArrayList<>();
        // Working copy: later changes to the caller's list do not change which item this call
        // displays.
        list.addAll(topNewsList);
        if (list.size() == 0) {
            return;
        }
        if (!isUnVisable) {
            // When isUnVisable is true, the 350 ms fade-in is skipped.
            setAnimEx(tv_scroll_news);
        }
        //position 越界保护
        if (position >= list.size()) {
            // Wraps positions that are out of range: position 7 with 5 items shows item 2, while
            // indexPosition keeps the unwrapped 7.
            position = position % list.size();
        }

        tv_scroll_news.setText(list.get(position).getTitle());
        // Resetting these three fields lets Scroll start over from the left edge for the new
        // title.
        scrollX = 0;
        canScroll = true;
        isScrollEnd = false;
        bean = list.get(position);
        setBean(list.get(position));
        getTextWidth2(tv_scroll_news);
        line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean field at tap time, so a later setListData or setBean changes
                // where this listener leads.
                JumpToDetail(ListBeanConverUtil.GetBaseListBean(bean));
            }
        });
        // Posted after every update that shows an item; the empty-list path returns before this
        // point.
        EventBus.getDefault().post(new MarqueeRefresh2("刷刷", 0));
        LogUtils.info("Marquee233", "发发ss");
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
        // Example: with TextWidth 900 the limit is 400, so the call that brings scrollX to 401
        // sets isScrollEnd and stops further movement. If the width is still unmeasured (0), the
        // first call already ends the scroll.
        if (canScroll) {
            ++scrollX;

            // 滚动操作
            scroll_horizontal.smoothScrollTo(scrollX, 0);
            // 滚动位移超出文本框长度, 本次滚动结束

            if (scrollX > TextWidth - offx) {
                isScrollEnd = true;
                // Calling setScrollEnd(false) from outside does not resume movement, because only
                // setListData sets canScroll back to true.
                setScrollEnd(isScrollEnd);
                canScroll = false;
            }
        }
    }


    /**
     * Fades the view from transparent to opaque over 350 ms; the listener callbacks do nothing.
     */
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
                // Removed on its first call, so the width is read once per setListData, after the
                // new title has been laid out.
                text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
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

        // Type 2, or type 1 without an outer URL, opens the in-app news detail. Every other case
        // goes to ActivityAndServiceDetail.
        if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
            intent = new Intent(context, NewsDetailActivity.class);

        } else {
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }
        // The channel extras are the same for every item: id 9, the same name string posted in
        // GetUserReadNewsListEvent, and position 0.
        Bundle args = new Bundle();
        args.putString("id", "9");
        args.putString("name", "要闻");
        args.putString("userActionPosition", "0");
        args.putSerializable("baseListBean", baseListBean);
        intent.putExtras(args);
        context.startActivity(intent);


    }


}

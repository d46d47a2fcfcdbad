/*
 * Shows a text passed in through intent extras, collapsed to two lines with an enlarged first
 * character, above a paged list of news results from a search POST on the passed keywords.
 * initView runs setup in a fixed order: read extras, bind views, fill the header, apply the stored
 * font scale, then request page 1. Network callbacks hand their results to SearchHandler as
 * Messages; the handler parses the JSON, appends rows to datas2 and advances mCurrentPage, and
 * load-more requests whatever page mCurrentPage holds. A draggable AttachButton is placed by
 * EventBus events, and onStop publishes its state and the screen position that onPause recorded.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.CommonListAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.SearchResultBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.FlashRadioEvent;
import com.talvotia.android.event.FontSizeRefresh;
import com.talvotia.android.event.LocationSTateEvent;
import com.talvotia.android.event.LocationSTateEvent2;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.frame.BaseOldActivity;
import com.talvotia.android.ui.view.AttachButton;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UserActionLogUtils;
import com.talvotia.productFlavors.app.Urls;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YanduActivity extends BaseOldActivity {

    private static final MediaType JSON = MediaType.parse("application/json");

    /**
     * Message codes that tell SearchHandler whether a request succeeded or failed; they only need
     * to differ from each other.
     */
    private static final int Search_SUCCESS =327768;
    private static final int Search_FAIL =337601;

    private String content;
    private String keywords;
    private String keywordshow;
    private String id;
    private TextView keyword;
    private TextView tv;
    private ImageView img_zk;
    private ImageView tv_cover_img;
    private TextView tv_cover_text;
    private RelativeLayout zk;
    private RelativeLayout back;


    private RecyclerView list;//主要显示
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it takes
     * that thread's Looper and handleMessage runs on the UI thread.
     */
    private SearchHandler hd = new SearchHandler();

    /**
     * Page to request next. It starts at 1 and only goes up on success, so after a failed page the
     * next load-more asks for the same page again.
     */
    private int mCurrentPage = 1;
    private CommonListAdapter adapter2;
    private LinearLayoutManager mRecyclerManager2;
    /**
     * The list handed to adapter2; later pages are appended to it and followed by
     * notifyDataSetChanged.
     */
    private List<MainNewsReq.DataBean.ListBeanX> datas2 = new ArrayList<>();
    private SmartRefreshLayout smart_refresh_layout_inside;
    private ClassicsFooter foot;
    private RelativeLayout yandu_cover;
    private RelativeLayout nodata_cover;
    private RelativeLayout zhao;
    private ImageView nodata_img;
    private TextView nodata_text;
    private TextView title_v;

    /**
     * Set by the pre-draw listener in setView and read by the expand click to restore full height;
     * it stays 0 until the first pre-draw.
     */
    private int lineCount = 0;

    private String DeBugTAG ="延读效率调试";

    private App app;
    private AttachButton attachButton;

    /**
     * Written in onPause and sent in onStop through LocationSTateEvent2.
     */
    public int locationX = 0;
    public int locationY = 0;
    private boolean isDantiao;
    private boolean isplay;
    private HaoWaiListBean.DataBean radioData;

    /**
     * A (0,0) position hides the button. Otherwise the bottom margin is screenHeight - y - 35dp;
     * for example screenHeight 2000, y 1500 and 35dp = 105px give a bottom margin of 395px.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationSTateEvent event) {
        LogUtils.info("延收2","-- 进 --");
        if(attachButton!=null){
            if(event.getLocationX()==0&&event.locationY==0){
                LogUtils.info("延收","对000");
                attachButton.setVisibility(View.GONE);
            }else{
                LogUtils.info("延收2","有");
                LogUtils.info("延收2","X:"+event.getLocationX()+"||Y:"+event.getLocationY());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) attachButton.getLayoutParams();//取控件当前的布局参数
                layoutParams.setMargins(0,0,0,App.screenHeight-event.getLocationY()-SizeUtils.dp2px(context,35f));// 通过底边距设置控件的位置
                attachButton.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Type 0 is ignored; any other type is passed to the button together with the open flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenCloseEvent event) {
        LogUtils.info("展开关闭事件","-- 进 --");
        if(event.getType()!=0){
            attachButton.OpenClose(event.getIsopen(),event.getType());
        }
    }


    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_yandu;
    }

    @Override
    protected void initView() {
        app = App.getInstance();
        setStatusBar();
        getdata();
        findView();//绑定id
        setView();//赋值显示
        initTextChange();
        getSearchData(keywords,mCurrentPage);

        UserActionLogUtils.userActionFlashNewsClick(context,id);

    }


    /**
     * With no extras every field stays null.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            content = extras.getString("content");
            keywords = extras.getString("keywords");
            keywordshow = extras.getString("keywordshow");
            id = extras.getString("id");
        }
    }

    /**
     * Both cover layers start hidden. Pull-to-refresh is turned off, so paging happens only
     * through load-more, which requests mCurrentPage.
     */
    public void findView() {

        attachButton = (AttachButton) findViewById(R.id.dragView);
        attachButton.init(2);

        keyword = (TextView) findViewById(R.id.keyword);
        tv = (TextView) findViewById(R.id.tv);
        list = (RecyclerView) findViewById(R.id.list);

        img_zk = (ImageView) findViewById(R.id.img_zk);
        back = (RelativeLayout) findViewById(R.id.back);
        zk = (RelativeLayout) findViewById(R.id.zk);
        zhao = (RelativeLayout) findViewById(R.id.zhao);

        smart_refresh_layout_inside = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout_inside);
        foot = (ClassicsFooter) findViewById(R.id.foot);
        title_v = (TextView) findViewById(R.id.title_v);


        yandu_cover = (RelativeLayout) findViewById(R.id.yandu_cover);
        tv_cover_img = (ImageView) findViewById(R.id.tv_cover_img);
        tv_cover_text = (TextView) findViewById(R.id.tv_cover_text);
        yandu_cover.setVisibility(View.GONE);

        nodata_cover = (RelativeLayout) findViewById(R.id.nodata_cover);
        nodata_img = (ImageView) findViewById(R.id.nodata_img);
        nodata_text = (TextView) findViewById(R.id.nodata_text);
        nodata_cover.setVisibility(View.GONE);


        // A zero finish duration makes the footer close as soon as finishLoadMore is called.
        foot.setFinishDuration(0);
        smart_refresh_layout_inside.setEnableRefresh(false);//关闭下拉刷新
        smart_refresh_layout_inside.setEnableHeaderTranslationContent(false);
        smart_refresh_layout_inside.setHeaderHeight(1);//去除下拉刷新图标的间隙
        smart_refresh_layout_inside.setReboundDuration(400);
        smart_refresh_layout_inside.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils.info("快讯搜索", "加载更多");
                More(mCurrentPage);
            }
        });


    }

    public void showNoData() {
        nodata_cover.setVisibility(View.VISIBLE);
    }

    public void hideNoData() {
        nodata_cover.setVisibility(View.GONE);
    }

    /**
     * content must have at least one character, because the span covers index 0 to 1.
     */
    public void setView() {

        SpannableString spannableStr = new SpannableString(content);

        // Converts 24dp to pixels for the first-character span, so that character keeps a fixed
        // size whatever font scale initTextChange applies.
        int dp20 = SizeUtils.dp2px(context, 24f);

        spannableStr.setSpan(new AbsoluteSizeSpan(dp20), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//首字放大为24dp
        tv.setText(spannableStr);
        // The listener runs after layout, so getLineCount is valid there. It is removed first so
        // it fires only once, and returning false cancels this draw so the next frame draws with
        // the new line limit.
        tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //防止重复调用 所以移除监听
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                lineCount = tv.getLineCount();
                LogUtils.info("显hang", "行数:" + lineCount);
                // More than two lines: cap at two with an ellipsis and show the expand icon. Two
                // or fewer: hide both the icon and zhao, since there is nothing to expand.
                if (lineCount > 2) {
                    LogUtils.info("显hang", "- jin 显-");
                    tv.setMaxLines(2);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    img_zk.setVisibility(View.VISIBLE);

                    //显示
                } else {
                    //隐藏按钮
                    LogUtils.info("显hang", "- jin 隐-");
                    img_zk.setVisibility(View.INVISIBLE);
                    zhao.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        // A trailing dash is appended; a null keywordshow would show as "null-".
        keyword.setText(keywordshow+"-");
        // Expanding sets maxLines to the measured lineCount and hides the controls; no click
        // collapses the text again.
        zk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("显hang", "- 展 -");
                tv.setMaxLines(lineCount);
                img_zk.setVisibility(View.INVISIBLE);
                zhao.setVisibility(View.INVISIBLE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void showLoadingView() {

    }

    public void hideLoadingView(){

    }

    public void setStatusBar() {
        ImmersionBar.with(this)
                .init();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FontSizeRefresh(FontSizeRefresh event) {
        LogUtils.info("延读改字", "CommonList||-->" + event.getType());
        changeText(event.getType());
    }

    /**
     * Success parses the response, appends rows, advances the page and closes the footer. Failure
     * shows the empty view only when nothing has loaded yet, so earlier pages stay visible.
     */
    class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Search_SUCCESS:
                    String resp = (String) msg.getData().get("resp");
                    LogUtils.info("延搜", "||获取到参数-->" + resp);
                    SearchResultBean bean = GsonUtils.jsonToBean(resp, SearchResultBean.class);

                    initSearch(bean);

                    // Incremented after initSearch: if page 1 succeeds, mCurrentPage becomes 2 and
                    // the next load-more asks for page 2.
                    mCurrentPage++;
                    smart_refresh_layout_inside.finishLoadMore();

                    break;

                case Search_FAIL:
                    if (datas2.isEmpty()) {
                        showNoData();
                    }
                    hideLoadingView();
                    smart_refresh_layout_inside.finishLoadMore();
                    LogUtils.info("延搜", "搜索初始化失败");
                    break;
            }
        }
    }


    /**
     * 搜索
     */
    private void getSearchData(String word, final int currentPage) {
        // The loading view is requested only for the first page; later pages rely on the footer.
        if (currentPage == 1) {
            showLoadingView();
        }
        OkHttpClient client= new OkHttpClient();
        LogUtils.info("搜索查看", "Url-->" + Urls.searchApi);
        LogUtils.info("搜索查看", "参数-->currentPage-->" + "1");
        LogUtils.info("搜索查看", "参数-->newsType-->" + "1");
        LogUtils.info("搜索查看", "参数-->pageSize-->" + "10");
        LogUtils.info("搜索查看", "参数-->query-->" + word);

        // The request body sends the page number, newsType 1, a page size of 20 and the query
        // text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("newsType", 1);
        map.put("pageSize", 20);
        map.put("query", word);

        // The callbacks never touch views; they post Search_SUCCESS or Search_FAIL to hd so all UI
        // work happens in handleMessage.
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.searchApi, map, false, "延搜", new NetRespCallBack() {
            @Override
            public void onNetFailure(String msg) {
                LogUtils.info("延搜", "请求失败-->" + msg);
                Message mess = new Message();
                mess.what = Search_FAIL;
                hd.sendMessage(mess);
            }

            @Override
            public void onNetResponse(String reps) throws IOException {
                Message mess = new Message();
                mess.what = Search_SUCCESS;
                Bundle bb = new Bundle();
                // The key "resp" must match the one SearchHandler reads.
                bb.putString("resp",reps);
                mess.setData(bb);
                hd.sendMessage(mess);
            }

            @Override
            public void onResponseError(int code) {
                LogUtils.info("延搜", "发生错误:"+code);
                Message mess = new Message();
                mess.what = Search_FAIL;
                hd.sendMessage(mess);
            }
        });
    }


    /**
     * A null news list counts as an empty page. While datas2 is empty, a new adapter and layout
     * manager are attached, and this happens again if an earlier page returned no rows. Once rows
     * exist, new ones are appended and the existing adapter is notified.
     */
    public void initSearch(SearchResultBean datas) {
        List<MainNewsReq.DataBean.ListBeanX> datasTemp = new ArrayList<>();

        if (datas.getData().getNewsList() != null) {
            datasTemp.addAll(datas.getData().getNewsList());//添加每一页数据
        }else {
            LogUtils.info("延搜","datas.getData().getNewsList() == Null");
        }
        hideLoadingView();
        //初始化
        LogUtils.info("延搜", "datasTemp长度:" + datasTemp.size());

        if (datas2 != null && datas2.size() > 0) {
            for (int i = 0; i < datasTemp.size(); i++) {
                datas2.add(datasTemp.get(i));
            }
            adapter2.notifyDataSetChanged();
        } else {
            for (int i = 0; i < datasTemp.size(); i++) {
                datas2.add(datasTemp.get(i));
            }

            adapter2 = new CommonListAdapter(context, datas2, "", "", "");
            mRecyclerManager2 = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
            list.setLayoutManager(mRecyclerManager2);
            list.setAdapter(adapter2);
        }
        // adapter2 is never null here, because both branches above leave it set.
        initTextChange2();
        LogUtils.info(DeBugTAG,"-处理完成-"+DateUtils.getCurrentTime(null));
    }


    /**
     * 上拉加载
     */
    public void More(int currentPage) {
        LogUtils.info("快讯搜索", "当前页数：" + currentPage);
        // mCurrentPage 在每次加载成功后已加一，即为下一页
        int page = mCurrentPage;
        getSearchData(keywords, page);//加载更多
    }


    public void changeText(float fontsize) {
    }

    public void initTextChange() {
        // The stored value is a scale factor; 0 and -1 mean none is set and leave the layout's
        // size in place. Otherwise the text size becomes 15dp times the scale, for example 1.2
        // gives 18dp.
        float fontSize = SpUtils.getFloat(context, "fontSize");
        LogUtils.info("延读改字", "【初始化】");
        LogUtils.info("延读改字", "字号-->" + fontSize);
        if (fontSize != 0 && fontSize != -1) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSize);
        }
    }
    /**
     * Rebinds the list rows when a font scale is stored, so rows appended by initSearch are drawn
     * again.
     */
    public void initTextChange2() {
        float fontSize = SpUtils.getFloat(context, "fontSize");
        LogUtils.info("Post看看延读改字", "【初始化】");        LogUtils.info("Post看看延读改字", "字号-->" + fontSize);
        if (fontSize != 0&&fontSize != -1) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        int[] location=new int[2];
        attachButton.getLocationOnScreen(location);
        locationX = location[0];//获取在屏幕上的绝对坐标
        locationY = location[1];
        LogUtils.info("延发2","发||X:"+locationX+"y:" +locationY);

        LogUtils.info("延发2","发发发");
    }

    @Override
    protected void onStop() {
        super.onStop();

        attachButton.OpenClose(0,2);
        if(attachButton.getVisibility()== View.VISIBLE){
            LogUtils.info("延发2","有");

            EventBus.getDefault().post(
                    new FlashRadioEvent(isplay ,radioData, true));
            EventBus.getDefault().post(new LocationSTateEvent2(locationX,locationY,1));
        }

        attachButton.setVisibility(View.GONE);

    }
}

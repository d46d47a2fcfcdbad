/*
 * Implements a keyword tag picker that shows one horizontal row of tags when collapsed and four
 * flow-laid sections when expanded: the 全部 entry, hot words, recommended words, and the user's own
 * words headed by a 自定义 entry. Tag data comes from JSON cached under "hwjson" or from a network
 * request. Responses are turned into HaoWaiKey lists whose hot, recommended and user entries are
 * the same objects in the row list and in the section lists, so a selection flag set in one place
 * shows in both. Network callbacks hand results to an internal Handler, which caches the JSON and
 * builds the adapters. Taps and RadioChangeEvent toggle selections, reorder the tags, write names
 * and selections to ACache, and post HaoWaiEvent on EventBus.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AllHotWordsResp;
import com.talvotia.android.bean.HaoWaiKey;
import com.talvotia.android.bean.HotWord;
import com.talvotia.android.bean.HotWordRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.HaoWaiEvent;
import com.talvotia.android.event.RadioChangeEvent;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.FlowLayoutManager;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaoWaiSelectView2 extends LinearLayout implements View.OnClickListener {

    private static final String ViewName = "HaoWaiSelectView2";

    /**
     * Holds whichever item view any adapter inflated last; every onCreateViewHolder call
     * overwrites it.
     */
    private View mView;
    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the view; every message and Runnable sent to it runs there.
     */
    private HaoWaiSelect2Handler hd = new HaoWaiSelect2Handler();
    /**
     * Fallback endpoint that RefreshNetHotWord uses only when Urls.getHotWordList is empty.
     */
    private static final String FinalUrl = "https://api.news.example/api/newsFlash/getAllHotWordList";
    /**
     * These five adapters stay null until initView runs, so GotoAll, CanneltoAll, refresh and the
     * tap handlers must not be reached before it.
     */
    Horizontaladapter horizontaladapter0;
    Horizontaladapter horizontaladapter1;
    Horizontaladapter horizontaladapter2;
    Horizontaladapter horizontaladapter3;
    Horizontaladapter horizontaladapter4;
    private ImageView open_icon;

    /**
     * Collapsed-row data: index 0 is a 全部 key, and the rest are the hot, recommended and user
     * keys, shared with haoWaiKeys2 to haoWaiKeys4. ReorderClose replaces this list object with a
     * new one.
     */
    List<HaoWaiKey> haoWaiKeys0 = new ArrayList<>();
    /**
     * Expanded 全部 section; initView adds one key flagged as all to it, and each later initView
     * call adds another.
     */
    List<HaoWaiKey> haoWaiKeys1 = new ArrayList<>();
    /**
     * Expanded hot section; its keys carry the hot flag that GetRankSelect filters on.
     */
    List<HaoWaiKey> haoWaiKeys2 = new ArrayList<>();
    List<HaoWaiKey> haoWaiKeys3 = new ArrayList<>();
    /**
     * Expanded user section; index 0 is the fixed custom 自定义 key, which the adapter draws as the
     * search button.
     */
    List<HaoWaiKey> haoWaiKeys4 = new ArrayList<>();

    /**
     * Scratch lists rebuilt by Reorder and ReorderClose; HotWordList keeps the last merged order,
     * and GetSelect and GetRankSelect read it.
     */
    private List<HaoWaiKey> xuanHotWordList = new ArrayList<>();
    private List<HaoWaiKey> noHotWordList = new ArrayList<>();
    private List<HaoWaiKey> HotWordList = new ArrayList<>();

    private RelativeLayout title_hot_all;
    private RelativeLayout title_tuijian_all;
    private RelativeLayout title_wd_all;

    private RecyclerView tag_list;
    private RecyclerView tag_list_hot;
    private RecyclerView tag_list_open_01;
    private RecyclerView tag_list_tuijian;
    private RecyclerView tag_list_wd;

    private LinearLayoutManager layoutManager;
    private FlowLayoutManager flowLayoutManager;
    private Context context;
    private RelativeLayout btn_open;
    /**
     * True while the expanded sections are showing; openView and closeView only change the layout
     * when this flag says the view is in the other state.
     */
    private boolean isOpen = false;
    /**
     * Distinct what codes that route messages in HaoWaiSelect2Handler; only their distinctness
     * matters.
     */
    private static final int SUCCESS = 43966;
    private static final int FAIL = 0xABB8;
    private static final int REFReshSUCCESS = 0xE121;
    private static final int NONET = 77777;

    /**
     * Last results of GetSelect and GetRankSelect, kept only to be serialised into the cache.
     */
    private List<String> select_list;
    private List<String> select_hot_list;

    private View v;

    /**
     * Each constructor stores the context before calling init, because init, bindView and initData
     * all read this field.
     */
    public HaoWaiSelectView2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HaoWaiSelectView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HaoWaiSelectView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();

    }

    public HaoWaiSelectView2(Context context, AttributeSet attrs,
                             int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
        init();

    }

    /**
     * Inflates the layout with this view as root, so the findViewById calls in bindView find the
     * inflated children. It registers with EventBus before loading data, so RadioChangeEvent can
     * reach the view from the start. bindView must run before initData, because initData toggles
     * the views that bindView looks up.
     */
    public void init() {
        if (context != null) {
            v = LayoutInflater.from(context).inflate(R.layout.view_haowai_select2gai, this);
        }
        // Guarded because onAttachedToWindow registers too, and EventBus does not accept a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bindView();
        initData();
    }

    /**
     * Re-registers after a detach, so a view that is detached and attached again keeps receiving
     * RadioChangeEvent.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before the view leaves the window, so EventBus no longer holds this view or
     * delivers events to it while it is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }


    public void bindView() {

        open_icon = (ImageView) findViewById(R.id.open_icon);
        btn_open = (RelativeLayout) findViewById(R.id.btn_open);
        tag_list = (RecyclerView) findViewById(R.id.tag_list);
        tag_list_open_01 = (RecyclerView) findViewById(R.id.tag_list_open_01);
        title_hot_all = (RelativeLayout) findViewById(R.id.title_hot_all);
        tag_list_hot = (RecyclerView) findViewById(R.id.tag_list_hot);
        title_tuijian_all = (RelativeLayout) findViewById(R.id.title_tuijian_all);
        tag_list_tuijian = (RecyclerView) findViewById(R.id.tag_list_tuijian);
        title_wd_all = (RelativeLayout) findViewById(R.id.title_wd_all);
        tag_list_wd = (RecyclerView) findViewById(R.id.tag_list_wd);

        //展开方法 收起方法
        btn_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button toggles between the two states; isOpen decides which method runs.
                if (isOpen) {
                    closeView();
                } else {
                    openView();
                }
            }
        });
    }

    // 初始化
    public void initData() {
        // Starts in the collapsed state, with only the horizontal row visible.
        firstShow();
        //先读取缓存，有就用，没有就访问网络
        String cacheJson = ACache.get(context).getAsString("hwjson");
        // An empty cache means a network fetch. Otherwise the cached JSON is parsed at once, and
        // no request is made on this path.
        if (TextUtils.isEmpty(cacheJson)) {
            LogUtils.info(ViewName, "没缓存");
            // The request is posted 400 ms later through a Handler on the current thread; nothing
            // in this view cancels it.
            Handler ha = new Handler();
            ha.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNetHotWord();
                }
            }, 400);

        } else {
            LogUtils.info(ViewName, "|有缓存|");
            HotWordRsp hotWordRsp = GsonUtils.jsonToBean(cacheJson, HotWordRsp.class);
            // The lists are filled only when the cached response has code 1, but initView runs
            // either way, so a cached non-1 response still builds adapters and runs Reorder.
            if (hotWordRsp.getCode() == 1) {
                initdata(hotWordRsp);
            }
            initView(cacheJson);
        }
    }

/**
 * Shows the collapsed row and hides the expanded row and the three titled sections.
 */
public void firstShow(){
    tag_list.setVisibility(VISIBLE);
    tag_list_open_01.setVisibility(GONE);
    tag_list_hot.setVisibility(GONE);
    title_tuijian_all.setVisibility(GONE);
    tag_list_tuijian.setVisibility(GONE);
    title_wd_all.setVisibility(GONE);
    tag_list_wd.setVisibility(GONE);

}

    /**
     * Sends a GET for the hot word list. Each callback turns its outcome into a Handler message,
     * so cache writes and adapter setup happen on the Handler's thread.
     */
    public void getNetHotWord() {
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.getHotWordList, "快讯选择器", new NetRespCallBack() {
            @Override
            public void onResponseError(int errorCode) {
                //网络错误
                Message msg = new Message();
                // The numeric error code travels as a string under "msg" and reaches Fail through
                // the FAIL branch.
                msg.what = FAIL;
                Bundle b = new Bundle();
                b.putString("msg", errorCode + "");

                msg.setData(b);
                hd.sendMessage(msg);
            }

            @Override
            public void onNetFailure(String errorInfo) {
                LogUtils.info("快讯选","-->getNetHotWord<-- 失败");
                LogUtils.info("快讯选","-->"+errorInfo+"<--");
                Message msg = new Message();
                // A connection failure sends NONET with no data; the error text is only logged.
                msg.what = NONET;
                hd.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String result) throws IOException {
                LogUtils.info("快讯选","-->json<--"+result);
                HotWordRsp hotWordRsp = GsonUtils.jsonToBean(result, HotWordRsp.class);
                // The lists are filled here, before the message is queued, so they hold data by
                // the time the SUCCESS branch builds adapters over them.
                initdata(hotWordRsp);
                Message msg = new Message();
                msg.what = SUCCESS;
                Bundle b = new Bundle();
                b.putString("resp", result);

                msg.setData(b);
                hd.sendMessage(msg);
            }
        });
    }

    /**
     * Appends keys to the existing lists without clearing them. Example: hot [A,B], recommended
     * [C], user [D] gives haoWaiKeys0 = [全部, A, B, C, D], haoWaiKeys2 = [A, B], haoWaiKeys3 = [C]
     * and haoWaiKeys4 = [自定义, D]. Each word becomes one HaoWaiKey object added to two lists, which
     * is what keeps selection flags in step between the collapsed row and the sections.
     */
    public void initdata(HotWordRsp hotWordRsp) {


        List<String> list = new ArrayList<>();

        //0全部
        HaoWaiKey h0 = new HaoWaiKey();
        h0.setSelect(false);
        h0.setFix(true);
        h0.setCustom(false);
        h0.setFirst(true);
        h0.setName("全部");
        haoWaiKeys0.add(h0);//选择数据

        //1  自定义
        HaoWaiKey h7 = new HaoWaiKey();
        h7.setSelect(false);
        h7.setFix(true);
        h7.setCustom(true);
        h7.setName("自定义");
        haoWaiKeys4.add(h7);//选择数据

        //2  热门渠道
        for (int i = 0; i < hotWordRsp.getData().getHotFlashList().size(); i++) {
            list.add(hotWordRsp.getData().getHotFlashList().get(i));//编辑数据 用于序列化
            HaoWaiKey hh = new HaoWaiKey();
            hh.setSelect(false);
            hh.setFix(false);
            hh.setCustom(false);
            hh.setHot(true);
            hh.setName(hotWordRsp.getData().getHotFlashList().get(i));
            haoWaiKeys2.add(hh);//排行榜数据

            haoWaiKeys0.add(hh);//选择数据
        }
        //3  推荐订阅
        for (int i = 0; i < hotWordRsp.getData().getHotWordList().size(); i++) {
            list.add(hotWordRsp.getData().getHotWordList().get(i));//编辑数据 用于序列化
            HaoWaiKey h = new HaoWaiKey();
            h.setSelect(false);
            h.setFix(false);
            h.setCustom(false);
            h.setRecm(true);
            h.setName(hotWordRsp.getData().getHotWordList().get(i));
            haoWaiKeys3.add(h);//第三排数据

            haoWaiKeys0.add(h);//选择数据
        }
        //4  我的订阅
        if (hotWordRsp.getData().getUserHotWordList() != null && hotWordRsp.getData().getUserHotWordList().size() > 0) {
            // The user list is read only when it is non-null and non-empty, so haoWaiKeys4 can
            // hold just the 自定义 key.
            for (int i = 0; i < hotWordRsp.getData().getUserHotWordList().size(); i++) {
                list.add(hotWordRsp.getData().getUserHotWordList().get(i));//编辑数据 用于序列化
                HaoWaiKey hhh = new HaoWaiKey();
                hhh.setSelect(false);
                hhh.setFix(false);
                hhh.setCustom(true);
                hhh.setName(hotWordRsp.getData().getUserHotWordList().get(i));
                haoWaiKeys4.add(hhh);//第四排数据

                haoWaiKeys0.add(hhh);//选择数据

            }
        }
    }

    /**
     * Runs on the main thread and selects the tag whose name equals the event message, clearing
     * every other key in lists 1 to 4. Hot, recommended and user keys are shared with haoWaiKeys0,
     * so the row sees the change too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RadioChangeEvent event) {

        LogUtils.info("换台", "[[收换台广播]]" + "-->in<--");
        if (event != null) {
            LogUtils.info("换台", "[[收换台广播]]" + "事件接收-->位置:" + event.getIndex() + "||名称:" + event.getMsg());
            // Clears the row's 全部 head. That key is not shared with haoWaiKeys1, so the loops
            // below do not cover it.
            haoWaiKeys0.get(0).setSelect(false);

            //遍历全列表
            for (int i = 0; i < haoWaiKeys1.size(); i++) {
                // Names are compared exactly; a message that matches nothing leaves every key in
                // lists 1 to 4 unselected.
                if (haoWaiKeys1.get(i).getName().equals(event.getMsg())) {
                    String s = haoWaiKeys1.get(i).getName();
                    LogUtils.info("换台", "匹配tag-->" + haoWaiKeys1.get(i).getName());
                    haoWaiKeys1.get(i).setSelect(true);
                } else {
                    LogUtils.info("换台", "遍历-->" + haoWaiKeys1.get(i).getName());
                    haoWaiKeys1.get(i).setSelect(false);
                }

            }
            for (int i = 0; i < haoWaiKeys2.size(); i++) {
                if (haoWaiKeys2.get(i).getName().equals(event.getMsg())) {
                    String s = haoWaiKeys2.get(i).getName();
                    LogUtils.info("换台", "匹配tag-->" + haoWaiKeys2.get(i).getName());
                    haoWaiKeys2.get(i).setSelect(true);
                } else {
                    LogUtils.info("换台", "遍历-->" + haoWaiKeys2.get(i).getName());
                    haoWaiKeys2.get(i).setSelect(false);
                }
            }
            for (int i = 0; i < haoWaiKeys3.size(); i++) {
                if (haoWaiKeys3.get(i).getName().equals(event.getMsg())) {
                    String s = haoWaiKeys3.get(i).getName();
                    LogUtils.info("换台", "匹配tag-->" + haoWaiKeys3.get(i).getName());
                    haoWaiKeys3.get(i).setSelect(true);
                } else {
                    LogUtils.info("换台", "遍历-->" + haoWaiKeys3.get(i).getName());
                    haoWaiKeys3.get(i).setSelect(false);
                }
            }
            for (int i = 0; i < haoWaiKeys4.size(); i++) {
                if (haoWaiKeys4.get(i).getName().equals(event.getMsg())) {
                    String s = haoWaiKeys4.get(i).getName();
                    LogUtils.info("换台", "匹配tag-->" + haoWaiKeys4.get(i).getName());
                    haoWaiKeys4.get(i).setSelect(true);
                } else {
                    LogUtils.info("换台", "遍历-->" + haoWaiKeys4.get(i).getName());
                    haoWaiKeys4.get(i).setSelect(false);
                }
            }
            // Rebuilds the row with the matched tag first. Example: message B with haoWaiKeys2 =
            // [A, B], haoWaiKeys3 = [C] and haoWaiKeys4 = [自定义, D] gives the row [全部, B, A, C, D].
            // The event then carries the new selections.
            ReorderClose();
            EventBus.getDefault().post(new HaoWaiEvent("换台", GetSelect(), GetRankSelect()));
        }

    }

    // 初次加载 初始化UI 展示数据
    public void initView(String json) {

        // Builds all five adapters over the current lists and returns to the collapsed layout; the
        // json argument is only logged. Reorder runs last because, when nothing is selected, it
        // calls GotoAll, which needs every adapter to exist.
        LogUtils.info(ViewName, "json:" + json);
        HaoWaiKey h = new HaoWaiKey();
        h.setSelect(false);
        h.setFix(true);
        h.setCustom(false);
        h.setName("全部");
        h.setAll(true);
        // This key is the one with the all flag; a tap at position 0 of the expanded 全部 section
        // checks that flag.
        haoWaiKeys1.add(h);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontaladapter0 = new Horizontaladapter(context, haoWaiKeys0);
        tag_list.setLayoutManager(layoutManager);
        tag_list.setAdapter(horizontaladapter0);

        // Each RecyclerView gets its own FlowLayoutManager because a RecyclerView refuses a layout
        // manager that is already attached to another one.
        flowLayoutManager = new FlowLayoutManager();
        horizontaladapter1 = new Horizontaladapter(context, haoWaiKeys1);
        tag_list_open_01.setAdapter(horizontaladapter1);
        tag_list_open_01.setLayoutManager(flowLayoutManager);

        flowLayoutManager = new FlowLayoutManager();
        horizontaladapter2 = new Horizontaladapter(context, haoWaiKeys2);
        tag_list_hot.setAdapter(horizontaladapter2);
        tag_list_hot.setLayoutManager(flowLayoutManager);

        flowLayoutManager = new FlowLayoutManager();
        horizontaladapter3 = new Horizontaladapter(context, haoWaiKeys3);
        tag_list_tuijian.setAdapter(horizontaladapter3);
        tag_list_tuijian.setLayoutManager(flowLayoutManager);

        flowLayoutManager = new FlowLayoutManager();
        horizontaladapter4 = new Horizontaladapter(context, haoWaiKeys4);
        tag_list_wd.setAdapter(horizontaladapter4);
        tag_list_wd.setLayoutManager(flowLayoutManager);

        // Hides the expanded sections again; the expanded 全部 row itself was already hidden by
        // firstShow.
        title_hot_all.setVisibility(GONE);
        tag_list_hot.setVisibility(GONE);
        title_tuijian_all.setVisibility(GONE);
        tag_list_tuijian.setVisibility(GONE);
        title_wd_all.setVisibility(GONE);
        tag_list_wd.setVisibility(GONE);

        Reorder();

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Adapter shared by all five rows. It keeps a reference to the list passed in, so a field that
     * is later pointed at a new list needs a new adapter, as in ReorderClose and
     * RefreshNetHotWord.
     */
    class Horizontaladapter extends RecyclerView.Adapter<HaoWaiSelectView2.Horizontaladapter.vh> {
        private Context context;
        private List<HaoWaiKey> data;

        public Horizontaladapter(Context context, List<HaoWaiKey> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public HaoWaiSelectView2.Horizontaladapter.vh onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views are created without attaching them, and the RecyclerView adds them
            // itself.
            mView = LayoutInflater.from(context).inflate(R.layout.item_haowai_key, parent, false);
            return new HaoWaiSelectView2.Horizontaladapter.vh(mView);
        }

        @Override
        public void onBindViewHolder(HaoWaiSelectView2.Horizontaladapter.vh holder, final int position) {  //实现字体逼格


            // The typeface is loaded from the assets on every bind.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "font/black_font_bold.TTF");
            holder.tag_text.setTypeface(font);

            holder.tag_text.setText(data.get(position).getName());
            float textSize=11;

            // Reads the saved scale factor. 0 or -1 keeps the item layout's own size; 1.6 gives
            // 11*1.2 = 13.2 dip; any other value v gives 11*v dip, so 1.2 also gives 13.2 and 0.8
            // gives 8.8.
            float fontSize= SpUtils.getFloat(context,"fontSize");
            LogUtils.info("号外选择字改"," 大小||-->"+fontSize);
            if(fontSize==0||fontSize==-1){
                textSize=11;
                LogUtils.info("号外选择字改","默认-->");
            }else  if(fontSize==1.6f){//超大
                textSize= 11*1.2f;
                holder.tag_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                LogUtils.info("号外选择字改","4档-->");
            }else{
                textSize=11*fontSize;
                holder.tag_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);

                LogUtils.info("号外选择字改","其他档-->");
            }
            // Only a custom key at position 0 keeps the icon, set to the search image with a 2 dp
            // text margin. Any other custom key and every non-custom key hide the icon and use a
            // 12 dp margin.
            if(data.get(position).isCustom()){
                holder.zdy_icon.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) holder.tag_text.getLayoutParams();
                buttonParams.leftMargin = SizeUtils.dp2px(context, 2);
                holder.tag_text.setLayoutParams(buttonParams);
                if (position == 0) {
                    holder.zdy_icon.setImageResource(R.mipmap.hw_search);
                } else {
                    holder.zdy_icon.setVisibility(GONE);
                    RelativeLayout.LayoutParams buttonParams3 = (RelativeLayout.LayoutParams) holder.tag_text.getLayoutParams();
                    buttonParams3.leftMargin = SizeUtils.dp2px(context, 12);
                    holder.tag_text.setLayoutParams(buttonParams3);
                }

            }else{

                holder.zdy_icon.setVisibility(GONE);

                    RelativeLayout.LayoutParams buttonParams2 = (RelativeLayout.LayoutParams) holder.tag_text.getLayoutParams();
                    buttonParams2.leftMargin = SizeUtils.dp2px(context, 12);
                    holder.tag_text.setLayoutParams(buttonParams2);
            }


            // The 自定义 button at position 0 always uses the plain background and color; every other
            // key shows the red background and selected color while its select flag is set.
            if (position == 0 && data.get(position).isCustom()) {
                holder.out_key.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hao_wai_key_bg));
                holder.tag_text.setTextColor(context.getResources().getColor(R.color.newtitlecolor));

            } else {
                if (data.get(position).isSelect()) {
                    holder.out_key.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hao_wai_key_bg_red));
                    holder.tag_text.setTextColor(context.getResources().getColor(R.color.kx_tab_tv_select));

                } else {
                    holder.out_key.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hao_wai_key_bg));
                    holder.tag_text.setTextColor(context.getResources().getColor(R.color.newtitlecolor));

                }
            }


            // The listener captures the position at bind time. A position-0 custom key opens the
            // custom screen, and a position-0 key with the all flag selects all. Any other key
            // toggles its select flag and then calls Reorder.
            holder.out_key.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    //判断是不是第一个 点击后会有特殊效果
                    if (position == 0 && data.get(position).isCustom()) {
                        GotoZdy();//跳转自定义
                    } else {
                        // Only haoWaiKeys1 holds keys with the all flag, so this branch is taken
                        // by the expanded 全部 entry. The row's own 全部 head falls through to the
                        // toggle code below.
                        if (position == 0 && data.get(position).isAll()) {//全部无收缩

                            GotoAll();

                        } else {
                            // Deselecting: the key is restored to the plain look and the order is
                            // recomputed. When the view is collapsed, a shua event with the new
                            // selections is posted at once; in the expanded state the change is
                            // reported later by closeView.
                            if (data.get(position).isSelect()) {
                                holder.out_key.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hao_wai_key_bg));
                                holder.tag_text.setTextColor(context.getResources().getColor(R.color.newtitlecolor));
                                data.get(position).setSelect(false);
                                if(data.get(position).isCustom()){
                                    holder.zdy_icon.setImageResource(R.mipmap.hw_zdy_icon);
                                }

                                Reorder();
                                if (!isOpen) {
                                    EventBus.getDefault().post(new HaoWaiEvent("shua", GetSelect(), GetRankSelect()));
                                }
                            } else {
                                // Tapping the row's 全部 head while collapsed first marks everything
                                // selected through GotoAll. CanneltoAll then clears the 全部 heads,
                                // and the lines below select the tapped head again.
                                if (position == 0 && !isOpen) {
                                    LogUtils.info("哈哈黑黑", "全部全部");
                                    GotoAll();
                                }
                                // Clears the 全部 heads, so choosing a single tag ends the
                                // select-all state.
                                CanneltoAll();

                                holder.out_key.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hao_wai_key_bg));
                                holder.tag_text.setTextColor(context.getResources().getColor(R.color.kx_tab_tv_select));
                                data.get(position).setSelect(true);
                                if(data.get(position).isCustom()){
                                    holder.zdy_icon.setImageResource(R.mipmap.hw_zdy_icon_red);
                                }

                                // Reorder needs the new flag already set, so it runs after
                                // setSelect. The select-all fallback inside it fires only when no
                                // key past index 0 is selected.
                                Reorder();
                                if (!isOpen) {
                                    EventBus.getDefault().post(new HaoWaiEvent("shua", GetSelect(), GetRankSelect()));
                                }
                            }

                        }
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Caches the three child views of one tag item: the text, the clickable frame and the
         * optional icon.
         */
        class vh extends RecyclerView.ViewHolder {
            private TextView tag_text;
            private RelativeLayout out_key;
            private ImageView zdy_icon;

            public vh(View itemView) {
                super(itemView);
                tag_text = (TextView) itemView.findViewById(R.id.tag_text);
                out_key = (RelativeLayout) itemView.findViewById(R.id.out_key);
                zdy_icon = (ImageView) itemView.findViewById(R.id.zdy_icon);
            }
        }
    }

    // 点击事件
    public void openView() {
        // Expands only when collapsed: it removes the row's right margin, shows the sections and
        // copies selection state from the collapsed row into them. The open event is posted even
        // when the view was already open.
        if (!isOpen) {

            //显示向上的箭头图标
            open_icon.setImageResource(R.mipmap.up_black);

            //布局参数右边距变0
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)
                    tag_list.getLayoutParams();
            buttonParams.rightMargin = SizeUtils.dp2px(context, 0);
            tag_list.setLayoutParams(buttonParams);

            //控制显示
            isOpen = true;
            tag_list.setVisibility(GONE);
            tag_list_open_01.setVisibility(VISIBLE);

            title_hot_all.setVisibility(VISIBLE);
            tag_list_hot.setVisibility(VISIBLE);
            title_tuijian_all.setVisibility(VISIBLE);
            tag_list_tuijian.setVisibility(VISIBLE);
            title_wd_all.setVisibility(VISIBLE);
            tag_list_wd.setVisibility(VISIBLE);

            //全部
            if (haoWaiKeys0 != null && haoWaiKeys0.size() > 0) {
                // A selected row head only sets the expanded 全部 key; an unselected head leaves it
                // as it is.
                if (haoWaiKeys0.get(0).isSelect()) {
                    haoWaiKeys1.get(0).setSelect(true);
                }
            }
            //热排
            if (haoWaiKeys0 != null && haoWaiKeys0.size() > 0) {
                if (haoWaiKeys2 != null && haoWaiKeys2.size() > 0) {
                    // Syncs by name with nested loops, for example 20 row keys by 10 hot keys is
                    // 200 comparisons. Keys shared by object already agree, and the loop also
                    // updates distinct keys that happen to share a name.
                    for (int i = 0; i < haoWaiKeys0.size(); i++) {
                        for (int j = 0; j < haoWaiKeys2.size(); j++) {
                            if (haoWaiKeys0.get(i).getName().equals(haoWaiKeys2.get(j).getName())) {
                                haoWaiKeys2.get(j).setSelect(haoWaiKeys0.get(i).isSelect());
                            }
                        }
                    }
                }

            }
            if (horizontaladapter2 != null)
                horizontaladapter2.notifyDataSetChanged();
            //推荐
            if (haoWaiKeys0 != null && haoWaiKeys0.size() > 0) {
                if (haoWaiKeys3 != null && haoWaiKeys3.size() > 0) {
                    for (int i = 0; i < haoWaiKeys0.size(); i++) {
                        for (int j = 0; j < haoWaiKeys3.size(); j++) {
                            if (haoWaiKeys0.get(i).getName().equals(haoWaiKeys3.get(j).getName())) {
                                haoWaiKeys3.get(j).setSelect(haoWaiKeys0.get(i).isSelect());
                            }
                        }
                    }
                }

            }
            if (horizontaladapter3 != null)
                horizontaladapter3.notifyDataSetChanged();
            //我的
            if (haoWaiKeys0 != null && haoWaiKeys0.size() > 0) {
                if (haoWaiKeys4 != null && haoWaiKeys4.size() > 0) {
                    for (int i = 0; i < haoWaiKeys0.size(); i++) {
                        for (int j = 0; j < haoWaiKeys4.size(); j++) {
                            if (haoWaiKeys0.get(i).getName().equals(haoWaiKeys4.get(j).getName())) {
                                haoWaiKeys4.get(j).setSelect(haoWaiKeys0.get(i).isSelect());
                            }
                        }
                    }
                }
            }
            if (horizontaladapter4 != null)
                horizontaladapter4.notifyDataSetChanged();

        }


        //通知 open
        EventBus.getDefault().post(new HaoWaiEvent("open", null, null));


    }

    /**
     * Collapses only when open: it restores the 38 dp right margin, hides the sections and
     * rebuilds the row in selected-first order. The close event with both selection lists is
     * posted even when the view was already collapsed.
     */
    public void closeView() {
        if (isOpen) {
            //显示到下方的箭头图标
            open_icon.setImageResource(R.mipmap.down_black);
            //布局参数右边距变大
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)
                    tag_list.getLayoutParams();
            buttonParams.rightMargin = SizeUtils.dp2px(context, 38);
            tag_list.setLayoutParams(buttonParams);

            //控制显示
            isOpen = false;
            tag_list.setVisibility(VISIBLE);
            tag_list_open_01.setVisibility(GONE);

            title_hot_all.setVisibility(GONE);
            tag_list_hot.setVisibility(GONE);
            title_tuijian_all.setVisibility(GONE);
            tag_list_tuijian.setVisibility(GONE);
            title_wd_all.setVisibility(GONE);
            tag_list_wd.setVisibility(GONE);

            //开始排序
            if (haoWaiKeys0 != null && haoWaiKeys0.size() > 0) {
                // ReorderClose reads haoWaiKeys1 index 0, so it runs only once data has been
                // loaded.
                ReorderClose();
            }

        }

        //通知 close
        EventBus.getDefault().post(new HaoWaiEvent("close", GetSelect(), GetRankSelect()));

    }

    /**
     * Runs on the looper hd was created on and routes each network outcome by its what code.
     */
    class HaoWaiSelect2Handler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // The raw response is cached under "hwjson" only here, so the next initData
                    // takes the cache branch.
                    String json = msg.getData().getString("resp");
                    //放入缓存
                    ACache.get(context).put("hwjson", json);

                    initView(json);
                    // After a fresh load, GotoAll leaves only the 全部 heads selected, because the
                    // shared keys are cleared again by the section loops. closeView, with isOpen
                    // still false, skips the rebuild and posts close, so both lists in that event
                    // are empty.
                    SelectAll();
                    break;
                case REFReshSUCCESS:
                    //加自定义
                    AddZdy();
                    break;
                case NONET:
                    //无网络
                    noNetError();
                    break;
                case FAIL:
                    //网络错误
                    String msg2 = msg.getData().getString("msg");
                    Fail(msg2);

                    break;

            }
        }
    }

    /**
     * Merges the 全部 key with the selected keys, then the unselected keys, from the hot,
     * recommended and user lists. It makes that order the new collapsed row and caches the row
     * names without 全部 under the Urls.getHotWordList key.
     */
    public void ReorderClose() {
        HotWordList = new ArrayList<>();
        xuanHotWordList = new ArrayList<>();
        noHotWordList = new ArrayList<>();

        //0 全部
        if (haoWaiKeys1.get(0).isSelect()) {
            HaoWaiKey h = new HaoWaiKey();
            h.setSelect(true);
            h.setFix(true);
            h.setCustom(false);
            h.setName("全部");
            HotWordList.add(h);
        } else {
            HaoWaiKey h = new HaoWaiKey();
            h.setSelect(false);
            h.setFix(true);
            h.setCustom(false);
            h.setName("全部");
            HotWordList.add(h);
        }
        //分割排序2
        for (int i = 0; i < haoWaiKeys2.size(); i++) {
            // Within the selected and unselected groups, hot keys come first, then recommended,
            // then user keys, each in list order.
            if (haoWaiKeys2.get(i).isSelect()) {      //选中的
                xuanHotWordList.add(haoWaiKeys2.get(i));
            } else {            //不选中的
                noHotWordList.add(haoWaiKeys2.get(i));
            }
        }
        //分割排序3
        for (int i = 0; i < haoWaiKeys3.size(); i++) {
            if (haoWaiKeys3.get(i).isSelect()) {      //选中的
                xuanHotWordList.add(haoWaiKeys3.get(i));
            } else {            //不选中的
                noHotWordList.add(haoWaiKeys3.get(i));
            }
        }
        //分割排序4
        for (int i = 0; i < haoWaiKeys4.size(); i++) {
            if (haoWaiKeys4.get(i).isSelect()) {      //选中的
                xuanHotWordList.add(haoWaiKeys4.get(i));
            } else {            //不选中的
                noHotWordList.add(haoWaiKeys4.get(i));
            }
        }

        for (int i = 0; i < xuanHotWordList.size(); i++) {
            LogUtils.info("Reorder||选择", xuanHotWordList.get(i).getName());
        }
        for (int i = 0; i < noHotWordList.size(); i++) {
            LogUtils.info("Reorder||未选", noHotWordList.get(i).getName());
        }

        //合并数据
        for (int i = 0; i < xuanHotWordList.size(); i++) {
            HotWordList.add(xuanHotWordList.get(i));
        }
        for (int i = 0; i < noHotWordList.size(); i++) {
            HotWordList.add(noHotWordList.get(i));
        }
        // haoWaiKeys0 becomes a new list object, which is why a new adapter is built for tag_list
        // below. Keys named 自定义 are left out because that button belongs only to the expanded user
        // section.
        haoWaiKeys0 = new ArrayList<>();
        for (int i = 0; i < HotWordList.size(); i++) {
            if (!HotWordList.get(i).getName().equals("自定义")) {
                haoWaiKeys0.add(HotWordList.get(i));
            }
        }
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontaladapter0 = new Horizontaladapter(context, haoWaiKeys0);
        tag_list.setLayoutManager(layoutManager);
        tag_list.setAdapter(horizontaladapter0);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < haoWaiKeys0.size(); i++) {
            // Index 0 is the 全部 head and is kept out of the cached name list.
            if (i != 0) {
                list.add(haoWaiKeys0.get(i).getName());
            }
        }
        //组合成对象
        HotWord hotWord = new HotWord();
        HotWord.DataBean items = new HotWord.DataBean();
        items.setIndex(1);
        items.setTotal(50);
        items.setPage(list);
        hotWord.setCode(1);
        hotWord.setMessage("");
        hotWord.setData(items);
        LogUtils.info(ViewName, "重新排序-->" + list);
        // The cached HotWord always has code 1, index 1 and total 50, with the names as its page.
        ACache.get(context).put(Urls.getHotWordList, GsonUtils.getJson(hotWord));


    }

    // 重新排序
    public void Reorder() {
        // Splits row keys after index 0 into selected and unselected, merges them selected-first
        // into HotWordList and caches their names. Unlike ReorderClose, it leaves haoWaiKeys0 and
        // the displayed row in their current order.
        LogUtils.info("Reorder||选择","进");
        HotWordList = new ArrayList<>();
        xuanHotWordList = new ArrayList<>();
        noHotWordList = new ArrayList<>();
        //0 全部 跳过
        //分割排序1
        for (int i = 0; i < haoWaiKeys0.size(); i++) {
            // Index 0 is the 全部 head, so it never enters HotWordList here; GetSelect filters 全部
            // out by name anyway.
            if (i != 0) {
                if (haoWaiKeys0.get(i).isSelect()) {      //选中的
                    xuanHotWordList.add(haoWaiKeys0.get(i));
                } else {            //不选中的
                    noHotWordList.add(haoWaiKeys0.get(i));
                }
            }


        }

        //结果打印
        boolean has=false;
        for (int i = 0; i < xuanHotWordList.size(); i++) {
            LogUtils.info("Reorder||选择", xuanHotWordList.get(i).getName());
            has=true;
        }
        for (int i = 0; i < noHotWordList.size(); i++) {
            LogUtils.info("Reorder||未选", noHotWordList.get(i).getName());
        }

        // The split is taken before this call, so when nothing was selected every name sits in the
        // unselected part and the cached order matches the row order.
        if(!has){
            GotoAll();//无选择就全们
        }

        //合并数据
        for (int i = 0; i < xuanHotWordList.size(); i++) {
            HotWordList.add(xuanHotWordList.get(i));
        }
        for (int i = 0; i < noHotWordList.size(); i++) {
            HotWordList.add(noHotWordList.get(i));
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < HotWordList.size(); i++) {
            list.add(HotWordList.get(i).getName());
            LogUtils.info("Reorder||排序",HotWordList.get(i).getName());
        }
        //组合成对象
        HotWord hotWord = new HotWord();
        HotWord.DataBean items = new HotWord.DataBean();
        items.setIndex(1);
        items.setTotal(50);
        items.setPage(list);
        hotWord.setCode(1);
        hotWord.setMessage("");
        hotWord.setData(items);
        LogUtils.info(ViewName, "重新排序-->" + list);
        // Writes to the same cache key as ReorderClose, so the last call of the two decides the
        // stored order.
        ACache.get(context).put(Urls.getHotWordList, GsonUtils.getJson(hotWord));

    }

    // 点击自定义
    public void GotoZdy() {
        // Posts the request to open the custom screen first, then collapses, which also posts a
        // close event with the current selections.
        EventBus.getDefault().post(new HaoWaiEvent("GotoZdy", null, null));
        closeView();

    }
    // 点击全部
    public void GotoAll() {
        //0
        for (int i = 0; i < haoWaiKeys0.size(); i++) {
            // Marks every key in lists 0 and 1 selected, then clears lists 2 to 4. Keys past index
            // 0 of haoWaiKeys0 are shared with lists 2 to 4, so they end up cleared, and only the
            // 全部 keys stay selected.
            haoWaiKeys0.get(i).setSelect(true);
        }
        horizontaladapter0.notifyDataSetChanged();
        //1
        for (int i = 0; i < haoWaiKeys1.size(); i++) {
            haoWaiKeys1.get(i).setSelect(true);
        }
        horizontaladapter1.notifyDataSetChanged();
        //2
        for (int i = 0; i < haoWaiKeys2.size(); i++) {
            haoWaiKeys2.get(i).setSelect(false);
        }
        horizontaladapter2.notifyDataSetChanged();
        //3
        for (int i = 0; i < haoWaiKeys3.size(); i++) {
            haoWaiKeys3.get(i).setSelect(false);
        }
        horizontaladapter3.notifyDataSetChanged();
        //4
        for (int i = 0; i < haoWaiKeys4.size(); i++) {
            haoWaiKeys4.get(i).setSelect(false);
        }
        horizontaladapter4.notifyDataSetChanged();


    }

    // 取消全部
    public void CanneltoAll() {


        // Runs over the length of haoWaiKeys1, which holds only 全部 keys, so it clears index 0 of
        // both lists and leaves other selections alone. All five adapters are then notified.
        for (int i = 0; i < haoWaiKeys1.size(); i++) {
            haoWaiKeys1.get(i).setSelect(false);
            haoWaiKeys0.get(i).setSelect(false);
        }
        horizontaladapter0.notifyDataSetChanged();
        horizontaladapter1.notifyDataSetChanged();
        horizontaladapter2.notifyDataSetChanged();
        horizontaladapter3.notifyDataSetChanged();
        horizontaladapter4.notifyDataSetChanged();

    }

    /**
     * Resets to the select-all state and collapses; the close event reports the resulting
     * selection.
     */
    public void SelectAll() {
        GotoAll();
        closeView();
    }

    /**
     * Returns the selected names in HotWordList that are neither 全部 nor hot, and caches them as
     * JSON under "selectTag". Example: [B hot selected, C recommended selected, A hot] gives [C].
     * The result is only as current as the last Reorder or ReorderClose.
     */
    public List<String> GetSelect() {
        List<String> list = new ArrayList<>();
        select_list = new ArrayList<>();

        for (int i = 0; i < HotWordList.size(); i++) {
            if (HotWordList.get(i).isSelect() && !HotWordList.get(i).getName().equals("全部") && !HotWordList.get(i).isHot()) {
                list.add(HotWordList.get(i).getName());
                select_list.add(HotWordList.get(i).getName());
            }
        }

        String json=GsonUtils.objectToJson(select_list);
        LogUtils.info(ViewName, "普通:选择的Json-->"+ json);
        ACache.get(context).put("selectTag", json);


        return list;
    }

    /**
     * Returns the selected hot names and caches them under "rankselectTag"; for the example above
     * the result is [B]. Together with GetSelect it splits the selected non-全部 keys into two
     * groups.
     */
    public List<String> GetRankSelect() {
        List<String> list = new ArrayList<>();
        select_hot_list = new ArrayList<>();
        for (int i = 0; i < HotWordList.size(); i++) {
            if (HotWordList.get(i).isSelect() && HotWordList.get(i).isHot()) {
                list.add(HotWordList.get(i).getName());
                select_hot_list.add(HotWordList.get(i).getName());
            }
        }

        String json=GsonUtils.objectToJson(select_hot_list);
        LogUtils.info(ViewName, "排行:选择的Json-->"+ json);
        ACache.get(context).put("rankselectTag", json);
        return list;

    }


    /**
     * Redraws all five rows from the current lists; it requires initView to have run.
     */
    public void refresh() {
        horizontaladapter0.notifyDataSetChanged();
        horizontaladapter1.notifyDataSetChanged();
        horizontaladapter2.notifyDataSetChanged();
        horizontaladapter3.notifyDataSetChanged();
        horizontaladapter4.notifyDataSetChanged();
    }

    // 刷新网络
    public void RefreshNetHotWord() {
        // Reloads the word lists from the server. A result with code 1 is cached under "hwjson",
        // the lists are rebuilt on the Handler thread, and SUCCESS runs initView and SelectAll
        // over them.
        String url = "";
        if (!TextUtils.isEmpty(Urls.getHotWordList))
            url = Urls.getHotWordList;
        else
            url = FinalUrl;

        // Sends the stored token on every request; uid is added only when a non-empty one is
        // stored.
        Map<String,Object> param=new HashMap<>();
        param.put("token", SpUtils.getString(context, "token", ""));
        if(!TextUtils.isEmpty(SpUtils.getString(context,"uid",""))){
            param.put("uid", TextUtils.isEmpty(SpUtils.getString(context,"uid",""))?"0":SpUtils.getString(context,"uid",""));
        }
        NetReqUtils.getInstance(context).ReqGetAsynParams(url, param, false, "RefreshNetHotWord", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(ViewName,"-->RefreshNetHotWord<-- 失败");
                LogUtils.info(ViewName,"-->"+e.toString()+"<--");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The response body can be read only once, so it is kept in result for both the
                // cache and the message.
                final String result = response.body().string();

                LogUtils.info(ViewName,"-->RefreshNetHotWord<-- 成功");
                LogUtils.info(ViewName,result);
                final AllHotWordsResp mCitySearchResp=GsonUtils.jsonToBean(result,AllHotWordsResp.class);
                // The code is checked before anything is changed, so a rejected response leaves
                // the current lists and cache as they are and reports the server message through
                // FAIL.
                if (mCitySearchResp.getCode() == 1) {
                    //更新缓存
                    ACache.get(context).put("hwjson", result);
                    // The rebuild is posted to hd so the lists are replaced on the same thread
                    // that binds the adapters and handles taps.
                    hd.post(new Runnable() {
                        @Override
                        public void run() {


                    // New list objects are assigned instead of clearing the old ones, so the
                    // current adapters keep showing the old data until initView, in the SUCCESS
                    // branch, builds adapters over the new lists.
                    haoWaiKeys0 = new ArrayList<>();
                    haoWaiKeys1 = new ArrayList<>();
                    haoWaiKeys2 = new ArrayList<>();
                    haoWaiKeys3 = new ArrayList<>();
                    haoWaiKeys4 = new ArrayList<>();
                    LogUtils.info(ViewName,"长度0:"+haoWaiKeys0.size()+"||长度1:"+haoWaiKeys1.size()+"||长度2:"+haoWaiKeys2.size()+"||长度3:"+haoWaiKeys3.size()+"||长度4:"+haoWaiKeys4.size());

                    List<String> list = new ArrayList<>();

                    //0全部
                    HaoWaiKey h0 = new HaoWaiKey();
                    h0.setSelect(false);
                    h0.setFix(true);
                    h0.setCustom(false);
                    h0.setFirst(true);
                    h0.setName("全部");
                    haoWaiKeys0.add(h0);//选择数据

                    //1  自定义
                    HaoWaiKey h7 = new HaoWaiKey();
                    h7.setSelect(false);
                    h7.setFix(true);
                    h7.setCustom(true);
                    h7.setName("自定义");
                    haoWaiKeys4.add(h7);//选择数据

                    //2  热门渠道
                    for (int i = 0; i < mCitySearchResp.getData().getHotFlashList().size(); i++) {
                        list.add(mCitySearchResp.getData().getHotFlashList().get(i));//编辑数据 用于序列化
                        HaoWaiKey hh = new HaoWaiKey();
                        hh.setSelect(false);
                        hh.setFix(false);
                        hh.setCustom(false);
                        hh.setHot(true);
                        hh.setName(mCitySearchResp.getData().getHotFlashList().get(i));
                        haoWaiKeys2.add(hh);//排行榜数据

                        haoWaiKeys0.add(hh);//选择数据
                    }
                    //3  推荐订阅
                    for (int i = 0; i < mCitySearchResp.getData().getHotWordList().size(); i++) {
                        list.add(mCitySearchResp.getData().getHotWordList().get(i));//编辑数据 用于序列化
                        HaoWaiKey h = new HaoWaiKey();
                        h.setSelect(false);
                        h.setFix(false);
                        h.setCustom(false);
                        h.setRecm(true);
                        h.setName(mCitySearchResp.getData().getHotWordList().get(i));
                        haoWaiKeys3.add(h);//第三排数据

                        haoWaiKeys0.add(h);//选择数据
                    }
                    //4  我的订阅
                    if (mCitySearchResp.getData().getUserHotWordList() != null && mCitySearchResp.getData().getUserHotWordList().size() > 0) {
                        for (int i = 0; i < mCitySearchResp.getData().getUserHotWordList().size(); i++) {
                            list.add(mCitySearchResp.getData().getUserHotWordList().get(i));//编辑数据 用于序列化
                            HaoWaiKey hhh = new HaoWaiKey();
                            hhh.setSelect(false);
                            hhh.setFix(false);
                            hhh.setCustom(true);
                            hhh.setName(mCitySearchResp.getData().getUserHotWordList().get(i));
                            haoWaiKeys4.add(hhh);//第四排数据

                            haoWaiKeys0.add(hhh);//选择数据

                        }
                    }
                    // Handled on the same looper after this Runnable returns, so the SUCCESS
                    // branch sees the finished lists.
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    Bundle b = new Bundle();
                    b.putString("resp", result);

                    msg.setData(b);
                    hd.sendMessage(msg);

                        }
                    });

                } else {
                    //网络结果错误
                    Message msg = new Message();
                    // The server message goes under "msg", the same key the FAIL branch reads for
                    // network error codes.
                    msg.what = FAIL;
                    Bundle b = new Bundle();
                    b.putString("msg", mCitySearchResp.getMsg());

                    msg.setData(b);
                    hd.sendMessage(msg);

                }


            }
        });


    }

    public void noNetError() {

    }

    public void Fail(String err) {

    }

    public void AddZdy() {

    }

    public  void getAcHotWord(String s){}
}

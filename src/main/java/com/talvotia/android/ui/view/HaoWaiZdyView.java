/*
 * Presents a page for choosing up to five custom keyword tags, with the stored selection in an
 * upper flow list and search results in a lower one, and tags move between the two lists on tap.
 * Searches and the final submit are asynchronous requests whose callbacks post coded messages to
 * HaoWaiZdyHandler, which dispatches them to initView or the send-result methods. Both adapters
 * read the shared fields HotCustomList and HotWordList directly, so each change to either list is
 * followed by a notify call. Closing submits the selection; only on success is it cached under
 * "CustomList", the page reset and a "closeZdy" event posted on EventBus.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.HaoWaiKey;
import com.talvotia.android.bean.HotWord;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.HaoWaiEvent;
import com.talvotia.android.event.MessageEvent;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.FlowLayoutManager;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.KeyboardUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.productFlavors.app.Urls;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快讯自定义页
 */

public class HaoWaiZdyView extends LinearLayout implements View.OnClickListener {
    /**
     * Tag for every log line here and the request tag for the search call.
     */
    private static final String ViewName = "快讯自定义";
    private View rootView;
    private Context context;
    /**
     * Created while the view is constructed, so it uses that thread's looper; network callbacks
     * hand their results to it instead of touching views themselves.
     */
    private HaoWaiZdyHandler handler = new HaoWaiZdyHandler();
    /**
     * These codes are told apart only by value in HaoWaiZdyHandler, so each must stay distinct.
     */
    private static final int SUCCESS = 28976;//搜索成功
    private static final int FAIL = 23967;//搜索失败
    private static final int Send_SUCCESS = 17868;//提交自定义成功
    private static final int Send_FAIL = 32488;//提交自定义失败
    private static final int NONET = 66777;//无网络

    private RelativeLayout page_nodata, select_p;
    private RelativeLayout un_select_p;
    private EditText zdy_serach_ed;
    private RecyclerView select_list;
    private RecyclerView un_select_list;
    private FlowLayoutManager flowLayoutManager;
    private MyWordadapter myWordadapter;
    private HotWordadapter hotWordadapter;
    /**
     * The selected tags: it backs MyWordadapter, is what SendToServ submits, and is reloaded from
     * the cache by initSelctList.
     */
    private List<HaoWaiKey> HotCustomList;
    /**
     * Backs HotWordadapter. It stays null until a search succeeds or a tag is removed, and it is
     * replaced with new list instances rather than cleared.
     */
    private List<HaoWaiKey> HotWordList;//热门关键词列表
    /**
     * Holds the item view most recently inflated by either adapter, only so that it can be wrapped
     * in a holder.
     */
    private View mView, select_line;
    private ImageView zdy_close_icon;

    /**
     * Every constructor stores the context and calls init, so the layout is inflated and the view
     * registered whichever inflation path creates it.
     */
    public HaoWaiZdyView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HaoWaiZdyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HaoWaiZdyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public HaoWaiZdyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * HotCustomList gets an empty list before anything else, so duibi and the adapters never see
     * null. Registration is guarded because onAttachedToWindow registers again.
     */
    public void init() {
        HotCustomList = new ArrayList<>();
        // With this view as root, the layout's children are attached to this LinearLayout, so
        // rootView refers to this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_haowai_zdy, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // bindView must run first, because initPage, which it calls at its end, uses every view it
        // looks up.
        bindView();
        initData();
    }

    public void initData() {

    }

    private RelativeLayout btn_close;
    private TextView hw_zdy_serach_tv;

    public void bindView() {
        btn_close = (RelativeLayout) rootView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
        hw_zdy_serach_tv = (TextView) rootView.findViewById(R.id.hw_zdy_serach_tv);
        hw_zdy_serach_tv.setOnClickListener(this);
        page_nodata = (RelativeLayout) rootView.findViewById(R.id.page_nodata);
        zdy_serach_ed = (EditText) rootView.findViewById(R.id.zdy_serach_ed);
        select_p = (RelativeLayout) rootView.findViewById(R.id.select_p);
        un_select_p = (RelativeLayout) rootView.findViewById(R.id.un_select_p);
        select_list = (RecyclerView) rootView.findViewById(R.id.select_list);
        un_select_list = (RecyclerView) rootView.findViewById(R.id.un_select_list);
        select_line = rootView.findViewById(R.id.select_line);
        zdy_close_icon = (ImageView) rootView.findViewById(R.id.zdy_close_icon);

        // Emptying the box fires afterTextChanged, which then hides this icon again.
        zdy_close_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                zdy_serach_ed.setText("");
            }
        });
        zdy_serach_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text; the setText("") in
                // initPage therefore hides it on every reset.
                if (!TextUtils.isEmpty(s.toString())) {
                    zdy_close_icon.setVisibility(VISIBLE);
                } else {
                    zdy_close_icon.setVisibility(GONE);
                }
            }
        });
        zdy_serach_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    //搜索
                    getSearchData();
                    // The input service can be null, so the keyboard is hidden only when it was
                    // obtained.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
        // Runs last, because it touches every view looked up above.
        initPage();//初始化页面
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) { //搜索关键字
            case R.id.hw_zdy_serach_tv:
                getSearchData();
                break;
            case R.id.btn_close:
                closeView();
                break;
        }
    }

    /**
     * Closing only submits the selection. The page is reset and the close event posted in
     * AfterSend_SUCCESS, so after a failed submit the page stays as it is.
     */
    public void closeView() {
        SendToServ();
    }


     //发送搜索请求-根据关键字搜索快讯
    public void getSearchData() {
        String url = "";
        LogUtils.info(ViewName, "搜索Url:" + url);
        String key = zdy_serach_ed.getText().toString();
        LogUtils.info(ViewName, "搜索关键词-->" + key);
        // Asks for the first page of at most 16 results; the keyword is the raw box text and may
        // be empty.
        Map<String, Object> map = new HashMap<>();
        map.put("index", "1");
        map.put("size", "16");
        map.put("keyword", key);
        //向服务器发起GET请求
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.haowaiSearchkey, map, false, ViewName,
                new NetRespCallBack() {
                    @Override
                    public void onNetFailure(String result) {
                        LogUtils.info(ViewName, "-->searchHotWordByKeyword<-- 失败");
                        LogUtils.info(ViewName, "-->" + result + "<--");
                        // A network failure is routed through the handler to noNetError.
                        Message message = new Message();
                        message.what = NONET;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onNetResponse(String result) throws IOException {
                        // The body travels under "resp", the key the SUCCESS case reads before
                        // calling initView.
                        Message message = new Message();
                        message.what = SUCCESS;
                        Bundle data = new Bundle();
                        data.putString("resp", result);
                        message.setData(data);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponseError(int errerCode) {
                        Message message = new Message();
                        message.what = FAIL;
                        Bundle data = new Bundle();
                        // The error code is stringified under "msg" and reaches Fail through the
                        // handler.
                        data.putString("msg", "" + errerCode);
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                });

    }

    /**
     * Snapshot of the names sent by SendToServ; AfterSend_SUCCESS builds the cache from it, so the
     * cache matches what was submitted even if the selection changed while the request was
     * pending.
     */
    List<String> hotwordList;

    /**
     * 初始化页面
     */
    public void initPage() {
        // Resets to the initial state: every section hidden, box cleared, selection reloaded from
        // the cache. initSelctList shows select_p again when the cache holds tags; the lower list
        // stays hidden until the next search returns.
        page_nodata.setVisibility(GONE);
        zdy_serach_ed.setText("");//清空输入框
        KeyboardUtils.hideKeyboard(context);//隐藏键盘
        select_p.setVisibility(GONE);
        un_select_p.setVisibility(GONE);
        select_line.setVisibility(GONE);
        initSelctList();
    }

    /**
     * Parses a search response into HotWordList, leaving out words already selected. Example: page
     * ["A","B","C"] with "B" in HotCustomList gives HotWordList [A, C]. With no data or an empty
     * page the lower list is hidden and the no-data page shown instead; INVISIBLE rather than GONE
     * keeps the space of whichever part is hidden.
     */
    private void initView(String resp) {
        HotWord hotWord = GsonUtils.parseJsonToBean(resp, HotWord.class);
        if (hotWord.getData() != null && hotWord.getData().getPage().size() > 0) {
            HotWordList = new ArrayList<>();
            for (int i = 0; i < hotWord.getData().getPage().size(); i++) {
                HaoWaiKey hotWordKey = new HaoWaiKey();
                hotWordKey.setName(hotWord.getData().getPage().get(i));
                // Flags words already in the selection so the filtering pass below drops them.
                if(duibi(hotWord.getData().getPage().get(i))){
                    hotWordKey.setSelect(true);
                }else {
                    hotWordKey.setSelect(false);
                }
                HotWordList.add(hotWordKey);
            }
            //初始化页面显示--除去所有已选择的
            List<HaoWaiKey> haoWaiKeys=new ArrayList<>();
            for (int i = 0; i <  HotWordList.size(); i++) {
                if(!HotWordList.get(i).isSelect()){
                    haoWaiKeys.add(HotWordList.get(i));
                }
            }
            // HotWordList is replaced before the adapter is created; the adapter reads the field
            // at bind time.
            HotWordList=new ArrayList<>();
            HotWordList.addAll(haoWaiKeys);

            flowLayoutManager = new FlowLayoutManager();
            un_select_list.setLayoutManager(flowLayoutManager);
            hotWordadapter = new HotWordadapter();
            un_select_list.setAdapter(hotWordadapter);
            un_select_p.setVisibility(VISIBLE);
            // The divider appears only when both the selection and the results have content.
            if (HotCustomList.size() > 0) {
                select_line.setVisibility(VISIBLE);
            }
            page_nodata.setVisibility(View.INVISIBLE);
        } else {
            if (HotCustomList.size() > 0) {
                select_line.setVisibility(VISIBLE);
            }
            un_select_p.setVisibility(View.INVISIBLE);
            page_nodata.setVisibility(VISIBLE);


        }
    }

    //数据对比--是否已被选择--除去已被选择的key
    public boolean duibi(String name){
        boolean selected=false;
        LogUtils.info(ViewName, "初始化--数据对比");
            for (int j = 0; j < HotCustomList.size(); j++) {
                if(name.equals(HotCustomList.get(j).getName())){
                    selected=true;
                }
            }
        return selected;
    }


    //初始化自选列表
    public void initSelctList() {
        // Rebuilt from the "CustomList" cache entry. Arrays.asList gives a fixed-size list, so its
        // items are copied into an ArrayList so that later add and remove calls work.
        HotCustomList = new ArrayList<>();
        String ACache_json = ACache.get(context).getAsString("CustomList");
        LogUtils.info(ViewName, "json:" + ACache_json);
        if (!TextUtils.isEmpty(ACache_json)) { //ACache取到的json
            Gson gson = new Gson();
            List<HaoWaiKey> tList = Arrays.asList(gson.fromJson(ACache_json, HaoWaiKey[].class));
            LogUtils.info(ViewName, " ---> " + tList);
            HotCustomList.addAll(tList);
        }
        flowLayoutManager = new FlowLayoutManager();
        select_list.setLayoutManager(flowLayoutManager);
        myWordadapter = new MyWordadapter();
        select_list.setAdapter(myWordadapter);
        // select_p is shown only for a non-empty selection; initPage has already hidden it
        // otherwise.
        if (HotCustomList.size() > 0) {
            select_p.setVisibility(VISIBLE);
        }
    }


    /**
     * Moves a tapped result into the selection; position is its index in HotWordList. An empty
     * selection takes the key directly; at five tags a toast is shown and nothing changes;
     * otherwise a key whose name is already selected is ignored. Both sections are made visible
     * before these checks, so they show even when the add is refused.
     */
    public void AddToSelctList(int position, HaoWaiKey key) {
        LogUtils.info(ViewName, "-->" + key.getName());
        if (select_p.getVisibility() != VISIBLE) {
            select_p.setVisibility(VISIBLE);
        }
        if (select_line.getVisibility() != VISIBLE) {
            select_line.setVisibility(VISIBLE);
        }
        if (HotCustomList == null || HotCustomList.size()  <= 0) {
            LogUtils.info(ViewName, "初次");
            HotCustomList.add(key);
            //刷新所有已选数据
            myWordadapter.notifyDataSetChanged();
            //刷新热门数据--选中添加标签修改状态
            HotWordList.get(position).setSelect(true);
            // The entry just flagged as selected is filtered out, so it leaves the lower list.
            hotwordchanged();
        } else if (HotCustomList.size() >= 5) {
            // The selection is capped at five tags: with five already chosen, a sixth tap only
            // shows this toast.
            GlobalToast.show(getContext(), "最多支持5个自定义标签");
        }else{
            //判断当前关键词是否已经添加了
                    if(!isSame(key)){
                    // Reached only for a name not yet selected, so the selection never holds
                    // duplicate names.
                    HotCustomList.add(key);
                    //刷新所有已选数据
                    myWordadapter.notifyDataSetChanged();
                    //刷新热门数据--选中添加标签修改状态
                    HotWordList.get(position).setSelect(true);
                    hotwordchanged();
            }
        }
    }


    /**
     * 热门列表中除去已选择的关键词并刷新
     */
    public void hotwordchanged() {
        //除去所有已选择的
        List<HaoWaiKey> haoWaiKeys=new ArrayList<>();
        // Keeps only unselected entries in a new list, then notifies the existing adapter;
        // hotWordadapter must already have been created by initView or delToUnSelctList.
        for (int i = 0; i <  HotWordList.size(); i++) {
            if(!HotWordList.get(i).isSelect()){
                haoWaiKeys.add(HotWordList.get(i));
            }
        }
        HotWordList=new ArrayList<>();
        HotWordList.addAll(haoWaiKeys);
        hotWordadapter.notifyDataSetChanged();
    }

    //获取未选择的关键词
    public List<HaoWaiKey> getHotWordList(){
        //除去所有已选择的
        List<HaoWaiKey> haoWaiKeys=new ArrayList<>();
        // Returns a new list of the unselected entries and leaves HotWordList unchanged.
        for (int i = 0; i <  HotWordList.size(); i++) {
            if(!HotWordList.get(i).isSelect()){
                haoWaiKeys.add(HotWordList.get(i));
            }
        }
        return haoWaiKeys;
    }

    //判断是否添加过--相同项
    private boolean isSame(HaoWaiKey key) {
            // Exact name comparison across the whole selection; an empty selection gives false.
            boolean now = false;
            for (int i = 0; i < HotCustomList.size(); i++) {
                LogUtils.info(ViewName, "当前:" + HotCustomList.get(i).getName());
                LogUtils.info(ViewName, "需比:" + key.getName());
                if (HotCustomList.get(i).getName().equals(key.getName())) {
                    LogUtils.info(ViewName, "相同_已添加");
                    now = true;
                }
        }
        return now;
    }


    /**
     * 将item点击的标签删除
     * 1.所有已选关键词
     * 2.同时往自选池中添加
     */
    public void delToUnSelctList(int position, HaoWaiKey key) {
        // position is an index into HotCustomList. The name is read before removal, because the
        // removed tag goes back to the end of the lower list as an unselected entry.
        String name = HotCustomList.get(position).getName();
        LogUtils.info(ViewName, "TagName:" + name);
        HotCustomList.remove(position);
        //刷新所有已选数据
        myWordadapter.notifyDataSetChanged();
        // With the last tag removed, the selection section and divider are hidden.
        if (HotCustomList.size() <= 0) {
            select_p.setVisibility(GONE);
            select_line.setVisibility(GONE);
        }
        if (HotWordList != null && HotWordList.size() > 0) {
            HaoWaiKey hotWordKey = new HaoWaiKey();
            hotWordKey.setName(name);
            hotWordKey.setSelect(false);
            HotWordList.add(hotWordKey);
            un_select_p.setVisibility(VISIBLE);
            if (HotCustomList.size() > 0) {
                select_line.setVisibility(VISIBLE);
            }
            page_nodata.setVisibility(View.INVISIBLE);
            hotWordadapter.notifyDataSetChanged();
        } else {
            // Covers a lower list that is null because no search has succeeded yet, or that
            // selections have emptied. A fresh one-item list and a new adapter are installed; for
            // example, removing "A" before any search leaves the lower list showing [A].
            HotWordList = new ArrayList<>();
            HaoWaiKey hotWordKey = new HaoWaiKey();
            hotWordKey.setName(name);
            hotWordKey.setSelect(false);
            HotWordList.add(hotWordKey);
            flowLayoutManager = new FlowLayoutManager();
            un_select_list.setLayoutManager(flowLayoutManager);
            hotWordadapter = new HotWordadapter();
            un_select_list.setAdapter(hotWordadapter);
            un_select_p.setVisibility(VISIBLE);
            if (HotCustomList.size() > 0) {
                select_line.setVisibility(VISIBLE);
            }
            page_nodata.setVisibility(View.INVISIBLE);
            hotWordadapter.notifyDataSetChanged();
        }

    }

    //提交自定义数据给服务器
    public void SendToServ() {
        // Copies the selected names, in display order, into hotwordList and posts them under the
        // key "hotwordList"; an empty selection sends an empty list. Each outcome is turned into a
        // handler message.
        LogUtils.info(ViewName, "提交自定义-->");
        String hotWordUrl = Urls.customUserHotWordList;
        hotwordList = new ArrayList<>();
        for (int i = 0; i < HotCustomList.size(); i++) {
            hotwordList.add(HotCustomList.get(i).getName());
        }

        Map<String, Object> map = new HashMap<>();
        map.put("hotwordList", hotwordList);
        NetReqUtils.getInstance(context).ReqPostAsyn(hotWordUrl, map, false, "自定义提交",
                new NetRespCallBack() {

                    @Override
                    public void onNetFailure(String errerInfo) {
                        LogUtils.info(ViewName, "-->提交自定义<-- 失败");
                        LogUtils.info(ViewName, "-->" + errerInfo + "<--");
                        Message message = new Message();
                        message.what = NONET;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onNetResponse(String result) throws IOException {

                        Message message = new Message();
                        message.what = Send_SUCCESS;
                        Bundle data = new Bundle();
                        data.putString("resp", result);
                        message.setData(data);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponseError(int errerCode) {
                        Message message = new Message();
                        message.what = Send_FAIL;
                        Bundle data = new Bundle();
                        // The prefixed code is stored for the Send_FAIL case, which reads no data
                        // and only shows a toast.
                        data.putString("msg", "错误码:" + errerCode);
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                });

    }

    public void noNetError() {
    }

    public void Fail(String msg) {

    }

    /**
     * Rebuilds the cached selection from the submitted names, each with custom set and fix and
     * select cleared. It is written under "CustomList", the key initSelctList reads, so the
     * initPage call then shows exactly what was sent before the close event goes out.
     */
    public void AfterSend_SUCCESS() {
        //保存最新自定义选择
        List<HaoWaiKey> haoWaiKeys = new ArrayList<>();
        for (int i = 0; i < hotwordList.size(); i++) {
            HaoWaiKey key = new HaoWaiKey();
            key.setName(hotwordList.get(i));
            key.setCustom(true);
            key.setFix(false);
            key.setSelect(false);
            haoWaiKeys.add(key);
        }
        String list_json = GsonUtils.getJson(haoWaiKeys);
        LogUtils.info(ViewName, "转换的json:" + list_json);
        ACache.get(context).put("CustomList", list_json);
        initPage();
        EventBus.getDefault().post(new HaoWaiEvent("closeZdy", null, null));
    }

    /**
     * The page stays open with its selection unchanged, so the user can close and submit again.
     */
    public void AfterSend_FAIL() {
        GlobalToast.show(getContext(), "提交失败");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after the view is re-attached following a detach; the guard avoids a
        // second registration on the first attach, after init.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach so the bus stops holding a reference to this view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
    }

    /**
     * Runs each network outcome on this handler's looper: SUCCESS feeds the body to initView, the
     * send codes go to the after-send methods, and unknown codes are ignored.
     */
    class HaoWaiZdyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NONET: {
                    noNetError();
                }
                break;
                case FAIL: {
                    String message_fail = msg.getData().getString("msg");
                    Fail(message_fail);
                }
                break;
                case SUCCESS: {
                    String message = msg.getData().getString("resp");
                    initView(message);
                }
                break;
                case Send_SUCCESS: {
                    AfterSend_SUCCESS();
                }
                break;
                case Send_FAIL: {
                    AfterSend_FAIL();
                }
                break;
                default:
                    break;
            }
        }

    }

    /**
     * Shows HotCustomList as it stands at bind time; the delete icon removes the tag at the bound
     * position.
     */
    class MyWordadapter extends RecyclerView.Adapter<MyWordadapter.vh> {

        @Override
        public vh onCreateViewHolder(ViewGroup parent, int viewType) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_my_hot_key, parent, false);
            return new vh(mView);
        }

        @Override
        public void onBindViewHolder(vh holder, int position) {
            holder.tag_text.setText(HotCustomList.get(position).getName());
            App.getInstance().setTextViewFont(holder.tag_text, App.FONT_ZHUNHEI);

            holder.dle_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed at bind time; the notifyDataSetChanged after each
                    // removal rebinds every row, so indices refresh.
                    delToUnSelctList(position, HotCustomList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return HotCustomList.size();
        }

        class vh extends RecyclerView.ViewHolder {
            private TextView tag_text;
            private ImageView dle_icon,zdy_icon;

            public vh(View itemView) {
                super(itemView);
                tag_text = (TextView) itemView.findViewById(R.id.tag_text);
                dle_icon = (ImageView) itemView.findViewById(R.id.dle_icon);
                zdy_icon = (ImageView) itemView.findViewById(R.id.zdy_icon);
            }
        }
    }

    //热门关键字
    class HotWordadapter extends RecyclerView.Adapter<HotWordadapter.vh> {

        @Override
        public vh onCreateViewHolder(ViewGroup parent, int viewType) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_haowai_key, parent, false);
            return new vh(mView);
        }

        /**
         * Tapping anywhere on the tag row moves it into the selection; the custom icon is always
         * hidden in this list.
         */
        @Override
        public void onBindViewHolder(vh holder, int position) {
            holder.tag_text.setText(HotWordList.get(position).getName());
            App.getInstance().setTextViewFont(holder.tag_text, App.FONT_ZHUNHEI);
            holder.zdy_icon.setVisibility(GONE);
            holder.out_key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddToSelctList(position, HotWordList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return HotWordList.size();
        }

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


}

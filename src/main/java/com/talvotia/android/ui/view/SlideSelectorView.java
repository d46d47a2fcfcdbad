/*
 * Shows a horizontal, multi-select row of area chips, restores the last selection from ACache, and
 * broadcasts the chosen areas over EventBus. Construction inflates the layout, registers with
 * EventBus, loads the cached selection into datas_Ac and the saved location into mLocationArea,
 * then starts an async area request. The result goes through SlideSelectorHandler into datas and
 * then to initView, which builds the display list datas_End with a leading "全 部" (all) entry and
 * attaches the adapter. Each chip tap changes selection flags in datas_End. The selection is then
 * saved back to the cache and posted as a comma-separated remark-id string.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AreaBean;
import com.talvotia.android.bean.AreaRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.AreaSelectEvent;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.productFlavors.app.Urls;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlideSelectorView extends LinearLayout {
    private Context context;

    /**
     * Every constructor stores the context before calling init(), because init, the adapter and
     * the cache calls all inflate or read through this field.
     */
    public SlideSelectorView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SlideSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public SlideSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public SlideSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Static, so it is shared by every instance; it turns true after the first initView finishes
     * and nothing shown resets it.
     */
    public static boolean isDone = false;


    private CustomTouchRecylerview listss;
    private LinearLayoutManager layoutManager;

    /**
     * Field initializers such as the lists and hd have already run by the time the constructor
     * body calls this, so initData can use them.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_slideselector, this);


        listss = view.findViewById(R.id.listss);

        // EventBus throws if the same subscriber registers twice, so each registration is guarded
        // by isRegistered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initData();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach, which unregistered the view.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Stays null until initView runs, which is why shua checks it.
     */
    private SSadapter sSadapter;

    public void initData() {
        String aCache = ACache.get(context).getAsString(ACacheName);
        if (!TextUtils.isEmpty(aCache)) {
            Log.e(ViewName, "拿到缓存-->" + aCache);
            //解析json加入datas
            AreaRsp rsp = GsonUtils.parseJsonToBean(aCache, AreaRsp.class);
            // The cached list can include the saved "全 部" record (id -1), which initView checks
            // for by name.
            for (int i = 0; i < rsp.getData().size(); i++) {
                datas_Ac.add(rsp.getData().get(i));
            }

            Log.e(ViewName, "选中缓存-->" + datas_Ac.size());
        } else {
            Log.e(ViewName, "没有缓存-->");
        }
        // The location is read before the request starts, so mLocationArea is already set when the
        // response reaches initView.
        GetUserLocation();
        GetAreaList();
    }

    /**
     * datas holds the server list, datas_Ac the cached selection, and datas_End the display order
     * that the adapter, save and post steps all index into.
     */
    private List<AreaBean> datas = new ArrayList<>();
    private List<AreaBean> datas_Ac = new ArrayList<>();
    private List<AreaBean> datas_End = new ArrayList<>();

    public void initView() {

        AreaBean a0 = new AreaBean();
        a0.setId(-1);
        a0.setName("全 部");
        //判断其他datas,去对datas_Ac进行比照

        if (datas_Ac != null && datas_Ac.size() > 0) {
            if (datas_Ac.get(0).getName().equals("全 部")) {
                a0.setSelector(true);
            } else {
                a0.setSelector(false);
            }
        } else {
            a0.setSelector(true);
        }

        // Cached entries are matched to server entries by name only, not by id.
        if (datas_Ac != null && datas_Ac.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                for (int j = 0; j < datas_Ac.size(); j++) {
                    if (datas.get(i).getName().equals(datas_Ac.get(j).getName())) {
                        Log.e(ViewName, "对上了-->");
                        datas.get(i).setSelector(true);
                    }
                }
            }
        }

        //找被选中的
        for (int ii = 0; ii < datas.size(); ii++) {
            // This pass and the next put selected areas before unselected ones, keeping server
            // order inside each group. For example, with A, B, C where C is selected, the list
            // becomes C, A, B, and "全 部" is then inserted at index 0.
            if (datas.get(ii).isSelector()) {
                datas_End.add(datas.get(ii));
            }
        }

        for (int ii = 0; ii < datas.size(); ii++) {
            if (!datas.get(ii).isSelector()) {
                datas_End.add(datas.get(ii));
            }
        }

        //第一个成员
        datas_End.add(0, a0);

        // bean is a copy of the entry that matches the location, used below to move it to index 1.
        AreaBean bean = new AreaBean();
        int areadTem = -1;
        // With no saved location, every flag is reset so only "全 部" is selected. The flags from
        // the cache then only decide the ordering above.
        if (TextUtils.isEmpty(mLocationArea)) {
            for (int j = 0; j < datas_End.size(); j++) {
                if (datas_End.get(j).getName().equals("全 部")) {
                    datas_End.get(j).setSelector(true);
                } else {
                    datas_End.get(j).setSelector(false);
                }
            }
        } else {
            //区域选中
            for (int j = 0; j < datas_End.size(); j++) {
                if (datas_End.get(j).getName().equals(mLocationArea)) {
                    areadTem = j;
                    datas_End.get(j).setSelector(true);
                    bean.setSelector(datas_End.get(j).isSelector());
                    bean.setId(datas_End.get(j).getId());
                    bean.setName(datas_End.get(j).getName());
                    bean.setRemarkId(datas_End.get(j).getRemarkId());
                } else {
                    datas_End.get(j).setSelector(false);
                }

            }
            // If no area name equals the location, "全 部" at index 0 becomes the only selection.
            if (areadTem < 0)
                datas_End.get(0).setSelector(true);
        }


        // Moves the located area to the slot right after "全 部". For example, a match at index 4 is
        // removed and its copy is inserted at index 1.
        if (!TextUtils.isEmpty(mLocationArea) && areadTem >= 0) {
            datas_End.remove(areadTem);
            datas_End.add(1, bean);
        }

        // Horizontal orientation lays the chips out in one row.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        listss.setLayoutManager(layoutManager);


        sSadapter = new SSadapter();
        listss.setAdapter(sSadapter);


        // Broadcasts the initial selection once the list is ready, before any tap.
        SandwitchSelect();

        isDone = true;
    }


    class SSadapter extends RecyclerView.Adapter<SSadapter.AreaViewHolder> {

        @NonNull
        @Override
        public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // mView is overwritten on each inflation, so it only holds the most recently created
            // item view.
            mView = LayoutInflater.from(context).inflate(R.layout.item_arearemark, parent, false);
            AreaViewHolder areaViewHolder = new AreaViewHolder(mView);
            return areaViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
            TextView tv = holder.tv;
            tv.setText(datas_End.get(position).getName());

            RelativeLayout bgg = holder.bgg;


            // The blue background and white text mark a selected chip; gray marks an unselected
            // one.
            if (datas_End.get(position).isSelector()) {
                tv.setTextColor(context.getResources().getColor(com.sheca.auth.h5.R.color.white));
                bgg.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_remark_blue));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.personal_title_unread));
                bgg.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_remark_gray));
            }

            bgg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping "全 部" when it is not selected selects it and clears all other chips;
                    // tapping it when already selected changes nothing.
                    if (position == 0) {
                        if (!datas_End.get(0).isSelector()) {
                            datas_End.get(0).setSelector(true);
                            AllunSelect();
                        }
                    } else {
                        if (datas_End.get(position).isSelector()) {
                            datas_End.get(position).setSelector(false);

                            // Deselecting the last selected area falls back to "全 部", so the row
                            // never ends up with nothing selected.
                            if (isAllnoSelect())
                                datas_End.get(0).setSelector(true);

                        } else {
                            datas_End.get(position).setSelector(true);
                            // isAllSelect is true when any area after index 0 is selected. An area
                            // was just selected, so "全 部" is always cleared here.
                            if (isAllSelect()) {
                                datas_End.get(0).setSelector(false);
                            }
                        }
                    }


                    // Rebinding after each tap also refreshes the position each listener captured.
                    // The order of datas_End does not change after initView.
                    sSadapter.notifyDataSetChanged();

                    SavewitchSelect();
                    SandwitchSelect();

                }
            });

        }

        /**
         * Counts unselected entries after dropping index 0. It returns true when all of them are
         * unselected, including when only "全 部" exists (0 >= 0).
         */
        public boolean isAllnoSelect() {
            List<AreaBean> p = new ArrayList<>();
            p.addAll(datas_End);
            p.remove(0);
            Log.e(ViewName, "集合长度:" + p.size());
            int noselector_size = 0;
            for (int iii = 0; iii < p.size(); iii++) {
                if (!p.get(iii).isSelector()) {
                    noselector_size++;
                    Log.e(ViewName, "未选择个数:" + noselector_size);
                }
            }
            if (noselector_size >= p.size())
                return true;

            return false;
        }

        /**
         * Scans backwards, but the result only depends on whether at least one entry after index 0
         * is selected.
         */
        public boolean isAllSelect() {
            List<AreaBean> p = new ArrayList<>();
            p.addAll(datas_End);
            p.remove(0);
            boolean isSelect = false;
            for (int iii = p.size() - 1; iii >= 0; iii--) {
                if (p.get(iii).isSelector()) {
                    isSelect = true;
                }
            }

            return isSelect;
        }

        /**
         * Clears every flag except index 0.
         */
        public void AllunSelect() {
            for (int iii = 0; iii < datas_End.size(); iii++) {
                if (iii > 0) {
                    datas_End.get(iii).setSelector(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return datas_End.size();
        }

        class AreaViewHolder extends RecyclerView.ViewHolder {
            private TextView tv;

            private RelativeLayout bgg;

            public AreaViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv);
                bgg = itemView.findViewById(R.id.bgg);
            }
        }
    }


    /**
     * Created by a field initializer, so it exists before init calls GetAreaList. The no-argument
     * Handler binds to the Looper of the thread that constructs the view.
     */
    private SlideSelectorHandler hd = new SlideSelectorHandler();

    /**
     * SUCCESS and FAIL are the only what-codes sent to hd; the switch ignores any other.
     */
    private static final int SUCCESS = 56301;
    private static final int FAIL = 56300 + 600;

    class SlideSelectorHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SUCCESS:
                    Log.e(ViewName, ">> 频道请求成功 <<");

                    //解析json加入datas
                    Bundle bundle = msg.getData();
                    // The key must match the one used when the response is packed in GetAreaList.
                    AreaRsp rsp = (AreaRsp) bundle.getSerializable("areaJson");
                    for (int i = 0; i < rsp.getData().size(); i++) {
                        datas.add(rsp.getData().get(i));
                    }

                    // The server items are appended to datas before initView builds the display
                    // order from them.
                    initView();
                    break;

                case FAIL:
                    Log.e(ViewName, ">> 频道请求失败 <<");
                    break;
            }
        }
    }

    /**
     * Refreshes the chips only after initView has created the adapter.
     */
    public void shua() {
        if (sSadapter != null)
            sSadapter.notifyDataSetChanged();
    }

    /**
     * Responses are handed to hd instead of being handled in place, so datas and the views are
     * updated on hd's thread.
     */
    public void GetAreaList() {
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.REGION, "区县", new NetRespCallBack() {
            @Override
            public void onNetFailure(String errorMsg) {
                Log.e(ViewName, ">> 网络连接失败 <<");
                Message message = new Message();
                message.what = FAIL;
                hd.sendMessage(message);
            }

            @Override
            public void onNetResponse(String response) throws IOException {
                Log.e(ViewName, "解析成功");
                Log.e(ViewName, "缓存数据...");

                Message message = new Message();
                message.what = SUCCESS;
                // The response is parsed before it is posted, and the Bundle carries the parsed
                // object as a Serializable.
                AreaRsp rsp = GsonUtils.parseJsonToBean(response, AreaRsp.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("areaJson", rsp);
                message.setData(bundle);
                hd.sendMessage(message);
            }

            @Override
            public void onResponseError(int failtype) {
                Log.e(ViewName, ">> 业务失败 <<");
                Message message = new Message();
                message.what = FAIL;
                hd.sendMessage(message);
            }
        });
    }

    /**
     * This cache key is read by initData and written by SavewitchSelect.
     */
    public static final String ACacheName = "SaveAreaSelect";
    private static final String ViewName = "SlideSelectorView";

    /**
     * Writes fresh copies of the selected entries (name, id, remarkId) in datas_End order. The
     * next instance's initData reads them back into datas_Ac.
     */
    public void SavewitchSelect() {
        Log.e(ViewName, "-SavewitchSelect-");

        //装成一个Bean，然后转成他对应的json，存！

        AreaRsp areaRsp = new AreaRsp();


        List<AreaBean> p = new ArrayList<>();

        for (int i = 0; i < datas_End.size(); i++) {
            if (datas_End.get(i).isSelector()) {
                Log.e(ViewName, "-选择了-");
                Log.e(ViewName, "Name-" + datas_End.get(i).getName());
                Log.e(ViewName, "Id-" + datas_End.get(i).getId());
                AreaBean areaBean = new AreaBean();
                areaBean.setName(datas_End.get(i).getName());
                areaBean.setId(datas_End.get(i).getId());
                areaBean.setRemarkId(datas_End.get(i).getRemarkId());

                p.add(areaBean);
            }
        }
        Log.e(ViewName, "选择列表长度-->" + p.size());
        areaRsp.setData(p);
        Gson gson = new Gson();
        String netjiexiStr = gson.toJson(areaRsp);
        Log.e(ViewName, "转换成json-->" + netjiexiStr);

        // Overwrites the previous selection under the same key.
        ACache.get(context).put(ACacheName, netjiexiStr);

        Log.e(ViewName, "拿缓存-->" + ACache.get(context).getAsString(ACacheName));

    }

    /**
     * Maps each selected entry to its remarkId as a string, or to "" for the id -1 "全 部" entry,
     * then posts the result.
     */
    public void SandwitchSelect() {
        Log.e(ViewName, "-SandwitchSelect-");

        List<String> p = new ArrayList<>();

        for (int i = 0; i < datas_End.size(); i++) {
            if (datas_End.get(i).isSelector()) {
                Log.e(ViewName, "-选择了-");
                Log.e(ViewName, "Name-" + datas_End.get(i).getName());
                Log.e(ViewName, "Id-" + datas_End.get(i).getId());
                if (datas_End.get(i).getId() == -1) {
                    p.add("");
                } else {
                    p.add("" + datas_End.get(i).getRemarkId());
                }
            }
        }

        String s = "";

        // An empty result, or "全 部" in the first position, both post "". Otherwise the ids are
        // joined, so remarkIds 12 and 7 post "12,7".
        if (p.size() == 0) {
            s = "";
        } else if (p.get(0).equals("")) {
            s = "";
        } else {
            s = fenGe(p);
        }


        Log.e(ViewName, "选择de字符串" + s);
        // The second constructor argument is always 1 here.
        EventBus.getDefault().post(new AreaSelectEvent(s, 1));
    }

    /**
     * Appends each item plus a comma, then drops the final comma: ["12","7"] gives "12,7," and
     * then "12,7". An empty list returns "".
     */
    public String fenGe(List<String> p) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : p) {
            stringBuffer.append(s).append(",");
        }
        // The length check skips trimming when the buffer holds a single character. For example,
        // [""] yields "," and it is returned unchanged.
        if (stringBuffer.length() > 1) {
            Log.e(ViewName, "FenG");
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Holds the area name saved under "LocationArea", or "" when none is stored.
     */
    private String mLocationArea = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AreaSelectEvent event) {
    }

    /**
     * When reached from initData, datas_End is still empty, so the location takes effect through
     * mLocationArea later in initView.
     */
    public void GetUserLocation() {
        if (!TextUtils.isEmpty(ACache.get(context).getAsString("LocationArea")))
            mLocationArea = ACache.get(context).getAsString("LocationArea");
        else
            mLocationArea = "";

        if (!TextUtils.isEmpty(mLocationArea)) {
            LogUtils.info("十六区||选择", "区域:" + mLocationArea);
            getArea();
        }
    }

    /**
     * Selects every entry in datas_End whose name equals the saved location; duplicate names are
     * all selected.
     */
    private void getArea() {
        for (int i = 0; i < datas_End.size(); i++) {
            if (datas_End.get(i).getName().equals(mLocationArea)) {
                LogUtils.info("十六区||选择", "区域:" + datas_End.get(i).getName());
                datas_End.get(i).setSelector(true);
            }
        }
    }

    private ImageView btn_icon;
    private View mView;
    private RelativeLayout check_btn;
    private boolean isOpen = false;

}

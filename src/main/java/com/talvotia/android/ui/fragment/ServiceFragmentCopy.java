/*
 * Shows a services screen with a location label and four lists, all filled from one JSON response:
 * a horizontal recent-use row, a four-column hot grid, a vertical newest list and a vertical
 * all-services list. init binds the views and adapters, then renders any JSON cached under
 * "serviceJson", so the screen has content before the network answers; loadData then requests the
 * same URL. The OkHttp callback caches the raw body, parses it and posts a message to
 * serviceHandler, so setData or setData2 runs on the handler's thread. Font-size events rescale
 * the headers and rebind the adapters. The location label is chosen from a three-level
 * province/city/area picker built from a bundled JSON file.
 */
package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.ServiceAllAdapter;
import com.talvotia.android.adapter.ServiceHotAdapter;
import com.talvotia.android.adapter.ServiceNewestAdapter;
import com.talvotia.android.adapter.ServiceRecentUseAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.pickerview.builder.OptionsPickerBuilder;
import com.talvotia.android.pickerview.listener.OnOptionsSelectListener;
import com.talvotia.android.pickerview.view.OptionsPickerView;
import com.talvotia.android.pickerviewentrance.GetLocationJsonDataUtil;
import com.talvotia.android.pickerviewentrance.bean.JsonBean;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ServiceFragmentCopy extends BaseFragment implements View.OnClickListener  {

    LinearLayout llServiceLocation;
    TextView titleLocationTextviewService;

    LinearLayout mLlNoNet;
    TextView tvRefresh;

    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 地址省市区的数据加载
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * For each province in options1Items, at the same index, the names of its cities in source
     * order.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each province, then each city, the area names; a city with no areas gets one empty
     * string, so the picker's three columns stay index-aligned.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    LinearLayout llServiceRecentUseHead;
    ImageView ivServiceRecentUseHead;
    TextView tvServiceRecentUseHead;
    RecyclerView recyclerViewServiceRecentUse;
    LinearLayoutManager layoutServiceRecentUse;
    private ServiceRecentUseAdapter serviceRecentUseAdapter;

    LinearLayout llServiceHotHead;
    ImageView ivServiceHotHead;
    TextView tvServiceHotHead;
    RecyclerView recyclerViewServiceHot;
    GridLayoutManager layoutServiceHot;
    private ServiceHotAdapter serviceHotAdapter;

    RecyclerView recyclerViewServiceNewest;
    LinearLayoutManager layoutServiceNewest;
    private ServiceNewestAdapter serviceNewestAdapter;

    LinearLayout llServiceAllHead;
    ImageView ivServiceAllHead;
    TextView tvServiceAllHead;
    RecyclerView recyclerViewServiceAll;
    LinearLayoutManager layoutServiceAll;
    private ServiceAllAdapter serviceAllAdapter;


    /**
     * Owned by this fragment and handed to serviceRecentUseAdapter by reference; setData clears
     * and refills it in place, so the adapter sees the new rows after notifyDataSetChanged without
     * being rebuilt.
     */
    List<ServiceListBean.DataBean.ShortcutsBean> serviceData;

    /**
     * Message codes for serviceHandler; they only need to differ from one another and from
     * SUCCESS_REFRESH.
     */
    private static final int SUCCESS = 69680;
    private static final int FAIL = 43490;

    private static final int SUCCESS_REFRESH = 53406;

    /**
     * Runs on the main thread because it changes views. The saved scale falls back to
     * Constants.fontSizePercent2, and each header becomes scale × 17 dip (a scale of 1.2 gives
     * 20.4 dip). The adapters are notified so their rows pick up the new size when rebound. It
     * assumes init has already assigned the header views and all four adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize event) {
        LogUtils.error("zouFontSize service");
        float fontSizePercent = SpUtils.getFloat(mContext, "fontSize", Constants.fontSizePercent2);
        tvServiceRecentUseHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent * 17);
        tvServiceHotHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent * 17);
        tvServiceAllHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent * 17);
        serviceRecentUseAdapter.notifyDataSetChanged();
        serviceHotAdapter.notifyDataSetChanged();
        serviceNewestAdapter.notifyDataSetChanged();
        serviceAllAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        LogUtils.error("loadService1111");
        initEvent();
        float fontSizePercent = SpUtils.getFloat(mContext, "fontSize", Constants.fontSizePercent2);

        llServiceLocation = layout.findViewById(R.id.ll_service_location);
        titleLocationTextviewService = layout.findViewById(R.id.title_location_textview_service);
        titleLocationTextviewService.setText(SpUtils.getString(mContext,"serviceLocation","上海"));

        mSmartRefreshLayout = layout.findViewById(R.id.smart_refresh_layout);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);

        /*无网络展示*/
        mLlNoNet = layout.findViewById(R.id.ll_no_net);
        tvRefresh = layout.findViewById(R.id.tv_refresh);

        llServiceRecentUseHead = layout.findViewById(R.id.ll_service_recent_use_head);
        ivServiceRecentUseHead = layout.findViewById(R.id.iv_service_recent_use_head);
        tvServiceRecentUseHead = layout.findViewById(R.id.tv_service_recent_use_head);
        App.getInstance().setTextViewFont(tvServiceRecentUseHead, App.FONT_ZHUNHEI);

        layoutServiceRecentUse = new LinearLayoutManager(mContext);
        layoutServiceRecentUse.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewServiceRecentUse = layout.findViewById(R.id.recycler_view_recent_use);

        llServiceHotHead = layout.findViewById(R.id.ll_service_hot_head);
        ivServiceHotHead = layout.findViewById(R.id.iv_service_hot_head);
        tvServiceHotHead = layout.findViewById(R.id.tv_service_hot_head);
        App.getInstance().setTextViewFont(tvServiceHotHead, App.FONT_ZHUNHEI);

        // Four columns, so hot services are laid out four per row.
        layoutServiceHot = new GridLayoutManager(mContext, 4);
        recyclerViewServiceHot = layout.findViewById(R.id.recycler_view_hot_service);

        layoutServiceNewest = new LinearLayoutManager(mContext);
        layoutServiceNewest.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewServiceNewest = layout.findViewById(R.id.recycler_view_newest_service);

        llServiceAllHead = layout.findViewById(R.id.ll_service_all_head);
        ivServiceAllHead = layout.findViewById(R.id.iv_service_all_head);
        tvServiceAllHead = layout.findViewById(R.id.tv_service_all_head);
        App.getInstance().setTextViewFont(tvServiceAllHead, App.FONT_ZHUNHEI);

        layoutServiceAll = new LinearLayoutManager(mContext);
        layoutServiceAll.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewServiceAll = layout.findViewById(R.id.recycler_view_all_service);

        setListener();

        // Created before the recent-use adapter, which keeps this same list instance.
        serviceData = new ArrayList<>();
        serviceRecentUseAdapter = new ServiceRecentUseAdapter(mContext, serviceData);
        recyclerViewServiceRecentUse.setAdapter(serviceRecentUseAdapter);
        recyclerViewServiceRecentUse.setLayoutManager(layoutServiceRecentUse);

        serviceHotAdapter = new ServiceHotAdapter(mContext);
        recyclerViewServiceHot.setAdapter(serviceHotAdapter);
        recyclerViewServiceHot.setLayoutManager(layoutServiceHot);

        serviceNewestAdapter = new ServiceNewestAdapter(mContext);
        recyclerViewServiceNewest.setAdapter(serviceNewestAdapter);
        recyclerViewServiceNewest.setLayoutManager(layoutServiceNewest);

        serviceAllAdapter = new ServiceAllAdapter(mContext);
        recyclerViewServiceAll.setAdapter(serviceAllAdapter);
        recyclerViewServiceAll.setLayoutManager(layoutServiceAll);

        // Stored by the network callbacks before the response code is checked, so this may be any
        // earlier body. A missing or empty entry skips rendering, and the lists stay empty until
        // the request completes.
        String serviceJosn = ACache.get(mContext).getAsString("serviceJson");
        if (!TextUtils.isEmpty(serviceJosn)) {
            setData(serviceJosn);
        }

        // Same formula as onMessageEvent, applied at the end so the initial headers match the
        // saved scale.
        tvServiceRecentUseHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent * 17);
        tvServiceHotHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent * 17);
        tvServiceAllHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent * 17);

    }

    /**
     * Both pull-to-refresh and load-more gestures are turned off, so the layout never starts a
     * refresh from user input.
     */
    private void setListener() {
        llServiceLocation.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service_location:
                initJsonData();
                showPickerView();
                break;
        }
    }

    @Override
    protected void loadData() {
        getServiceData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Flattens the parsed province tree into the three parallel lists the picker needs. Example: a
     * province with city X (areas A, B) and city Y (no areas) adds [X, Y] to options2Items and
     * [[A, B], [""]] to options3Items, both at the province's index in options1Items.
     */
    private void initJsonData() {//解析数据
        GetLocationJsonDataUtil getLocationJsonDataUtil = new GetLocationJsonDataUtil();
        String JsonData = getLocationJsonDataUtil.getJson(mContext, "province.json");//读取省市区json数据

        /**
         * 添加省份数据
         */
        options1Items = parseData(JsonData);

        /**
         * 添加城市数据
         */
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市

                String cityName = options1Items.get(i).getCityList().get(c).getName();

                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，保持三个选项长度一致

                String area = "";
                // A null or empty area list becomes a single "" entry. Selecting that entry later
                // sets the label to an empty string, because onOptionsSelect reads only the third
                // level.
                if (options1Items.get(i).getCityList().get(c).getArea()  != null
                    && options1Items.get(i).getCityList().get(c).getArea().size() != 0) {
                    city_AreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                } else {
                    city_AreaList.add(area);
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Each array element is re-serialized to a string and then mapped to a JsonBean by Gson. Any
     * exception is caught, including malformed input, a null string, or a non-object element whose
     * optJSONObject is null. Parsing then stops and the beans read so far are returned, which may
     * be an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * The listener receives one index per level. Only the area string at
     * options3Items[province][city][area] becomes the label and is saved under "serviceLocation",
     * which init reads back next time. Province and city names are not stored.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options3Items.get(options1).get(option2).get(options3);
                titleLocationTextviewService.setText(tx);
                SpUtils.putString(mContext, "serviceLocation", titleLocationTextviewService.getText().toString());
            }
        })

                .setDividerColor(mContext.getColor(R.color.modify_address_picker1))//分割线
                .setTitleBgColor(mContext.getColor(R.color.modify_address_picker2))
                .setBgColor(mContext.getColor(R.color.modify_address_picker3))//背景色
                .setTextColorOut(mContext.getColor(R.color.modify_address_picker4))
                .setTextColorCenter(mContext.getColor(R.color.modify_address_picker5))
                .build();

        // The three lists must share indexes level by level, which initJsonData arranges.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void getServiceData(){
        LogUtils.info("服务","getServiceData");
        // onResponse runs on an OkHttp thread, so it touches no views and passes the raw string to
        // serviceHandler in a Bundle. The body is cached before parsing, so even a non-zero code
        // is cached. If parsing returns null, no message is sent.
        NetReqUtils.getInstance(mContext).ReqGetAsyn(Urls.SERVICEULR, "serviceUrl", new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; the resulting string is reused for the cache,
                // the log and parsing.
                String resp = response.body().string();
                ACache.get(mContext).put("serviceJson", resp);
                LogUtils.error("testservice1111==="+resp+"===444444");
                ServiceListBean serviceListBean = GsonUtils.jsonToBean(resp, ServiceListBean.class);
                if (serviceListBean != null) {
                    if (serviceListBean.getCode() == 0) {
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("resp", resp);
                        msg.setData(bundle);
                        serviceHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = FAIL;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", serviceListBean.getMsg());
                        msg.setData(bundle);
                        serviceHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on msg.what. SUCCESS renders through setData. SUCCESS_REFRESH renders through
     * setData2 and then ends the refresh animation. FAIL only logs, and the "msg" text in its
     * Bundle is not read.
     */
    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String resp;
            switch (msg.what) {
                case SUCCESS:
                    resp = msg.getData().getString("resp");
                    LogUtils.error("serviceJosn==" + resp);
                    setData(resp);
                    break;

                case FAIL:
                    LogUtils.info("服务","REFRESH失败");
                    break;

                case SUCCESS_REFRESH:
                    resp = msg.getData().getString("resp");
                    LogUtils.info("服务","SUCCESS_REFRESH");
                    setData2(resp);
                    mSmartRefreshLayout.finishRefresh();
                    break;
            }


        }
    }
    /**
     * Same request and caching as getServiceData. It posts SUCCESS_REFRESH instead, so the handler
     * also calls finishRefresh on mSmartRefreshLayout.
     */
    private void refreshServiceData(){
        LogUtils.info("服务","refreshServiceData");
        NetReqUtils.getInstance(mContext).ReqGetAsyn(Urls.SERVICEULR, "serviceUrl", new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info("服务","resp-->"+e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                ACache.get(mContext).put("serviceJson", resp);
                LogUtils.info("服务","resp-->"+resp);
                ServiceListBean serviceListBean = GsonUtils.jsonToBean(resp, ServiceListBean.class);
                if (serviceListBean != null) {
                    if (serviceListBean.getCode() == 0) {
                        Message msg = new Message();
                        msg.what = SUCCESS_REFRESH;
                        Bundle bundle = new Bundle();
                        bundle.putString("resp", resp);
                        msg.setData(bundle);
                        serviceHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = FAIL;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", serviceListBean.getMsg());
                        msg.setData(bundle);
                        serviceHandler.sendMessage(msg);
                    }
                }
            }
        });
    }
    /**
     * Created during field initialization with the no-argument Handler constructor, so it binds to
     * the looper of the thread that constructs the fragment, before any callback can use it.
     */
    private ServiceHandler serviceHandler = new ServiceHandler();

    /**
     * Routes each data block by its displayStyle. "shortcut_services_01" refills the recent-use
     * row and its title, "shortcut_services_02" feeds the hot grid and its title, and
     * "shortcut_services_03" feeds the newest list, which has no header. Any other style goes to
     * the all-services list, so with several such blocks each one replaces the previous, and only
     * the last is shown. Blocks are handled in response order.
     */
    private void setData(String resp) {
        LogUtils.info("服务","-setData");
        ServiceListBean serviceListBean = GsonUtils.jsonToBean(resp, ServiceListBean.class);
        if (serviceListBean != null && serviceListBean.getData() != null) {
            for (int i = 0; i < serviceListBean.getData().size(); i++) {
                if (serviceListBean.getData().get(i).getDisplayStyle().equals("shortcut_services_01")) {
                    serviceData.clear();
                    tvServiceRecentUseHead.setText(serviceListBean.getData().get(i).getTitle());
                    serviceData.addAll(serviceListBean.getData().get(i).getShortcuts());
                    serviceRecentUseAdapter.notifyDataSetChanged();
                } else if (serviceListBean.getData().get(i).getDisplayStyle().equals("shortcut_services_02")) {
                    tvServiceHotHead.setText(serviceListBean.getData().get(i).getTitle());
                    serviceHotAdapter.setDataBean(serviceListBean.getData().get(i));
                    serviceHotAdapter.notifyDataSetChanged();
                } else if (serviceListBean.getData().get(i).getDisplayStyle().equals("shortcut_services_03")) {

                    serviceNewestAdapter.setDataBean(serviceListBean.getData().get(i));
                    serviceNewestAdapter.notifyDataSetChanged();
                } else {
                    tvServiceAllHead.setText(serviceListBean.getData().get(i).getTitle());
                    serviceAllAdapter.setDataBean(serviceListBean.getData().get(i));
                    serviceAllAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same routing as setData. The only difference is in the recent-use branch, where the header
     * title is set before the shared list is cleared.
     */
    private void setData2(String resp) {
        LogUtils.info("服务","setData222");
        ServiceListBean serviceListBean = GsonUtils.jsonToBean(resp, ServiceListBean.class);
        if (serviceListBean != null && serviceListBean.getData() != null) {
            for (int i = 0; i < serviceListBean.getData().size(); i++) {
                if (serviceListBean.getData().get(i).getDisplayStyle().equals("shortcut_services_01")) {
                    tvServiceRecentUseHead.setText(serviceListBean.getData().get(i).getTitle());
                    serviceData.clear();
                    serviceData.addAll(serviceListBean.getData().get(i).getShortcuts());
                    serviceRecentUseAdapter.notifyDataSetChanged();
                } else if (serviceListBean.getData().get(i).getDisplayStyle().equals("shortcut_services_02")) {
                    tvServiceHotHead.setText(serviceListBean.getData().get(i).getTitle());
                    serviceHotAdapter.setDataBean(serviceListBean.getData().get(i));
                    serviceHotAdapter.notifyDataSetChanged();
                } else if (serviceListBean.getData().get(i).getDisplayStyle().equals("shortcut_services_03")) {
                    serviceNewestAdapter.setDataBean(serviceListBean.getData().get(i));
                    serviceNewestAdapter.notifyDataSetChanged();
                } else {
                    tvServiceAllHead.setText(serviceListBean.getData().get(i).getTitle());
                    serviceAllAdapter.setDataBean(serviceListBean.getData().get(i));
                    serviceAllAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service_copy;
    }

}

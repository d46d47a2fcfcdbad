/*
 * Shows service shortcuts grouped under category headers in a four-column grid, with
 * pull-to-refresh and a location picker. On startup it shows the last cached server JSON at once,
 * then requests fresh data. The network callback caches the reply and posts it to serviceHandler.
 * On code 0, setData flattens the categories into one header-plus-items list and scrolls to the
 * category index from the intent extras. The location picker fills three linked province/city/area
 * lists from province.json and stores the chosen area under "serviceLocation", which initView
 * reads on the next start.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.ServiceDetailListAdapter;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.frame.BaseActivity;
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
import com.talvotia.productFlavors.app.Urls;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class ServiceDetailListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the message codes compared against msg.what in ServiceHandler; they only need to
     * differ from each other.
     */
    private static final int SUCCESS = 69680;
    private static final int FAIL = 43491;
    RecyclerView recyclerViewServicDetailList;
    LinearLayout llServiceDetailListBack;
    LinearLayout llServiceLocation;
    LinearLayout mLlNoNet;
    TextView titleLocationTextviewService;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Picker data filled by initJsonData. Index p is a province, options2Items[p] holds its city
     * names, and options3Items[p][c] holds the area names of city c.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, which here is the
     * thread building the activity.
     */
    private ServiceHandler serviceHandler = new ServiceHandler();
    private ServiceDetailListAdapter serviceDetailListAdapter;
    /**
     * One flat list of synthetic header entries and real shortcuts. setData fills it, and both the
     * adapter and the span lookup read it.
     */
    List<ServiceListBean.DataBean.ShortcutsBean> serviceData;
    TextView tvRefresh;
    /**
     * Category index to scroll to, read from extras in getData; it stays 0 if getData has not run.
     */
    private int position = 0;
    GridLayoutManager layoutServiceDetailList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail_list;
    }

    @Override
    protected void initView() {
        LogUtils.error("loadService1111");
        setImmersionBar(ImmersionBar_Light);
        llServiceDetailListBack = findViewById(R.id.ll_service_detail_list_back);
        llServiceLocation = findViewById(R.id.ll_service_location);
        titleLocationTextviewService = findViewById(R.id.title_location_textview_service);
        // If no location has been picked yet, the title shows the stored default.
        titleLocationTextviewService.setText(SpUtils.getString(context, "serviceLocation", "上海"));
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        ClassicsFooter footer = new ClassicsFooter(context);
        mSmartRefreshLayout.setRefreshFooter(footer);
        mLlNoNet = findViewById(R.id.ll_no_net);
        tvRefresh = findViewById(R.id.tv_refresh);
        layoutServiceDetailList = new GridLayoutManager(context, 4);
        // A header fills a whole row of 4 and each shortcut takes one cell. Example: a category
        // with 5 shortcuts takes a header row, a row of 4 and a row of 1.
        layoutServiceDetailList.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (serviceData.get(position).isHead() == true) {
                    return 4;
                } else
                    return 1;
            }
        });

        recyclerViewServicDetailList = findViewById(R.id.recycler_view_service_detail_list);

        setListener();

        // The span lookup reads serviceData only when the grid lays out, so it must be assigned
        // before the first setData call.
        serviceData = new ArrayList<>();
        serviceDetailListAdapter = new ServiceDetailListAdapter(context);

        recyclerViewServicDetailList.setAdapter(serviceDetailListAdapter);
        recyclerViewServicDetailList.setLayoutManager(layoutServiceDetailList);

        // Cached JSON gives the grid content before the network replies; an empty or missing cache
        // entry skips this step.
        String serviceJson = ACache.get(context).getAsString("serviceDetailList");
        if (!TextUtils.isEmpty(serviceJson)) {
            setData(serviceJson);
        }
        // A fresh request is always sent, even when the cache was shown.
        getServiceData();
    }

    @Override
    protected void getData() {
        position = getIntent().getExtras().getInt("currentPosition");
    }

    private void setListener() {
        llServiceDetailListBack.setOnClickListener(this);
        llServiceLocation.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtils.info("服务", "刷新");
                getServiceData();
                // The refresh indicator closes right away because getServiceData only starts an
                // asynchronous request; the grid updates later through the handler.
                mSmartRefreshLayout.finishRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //TODO 当前服务没有添加翻页
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service_detail_list_back: {
                finish();
                break;
            }
            case R.id.ll_service_location: {
                // The picker lists are rebuilt from province.json on each tap before the picker is
                // shown.
                initJsonData();
                showPickerView();
                break;
            }

            case R.id.tv_refresh: {
                getServiceData();
                break;
            }

        }
    }

    /**
     * For each province it collects the city names and, per city, the list of area names. Every
     * city gets at least one area entry, so options3Items[p][c] always has an index 0.
     */
    private void initJsonData() {
        GetLocationJsonDataUtil dataUtil = new GetLocationJsonDataUtil();
        String JsonData = dataUtil.getJson(context, "province.json");

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据错位
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas yields [""], so picking it sets the location title to
                    // empty text.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }


    }

    /**
     * Each element of the top-level JSON array is turned into a JsonBean with Gson. Any exception
     * stops the loop and returns the entries parsed so far, so an unparseable string gives an
     * empty list.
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

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the area level becomes the title. Example: selection (0, 1, 0) shows
                // options3Items[0][1][0], and the province and city names are dropped. The text is
                // then saved for the next start.
                titleLocationTextviewService.setText(options3Items.get(options1).get(options2).get(options3));
                SpUtils.putString(context, "serviceLocation", titleLocationTextviewService.getText().toString());
            }
        })

                .setDividerColor(context.getColor(R.color.modify_address_picker1))
                .setTitleBgColor(context.getColor(R.color.modify_address_picker2))
                .setBgColor(context.getColor(R.color.modify_address_picker3))
                .setTextColorOut(context.getColor(R.color.modify_address_picker4))
                .setTextColorCenter(context.getColor(R.color.modify_address_picker5))
                .build();

        // The three lists are passed together, and the picker links them by index across the
        // levels.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void getServiceData() {
        LogUtils.info("服务", "getServiceData");
        // The callback does not touch views; it hands the reply to serviceHandler, which applies
        // it on the handler's thread. onFailure does nothing, so the grid keeps whatever it
        // already shows.
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.SERVICEDETAILULR, "serviceUrl", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is cached before its code is checked, so any reply, even one with a
                // non-zero code, becomes the next startup's cached content.
                String serviceJosn = response.body().string();
                ACache.get(context).put("serviceDetailList", serviceJosn);
                LogUtils.error("testservice1111===" + serviceJosn + "===3333");
                ServiceListBean mBean = GsonUtils.jsonToBean(serviceJosn, ServiceListBean.class);
                // If the JSON cannot be turned into a bean, no message is sent.
                if (mBean != null) {
                    if (mBean.getCode() == 0) {
                        // Code 0 sends SUCCESS with the raw JSON under "resp"; any other code
                        // sends FAIL with the server's msg, which the handler only logs.
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("resp", serviceJosn);
                        msg.setData(bundle);
                        serviceHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = FAIL;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", mBean.getMsg());
                        msg.setData(bundle);
                        serviceHandler.sendMessage(msg);


                    }
                }
            }
        });
    }

    /**
     * 拼接json
     */
    private void setData(String json) {
        LogUtils.info("服务", "-setData");
        // Clearing first means the network result replaces the cached one rather than adding to
        // it.
        serviceData.clear();
        ServiceListBean serviceListBean = GsonUtils.jsonToBean(json, ServiceListBean.class);
        if (serviceListBean != null) {
            if (serviceListBean.getData() != null) {
                for (int i = 0; i < serviceListBean.getData().size(); i++) {
                    if (serviceListBean.getData().get(i) != null) {
                        // Categories that are null or have no shortcuts are skipped entirely and
                        // get no header.
                        if (serviceListBean.getData().get(i).getShortcuts() != null && serviceListBean.getData().get(i).getShortcuts().size() > 0) {

                            // The header is a synthetic ShortcutsBean that carries the category
                            // title in serviceSummary. Example: data [A with 2 items, B empty, C
                            // with 1 item] gives [headA(0), a1, a2, headC(2), c1], and position 2
                            // scrolls to list index 3.
                            ServiceListBean.DataBean.ShortcutsBean headBean = new ServiceListBean.DataBean.ShortcutsBean();
                            headBean.setServiceSummary(serviceListBean.getData().get(i).getTitle());
                            headBean.setHead(true);//为头部分类标识
                            headBean.setHeadPosition(i);//记录下标，传递过来的position可能不正确，因为有没数据的item，不会再列表里显示，所以需位置要重新记录，记录时是根据分类的下标
                            serviceData.add(headBean);
                            serviceData.addAll(serviceListBean.getData().get(i).getShortcuts());
                        }

                    }
                }
                // The adapter gets the same list object the span lookup reads, so the two always
                // agree on which rows are headers.
                serviceDetailListAdapter.setDataBean(serviceData);
                serviceDetailListAdapter.notifyDataSetChanged();

            }
        }
        // This looks for the header whose category index equals position. If that category was
        // empty or missing, nothing matches and the list stays where it is.
        if (serviceData != null) {
            for (int i = 0; i < serviceData.size(); i++) {
                if (serviceData.get(i).isHead() == true && serviceData.get(i).getHeadPosition() == position) {
                    recyclerViewServicDetailList.scrollToPosition(i);
                }
            }
        }


    }

    /**
     * SUCCESS rebuilds the grid from the JSON in "resp"; FAIL is only logged, and the current
     * content stays on screen.
     */
    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FAIL: {
                    LogUtils.info("服务", "REFRESH失败");
                    break;
                }
                case SUCCESS: {
                    Bundle bundle = msg.getData();
                    String serviceJson = bundle.getString("resp");

                    LogUtils.error("serviceJosn==" + serviceJson);
                    setData(serviceJson);
                    break;
                }
            }
        }
    }
}

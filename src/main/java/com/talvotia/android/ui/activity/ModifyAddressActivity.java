/*
 * Edits the user's region and detail address and saves them to the server. The region comes from a
 * three-level province, city and area picker filled from a bundled JSON asset. The values stored
 * in SpUtils under "location" and "address" are both the initial text and the baseline that
 * isModify compares against. Leaving with unsaved changes shows a save-or-discard dialog. A save
 * posts both values with the gender, and when the reply has code 1 it writes them back to SpUtils
 * and posts a RefreshPeronInfoEvent.
 */
package com.talvotia.android.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.customView.CustomModifyAddressDialog;
import com.talvotia.android.event.RefreshPeronInfoEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.pickerview.builder.OptionsPickerBuilder;
import com.talvotia.android.pickerview.listener.OnOptionsSelectListener;
import com.talvotia.android.pickerview.view.OptionsPickerView;
import com.talvotia.android.pickerviewentrance.GetLocationJsonDataUtil;
import com.talvotia.android.pickerviewentrance.bean.JsonBean;
import com.talvotia.android.ui.fragment.ActivityFragment;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 修改地址
 */
public class ModifyAddressActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llModifyAddressBack;
    LinearLayout llModifyAddress;
    TextView tvModifyAddressRightTitle;
    LinearLayout llDistrictChoice;
    TextView tvDistrict;
    EditText etDetailAddress;

    String token;
    /**
     * Rebuilt on every save, so each request carries only the values current at that moment.
     */
    private HashMap modifySexAddressMap;

    /**
     * Parallel lists indexed as [province], [province][city] and [province][city][area]; the
     * picker callback depends on these index paths lining up.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Scratch copies of the current text; isModify overwrites both on every call.
     */
    String location = "";
    String address = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llModifyAddressBack = findViewById(R.id.ll_modify_address_back);
        llModifyAddress = findViewById(R.id.ll_modify_address);
        tvModifyAddressRightTitle = findViewById(R.id.tv_modify_address_right_title);
        llDistrictChoice = findViewById(R.id.ll_district_choice);
        tvDistrict = findViewById(R.id.tv_district);
        etDetailAddress = findViewById(R.id.et_detail_address);

        if (!TextUtils.isEmpty(SpUtils.getString(ModifyAddressActivity.this, "address", ""))) {
            Log.e("testAddress==", SpUtils.getString(ModifyAddressActivity.this, "address", ""));
        }

        // The stored values fill the views here, so a screen opened without edits makes isModify
        // return false.
        tvDistrict.setText(SpUtils.getString(ModifyAddressActivity.this, "location"));
        etDetailAddress.setText(SpUtils.getString(ModifyAddressActivity.this, "address", ""));

        setOnClickListener();
        ChangeFont.changeFontAll(context, llModifyAddress);
    }

    private void setOnClickListener() {
        llModifyAddressBack.setOnClickListener(this);
        tvModifyAddressRightTitle.setOnClickListener(this);
        llDistrictChoice.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        // The back button and the system back key share the same rule: ask only when something
        // changed.
        switch (view.getId()) {
            case R.id.ll_modify_address_back:
                if (isModify()) {
                    showClearDialog();
                } else {
                    finish();
                }

                break;
            case R.id.tv_modify_address_right_title:
                if (isModify()) {

                    // The save button needs a change and a detail address of at least 5
                    // characters. For example "12号" (3 characters) only shows the "too short"
                    // toast and sends nothing.
                    if (!TextUtils.isEmpty(etDetailAddress.getText().toString()) && etDetailAddress.getText().toString().length() >= 5) {
                        modifySexAddress();
                    } else {
                        ZgToast.showZgToast("详细地址长度太短");
                    }

                } else {
                    ZgToast.showZgToast("请先修改地址");
                }
                break;
            case R.id.ll_district_choice:
                ActivityFragment.isActivity = false;
                initJsonData();
                showPickerView();
                break;
        }
    }

    /**
     * A new picker is built on each tap and is filled from the lists just loaded by initJsonData.
     */
    private void showPickerView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1 = options1Items.get(options1).getPickerViewText();
                String opt2 = options2Items.get(options1).get(options2);
                String opt3 = options3Items.get(options1).get(options2).get(options3);
                // The three selected indexes walk the parallel lists; for example (0, 1, 2) reads
                // options1Items[0], options2Items[0][1] and options3Items[0][1][2]. The display
                // joins them with two spaces, and that displayed text is what isModify compares
                // and modifySexAddress sends.
                String tx = opt1 + "  " + opt2 + "  " + opt3;
                tvDistrict.setText(tx);
                // This comma-joined form is replaced by the TextView text the next time isModify
                // runs.
                location = options1Items.get(options1).getPickerViewText() + "," + options2Items.get(options1).get(options2) + "," + options3Items.get(options1).get(options2).get(options3);

            }
        })
                .setDividerColor(getColor(R.color.modify_address_picker1))
                .setTitleBgColor(getColor(R.color.modify_address_picker2))
                .setBgColor(getColor(R.color.modify_address_picker3))
                .setTextColorOut(getColor(R.color.modify_address_picker4))
                .setTextColorCenter(getColor(R.color.modify_address_picker5))
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Loads the asset on every district tap, replaces the province list and appends one city list
     * and one area list per province.
     */
    private void initJsonData() {//解析数据
        //获取json数据
        String JsonData = new GetLocationJsonDataUtil().getJson(this, "province_modify_address.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Parses each array element on its own. If the text is not a JSON array, or an element is not
     * an object (optJSONObject returns null), the exception is caught and the list holds only the
     * entries read so far, possibly none.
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

    @Override
    public void onBackPressed() {
        if (isModify()) {
            showClearDialog();
        } else {
            finish();
        }

    }

    /**
     * Reports a change when either the shown region or the detail text differs from the stored
     * value. An edit that is typed back to the stored text counts as unchanged.
     */
    private boolean isModify() {
        location = tvDistrict.getText().toString();
        address = etDetailAddress.getText().toString();
        if (!location.equals(SpUtils.getString(ModifyAddressActivity.this, "location", ""))
                || !address.equals(SpUtils.getString(ModifyAddressActivity.this, "address", ""))) {
            return true;
        }
        return false;
    }

    private void showClearDialog() {
        CustomModifyAddressDialog.Builder builder = new CustomModifyAddressDialog.Builder(this);
        builder.setMessage("地址已修改\n\n是否保存?");
        // The positive button drops the edits and closes the screen without any request.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });

        // The negative button saves, with the same 5-character rule as the title-bar button; a
        // too-short address closes only the dialog and keeps the screen open for editing.
        builder.setNegativeButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (!TextUtils.isEmpty(etDetailAddress.getText().toString()) && etDetailAddress.getText().toString().length() >= 5) {
                    modifySexAddress();
                } else {
                    dialog.dismiss();
                    ZgToast.showZgToast("详细地址长度太短");
                }

            }
        });

        builder.create().show();
    }

    private void modifySexAddress() {

        modifySexAddressMap = new HashMap<String, Object>();
        // The gender is resent from local storage unchanged, so this request updates the address
        // without altering it.
        modifySexAddressMap.put("gender", SpUtils.getString(context, "gender", ""));
        modifySexAddressMap.put("location", tvDistrict.getText().toString());//区域
        modifySexAddressMap.put("address", etDetailAddress.getText().toString());//详细地址
        Log.e("hashpara=", modifySexAddressMap.toString());
        // A network failure reaches the empty onFailure, so the screen stays open with the edits
        // intact and no message shown.
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.MODIFYSEXADDRESS, modifySexAddressMap, false, "modifySexAddress", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    String body = response.body().string();
                    LogUtils.error("testAddress========" + body + "===" + etDetailAddress.getText().toString());
                    AESCommRsp addressRsp = GsonUtils.parseJsonToBean(body, AESCommRsp.class);
                    // Only code 1 updates the stored baseline and notifies listeners through
                    // RefreshPeronInfoEvent; any other code shows the failure toast.
                    if (addressRsp.getCode() == 1) {
                        SpUtils.putString(ModifyAddressActivity.this, "location", tvDistrict.getText().toString());
                        SpUtils.putString(ModifyAddressActivity.this, "address", etDetailAddress.getText().toString());
                        EventBus.getDefault().post(new RefreshPeronInfoEvent("location", "modifyaddress"));
                        ZgToast.showZgToast("修改成功");

                    } else {
                        ZgToast.showZgToast("修改失败");
                    }
                    // Any parsed reply closes the screen, whether or not the save worked. A reply
                    // that cannot be read or parsed throws into the empty catch, so the screen
                    // stays open.
                    finish();
                } catch (Exception e) {

                }

            }
        });
    }
}

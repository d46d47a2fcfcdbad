/*
 * Lets the user report a problem with one news item, which arrives as a serialized BaseListBean
 * under the extra key baseListBean. The report types come from the comma-separated Urls.reportType
 * string, one unchecked row per entry shown through ReportErrorAdapter, next to a free-text box
 * and an optional contact field. On commit, the titles of rows flagged isCanRemove are joined. If
 * at least one type is flagged or text was entered, reportError builds a form map, signs it with
 * an MD5 digest and posts it to Urls.REPORTERROR. A response code of 1 closes the screen; other
 * outcomes show the server's message or a failure toast.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.ReportErrorAdapter;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ReportErrorBean;
import com.talvotia.android.customView.ScrollEditText;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.AscKeyComparator;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.InputValidator;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportErrorActivity extends BaseActivity implements View.OnClickListener {

    Bundle bundle;
    BaseListBean baseListBean;
    LinearLayout llReportErrorBack;
    TextView tv_report_content_title, tv_report_error_contant_title, btReportErrorCommit;
    EditText etReportErrorPhone;
    ScrollEditText etReportErrorContent;

    private RecyclerView recycler_view;
    private ReportErrorAdapter adpAdapter = null;
    List<ReportErrorBean> demoDatas;
    /**
     * Built up on each commit tap as type titles, each followed by a comma, then cleared again by
     * reportError.
     */
    String reportTypeAll = "";

    @Override
    protected void getData() {
        bundle = getIntent().getExtras();
        // Needs a baseListBean extra; its newsUrl and title go into the report.
        baseListBean = (BaseListBean) bundle.getSerializable("baseListBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_error;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llReportErrorBack = findViewById(R.id.ll_report_error_back);
        tv_report_content_title = findViewById(R.id.tv_report_content_title);
        tv_report_error_contant_title = findViewById(R.id.tv_report_error_contant_title);
        btReportErrorCommit = findViewById(R.id.bt_report_error_commit);
        etReportErrorContent = findViewById(R.id.et_report_error_content);
        etReportErrorPhone = findViewById(R.id.et_report_error_phone);
        recycler_view = findViewById(R.id.recycler_view);
        setOnClickListener();

        // One unchecked row per comma-separated entry, in order; for example a value of "A,B,C"
        // gives three rows.
        List<String> strings = Arrays.asList(Urls.reportType.split(","));
        demoDatas = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            demoDatas.add(new ReportErrorBean(strings.get(i), false));
        }

        adpAdapter = new ReportErrorAdapter(this, demoDatas);
        LinearLayoutManager mLaytoutManager = new LinearLayoutManager(getApplicationContext());
        mLaytoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLaytoutManager);
        recycler_view.setAdapter(adpAdapter);
        setFontSize();
    }

    private void setOnClickListener() {
        llReportErrorBack.setOnClickListener(this);
        btReportErrorCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_report_error_back:
                finish();
                break;
            case R.id.bt_report_error_commit:

                // Collects the titles of rows whose isCanRemove flag is set; selecting the first
                // and third of A, B, C gives "A,C," with a trailing comma that reportError
                // removes.
                for (int i = 0; i < adpAdapter.getReportErrorBeanList().size(); i++) {
                    if (adpAdapter.getReportErrorBeanList().get(i).isCanRemove()) {
                        LogUtils.info("testReport1===", adpAdapter.getReportErrorBeanList().get(i).getTitle());
                        reportTypeAll = reportTypeAll + adpAdapter.getReportErrorBeanList().get(i).getTitle() + ",";
                    }
                }
                LogUtils.info("testReport2", reportTypeAll + "==");
                // A report is sent when at least one type is selected or, failing that, the
                // content box has text; with neither, only the toast is shown and nothing is sent.
                if (reportTypeAll != null && reportTypeAll.length() > 0) {
                    reportError(reportTypeAll);
                } else {
                    if (etReportErrorContent.getText().toString() != null && etReportErrorContent.length() > 0) {
                        reportError(reportTypeAll);
                    } else {
                        ZgToast.showZgToast("请选择举报内容");
                    }
                }
                break;
        }
    }

    /**
     * The parameter keeps the joined types while the field is cleared at once, so the next tap
     * starts from an empty string even when the contact check below stops the request.
     */
    private void reportError(String reportTypeAll) {
        this.reportTypeAll = "";
        HashMap<String, String> reportErrorMap = new HashMap<>();

        reportErrorMap.put("appId", "YOUR_APP_ID");

        String contactInformation = etReportErrorPhone.getText().toString();
        // Contact is optional, but a non-empty value must pass checkEmailOrPhone or no request is
        // sent.
        if (!TextUtils.isEmpty(contactInformation)) {
            if (!InputValidator.checkEmailOrPhone(contactInformation)) {
                ZgToast.showZgToast("请输入正确的联系方式");
                return;
            }

            reportErrorMap.put("contactInformation", etReportErrorPhone.getText().toString() + "");
        } else {
            reportErrorMap.put("contactInformation", "");
        }

        // Empty fields are still sent as empty strings, so every key is present when the signature
        // is computed.
        if (etReportErrorContent.getText().toString() != null && etReportErrorContent.length() > 0) {
            reportErrorMap.put("content", etReportErrorContent.getText().toString());
        } else {
            reportErrorMap.put("content", "");
        }
        reportErrorMap.put("deviceId", Constants.DEVICEID);
        reportErrorMap.put("newsUrl", baseListBean.getNewsUrl());

        // Drops the trailing comma, so "A,C," is sent as "A,C".
        if (reportTypeAll != null && reportTypeAll.length() > 0) {
            reportTypeAll.substring(0, reportTypeAll.length() - 1);
            reportErrorMap.put("reportType", reportTypeAll.substring(0, reportTypeAll.length() - 1));
        } else {
            reportErrorMap.put("reportType", "");
        }


        reportErrorMap.put("timestamp", DateUtils.getCurrentTimeSecond() + "");
        reportErrorMap.put("title", baseListBean.getTitle());
        reportErrorMap.put("token", SpUtils.getString(context, "token", ""));
        if (SpUtils.getString(this, "nickName", "").isEmpty()) {
            reportErrorMap.put("userNick", "");
        } else {
            reportErrorMap.put("userNick", SpUtils.getString(this, "nickName", ""));
        }



        // The digest covers every field placed in the map above, as rendered by
        // AscKeyComparator.transform, with the key= suffix appended. The sign field is added only
        // afterwards, so it is not part of its own input, and any field put into the map after
        // this line would not be covered.
        String sign = Utils.MD5Encryption(AscKeyComparator.transform(reportErrorMap) + "key=" + "YOUR_SIGN_KEY");
        reportErrorMap.put("sign", sign);
        // onFailure only logs, so a transport error gives the user no message and leaves the
        // screen open.
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.REPORTERROR, reportErrorMap, false, "reportError", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("reportError1===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String reportErrorResult = response.body().string();
                    AESCommRsp reportErrorRsp = GsonUtils.parseJsonToBean(reportErrorResult, AESCommRsp.class);
                    LogUtils.error("reportError2===" + reportErrorResult);
                    // Only code 1 counts as success and closes the screen; any other code shows
                    // the server's message when it is non-empty.
                    if (reportErrorRsp.getCode() == 1) {
                        ZgToast.showZgToast("举报成功");
                        finish();
                    } else {
                        LogUtils.error("reportError3===" + reportErrorRsp.getMessage());
                        if (!TextUtils.isEmpty(reportErrorRsp.getMessage())) {

                            ZgToast.showZgToast(reportErrorRsp.getMessage());
                        }
                    }
                } catch (Exception error) {
                    // A missing body or a reply that fails to parse lands here and shows the
                    // generic failure toast.
                    LogUtils.error("reportError4===" + error.getMessage());
                    ZgToast.showZgToast("举报失败");

                }
            }
        });
    }

    private void setFontSize() {
        // Scales the dp base sizes by the stored fontSize factor, with Constants.fontSizePercent2
        // used when none is stored; a factor of 1.2 gives 18 dp for the button and 21.6 dp for
        // both titles.
        final float fontSizePercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);

        //设置字体大小
        btReportErrorCommit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSizePercent);
        tv_report_content_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * fontSizePercent);
        tv_report_error_contant_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * fontSizePercent);
    }

}

/*
 * Shows the user's profile tab: avatar, nickname, real-name status, reading totals, a
 * server-driven banner, and entries that open the collection, history, likes, feedback, about and
 * settings screens. Login state comes from a token stored through SpUtils. loadData checks that
 * token with checkState, whose OkHttp callback either clears the login or saves fresh login info
 * and posts SUCCESS to hd, which then redraws the header through initHead. Banner data and read
 * counts are also fetched on OkHttp threads, and their results reach the UI through hd or
 * ZgToast.runOnUIThread before any view is touched. EventBus events for login, logout, font size,
 * face authentication and read counts refresh the same views from outside.
 */
package com.talvotia.android.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GetUserReadCountBean;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.bean.MyActivityBean;
import com.talvotia.android.db.MyCollect;
import com.talvotia.android.db.MyCollectDaoUtil;
import com.talvotia.android.db.MyHistory;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.event.FaceAuthEvent;
import com.talvotia.android.event.MyCheckStatusEvent;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshReadNumEvent;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.scanlibrary.android.CaptureActivity;
import com.talvotia.android.scanlibrary.bean.ZxingConfig;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.ui.activity.MyAboutActivity;
import com.talvotia.android.ui.activity.MyCollectActivity;
import com.talvotia.android.ui.activity.MyFeedbackActivity;
import com.talvotia.android.ui.activity.MyHistoryActivity;
import com.talvotia.android.ui.activity.MyLikeActivity;
import com.talvotia.android.ui.activity.MySettingsActivity;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.FaceAuthUtils;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.StatusBarHeightUtils;
import com.talvotia.android.utils.StringUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout llMyFragment;
    RelativeLayout rlMyScan;
    TextView tvScan;
    CircleImageView civMyHeadIcon;
    TextView tvMyInstantLogin;
    LinearLayout llMyStudy;
    TextView tvMyUserName;
    TextView tvMyIsFaceAuth;
    TextView tvMyStudyDaysBefore;
    TextView tvMyStudyDays;
    TextView tvMyStudyDaysAfter;
    TextView tvMyReadNumBefore;
    TextView tvMyReadNum;
    TextView tvMyReadNumaAfter;
    LinearLayout llMyCollect;
    TextView tvMyCollect;
    LinearLayout llMyHistory;
    TextView tvMyHistory;
    LinearLayout llMyLike;
    TextView tvMyLike;
    Banner banner;
    LinearLayout llMyFeedback;
    TextView tvMyFeedback;
    LinearLayout llMyFaceAuth;
    TextView tvMyFaceAuth;
    LinearLayout llMyAboutUs;
    TextView tvMyAboutUs;
    LinearLayout llMySettings;
    TextView tvMySettings;
    /**
     * Handler that receives the results of the OkHttp callbacks. handleMessage runs on the Looper
     * hd was bound to when the fragment was constructed, so view updates happen there instead of
     * on the network thread.
     */
    private MyHandler hd = new MyHandler();
    private static final int FAIL = 42300;
    /**
     * SUCCESS makes hd redraw the header through initHead. SUCCESS1 carries a MyActivityBean in
     * msg.obj so hd can fill the banner.
     */
    private static final int SUCCESS = 42301;
    private static final int SUCCESS1 = 42302;
    /**
     * Holds the last banner response handed over by hd. Banner click handlers read it by index, so
     * it has to stay in step with the pages given to the banner.
     */
    MyActivityBean myActivityBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent event) {
        if ("rfresh_login_success".equals(event.getType())) {
            // Closes the one-key login screen after a successful login; the result code and
            // message are only logged.
            JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String message) {
                    LogUtils.error("[dismissLoginAuthActivity] code = " + code + " desc = " + message);
                }
            });
            tvMyInstantLogin.setVisibility(View.GONE);
            llMyStudy.setVisibility(View.VISIBLE);
            // Avatar and nickname are read back from SpUtils, so they show whatever the login flow
            // stored before posting this event, with d_user as placeholder and error image.
            Glide.with(mContext).load(SpUtils.getString(mContext, "portrait", ""))
                    .placeholder(R.mipmap.d_user)
                    .centerCrop()
                    .error(R.mipmap.d_user)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(civMyHeadIcon);
            tvMyUserName.setText(SpUtils.getString(mContext, "nickName", ""));
            // Read totals are refetched from the server; they are not taken from the login data.
            getUserReadCount();
            // Sends the news URL of every local history entry to the server with flag 1. When
            // there is no local history, nothing is sent.
            List<MyHistory> myHistoryList = MyHistoryDaoUtil.queryAllMyHistory();// 读取所有本地历史记录
            if (myHistoryList != null && myHistoryList.size() > 0) {
                List<String> newslist = new ArrayList<String>();
                for (int i = 0; i < myHistoryList.size(); i++) {
                    newslist.add(myHistoryList.get(i).getNewsUrl());
                }
                TestInterfaceUtils.historyUnHistoryList(mContext, newslist, 1);
            }

            // Does the same for local collections: each stored news URL is sent with flag 1, and
            // the call is skipped when the list is null or empty.
            List<MyCollect> myCollectList = MyCollectDaoUtil.queryAllMyCollect();// 读取所有本地收藏记录
            if (myCollectList != null && myCollectList.size() > 0) {
                List<String> newslist2 = new ArrayList<String>();
                for (int i = 0; i < myCollectList.size(); i++) {
                    newslist2.add(myCollectList.get(i).getNewsUrl());
                }
                TestInterfaceUtils.collectUnCollectList(mContext, newslist2, 1);
            }
            // The banner is requested again after login, since the server response may depend on
            // the user.
            questActivityPic();
            // The label comes from the stored realauth flag, defaulting to false ("未认证", not
            // verified). onClick later compares this exact text to decide whether face
            // authentication is offered.
            if (SpUtils.getBoolean(mContext, "realauth", false)) {
                tvMyIsFaceAuth.setText("已认证");
            } else {
                tvMyIsFaceAuth.setText("未认证");
            }
        }
        // On logout only the login prompt and study block swap visibility. The avatar, nickname
        // and counts keep their last values while hidden.
        if ("rfresh_logout_success".equals(event.getType())) {
            tvMyInstantLogin.setVisibility(View.VISIBLE);
            llMyStudy.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshReadNumEvent event) {
        // Refetches read totals whenever another screen reports that reading counts changed.
        getUserReadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize event) {
        // Re-applies the stored font scale to every sized text view on this tab.
        setFontSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FaceAuthEvent event) {
        // Updates only the label; the realauth preference is not written here.
        if (event.isRealAuth()) {
            tvMyIsFaceAuth.setText("已认证");
        } else {
            tvMyIsFaceAuth.setText("未认证");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyCheckStatusEvent event) {
        // Lets other screens ask for the login state to be checked against the server again.
        checkState();
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event setup runs here in onCreate, separately from init, which binds the views.
        initEvent();
    }

    @Override
    protected void init() {
        // Pads the status bar view and the header background by the status bar height so the
        // content sits below it.
        initStatusBar(BaseFragment.StatusBarType.VIEW, true, layout.findViewById(R.id.viewStatusBar));
        StatusBarHeightUtils.setStatusBarHeight(layout.findViewById(R.id.viewBg));
        llMyFragment = layout.findViewById(R.id.ll_my_fragment);
        rlMyScan = layout.findViewById(R.id.rl_my_scan);
        tvScan = layout.findViewById(R.id.tv_scan);
        civMyHeadIcon = layout.findViewById(R.id.civ_my_head_icon);
        tvMyInstantLogin = layout.findViewById(R.id.tv_my_instant_login);
        llMyStudy = layout.findViewById(R.id.ll_my_study);
        tvMyUserName = layout.findViewById(R.id.tv_my_user_name);
        tvMyIsFaceAuth = layout.findViewById(R.id.tv_my_is_face_auth);
        tvMyStudyDaysBefore = layout.findViewById(R.id.tv_my_study_days_before);
        tvMyStudyDays = layout.findViewById(R.id.tv_my_study_days);
        tvMyStudyDaysAfter = layout.findViewById(R.id.tv_my_study_days_after);
        tvMyReadNumBefore = layout.findViewById(R.id.tv_my_read_num_before);
        tvMyReadNum = layout.findViewById(R.id.tv_my_read_num);
        tvMyReadNumaAfter = layout.findViewById(R.id.tv_my_read_num_after);
        llMyCollect = layout.findViewById(R.id.ll_my_collect);
        tvMyCollect = layout.findViewById(R.id.tv_my_collect);
        llMyHistory = layout.findViewById(R.id.ll_my_history);
        tvMyHistory = layout.findViewById(R.id.tv_my_history);
        llMyLike = layout.findViewById(R.id.ll_my_like);
        tvMyLike = layout.findViewById(R.id.tv_my_like);
        banner = layout.findViewById(R.id.banner_my);
        llMyFeedback = layout.findViewById(R.id.ll_my_feedback);
        tvMyFeedback = layout.findViewById(R.id.tv_my_feedback);
        llMyFaceAuth = layout.findViewById(R.id.ll_my_face_auth);
        tvMyFaceAuth = layout.findViewById(R.id.tv_my_face_auth);
        llMyAboutUs = layout.findViewById(R.id.ll_my_about_us);
        tvMyAboutUs = layout.findViewById(R.id.tv_my_about_us);
        llMySettings = layout.findViewById(R.id.ll_my_settings);
        tvMySettings = layout.findViewById(R.id.tv_my_settings);
        // Order matters: the click listeners and font sizes need the views bound above. The banner
        // request is started last.
        setOnClickListener();
        setFontSize();
        questActivityPic();
    }

    private void setOnClickListener() {
        rlMyScan.setOnClickListener(this);
        tvMyInstantLogin.setOnClickListener(this);
        llMyCollect.setOnClickListener(this);
        llMyHistory.setOnClickListener(this);
        llMyLike.setOnClickListener(this);
        llMyFeedback.setOnClickListener(this);
        llMyFaceAuth.setOnClickListener(this);
        llMyAboutUs.setOnClickListener(this);
        llMySettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_scan:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    getScan();
                }
                break;
            case R.id.tv_my_instant_login:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    OneKeyLoginUtils.oneKeyLogin(mActivity);
                }
                break;
            case R.id.ll_my_collect:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mActivity.launch(MyCollectActivity.class);
                }
                break;
            case R.id.ll_my_history:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mActivity.launch(MyHistoryActivity.class);
                }
                break;
            case R.id.ll_my_like:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mActivity.launch(MyLikeActivity.class);
                }
                break;
            case R.id.ll_my_feedback:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mActivity.launch(MyFeedbackActivity.class);
                }
                break;
            case R.id.ll_my_face_auth:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // An already verified user only gets a toast. Otherwise face authentication is
                    // reached either directly, when isRecommend is "open", or through the terms
                    // dialog, whose agree button sets isRecommend to "open" and then calls
                    // getRenZen.
                    if (tvMyIsFaceAuth.getText().equals("已认证")) {
                        ZgToast.showZgToast("已认证");
                    } else {
                        // isRecommend defaults to "close" when it was never stored, so a
                        // first-time user always sees the terms dialog first.
                        if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                            getRenZen();
                        } else {
                            proShowXieyi("服务条款和隐私保护提示");
                        }
                    }
                }
                break;
            case R.id.ll_my_about_us:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mActivity.launch(MyAboutActivity.class);
                }
                break;
            case R.id.ll_my_settings:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mActivity.launch(MySettingsActivity.class);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            Glide.with(mContext).load(SpUtils.getString(mContext, "portrait", ""))
                    .placeholder(R.mipmap.ic_launcher_round)
                    .centerCrop()
                    .error(R.mipmap.ic_launcher_round).diskCacheStrategy(DiskCacheStrategy.ALL).into(civMyHeadIcon);
            tvMyUserName.setText(SpUtils.getString(mContext, "nickName", ""));
            if (SpUtils.getBoolean(mContext, "realauth", false)) {
                tvMyIsFaceAuth.setText("已认证");
            } else {
                tvMyIsFaceAuth.setText("未认证");
            }
            llMyStudy.setVisibility(View.VISIBLE);
            tvMyInstantLogin.setVisibility(View.GONE);
            // The server check runs only when a token exists; its callback may still turn the
            // screen into the logged-out state.
            checkState();
        } else {
            tvMyInstantLogin.setVisibility(View.VISIBLE);
            llMyStudy.setVisibility(View.GONE);
        }
    }

    private void checkState() {
        // Sends the check request with no parameters. Both callbacks run on an OkHttp thread, and
        // failures are only logged.
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.CHECKLOGINSTATE, null, false, "checklogin", new
                Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.error("checkloginError===" + e.getMessage());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body string can be read only once, so the raw text is kept both
                            // for logging and for the bundle sent to hd.
                            String responseData = response.body().string();
                            LogUtils.error("checklogin===" + responseData);
                            AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(responseData, AESCommRsp.class);
                            if (aesCommRsp != null) {
                                // The data field is decoded through NetReqUtils.AesRspTodo under
                                // the same tag as the request before it is parsed.
                                String aes_data_content = NetReqUtils.getInstance(mContext).AesRspTodo(aesCommRsp.getData(), "checklogin");
                                LogUtils.error("checkloginaf===" + aes_data_content);
                                // Any code other than 1 clears the stored login. If the response
                                // cannot be parsed into AESCommRsp, nothing changes.
                                if (aesCommRsp.getCode() != 1) {   // 如果服务器返回登录失败，清除SharePreference
                                    quitLogin();
                                } else {
                                    // On success the decoded login info is saved first, so that
                                    // initHead, run later through hd, reads the new nickname,
                                    // portrait and realauth values.
                                    LoginSuccessBean loginSuccessBean = GsonUtils.jsonToBean(aes_data_content, LoginSuccessBean.class);
                                    Utils.saveLoginInfo(mContext, loginSuccessBean);
                                    getUserReadCount();
                                    Message msg = new Message();
                                    msg.what = SUCCESS;
                                    Bundle b = new Bundle();
                                    // The raw response is attached under NewsListJson, but SUCCESS
                                    // handling in MyHandler calls initHead without reading the
                                    // bundle.
                                    b.putString("NewsListJson", responseData);
                                    msg.setData(b);
                                    hd.sendMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.error("checkloginError===" + e.toString());
                        }
                    }
                });
    }

    private void quitLogin() {
        // Clears the stored login, then broadcasts logout so that this fragment and any other
        // subscriber switch to the logged-out state.
        Utils.clearLoginInfo(mContext);
        EventBus.getDefault().post(new RfreshLoginEvent("rfresh_logout_success"));
    }

    /**
     * 登录接口请求成功后要修改的东西
     */
    private void initHead() {
        // Everything shown here comes from SpUtils, never from the response. Read totals fall back
        // to "0" when newsCount or readDays were never stored.
        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            Log.e("TAG", SpUtils.getString(mContext, "nickName", "") + "="
                    + SpUtils.getString(mContext, "portrait", ""));
            llMyStudy.setVisibility(View.VISIBLE);
            tvMyInstantLogin.setVisibility(View.GONE);
            Glide.with(mContext).load(SpUtils.getString(mContext, "portrait", ""))
                    .placeholder(R.mipmap.ic_launcher_round)
                    .centerCrop()
                    .error(R.mipmap.ic_launcher_round).diskCacheStrategy(DiskCacheStrategy.ALL).into(civMyHeadIcon);
            tvMyUserName.setText(SpUtils.getString(mContext, "nickName", ""));
            if (SpUtils.getBoolean(mContext, "realauth", false)) {
                tvMyIsFaceAuth.setText("已认证");
            } else {
                tvMyIsFaceAuth.setText("未认证");
            }
            tvMyReadNum.setText(SpUtils.getString(mContext, "newsCount", "0"));
            tvMyStudyDays.setText(SpUtils.getString(mContext, "readDays", "0"));
        } else {
            llMyStudy.setVisibility(View.GONE);
            tvMyInstantLogin.setVisibility(View.VISIBLE);
            // When logged out, the avatar is reset to the launcher icon so a previous user's
            // picture does not stay visible.
            Glide.with(mContext).load(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher_round).centerCrop().error(R.mipmap.ic_launcher_round)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(civMyHeadIcon);
        }
    }

    /**
     * 获取图片轮播栏
     */
    private void questActivityPic() {
        // Requests the banner list. A network failure is ignored, so the banner keeps whatever
        // state it already had.
        NetReqUtils.getInstance(mContext).ReqGetAsyn(Urls.MYACTIVITY, "myACTIVITY", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    LogUtils.error("bannerjson==" + responseData);
                    MyActivityBean bean = GsonUtils.jsonToBean(responseData, MyActivityBean.class);
                    // Only a parsed response with non-null data and code 1 is handed to hd. An
                    // empty data list still passes this check.
                    if ((bean != null) && (bean.getData() != null) && (bean.getCode() == 1)) {
                        Message msg = new Message();
                        msg.what = SUCCESS1;
                        msg.obj = bean;
                        hd.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LogUtils.error("bannerError==" + e.toString());
                }
            }
        });

    }

    /**
     * 切换字体大小
     */
    private void setFontSize() {
        // Every size is a base dp value times the stored scale. For example, with a scale of 1.25
        // the 16dp entry labels become 20dp, the 12dp study labels 15dp and the 17.5dp nickname
        // 21.875dp. When no scale is stored, Constants.fontSizePercent2 is used.
        float currentFontSize = SpUtils.getFloat(mContext, "fontSize", Constants.fontSizePercent2);
        tvScan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * currentFontSize);
        tvMyInstantLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * currentFontSize);
        tvMyUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.5f * currentFontSize);
        tvMyIsFaceAuth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyStudyDaysBefore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyStudyDays.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyStudyDaysAfter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyReadNumBefore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyReadNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyReadNumaAfter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * currentFontSize);
        tvMyCollect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
        tvMyHistory.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
        tvMyLike.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
        tvMyFeedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
        tvMyFaceAuth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
        tvMyAboutUs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
        tvMySettings.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * currentFontSize);
    }

    /**
     * 获取阅读新闻和天数
     */
    private void getUserReadCount() {
        // Fetches the user's news count and reading days. Failures and parse errors are only
        // logged, and the labels keep their previous values.
        NetReqUtils.getInstance(mContext).ReqGetAsyn(Urls.GETREADCOUNT, "getReadCount", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData1 = response.body().string();
                    LogUtils.error("阅读统计=" + responseData1);
                    // The response is parsed with GsonUtils.json2b. A null bean or null data ends
                    // the handling silently.
                    GetUserReadCountBean getUserReadCountBean = GsonUtils.json2b(responseData1, GetUserReadCountBean.class);
                    if (getUserReadCountBean != null) {
                        if ((getUserReadCountBean.getData() != null)) {
                            if (getUserReadCountBean.getCode() == 1) {
                                // Views are updated through ZgToast.runOnUIThread because this
                                // callback runs on an OkHttp thread.
                                ZgToast.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty or null count from the server is shown as "0".
                                        // Either way the raw values are saved afterwards.
                                        if (!TextUtils.isEmpty(getUserReadCountBean.getData().getNewsCount())) {
                                            tvMyReadNum.setText(getUserReadCountBean.getData().getNewsCount());
                                        } else {
                                            tvMyReadNum.setText("0");
                                        }
                                        if (!TextUtils.isEmpty(getUserReadCountBean.getData().getReadDays())) {
                                            tvMyStudyDays.setText(getUserReadCountBean.getData().getReadDays());
                                        } else {
                                            tvMyStudyDays.setText("0");
                                        }
                                        // Saves the counts so initHead can show them later without
                                        // a request. The server values are saved as received, even
                                        // when the label shows "0".
                                        Utils.saveLoginReadDays(mContext, getUserReadCountBean.getData().getNewsCount(), getUserReadCountBean.getData().getReadDays());
                                    }
                                });
                            } else {
                                // A non-success code shows the server's message, with "====="
                                // appended, only when that message is non-empty.
                                if (!TextUtils.isEmpty(getUserReadCountBean.getMessage())) {
                                    ZgToast.showZgToast(getUserReadCountBean.getMessage() + "=====");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("阅读统计Error=" + e.toString());
                }
            }
        });
    }

    /**
     * First step of the real-name permission chain: it asks for the camera, stores "agree" or
     * "reject" under CAMERA_Permissions, and only on approval moves on to storage in
     * getPermission33.
     */
    private void getPermission() {
        LogUtils.info("启动", "getPermission");
        try {
            RxPermissions mPermissions = new RxPermissions(mActivity);
            mPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                LogUtils.info("权限", "全部同意");
                                SpUtils.putString(mContext, "CAMERA_Permissions", "agree");
                                // Storage is requested only after the camera was granted, so both
                                // stored answers are "agree" exactly when face authentication
                                // starts.
                                getPermission33();
                            } else {
                                SpUtils.putString(mContext, "CAMERA_Permissions", "reject");
                                LogUtils.info("权限", "拒绝");
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.info("testtianqi", "333333");
            LogUtils.info("权限请求异常了===");
        }
    }

    /**
     * Second step of the chain: it asks for read and write storage together. RxPermissions reports
     * true only when every requested permission is granted.
     */
    private void getPermission33() {
        LogUtils.info("启动", "getPermission");
        try {
            RxPermissions mPermissions = new RxPermissions(mActivity);
            mPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                LogUtils.info("权限", "全部同意");
                                SpUtils.putString(mContext, "READ_EXTERNAL_permission", "agree");
                                // Both permissions are granted at this point, so face
                                // authentication starts, with null as the second argument.
                                FaceAuthUtils.faceAuth(mContext, null);
                            } else {
                                SpUtils.putString(mContext, "READ_EXTERNAL_permission", "reject");
                                LogUtils.info("权限", "拒绝");
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.info("testtianqi", "333333");
            LogUtils.info("权限请求异常了===");
        }
    }

    /**
     * Camera request for the scanner. It shares the CAMERA_Permissions key with the real-name
     * chain, so granting the camera here also counts for getRenZen's camera check.
     */
    private void getPermission2() {
        LogUtils.info("启动", "getPermission");
        try {
            RxPermissions mPermissions = new RxPermissions(mActivity);
            mPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                LogUtils.info("权限", "全部同意");
                                SpUtils.putString(mContext, "CAMERA_Permissions", "agree");
                                // Opens the QR scanner with full-screen scanning turned off. The
                                // same launch code appears in getScan for the case where the
                                // camera was granted earlier.
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setFullScreenScan(false);
                                intent.putExtra("zxingConfig", config);
                                mActivity.startActivity(intent);
                            } else {
                                SpUtils.putString(mContext, "CAMERA_Permissions", "reject");
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.info("testtianqi", "333333");
            LogUtils.info("权限请求异常了===");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("testFaceClick", "1111");
    }

    /**
     * Starts face authentication directly only when both stored answers are exactly "agree". A
     * missing, empty or "reject" value brings up the explanation dialog, which can start the
     * permission chain.
     */
    private void getRenZen() {   // 实名认证
        String cameraP = SpUtils.getString(mContext, "CAMERA_Permissions");
        String summer = SpUtils.getString(mContext, "READ_EXTERNAL_permission");
        if ((!TextUtils.isEmpty(summer)) && (!TextUtils.isEmpty(cameraP)) && (cameraP.equals("agree")) && (summer.equals("agree"))) {
            FaceAuthUtils.faceAuth(mContext, null);
        } else {
            showDialog(mContext, "为了正常进行实名认证，请允许翱翔使用您的相机权限和存储权限", "允许", "拒绝");
        }
    }

    /**
     * Opens the scanner when the stored camera answer is "agree". Otherwise it explains why the
     * camera is needed, with the app name from StringUtils, and offers to request it.
     */
    private void getScan() {
        String cameraP = SpUtils.getString(mContext, "CAMERA_Permissions");
        if ((!TextUtils.isEmpty(cameraP)) && (cameraP.equals("agree"))) {
            LogUtils.info("9877", "you else");
            Intent intent = new Intent(mContext, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            mActivity.startActivity(intent);
        } else {
            LogUtils.info("9877", "show");
            showDialog2(mContext, "为了正常识别二维码，请允许" + StringUtils.getAppName() + "使用您的相机权限。", "允许", "拒绝");
        }
    }

    /**
     * The button labelled name1 dismisses the dialog and starts the camera-then-storage chain. The
     * name2 button only dismisses.
     */
    public void showDialog(Context context, String message, String name1, String name2) {
        CustomMessageDialog.Builder builder = new CustomMessageDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(name1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getPermission();
            }
        });
        builder.setPositiveButton(name2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomMessageDialog dialog = builder.create();
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 70% of the display width. For example, a 1080-pixel-wide display gives
        // (int)(1080 * 0.7) = 756 pixels.
        lp.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Same dialog as showDialog, but its name1 button leads to getPermission2 and the scanner
     * instead of face authentication.
     */
    public void showDialog2(Context context, String message, String name1, String name2) {
        CustomMessageDialog.Builder builder = new CustomMessageDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(name1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getPermission2();
            }
        });
        builder.setPositiveButton(name2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomMessageDialog dialog = builder.create();
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    class MyHandler extends Handler {
        /**
         * Receives messages posted from OkHttp callbacks. SUCCESS redraws the header from stored
         * values, and SUCCESS1 loads the banner pages.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    initHead();
                    break;
                case SUCCESS1:
                    // Stores the bean in the field first, because the click handlers built by
                    // ImageHolderCreator look up entries in it by index.
                    myActivityBean = (MyActivityBean) msg.obj;
                    // The banner is made visible only for a non-empty list. With an empty list,
                    // pages are still set but visibility is not changed here.
                    if ((myActivityBean != null) && (myActivityBean.getData() != null) && (myActivityBean.getData().size() > 0)) {
                        banner.setVisibility(View.VISIBLE);
                    }
                    // Each page is built by ImageHolderCreator from one DataBean, and auto-play is
                    // switched on after the pages are set.
                    banner.setHolderCreator(new ImageHolderCreator()).setPages(myActivityBean.getData());
                    banner.setAutoPlay(true);
                    break;
            }
        }
    }

    /**
     * Builds one banner page per DataBean: an image stretched to fit, and a click that opens the
     * entry's activity URL.
     */
    public class ImageHolderCreator implements HolderCreator {
        @Override
        public View createView(Context context, final int index, Object o) {
            ImageView mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The page object is cast to MyActivityBean.DataBean, which matches the list passed to
            // setPages.
            Glide.with(mImageView).load(((MyActivityBean.DataBean) o).getActivityImg()).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A page opens something only when its entry has a non-null activity URL. The
                    // index is the page position that was passed to createView.
                    if ((myActivityBean != null) && (myActivityBean.getData() != null)
                            && (myActivityBean.getData().size() > 0) && (myActivityBean.getData().get(index).getActivityUrl() != null)) {
                        // Packs the entry into a BaseListBean: its URL, its image as a one-item
                        // list, and its name as title when that name is not empty. The bean
                        // travels as a serializable extra named baseListBean.
                        List<String> tupians = new ArrayList<String>();
                        tupians.add(myActivityBean.getData().get(index).getActivityImg());
                        BaseListBean tmpBaseListBean = new BaseListBean();
                        tmpBaseListBean.setUrl(myActivityBean.getData().get(index).getActivityUrl());
                        tmpBaseListBean.setImgUrl(tupians);
                        if (!TextUtils.isEmpty(myActivityBean.getData().get(index).getName())) {
                            tmpBaseListBean.setTitle(myActivityBean.getData().get(index).getName());
                        }
                        Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baseListBean", tmpBaseListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return mImageView;
        }
    }

    /**
     * Terms and privacy dialog that must be accepted before face authentication can go through
     * getRenZen. Both buttons record the privacy version and set isRecommend. Its three links open
     * web pages in CommonH5Activity.
     */
    private void proShowXieyi(String title) {
        CustomAppDialog2.Builder builder = new CustomAppDialog2.Builder(mContext);
        builder.setTitle(title);
        builder.setNegativeButton("同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Urls.PRIVACYVER must hold integer text when it is non-empty, because
                // Integer.parseInt throws otherwise. An empty value skips the write.
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }
                // The key includes the app version name, so acceptance is recorded separately for
                // each installed version.
                SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);
                // Push setup starts only when system notifications are enabled and receiverMessage
                // is on, which defaults to true.
                if (NotificationsUtils.isNotificationEnabled(mContext)) {
                    if (SpUtils.getBoolean(mContext, "receiverMessage", true)) {
                        App.getInstance().initJPush();
                    }
                }
                // Setting isRecommend to "open" means later taps on the face-auth entry skip this
                // dialog and go straight to getRenZen.
                SpUtils.putString(mContext, "isRecommend", "open");
                // Each initialisation has its own try block, so a failure in device-number setup
                // does not stop the SDK setup that follows, or the getRenZen call at the end.
                try {
                    GetDeviceIdUtils.initDeviceNum(mContext);
                } catch (Exception e) {
                }
                try {
                    App.getInstance().initiMobSDK(true);
                } catch (Exception e) {
                    LogUtils.info("协议同意", "Mob报错:" + e.toString());
                }
                // After agreeing, the user goes straight on to the permission check and face
                // authentication.
                getRenZen();
            }
        });
        // Declining stores "close", so the next tap on the face-auth entry shows this dialog
        // again, and reports the refusal through App.getDeviceNum.
        builder.setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }
                SpUtils.putString(mContext, "isRecommend", "close");
                App.getInstance().getDeviceNum("sharepop" + "|拒绝");
            }
        });
        // The user-agreement link leaves the dialog open and starts CommonH5Activity with the
        // agreement URL and title as extras.
        builder.setuserXieyiClick(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.AGREEMENT);
                bundle.putString("title", "用户协议");
                Intent intent = new Intent(mContext, CommonH5Activity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The privacy link works the same way, using Urls.PRIVACY and its own title.
        builder.setprivateXieyiClick(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                Intent intent = new Intent(mContext, CommonH5Activity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Opens the third-party terms page the same way, using a fixed URL.
        builder.setMobXieyiClick(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.mob.com/about/policy");
                bundle.putString("title", "Mob服务条款");
                Intent intent = new Intent(mContext, CommonH5Activity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        builder.create().show();
    }

}

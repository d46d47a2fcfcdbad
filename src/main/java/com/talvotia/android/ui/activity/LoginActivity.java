/*
 * Signs a user in either with a mobile number plus SMS code or through a WeChat, QQ or Weibo
 * authorization via ShareSDK. On the phone path, sendCode stores a formToken from the server. Then
 * check and loginPhone send that token back with the typed code. On the social path, a button
 * leads through loginByWeixin/loginByQQ/loginSina and authorize to the ShareSDK callbacks, which
 * hand results to mHandler on the main thread. thirdLogin then fills the shared fields and
 * loginParamMap before getThirdLoginData posts them. Success ends in loginNext, server code 108
 * switches to BindPhoneAct, and outcomes are reported to listeners under KEY_LOGIN.
 */
package com.talvotia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.eastday.android.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.bean.RequestQuestionList;
import com.talvotia.android.bean.SendCodeBean;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.InputValidator;
import com.talvotia.android.utils.LiveEventBusData;
import com.talvotia.android.utils.LiveEventBusUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the click listener for every tappable view and as the ShareSDK
 * PlatformActionListener, so one onClick switch and the three authorization callbacks handle all
 * input.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    LinearLayout llLoginLayout;
    ImageView ivCloseLogin;
    EditText etPhoneNum;
    ImageView phDel;
    EditText etVerificationCode;
    ImageView codeDel;
    TextView tvSendCode;
    TextView tvLogin;
    LinearLayout llQQLogin;
    LinearLayout llWechatLogin;
    LinearLayout llSinaLogin;
    CheckBox cbCheckProtocal;
    TextView tvRuler;
    TextView tvPrivate;
    /**
     * Each flag is 1 only while its field holds the full length (11 characters for the phone, 6
     * for the code); the login button gets its active background only while both are 1.
     */
    private int ph_flag = 0, code_flag = 0;//判断输入状态
    private String mEtPhoneNum, mEtCode;
    /**
     * Filled by thirdLogin from the authorized platform's stored data and kept until the next
     * authorization overwrites them.
     */
    private String appId, thirdToken, thirdOpenId,thirdUnionId, gender, nickName, externPortraitUrl;
    /**
     * Reused across attempts: initThirdLoginParam puts the same three keys each time, overwriting
     * earlier values, and getThirdLoginData posts this map.
     */
    private HashMap loginParamMap = new HashMap();
    public static final String KEY_LOGIN = "key_login";
    public static String loginType = "";
    private ProgressDialog progressDialog;
    /**
     * Type codes carried by the KEY_LOGIN event so subscribers can tell success, failure and
     * cancel apart.
     */
    public static final int LOGING_SUCCESS = 0x000;//登录成功
    public static final int LOGING_FAILUR = 0x001;//登录失败
    public static final int LOGING_CANCEL = 0x002;//登录取消

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llLoginLayout = findViewById(R.id.ll_login_layout);
        ivCloseLogin = findViewById(R.id.iv_close_login);
        etPhoneNum = findViewById(R.id.et_phone_num);
        phDel = findViewById(R.id.ph_del);
        etVerificationCode = findViewById(R.id.et_verification_code);
        codeDel = findViewById(R.id.code_del);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvLogin = findViewById(R.id.tv_login);
        llQQLogin = findViewById(R.id.ll_qq_login);
        llWechatLogin = findViewById(R.id.ll_wechat_login);
        llSinaLogin = findViewById(R.id.ll_sina_login);
        cbCheckProtocal = findViewById(R.id.cb_check_protocal);
        tvRuler = findViewById(R.id.tv_ruler);
        tvPrivate = findViewById(R.id.tv_private);
        // Listeners are attached only after every findViewById call above, since
        // setOnClickListener dereferences each view field.
        setOnClickListener();
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown whenever the field has text and hidden once it is empty.
                if (!TextUtils.isEmpty(s)) {
                    phDel.setVisibility(View.VISIBLE);
                } else {
                    phDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Only the length is checked here; check() validates the content later with
                    // InputValidator. Example: typing the 11th digit sets ph_flag to 1, and if
                    // code_flag is already 1 the button gets login_bt_bg, otherwise the light-blue
                    // one; a 12th character drops the flag back to 0.
                    if (s.toString().length() == 11) {
                        ph_flag = 1;
                    } else {
                        ph_flag = 0;
                    }
                    if (ph_flag == 1 && code_flag == 1) {
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.login_bt_bg));
                    } else {
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.login_bt_bg_light_blue));
                    }
                }
            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    codeDel.setVisibility(View.VISIBLE);
                } else {
                    codeDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Same rule with a length of 6, so the button state comes from the field that
                    // just changed combined with the other field's stored flag.
                    if (s.toString().length() == 6) {
                        code_flag = 1;
                    } else {
                        code_flag = 0;
                    }
                    if (ph_flag == 1 && code_flag == 1) {
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.login_bt_bg));
                    } else {
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.login_bt_bg_light_blue));
                    }
                }
            }
        });
        // Runs after all views are bound and walks the whole root layout.
        ChangeFont.changeFontAll(context,llLoginLayout);
    }


    @Override
    protected void getData() {

    }
    private void setOnClickListener() {
        ivCloseLogin.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        phDel.setOnClickListener(this);
        codeDel.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        llQQLogin.setOnClickListener(this);
        llWechatLogin.setOnClickListener(this);
        llSinaLogin.setOnClickListener(this);
        tvRuler.setOnClickListener(this);
        tvPrivate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_login:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.ph_del:
                etPhoneNum.setText("");
                break;
            case R.id.code_del:
                etVerificationCode.setText("");
                break;
            case R.id.tv_login:
                check();
                break;
            case R.id.ll_qq_login:
                // Each social button passes the same two gates: the agreement checkbox must be
                // ticked, then the "isRecommend" preference (default "close") must be "open".
                // Otherwise the consent dialog appears instead, and after agreeing the user has to
                // tap the button again.
                if (!cbCheckProtocal.isChecked()) {
                    ZgToast.showZgToast("您未同意用户协议，不能登录！");
                    return;
                }
                if (SpUtils.getString(context,"isRecommend","close").equals("open")) {
                    loginByQQ();
                }else {
                    proShowXieyi("服务条款和隐私保护提示");
                }
                break;
            case R.id.ll_sina_login:
                if (!cbCheckProtocal.isChecked()) {
                    ZgToast.showZgToast("您未同意用户协议，不能登录！");
                    return;
                }
                if (SpUtils.getString(context,"isRecommend","close").equals("open")) {
                    loginSina();
                }else {
                    proShowXieyi("服务条款和隐私保护提示");
                }
                break;
            case R.id.ll_wechat_login:
                if (!cbCheckProtocal.isChecked()) {
                    ZgToast.showZgToast("您未同意用户协议，不能登录！");
                    return;
                }
                if (SpUtils.getString(context,"isRecommend","close").equals("open")) {
                    loginByWeixin();
                }else {
                    proShowXieyi("服务条款和隐私保护提示");
                }
                break;
            case R.id.tv_ruler:
                // Both agreement links open the same web activity, passing the page address and
                // title in the bundle.
                Bundle bundleRule = new Bundle();
                bundleRule.putString("url",Urls.AGREEMENT);
                bundleRule.putString("title","用户协议");
                launch(CommonH5Activity.class,bundleRule);
                break;
            case R.id.tv_private:
                Bundle bundlePrivate = new Bundle();
                bundlePrivate.putString("url",Urls.PRIVACY);
                bundlePrivate.putString("title","隐私协议");
                launch(CommonH5Activity.class,bundlePrivate);
                break;
        }
    }

    private void sendCode() {
        String mobile = etPhoneNum.getText().toString();
        // Validation comes before the countdown, so an invalid number neither starts the timer nor
        // sends a request.
        boolean checkMobileNum = InputValidator.checkMobileNum(mobile);
        if (!checkMobileNum) {
            ZgToast.showZgToast("请输入正确手机号");
            return;
        }
        // The countdown starts before the request is sent and does not depend on its result.
        // After a network error onFailure stops it, so the button is enabled again with a message.
        mCountDownTimer.start();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("type", 1);
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.SENDCODE, paramMap, false, "sendCode", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        ZgToast.showZgToast("网络异常，验证码发送失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception while reading or parsing the body ends the callback without a
                // message, and the countdown keeps running.
                try {
                    SendCodeBean bean;
                    bean = GsonUtils.jsonToBean(response.body().string(), SendCodeBean.class);
                    // Code 1 means the SMS was sent, and its token is stored under "formToken" for
                    // loginPhone to send back. Any other code shows the server message if one is
                    // present.
                    if (bean.getCode() == 1) {
                        ZgToast.showZgToast("短信已发送至您的手机，请查收");
                        SpUtils.putString(context, "formToken", bean.getData().getFromToken());
                    } else {
                        if (!TextUtils.isEmpty(bean.getMessage())) {
                            ZgToast.showZgToast(bean.getMessage());
                        }
                    }

                } catch (Exception e) {

                }
            }
        });

    }



    //60秒发送验证码倒计时
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        // Ticks every second for 60 seconds; each tick keeps the button disabled and shows whole
        // seconds left, e.g. 45300 ms remaining shows "45S".
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setEnabled(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "S");
            tvSendCode.setBackground(getResources().getDrawable(R.drawable.login_bt_bg_l));
        }

        // Restores the button. sendCode's failure path also calls it directly right after cancel,
        // since cancel alone does not invoke onFinish.
        @Override
        public void onFinish() {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("获取验证码");
            tvSendCode.setBackground(getResources().getDrawable(R.drawable.login_bt_bg_light_blue));
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the timer so no further tick touches the views after the activity is destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void check() {
        // Checks run in order (agreement, phone number, code) and stop at the first failure with
        // its own toast. Only when all pass does loginPhone run, reading the values saved in
        // mEtPhoneNum and mEtCode.
        if (!cbCheckProtocal.isChecked()) {
            ZgToast.showZgToast("您未同意用户协议，不能登录！");
            return;
        }
        mEtPhoneNum = etPhoneNum.getText().toString();
        boolean checkMobileNum = InputValidator.checkMobileNum(mEtPhoneNum);
        if (!checkMobileNum) {
            ZgToast.showZgToast("请输入正确手机号");
            return;
        }
        mEtCode = etVerificationCode.getText().toString();
        boolean checkCodeNumber = InputValidator.checkCodeNumber(mEtCode);
        if (!checkCodeNumber) {
            ZgToast.showZgToast("请输入正确验证码");
            return;
        }
        loginPhone();
    }

    private void loginPhone() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mEtPhoneNum);
        paramMap.put("captcha", mEtCode);
        // The token saved by the last successful sendCode; if none was stored, the empty default
        // is sent.
        paramMap.put("formToken", SpUtils.getString(context, "formToken", ""));
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.SENDCODELOGIN, paramMap, false, "codelogin", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("codeloginsuccess0="+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String aesString = response.body().string();
                    LogUtils.error("codeloginsuccess1="+aesString);
                    // The response is an envelope whose data field is encrypted; AesRspTodo
                    // decrypts it, and the result is parsed before the code is checked. Code 1
                    // saves the login and goes on to loginNext, 108 opens BindPhoneAct and closes
                    // this screen, and any other code shows the server message if present.
                    AESCommRsp aesBeanSuccess = GsonUtils.parseJsonToBean(aesString, AESCommRsp.class);
                    String decryptString = NetReqUtils.getInstance(context).AesRspTodo(aesBeanSuccess.getData(), "codeloginsuccess");
                    LogUtils.error("codeloginsuccess2="+decryptString);
                    LoginSuccessBean bean = GsonUtils.jsonToBean(decryptString, LoginSuccessBean.class);
                    if (aesBeanSuccess.getCode() == 1) {
                        Utils.saveLoginInfo(LoginActivity.this, bean);
                        loginNext(bean);
                    } else if (aesBeanSuccess.getCode() == 108) {
                        launch(BindPhoneAct.class);
                        finish();
                    } else if(!TextUtils.isEmpty(aesBeanSuccess.getMessage())){
                        ZgToast.showZgToast(aesBeanSuccess.getMessage());
                    }
                    LogUtils.error("codeloginsuccess2="+decryptString);
                } catch (Exception e) {

                }
            }
        });
    }

    private void loginNext(LoginSuccessBean bean) {
        Utils.saveLoginInfo(LoginActivity.this, bean);
        // Notifies twice: a refresh event on EventBus and a LOGING_SUCCESS event on LiveEventBus
        // under KEY_LOGIN.
        EventBus.getDefault().post(new RfreshLoginEvent("rfresh_login_success"));
        LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_SUCCESS).setObject("").build());
        // The question list is fetched only when "hasQuestion" is false and newVersionFirstStart
        // reports true; otherwise the screen closes right away.
        if (!SpUtils.getBoolean(this, "hasQuestion", false) && Utils.newVersionFirstStart(this)) {
            getUserQuestionList();
        }else {
            finish();
        }
    }

    public void getUserQuestionList() {
        NetReqUtils.getInstance(context).ReqBaseGet(Urls.GETQUESTIONLIST, "getquestion", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    RequestQuestionList questionList = GsonUtils.jsonToBean(response.body().string(), RequestQuestionList.class);
                    if (questionList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("questionList", questionList.getData());
                        // Example: a list of 4 questions sets SETPASSWORDPOSITION to 3, the index
                        // of the last one, while the bundle starts at position 0. The screen
                        // closes only after a non-null list is parsed; after a failure or a null
                        // list it stays open.
                        Constants.SETPASSWORDPOSITION = questionList.getData().size() - 1;
                        bundle.putInt("questionPosition", 0);
                        bundle.putString("setOrModify", "loginSetPassword");
                        launch(ModifyByPassWord.class, bundle);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    //第三方登录
    private void thirdLogin(Message msg) {
        // msg.obj holds the Platform passed to onComplete. Each branch reads token, user id,
        // nickname, gender and avatar from the platform's stored data. Only WeChat takes
        // thirdUnionId from the "unionid" entry, while QQ and Weibo reuse the user id.
        Platform plat = (Platform) msg.obj;
        if (Wechat.NAME.equals(plat.getName())) {
            loginType = Constants.WECHAT_LOGIN;
            appId = "YOUR_APP_ID";
            thirdToken = plat.getDb().getToken();
            thirdOpenId = plat.getDb().getUserId();
            thirdUnionId = plat.getDb().get("unionid");
            nickName = plat.getDb().getUserName();
            LogUtils.error("wechat" + plat.getDb().getUserGender());
            gender = plat.getDb().getUserGender();
            externPortraitUrl = plat.getDb().getUserIcon();
            LogUtils.error("wechat====externPortraitUrl" + externPortraitUrl);
        } else if (QQ.NAME.equals(plat.getName())) {
            loginType = Constants.QQ_LOGIN;
            appId = "YOUR_APP_ID";
            thirdToken = plat.getDb().getToken();
            thirdOpenId = plat.getDb().getUserId();
            thirdUnionId = plat.getDb().getUserId();
            nickName = plat.getDb().getUserName();
            LogUtils.error("qq==" + plat.getDb().getUserGender());
            gender = plat.getDb().getUserGender();
            externPortraitUrl = plat.getDb().getUserIcon();
        } else if (SinaWeibo.NAME.equals(plat.getName())) {
            loginType = Constants.SINA_LOGIN;
            appId = "YOUR_APP_ID";
            thirdToken = plat.getDb().getToken();
            thirdOpenId = plat.getDb().getUserId();
            thirdUnionId = plat.getDb().getUserId();
            nickName = plat.getDb().getUserName();
            LogUtils.error("qq==" + plat.getDb().getUserGender());
            gender = plat.getDb().getUserGender();
            externPortraitUrl = plat.getDb().getUserIcon();
        }
        // Written to preferences before the request is sent, so they are kept whatever the server
        // answers.
        SpUtils.putString(context,"thirdToken",thirdToken);
        SpUtils.putString(context,"thirdOpenId",thirdOpenId);
        SpUtils.putString(context,"thirdUnionId",thirdUnionId);
        initThirdLoginParam();
        getThirdLoginData();
    }

    private void initThirdLoginParam() {
        // Only the login type, token and open id go into the request; union id, nickname, gender
        // and avatar stay in the fields.
        loginParamMap.put("loginType", loginType);
        loginParamMap.put("thirdToken", thirdToken);
        loginParamMap.put("thirdOpenId", thirdOpenId);
    }
    private void getThirdLoginData() {
        LogUtils.info("getThirdLoginData=");
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.THIRDLOGIN, loginParamMap, false, "ThirdLogin", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String resStr = response.body().string();
                    LogUtils.error("ThirdLogin===" + resStr);
                    AESCommRsp aesBean = GsonUtils.parseJsonToBean(resStr, AESCommRsp.class);
                    String decryptSecret = NetReqUtils.getInstance(context).AesRspTodo(aesBean.getData(), "thirdLoginsuccess");
                    LogUtils.error("ThirdLoginAfter===" + decryptSecret);
                    // The progress dialog is hidden here, once the body has been read and
                    // decrypted.
                    hideProgressDialog();
                    LoginSuccessBean bean = GsonUtils.jsonToBean(decryptSecret, LoginSuccessBean.class);
                    // Code 1 posts success, saves the login and continues to loginNext. Code 108
                    // also posts success and saves the returned login before opening BindPhoneAct.
                    // Any other code, and any exception, posts LOGING_FAILUR.
                    if (aesBean.getCode() == 1) {
                        LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_SUCCESS).setObject("").build());
                        Utils.saveLoginInfo(context, bean);
                        loginNext(bean);
                    } else if (aesBean.getCode() == 108) {//第三方未绑定手机号
                        LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_SUCCESS).setObject("").build());
                        Utils.saveLoginInfo(context, bean);
                        launch(BindPhoneAct.class);
                        finish();
                    } else {
                        LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_FAILUR).setObject("").build());
                        if(!TextUtils.isEmpty(aesBean.getMessage())){
                            ZgToast.showZgToast(aesBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_FAILUR).setObject("").build());
                }
            }
        });
    }
    // 1: 授权完成, 2: 授权出错, 3: 授权取消
    private Handler mHandler = new Handler() {
        // Created with no Looper argument while the activity is being constructed, so messages run
        // on the main thread; the ShareSDK callbacks post here instead of touching views. The
        // dialog is hidden first for every outcome, and only completion continues to thirdLogin.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            LogUtils.info("what="+msg.what);
            switch (msg.what) {
                case 1:
                    thirdLogin(msg);
                    break;
                case 2:
                    hideProgressDialog();
                    LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_FAILUR).setObject("").build());
                    break;
                case 3:
                    hideProgressDialog();
                    LiveEventBusUtils.postLiveEventBus(KEY_LOGIN, new LiveEventBusData.Builder().setType(LOGING_CANCEL).setObject("").build());
                    break;
            }
        }
    };
    private void loginByWeixin() {
        LogUtils.info("loginByWeixin1=");
        Platform weixinPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if (weixinPlatform != null) {
            // Stops with a toast when the WeChat client is not installed on the device.
            if (!weixinPlatform.isClientValid()) {
                Toast.makeText(this, "微信未安装,请先安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any existing authorization is removed so each attempt obtains a fresh token.
            if (weixinPlatform.isAuthValid()) {
                weixinPlatform.removeAccount(true);
            }
            weixinPlatform.SSOSetting(false);
            //设置成功回调
            weixinPlatform.setPlatformActionListener(this);
            LogUtils.info("loginByWeixin2=");
            // Code 1 selects the WeChat text for the progress dialog in authorize.
            authorize(weixinPlatform, 1);
            LogUtils.info("loginByWeixin4=");
        }
    }

    private void loginByQQ() {
        Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        if (qqPlatform != null) {
            if (!qqPlatform.isClientValid()) {
                Toast.makeText(this, "QQ未安装,请先安装QQ", Toast.LENGTH_SHORT).show();
                return;
            }
            if (qqPlatform.isAuthValid()) {
                qqPlatform.removeAccount(true);
            }
            qqPlatform.SSOSetting(false);
            qqPlatform.setPlatformActionListener(this);
            // Code 2 selects the QQ dialog text.
            authorize(qqPlatform, 2);
        }
    }

    private void loginSina() {
        Platform qqPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (qqPlatform != null) {
            if (!qqPlatform.isClientValid()) {
                Toast.makeText(this, "微博未安装,请先安装微博", Toast.LENGTH_SHORT).show();
                return;
            }
            if (qqPlatform.isAuthValid()) {
                qqPlatform.removeAccount(true);
            }
            qqPlatform.SSOSetting(false);
            qqPlatform.setPlatformActionListener(this);
            // Code 3 selects the Weibo dialog text.
            authorize(qqPlatform, 3);
        }
    }

    // loginCode: 1 微信, 2 QQ, 3 微博
    private void authorize(Platform plat, int loginCode) {
        // A loginCode other than 1, 2 or 3 shows no dialog, but the authorization still proceeds.
        if (loginCode == 1) {
            showProgressDialog(getString(R.string.opening_wechat));
        } else if (loginCode == 2) {
            showProgressDialog(getString(R.string.opening_qq));
        } else if (loginCode == 3) {
            showProgressDialog(getString(R.string.opening_sina));
        }
        // showUser(null) asks the platform for the current user's profile; the outcome arrives at
        // onComplete, onError or onCancel.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        //获取用户资料
        plat.showUser(null);
    }

    /**
     * Same steps without a progress dialog; a null platform is ignored.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        //获取用户资料
        plat.showUser(null);
    }

    /* 授权回调 */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

        // Message.obtain takes a message from the shared pool, and the platform rides in obj so
        // thirdLogin can read its data on the main thread.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = plat;
        mHandler.sendMessage(msg);

    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = plat;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = plat;
        mHandler.sendMessage(msg);

    }

    public void showProgressDialog(String msg) {
        // Each call builds a new dialog and replaces the field, so hideProgressDialog dismisses
        // only the latest one; setCancelable(true) lets the back key close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void proShowXieyi(String title)
    {
        // "Agree" is wired to the negative button and "not now" to the positive one. Agreeing
        // records the privacy version and that the dialog was shown for this app version. It also
        // starts push if notifications are allowed and "receiverMessage" is not false, sets up the
        // device id and Mob SDK, and sets "isRecommend" to "open". Agreeing does not start a login
        // by itself.
        new CustomAppDialog2.Builder(this).setTitle(title).
                setNegativeButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        SpUtils.putInt(context, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                        SpUtils.putBoolean(context, "showXieyi" + DeviceUtil.getVersionName(context), true);
                        //极光推送
                        if (NotificationsUtils.isNotificationEnabled(context)) {
                            if (SpUtils.getBoolean(context, "receiverMessage", true)) {
                                try {
                                    //初始化极光
                                    App.getInstance().initJPush();
                                } catch (Exception e) {
                                    LogUtils.info("协议同意","JPush报错:"+e.toString());
                                }
                            }
                        }
                        // Exceptions from device-id setup are dropped so the remaining consent
                        // steps still run.
                        try {
                            GetDeviceIdUtils.initDeviceNum(context);
                        }catch (Exception e)
                        {

                        }

                        // "receiverMessage" is set to true only after the push check above has
                        // read it.
                        SpUtils.putBoolean(context, "receiverMessage", true);
                        SpUtils.putString(context,"isRecommend","open");
                        try {
                            //初始化 Mob SDK
                            App.getInstance().initiMobSDK(true);
                        }catch (Exception e)
                        {
                            LogUtils.info("协议同意","Mob报错:"+e.toString());
                        }
                    }
                }).
                setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining still records the privacy version, turns messages off and sets
                        // "isRecommend" to "close", so the social buttons keep showing this
                        // dialog. It also clears the cached device id and the "Mob" cache entry.
                        SpUtils.putInt(context, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                        SpUtils.putBoolean(context, "receiverMessage", false);
                        SpUtils.putString(context,"isRecommend","close");
                        Constants.DEVICEID="";
                        ACache.get(App.appContext).put("DEVICEID", Constants.DEVICEID);
                        ACache.get(App.appContext).put("Mob","");
                    }
                }).
                setuserXieyiClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The agreement and privacy links inside the dialog open the same web
                        // activity as the links on the screen.
                        Bundle bundleuser = new Bundle();
                        bundleuser.putString("url",Urls.AGREEMENT);
                        bundleuser.putString("title","用户协议");
                       launch(CommonH5Activity.class,bundleuser);
                    }
                }).setprivateXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundleprivate = new Bundle();
                bundleprivate.putString("url",Urls.PRIVACY);
                bundleprivate.putString("title","隐私协议");
                launch(CommonH5Activity.class,bundleprivate);

            }
        }).setMobXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the Mob SDK's terms page in the same web activity.
                Bundle bundleMob = new Bundle();
                bundleMob.putString("url","https://www.mob.com/about/policy");
                bundleMob.putString("title","Mob服务条款");
                launch(CommonH5Activity.class,bundleMob);

            }
        }).create().show();
    }

}

/*
 * Binds a phone number to the current login. sendCode checks the number, locks the send button for
 * 60 seconds and requests a verification code, saving the returned form token in SpUtils. bind
 * checks the number and code, and bindPhone posts them with that token. On a successful bind it
 * saves the login data, posts login events on LiveEventBus and EventBus, sets result 1, and either
 * opens ModifyByPassWord with the question list or finishes. Leaving by the back button or the
 * back arrow before a successful bind clears the stored login info.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.bean.RequestQuestionList;
import com.talvotia.android.bean.SendCodeBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.InputValidator;
import com.talvotia.android.utils.LiveEventBusData;
import com.talvotia.android.utils.LiveEventBusUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneAct extends BaseActivity implements View.OnClickListener {

    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvSendCode;
    TextView tv_bind_right_title;
    private String mEtPhoneNum;
    private String mEt_code;
    private String type;
    LinearLayout ll_bind_phone_back;
    /**
     * Becomes true only after a successful bind response; until then both ways back clear the
     * stored login.
     */
    boolean isBindSuccess = false;
    LinearLayout llBindLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_num;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llBindLayout = (LinearLayout) findViewById(R.id.ll_bind_phone);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        tv_bind_right_title = (TextView) findViewById(R.id.tv_bind_right_title);
        ll_bind_phone_back = (LinearLayout) findViewById(R.id.ll_bind_phone_back);
        setOnClickListener();
        ChangeFont.changeFontAll(context, llBindLayout);//修改字体


    }

    private void setOnClickListener() {
        mTvSendCode.setOnClickListener(this);
        tv_bind_right_title.setOnClickListener(this);
        ll_bind_phone_back.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
               sendCode();
                break;

            case R.id.tv_bind_right_title:
                bind();

                break;

            case R.id.ll_bind_phone_back:
                // Not bound yet, so the stored login info is cleared before leaving.
                if (isBindSuccess == false) {
                    Utils.clearLoginInfo(BindPhoneAct.this);

                }
                finish();
                break;
        }
    }

    private void bind() {

        // The phone is checked before the code. Both are kept in fields because bindPhone and
        // clearAccount read them later.
        mEtPhoneNum = mEtPhone.getText().toString();
        if (!InputValidator.checkMobileNum(mEtPhoneNum)) {
            ZgToast.showZgToast("请输入正确手机号");

            return;
        }
        mEt_code = mEtCode.getText().toString();
        if (!InputValidator.checkCodeNumber(mEt_code)) {
            ZgToast.showZgToast("请输入正确验证码");

            return;
        }
        bindPhone();
    }

    /**
     * Clears the login and closes the screen; clearAccount calls it on code 1.
     */
    private void quitLogin() {
        Utils.clearLoginInfo(BindPhoneAct.this);
        finish();


    }

    private void clearAccount() {
        // Sends the mobile saved in SpUtils with the code last read by bind, so bind must have run
        // for mEt_code to be set. Code 1 logs out through quitLogin; -10, -13 and -15 each show a
        // matching message, and other codes are silent.
        String phone = SpUtils.getString(BindPhoneAct.this, "mobile", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("captcha", mEt_code);
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.LOGOUTPHONENUM, params, false, "logoutPhone", new NetRespCallBack() {
            @Override
            public void onNetFailure(String e) {
                LogUtils.error("logoutPhoneNetFailure=" + e);

            }

            @Override
            public void onNetResponse(String result) throws IOException {
                LogUtils.error("codeloginsuccess1=" + result);
                AESCommRsp baseRsp = GsonUtils.parseJsonToBean(result, AESCommRsp.class);
                if (baseRsp.getCode() == 1) {
                    quitLogin();
                } else if (baseRsp.getCode() == -10) {
                    ZgToast.showZgToast("参数有误");
                } else if (baseRsp.getCode() == -13) {
                    ZgToast.showZgToast("手机号有误");

                } else if (baseRsp.getCode() == -15) {
                    ZgToast.showZgToast("验证码有误");

                }
            }

            @Override
            public void onResponseError(int msg) {
                LogUtils.error("logoutPhoneResponseError=" + msg);
            }
        });

    }

    private void bindPhone() {
        HashMap<String, Object> phoneParams = new HashMap<>();
        phoneParams.put("mobile", mEtPhoneNum);
        // formToken comes from the last successful sendCode; it is an empty string if none was
        // stored.
        phoneParams.put("formToken", SpUtils.getString(context, "formToken", ""));
        phoneParams.put("captcha", mEt_code);
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.BINDPHONENUM, phoneParams, false, "bindphone", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("bindphoneNetFailure=" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text and parsed as AESCommRsp, and its data field goes
                // through AesRspTodo before the code is checked. Only code 1 uses the resulting
                // LoginSuccessBean.
                String result = response.body().string();
                LogUtils.error("bindphonesuccess1=" + result);
                AESCommRsp baseCommonBean = GsonUtils.parseJsonToBean(result, AESCommRsp.class);
                String rspData = NetReqUtils.getInstance(BindPhoneAct.this.context).AesRspTodo(baseCommonBean.getData(), "modifyphonenum");
                LoginSuccessBean data = GsonUtils.jsonToBean(rspData, LoginSuccessBean.class);
                if (baseCommonBean.getCode() == 1) {

                    Utils.saveLoginInfo(BindPhoneAct.this, data);


                    //设置登录成功
                    LiveEventBusUtils.postLiveEventBus("key_login", new LiveEventBusData.Builder().setType(0).setObject("").build());

                    EventBus.getDefault().post(new RfreshLoginEvent("rfresh_login_success"));

                    Intent intent = new Intent();
                    setResult(1, intent);
                    isBindSuccess = true;
                    // The question list is fetched only when no "hasQuestion" flag is set and
                    // Utils.newVersionFirstStart reports a first start. Otherwise the screen
                    // finishes with result 1.
                    if (!SpUtils.getBoolean(BindPhoneAct.this, "hasQuestion", false) && Utils.newVersionFirstStart(BindPhoneAct.this)) {
                        getUserQuestionList();
                    } else {
                        finish();
                    }

                } else {
                    // Any other code shows the server message when there is one.
                    if (!TextUtils.isEmpty(baseCommonBean.getMessage()))
                        ZgToast.showZgToast((baseCommonBean.getMessage()));
                }
            }
        });

    }

    /**
     * 发送验证码
     */


    private void sendCode() {
        mEtPhoneNum = mEtPhone.getText().toString();

        if (!InputValidator.checkMobileNum(mEtPhoneNum)) {
            ZgToast.showZgToast("请输入正确手机号");

            return;
        }
        // The countdown starts before the request, so the button stays locked for 60 seconds even
        // if sending fails.
        mCountDownTimer.start();
        HashMap<String, Object> sendCodeParams = new HashMap<>();
        sendCodeParams.put("mobile", mEtPhoneNum);
        sendCodeParams.put("type", 2);
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.SENDCODE, sendCodeParams, false, "sendCode", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("sendcodeError=" + e.getMessage());
                ZgToast.showZgToast("验证码发送失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                SendCodeBean sendCodeBean = GsonUtils.jsonToBean(result, SendCodeBean.class);

                if (sendCodeBean.getCode() == 1) {
                    ZgToast.showZgToast("短信已发送至您的手机，请查收");
                    // The token is stored under "formToken" for bindPhone. Code 101 and other
                    // failures leave any earlier token in place.
                    SpUtils.putString(context, "formToken", sendCodeBean.getData().getFromToken());
                } else if (sendCodeBean.getCode() == 101) {
                    ZgToast.showZgToast("手机号格式错误");
                } else {
                    ZgToast.showZgToast("验证码发送失败");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and dropped so its callbacks stop updating the send button after
        // destroy.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }


    }


    @Override
    public void onBackPressed() {
        // super finishes the activity; the login info is cleared afterwards when no bind
        // succeeded.
        super.onBackPressed();
        if (isBindSuccess == false) {
            Utils.clearLoginInfo(BindPhoneAct.this);

        }
    }

    protected void onResume() {
        super.onResume();

    }


    /**
     * Runs for 60000 ms in 1000 ms ticks and shows whole seconds left, e.g. 59500 ms shows
     * "59秒后申请". Each tick disables the button, and the finish re-enables it with its original
     * text.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        // 一分钟
        @Override
        public void onTick(long l) {
            mTvSendCode.setEnabled(false);
            mTvSendCode.setText(l / 1000 + "秒后申请");
        }

        @Override
        public void onFinish() {
            mTvSendCode.setEnabled(true);
            mTvSendCode.setText("获取验证码");
        }
    };
    RequestQuestionList requestQuestionList;

    /**
     * 获取问题列表
     */
    private void getUserQuestionList() {
        NetReqUtils.getInstance(context).ReqBaseGet(Urls.GETQUESTIONLIST, "getquestion", new NetRespCallBack() {
            @Override
            public void onNetFailure(String e) {
                LogUtils.error("getquestionError=" + e);
            }

            @Override
            public void onNetResponse(String result) throws IOException {
                LogUtils.error("getquestionSuccess=" + result);
                // Needs getData() to be non-null whenever the bean is. SETPASSWORDPOSITION becomes
                // the last index, e.g. 3 for four questions, and ModifyByPassWord opens at
                // question 0 in "loginSetPassword" mode before this screen finishes. Failures only
                // log, so the bound user stays on this screen.
                RequestQuestionList questionList = GsonUtils.jsonToBean(result, RequestQuestionList.class);
                if (questionList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("questionList", questionList.getData());
                    Constants.SETPASSWORDPOSITION = questionList.getData().size() - 1;
                    bundle.putInt("questionPosition", 0);
                    bundle.putString("setOrModify", "loginSetPassword");
                    launch(ModifyByPassWord.class, bundle);
                    finish();
                }
            }

            @Override
            public void onResponseError(int msg) {
                LogUtils.error("getquestionErrorCode=" + msg);
            }
        });
    }
}

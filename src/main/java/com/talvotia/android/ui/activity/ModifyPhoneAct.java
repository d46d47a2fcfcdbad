/*
 * Second step of a phone change: the user types a new number, requests an SMS code for it, and
 * submits both along with the number stored under "mobile". Sending a code and submitting both
 * refuse a number that equals the stored one or fails InputValidator's mobile check. A 60-second
 * countdown locks the send button once a code is requested, and onDestroy cancels it. A successful
 * submit stores the returned token and the new number. The screen closes after any response to the
 * submit, and also when a "showdialog" string arrives on the EventBus.
 */
package com.talvotia.android.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.ModifyPhoneBean;
import com.talvotia.android.bean.SendCodeBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.InputValidator;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPhoneAct extends BaseActivity implements View.OnClickListener {
    LinearLayout llModifyPhoneBack;
    TextView nickNameSave;
    LinearLayout llModifyPhone;
    EditText et_phone_num;
    EditText et_verification_code;
    TextView mTvSendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_phone1;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        // Registration lets onMessageEvent receive String events posted to the default bus.
        EventBus.getDefault().register(this);
        llModifyPhoneBack = (LinearLayout) findViewById(R.id.ll_modify_phone_back);
        nickNameSave = (TextView) findViewById(R.id.tv_bind_right_title);
        llModifyPhone = (LinearLayout) findViewById(R.id.ll_modify_phone);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        llModifyPhoneBack.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        nickNameSave.setOnClickListener(this);
        ChangeFont.changeFontAll(context, llModifyPhone);
    }

    /**
     * Delivered on the main thread, so finish needs no thread switch; any other String event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("showdialog".equals(event)) {
           finish();
        }
    }


    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify_phone_back:
                finish();
                break;
            case R.id.tv_bind_right_title:
                check();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
        }
    }

    /**
     * Counts down from 60000 ms in 1000 ms steps. Each tick shows the whole seconds left by
     * integer division (p1 = 58999 shows "58秒后申请"), and onFinish re-enables the button with its
     * first label.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long p1) {

            mTvSendCode.setEnabled(false);
            mTvSendCode.setText("" + p1 / 1000 + "秒后申请");
        }

        @Override
        public void onFinish() {

            mTvSendCode.setEnabled(true);
            mTvSendCode.setText("获取验证码");
        }
    };

    private void sendCode() {
        String storedPhone = et_phone_num.getText().toString();
        if (!InputValidator.checkMobileNum(storedPhone)) {
            ZgToast.showZgToast("请输入正确手机号");
            return;
        }
        if(storedPhone.equals(SpUtils.getString(this,"mobile",""))){
            ZgToast.showZgToast("手机号不能相同");
            return;
        }
        // The countdown starts before the request is sent, and none of the callbacks below stop
        // it, so the button stays locked for the full minute even after a failure.
        mCountDownTimer.start();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",storedPhone);
        params.put("type",3);
        // onNetFailure and onResponseError both log and show the same failure message;
        // onNetResponse parses the data string as a SendCodeBean.
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.SENDCODE,params,false,"sendCode",new NetRespCallBack() {
            @Override
            public void onNetFailure(String exception) {

                LogUtils.error("sendcodeError="+exception);
                ZgToast.showZgToast("验证码发送失败");
            }

            @Override
            public void onNetResponse(String data) throws IOException {
                LogUtils.error("sendcodeSuccess="+data);
                SendCodeBean sendCodeBean = GsonUtils.jsonToBean(data, SendCodeBean.class);
                // Code 1 confirms the SMS; any other code shows the server message only when one
                // is present, and otherwise nothing.
                if(sendCodeBean.getCode()==1){
                    ZgToast.showZgToast("短信已发送至您的手机，请查收");
                }else {
                    if(!TextUtils.isEmpty(sendCodeBean.getMessage())){
                        ZgToast.showZgToast(sendCodeBean.getMessage());
                    }
                }
            }

            @Override
            public void onResponseError(int responseCode) {

                LogUtils.error("sendcodeErrorCode="+responseCode);
                ZgToast.showZgToast("验证码发送失败");
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would touch mTvSendCode after the activity is gone,
        // and the field is then nulled.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Checks run in a different order from sendCode: the same-number test comes first, then the
     * mobile format, then the code format. The first failure shows its message and stops.
     */
    private void check() {

        String storedPhone = et_phone_num.getText().toString();
        if(storedPhone.equals(SpUtils.getString(this,"mobile",""))){
            ZgToast.showZgToast("手机号不能相同");
            return;
        }
        if (!InputValidator.checkMobileNum(storedPhone)) {
            ZgToast.showZgToast("请输入正确手机号");
            return;
        }
        if (!InputValidator.checkCodeNumber(et_verification_code.getText().toString())) {
            ZgToast.showZgToast("请输入正确验证码");
            return;
        }
        modifyPhone();
    }

    private void modifyPhone() {
        // The old number comes from storage, while the new number and the code are read from the
        // fields at tap time.
        String account = SpUtils.getString(this, "mobile", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("reMobile", account);
        params.put("newMobile", et_phone_num.getText().toString());
        params.put("captcha", et_verification_code.getText().toString());
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.MODIFYPHONENUMBYCODE, params, false, "modifyphonenum", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtils.error("codeloginsuccess1=" + s);
                ModifyPhoneBean modifyPhoneBean = GsonUtils.parseJsonToBean(s, ModifyPhoneBean.class);
                // On success, both the token and the stored "mobile" are overwritten; the mobile
                // value is the field text as read when the response arrives.
                if (modifyPhoneBean.getCode() == 1) {
                    SpUtils.putString(context,"token",modifyPhoneBean.getData().getToken());
                    ZgToast.showZgToast("修改成功");
                    SpUtils.putString(ModifyPhoneAct.this, "mobile", et_phone_num.getText().toString());
                    finish();
                } else {
                    if(!TextUtils.isEmpty(modifyPhoneBean.getMessage())){
                        ZgToast.showZgToast(modifyPhoneBean.getMessage());
                    }
                    // The screen closes on a failing code as well, so the user must reopen it to
                    // retry.
                    finish();
                }

            }
        });
    }

}

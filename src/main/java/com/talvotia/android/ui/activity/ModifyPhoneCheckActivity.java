/*
 * First step of a phone change: it confirms the user can get an SMS code at the number stored
 * under "mobile" before ModifyPhoneAct opens. The stored number is shown masked and a code can be
 * requested for it. The commit button is clickable only while the code field has text. Committing
 * checks the number and code formats locally and posts them; on a success code this screen
 * launches ModifyPhoneAct and finishes. A 60-second countdown locks the send button after each
 * request and is cancelled in onDestroy.
 */
package com.talvotia.android.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.SendCodeBean;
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

public class ModifyPhoneCheckActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout llModifyPhoneBack;
    LinearLayout llModifyCheckPhone;
    EditText et_verification_code;
    TextView mTvSendCode;
    TextView tv_modify_phone_commit;
    TextView tv_phone_num;
    /**
     * Read once from storage in initView; both sendCode and modify validate it, so an empty or
     * malformed stored number blocks the whole flow.
     */
    String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_check_phone;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llModifyPhoneBack = (LinearLayout) findViewById(R.id.ll_modify_phone_back);
        llModifyCheckPhone = (LinearLayout) findViewById(R.id.ll_modify_check_phone);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        tv_modify_phone_commit = (TextView) findViewById(R.id.tv_modify_phone_commit);
        phoneNum = SpUtils.getString(this, "mobile", "");
        LogUtils.error("testPhoneNum====" + phoneNum);
        // Masks only 11-character numbers, keeping the first three and last four digits:
        // "12345678901" becomes "123****8901". Any other length shows an empty label, which also
        // keeps substring within range.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            tv_phone_num.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
        } else {
            tv_phone_num.setText("");
        }
        llModifyPhoneBack.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        tv_modify_phone_commit.setOnClickListener(this);
        ChangeFont.changeFontAll(context, llModifyCheckPhone);

        // Must follow setOnClickListener, which makes the view clickable again; the watcher below
        // then keeps clickability and background in step with whether the code field is empty.
        tv_modify_phone_commit.setClickable(false);
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    tv_modify_phone_commit.setClickable(true);
                    tv_modify_phone_commit.setBackground(getDrawable(R.drawable.bt_loginout_bg_available));
                } else {
                    tv_modify_phone_commit.setBackground(getDrawable(R.drawable.bt_loginout_bg_disable));
                    tv_modify_phone_commit.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_modify_phone_back:
                finish();
                break;
            case R.id.tv_modify_phone_commit:
                modify();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        if (!InputValidator.checkMobileNum(phoneNum)) {
            ZgToast.showZgToast("请输入正确手机号");
            return;
        }
        // The timer starts before the request. A network failure stops it and shows a message;
        // parse errors show nothing and leave the button locked for the full minute.
        mCountDownTimer.start();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("type", 3);
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.SENDCODE, params, false, "sendCode", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The timer reset and the toast are posted to the UI thread because onFinish
                // changes the send button.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers a failure that arrives after onDestroy has nulled
                        // the timer. cancel does not call onFinish, so it is called here to
                        // re-enable the button and restore its label at once.
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                            mCountDownTimer.onFinish();
                        }
                        ZgToast.showZgToast("网络异常，验证码发送失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    SendCodeBean sendCodeBean = GsonUtils.jsonToBean(response.body().string(), SendCodeBean.class);
                    // Code 1 confirms the SMS; other codes show the server message only if one is
                    // present.
                    if (sendCodeBean.getCode() == 1) {
                        ZgToast.showZgToast("短信已发送至您的手机，请查收");
                    } else {
                        if (!TextUtils.isEmpty(sendCodeBean.getMessage())) {
                            ZgToast.showZgToast(sendCodeBean.getMessage());
                        }
                    }
                } catch (Exception e) {

                }

            }
        });


    }

    /**
     * Same 60-second, 1-second-step countdown as in ModifyPhoneAct; it is set up with the
     * instance, before any click can start it.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after cancel is what the null check in the send-code failure handler
        // relies on.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
    /**
     * Re-checks the stored number even though sending a code already did, because commit can be
     * tapped without requesting a code; then checks the code format before any request.
     */
    private void modify() {

        if (!InputValidator.checkMobileNum(phoneNum)) {
            ZgToast.showZgToast("请输入正确手机号");
            return;
        }
        if (!InputValidator.checkCodeNumber(et_verification_code.getText().toString())) {
            ZgToast.showZgToast("请输入正确验证码");
            return;
        }
        checkPhone();
    }

    private void checkPhone() {
        HashMap<String, Object> params = new HashMap<>();
        // The number is read from storage again rather than from phoneNum; both come from the same
        // "mobile" key.
        params.put("mobile", SpUtils.getString(context, "mobile", ""));
        params.put("captcha", et_verification_code.getText().toString());
        // Transport failures are ignored, so the user sees no message and can tap commit again.
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.MODIFYPHONENUMCHECK, params, false, "modifyPhoneCheck", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    LogUtils.error("modifyPhoneCheck===" + s);
                    AESCommRsp commRsp = GsonUtils.parseJsonToBean(s, AESCommRsp.class);
                    // Success opens ModifyPhoneAct and closes this screen, so Back from the next
                    // step does not return here. Other codes show the server message when present
                    // and leave the user here to retry.
                    if (commRsp.getCode() == 1) {
                        launch(ModifyPhoneAct.class);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(commRsp.getMessage())) {
                            ZgToast.showZgToast(commRsp.getMessage());
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }
}

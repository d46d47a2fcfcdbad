/*
 * Lets a signed-in user delete their account. A checkbox must be ticked before the delete button
 * is enabled, and pressing that button opens a dialog that asks for an SMS verification code. The
 * dialog's send button calls sendCode, which requests a code for the mobile number stored in
 * SpUtils and starts a 60-second countdown on that button. The dialog's continue button checks the
 * typed code and calls clearAccount. clearAccount posts the number and code; on a response code of
 * 1 it clears the saved login, shows a success dialog, and when that is confirmed finishes the
 * activity and posts two EventBus events.
 */
package com.talvotia.android.ui.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.SendCodeBean;
import com.talvotia.android.customView.ClearAccountDialog;
import com.talvotia.android.customView.ClearAccountSuccessDialog;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.InputValidator;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ClearAcountAct extends BaseActivity implements View.OnClickListener {
    LinearLayout llClearBack;

    RelativeLayout rlClearAccount;
    CheckBox mCbCheck;
    TextView mTvClearAccount;
    TextView tvText;
    LinearLayout llCheck;
    /**
     * Holds the last code typed in the dialog; the continue button sets it just before
     * clearAccount sends it as "captcha".
     */
    private String mEt_code;
    /**
     * Holds the dialog's send button, captured when it is pressed. mCountDownTimer writes to this
     * view, so it must be assigned before the timer starts, which the send-button handler does
     * before calling sendCode.
     */
    TextView mTvSendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_account;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llClearBack = (LinearLayout) findViewById(R.id.ll_clear_back);

        rlClearAccount = (RelativeLayout) findViewById(R.id.rl_clear_account);

        mCbCheck = (CheckBox) findViewById(R.id.cb_check);
        mTvClearAccount = (TextView) findViewById(R.id.tv_clearAccount);
        tvText = (TextView) findViewById(R.id.tv_text);
        llCheck = (LinearLayout) findViewById(R.id.ll_check);
        // Keeps the delete button in step with the checkbox: unchecked greys the text and disables
        // the button, checked turns the text red and enables it. Both branches use the same
        // background drawable. The listener also runs when onClick toggles the box in code.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCbCheck.setChecked(isChecked);
                if (!isChecked) {
                    mTvClearAccount.setEnabled(false);
                    mTvClearAccount.setTextColor(getResources().getColor(R.color.hit_text));
                    mTvClearAccount.setBackground(context.getDrawable(R.drawable.clear_bt_bg));
                } else {
                    mTvClearAccount.setTextColor(getResources().getColor(R.color.clear_account_red));
                    mTvClearAccount.setBackground(context.getDrawable(R.drawable.clear_bt_bg));

                    mTvClearAccount.setEnabled(true);
                }
            }
        });
        setListener();
        ChangeFont.changeFontAll(context, rlClearAccount);
    }


    private void setListener() {
        llClearBack.setOnClickListener(this);
        mTvClearAccount.setOnClickListener(this);
        tvText.setOnClickListener(this);
        llCheck.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_back:
                finish();
                break;
            case R.id.tv_clearAccount:
                // Rapid repeat taps are dropped before a dialog is built;
                // NoDoubleClickUtils.isDoubleClick2 decides what counts as a repeat.
                if (NoDoubleClickUtils.isDoubleClick2()) {
                    return;
                }
                ClearAccountDialog.Builder builder = new ClearAccountDialog.Builder(this);

                builder.setMessage("正在进行注销，请先通过手机安全认证").setPositiveButton("我后悔了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("继续注销", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the typed code through the builder captured from the enclosing
                        // case. An invalid code shows a toast and returns before both clearAccount
                        // and dismiss.
                        mEt_code = builder.et_verification_code.getText().toString();
                        LogUtils.info("验证码+" + mEt_code);
                        if (!InputValidator.checkCodeNumber(mEt_code)) {
                            ZgToast.showZgToast("请输入正确验证码");
                            return;
                        }
                        clearAccount();
                        dialog.dismiss();

                    }
                }).setSendButton(new ClearAccountDialog.Builder.OnSendButtonClickListener() {
                    @Override
                    public void onSendButton(TextView sendButton) {
                        mTvSendCode = sendButton;
                        sendCode();
                    }
                }).create().show();

                break;

            // Tapping the row or its label toggles the checkbox; the styling here repeats what the
            // checkbox listener applies for the same state.
            case R.id.ll_check:
            case R.id.tv_text:

                if (mCbCheck.isChecked()) {
                    mCbCheck.setChecked(false);
                    mTvClearAccount.setEnabled(false);

                    mTvClearAccount.setTextColor(getResources().getColor(R.color.hit_text));
                    mTvClearAccount.setBackground(context.getDrawable(R.drawable.clear_bt_bg));

                } else {
                    mCbCheck.setChecked(true);
                    mTvClearAccount.setTextColor(getResources().getColor(R.color.clear_account_red));
                    mTvClearAccount.setBackground(context.getDrawable(R.drawable.clear_bt_bg));
                    mTvClearAccount.setEnabled(true);

                }

                break;
            default:
                break;
        }
    }

    private void quitLogin() {
        Utils.clearLoginInfo(this);
    }

    private void clearAccount() {

        // Sends the mobile number saved in SpUtils, which defaults to an empty string, together
        // with the code the dialog stored in mEt_code.
        String mobile = SpUtils.getString(this, "mobile", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", mEt_code);
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.LOGOUTPHONENUM, map, false, "logoutPhone", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZgToast.showZgToast("网络异常，注销失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtils.error("logoutPhone==" + s);
                AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(s, AESCommRsp.class);
                // Only code 1 counts as success. A null parse result or any other code falls to
                // the else branch, which shows the server message only when there is one.
                if (aesCommRsp != null && aesCommRsp.getCode() == 1) {
                    // Login info is cleared before the success dialog appears, so the account is
                    // signed out even if the user never confirms the dialog.
                    quitLogin();
                    //注销成功弹框
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ClearAccountSuccessDialog.Builder clearSuccess = new ClearAccountSuccessDialog.Builder(context);
                            clearSuccess.setMessage("账户已注销成功").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Confirming finishes this screen, then posts a plain
                                    // "showdialog" string and a logout RfreshLoginEvent for
                                    // EventBus subscribers elsewhere in the app.
                                    ClearAcountAct.this.finish();
                                    EventBus.getDefault().post("showdialog");
                                    EventBus.getDefault().post(new RfreshLoginEvent("rfresh_logout_success"));

                                }
                            }).create().show();

                        }
                    });

                } else {
                    if (aesCommRsp != null && !TextUtils.isEmpty(aesCommRsp.getMessage())) {
                        ZgToast.showZgToast(aesCommRsp.getMessage());
                    }

                }
            }
        });
    }

    private void sendCode() {
        String mobile = SpUtils.getString(context, "mobile", "");
        // If the stored number fails the check, a toast is shown and the method returns before the
        // countdown starts, so the send button stays enabled.
        if (!InputValidator.checkMobileNum(mobile)) {
            ZgToast.showZgToast("请输入正确手机号");
            return;

        }
        // Starting the countdown before the request disables the send button at once, so it can't
        // be pressed again while the request is running.
        mCountDownTimer.start();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("type", 4);
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.SENDCODE, map, false, "clearCount", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancel stops the ticks but does not call onFinish, so onFinish is called
                        // by hand to re-enable the button and restore its label straight away.
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        ZgToast.showZgToast("网络异常，验证码发送失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String s = response.body().string();
                LogUtils.error("clearCount==" + s);
                SendCodeBean sendCodeBean = GsonUtils.jsonToBean(s, SendCodeBean.class);
                // Code 1 means the SMS was sent. Otherwise the server's message is toasted when it
                // is non-empty. In both cases the countdown keeps running.
                if (sendCodeBean.getCode() == 1) {

                    ZgToast.showZgToast("短信已发送至您的手机，请查收");
                } else {
                    if (!TextUtils.isEmpty(sendCodeBean.getMessage())) {
                        ZgToast.showZgToast(sendCodeBean.getMessage());
                    }

                }

            }
        });
    }

    /**
     * Counts down 60 seconds in 1-second ticks on the send button. Each tick shows the whole
     * seconds left by integer division, so 42,600 ms remaining shows 42. onFinish re-enables the
     * button with its original label.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendCode.setEnabled(false);
            mTvSendCode.setText((millisUntilFinished / 1000) + "秒后申请");
        }

        @Override
        public void onFinish() {
            mTvSendCode.setEnabled(true);
            mTvSendCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from writing to the dialog's button after the
        // activity is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

/*
 * Runs a one-tap phone-number login through JVerificationInterface and sends the user to
 * LoginActivity whenever that path cannot go on. oneKeyLogin first cleans the OperateTimeDaoUtil
 * records and checks a frequency lock. loginAuth then checks the network, shows a loading dialog,
 * installs the portrait and landscape page configs and opens the auth page. When the SDK hands
 * back a token, onKeyLogin posts it to the server, records the attempt, decrypts the reply and, on
 * success, saves the login, closes the auth page and posts a RfreshLoginEvent. The loading dialog
 * is one static field shared by showLoadingDialog and dismissLoadingDialog.
 */
package com.talvotia.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.eastday.android.R;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.db.OperateTimeDaoUtil;
import com.talvotia.android.db.OperateTimeData;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OneKeyLoginUtils {

    private static final String TAG = "MainActivity111111";
    /**
     * Bundle keys under which every SDK result's code, content and operator are stored in
     * savedLoginState.
     */
    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";

    private static final int CENTER_ID = 1000;
    private static final int LOGIN_CODE_UNSET = -1562;

    /**
     * Replaced by a fresh Bundle on each SDK result, so it holds only the latest one. For code
     * 6000 its content entry is the login token.
     */
    private static Bundle savedLoginState = new Bundle();

    public static void oneKeyLogin(Context context) {
        // The date-based cleanup runs before queryFiveInner, so the lock check sees the table
        // after cleanup. Its rows come from onKeyLogin, which inserts one per parsed server reply.
        OperateTimeDaoUtil.byDateDeleteAll();
        // The "receiverMessage" flag defaults to true. When it is false, one-tap is skipped
        // entirely, and only users with no stored token are sent to LoginActivity.
        if (SpUtils.getBoolean(context, "receiverMessage", true)) {
            // When the lock reports true, a toast explains it and LoginActivity opens only if the
            // saved token is empty, so a logged-in user just sees the toast.
            if (OperateTimeDaoUtil.queryFiveInner()) {
                ZgToast.showZgToast("操作太频繁，一键登录已锁定，请明天再试");
                if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            } else {
                // isDialog is false on this path, so the landscape config takes its full-page
                // branch.
                loginAuth(false, context);
            }
        } else {
            if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * Can also be called directly with isDialog. The loading dialog shown here is closed at the
     * end of onResult, whatever the result code.
     */
    public static void loginAuth(final boolean isDialog, Context mContext) {
//        监测当前网络环境
        final boolean verifyEnable = JVerificationInterface.checkVerifyEnable(mContext);
        // When the check fails, no dialog is shown and the SDK page is never requested. The user
        // goes straight to the regular login screen.
        if (!verifyEnable) {
            Toast.makeText(mContext, "请打开手机数据网络进行认证", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

//      设置自定义授权页面样式
        showLoadingDialog(mContext);
        setUIConfig(isDialog, mContext);

//      拉取授权页
        JVerificationInterface.loginAuth(mContext, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // 成功时content为loginToken，不写入日志
                Log.d(TAG, "code==" + code + "==message=" + (code == 6000 ? "***" : content) + ", ==operator=" + operator);
                // A new Bundle is built and assigned rather than the old one being edited, so
                // anyone holding the previous Bundle keeps the earlier values.
                Bundle data = new Bundle();
                data.putInt(LOGIN_CODE, code);
                data.putString(LOGIN_CONTENT, content);
                data.putString(LOGIN_OPERATOR, operator);
                savedLoginState = data;

                // Branches: 6000 passes content, the token, to onKeyLogin. 6002 only closes the
                // auth page and opens no fallback. Any other code opens LoginActivity.
                if (code == 6000) {
                    onKeyLogin(content, mContext);
                } else if (code == 6002) {
                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                        @Override
                        public void onResult(int code, String content) {
                            Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                // Runs after every branch, so the dialog does not outlive the SDK result. For 6000
                // it closes once onKeyLogin returns, whatever the server later replies.
                dismissLoadingDialog();
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Both orientation configs are rebuilt on every call, so each login attempt gets new views
     * tied to the context passed in.
     */
    private static void setUIConfig(boolean isDialog, Context context) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isDialog, context), getLandscapeConfig(isDialog, context));
    }

    /**
     * Portrait layout: a close icon top-left that only dismisses the auth page, a "more login
     * methods" label top-right that opens LoginActivity and then dismisses, and a back icon for
     * the privacy page's navigation bar.
     */
    private static JVerifyUIConfig getPortraitConfig(final boolean isDialog, final Context mContext) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        // 竖屏时，自定义授权页返回按钮
        ImageView cancel = new ImageView(mContext);
        cancel.setImageResource(R.mipmap.iv_close);
        // dp2Pix converts the 40 dp size. At density 3.0 that is 40*3+0.5 = 120.5, truncated to
        // 120 px.
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(dp2Pix(mContext, 40), dp2Pix(mContext, 40));
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lpCancel.setMargins(dp2Pix(mContext, 15), dp2Pix(mContext, 10), 0, 0);
        cancel.setLayoutParams(lpCancel);

        // 竖屏时，自定义授权页导航栏右侧按钮
        TextView textTextView = new TextView(mContext);
        textTextView.setText("更多方式登录");
        textTextView.setTextSize(15);
        textTextView.setTextColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpTextView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpTextView.setMargins(0, dp2Pix(mContext, 20), dp2Pix(mContext, 20), 0);
        textTextView.setLayoutParams(lpTextView);

        // 自定义隐私栏返回按钮
        ImageView return_privacy = new ImageView(mContext);
        return_privacy.setImageResource(R.mipmap.iv_back);
        RelativeLayout.LayoutParams lp_return_privacy = new RelativeLayout.LayoutParams(dp2Pix(mContext, 20), dp2Pix(mContext, 20));
        lp_return_privacy.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp_return_privacy.setMargins(20, 40, 0, 0);
        return_privacy.setLayoutParams(lp_return_privacy);

        // The Y offsets grow from logo 80 to number 190, slogan 240 and button 280, stacking these
        // items top to bottom in that order. The agreement box starts unchecked through
        // setPrivacyState(false), and the toast given to enableHintToast carries the text for
        // login without agreement.
        builder.setNavHidden(false)
                .setNavText("")//导航栏文字
                .setNavTransparent(true)//导航栏是否透明
                .setLogoOffsetY(80)
                .setLogoImgPath("one_key_head")
                .setLogoWidth(42)
                .setLogoHeight(52)
                .setLogoHidden(false)
                .setNumberColor(0xFF333333)
                .setNumFieldOffsetY(190)
                .setNumberSize(30)
                .setSloganTextColor(0xFF999999)
                .setSloganTextSize(14)
                .setSloganOffsetY(240)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(280)
                .setLogBtnTextSize(15)
                .setAppPrivacyOne("《用户协议》", Urls.AGREEMENT)
                .setAppPrivacyTwo("《隐私协议》", Urls.PRIVACY)
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)//隐私协议颜色
                .setAppPrivacyNavTitle1("用户协议")
                .setAppPrivacyNavTitle2("隐私协议")
                //隐私条款
                .setUncheckedImgPath("iv_login_uncheck_image")
                .setCheckedImgPath("iv_login_check_image")
                .setPrivacyCheckboxSize(15)
                .setPrivacyCheckboxHidden(false)
                .setPrivacyState(false)
                .setPrivacyNavTitleTextColor(0xFF000000)
                .setPrivacyNavColor(0xFFFFFFFF)
                .setPrivacyNavReturnBtn(return_privacy)
                .setPrivacyOffsetY(20)
                .setPrivacyOffsetX(25)
                .setPrivacyText("同意", "并使用本机号码登录")
                .setPrivacyTextSize(13)
                .enableHintToast(true, Toast.makeText(mContext, "您未同意用户协议，不能登录！", Toast.LENGTH_SHORT))
                //                    左上角按钮
                .addNavControlView(cancel, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Only dismisses the auth page. Unlike the label on the right, it opens no
                        // other screen.
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String content) {
                                Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
                            }
                        });
                    }
                })
                //                    右上角按钮
                .addNavControlView(textTextView, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Uses the outer context captured by getPortraitConfig, not the callback's
                        // context. LoginActivity is started before the dismiss call, so the
                        // fallback screen is requested first.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String content) {
                                Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
                            }
                        });
                    }
                });
        return builder.build();
    }

    /**
     * isDialog picks between two landscape layouts. The dialog branch uses a 500x350 dialog theme
     * and adds a back button as a custom view. The other branch shows a full page with a
     * navigation-bar button. Both add the same two custom icons and differ otherwise only in
     * margins and Y offsets.
     */
    private static JVerifyUIConfig getLandscapeConfig(boolean isDialog, final Context context) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        //自定义的ImageView
        ImageView cancel = new ImageView(context);
        cancel.setImageResource(R.drawable.umcsdk_return_bg);
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(dp2Pix(context, 40), dp2Pix(context, 40));
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        //自定义的ImageView
        ImageView cancel2 = new ImageView(context);
        cancel2.setImageResource(R.drawable.umcsdk_return_bg);
        RelativeLayout.LayoutParams lpCancel2 = new RelativeLayout.LayoutParams(dp2Pix(context, 40), dp2Pix(context, 40));
        lpCancel2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Placing the icons 200 dp in from opposite sides at the same top margin mirrors them: 235
        // dp here, 100 dp in the full-page branch.
        if (isDialog) {
            lpCancel.setMargins(dp2Pix(context, 200), dp2Pix(context, 235), 0, 0);
            cancel.setLayoutParams(lpCancel);
            lpCancel2.setMargins(0, dp2Pix(context, 235), dp2Pix(context, 200), 0);
            cancel2.setLayoutParams(lpCancel2);

            ImageButton backButton = new ImageButton(context);
            backButton.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams backparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backparams.setMargins(10, 10, 0, 0);
            backButton.setLayoutParams(backparams);

            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086D0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xFF333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("iv_login_uncheck_image")
                    .setCheckedImgPath("iv_login_check_image")
                    .setSloganTextColor(0xFF999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("one_key_head")
                    .setNumFieldOffsetY(120)
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10)
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(cancel, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(cancel2, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(backButton, true, null);

        } else {
            lpCancel.setMargins(dp2Pix(context, 200), dp2Pix(context, 100), 0, 0);
            cancel.setLayoutParams(lpCancel);
            lpCancel2.setMargins(0, dp2Pix(context, 100), dp2Pix(context, 200), 0);
            cancel2.setLayoutParams(lpCancel2);

            Button button = new Button(context);
            button.setText("导航栏按钮");
            button.setTextColor(0xFF3A404C);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams btnParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnParm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            button.setLayoutParams(btnParm);

            // Same assets and colours as the dialog branch, but every item sits lower: logo 30,
            // number 150, slogan 185, button 210. There is no dialog theme.
            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086D0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xFF333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("iv_login_uncheck_image")
                    .setCheckedImgPath("iv_login_check_image")
                    .setSloganTextColor(0xFF999999)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("one_key_head")
                    .setNumFieldOffsetY(150)
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10)
                    .addCustomView(cancel, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(cancel2, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addNavControlView(button, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        return builder.build();
    }

    /**
     * Only one loading dialog is tracked. showLoadingDialog replaces this reference and
     * dismissLoadingDialog reads it.
     */
    private static AlertDialog alertDialog;
    public static void showLoadingDialog(final Context context) {
        // Any earlier dialog is closed first. Otherwise a second loginAuth would lose the
        // reference to a dialog that cannot be cancelled or closed with Back.
        dismissLoadingDialog();
        alertDialog = new AlertDialog.Builder(context).create();
        // A no-argument ColorDrawable is transparent, so the dialog's default frame disappears and
        // only the custom layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Back and Search are consumed. Together with setCancelable(false) and no outside-touch
        // cancel, only dismissLoadingDialog can close the dialog.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        alertDialog.show();
        // The content view is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        alertDialog.setContentView(R.layout.one_key_loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden. The reference stays
     * set until the next showLoadingDialog overwrites it.
     */
    public static void dismissLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 2.75 gives 41.25+0.5 = 41.75, truncated to 41.
     * If the density cannot be read, the dp value is returned unscaled.
     */
    private static int dp2Pix(Context mContext, float dp) {
        float density;
        try {
            // 获取手机像素密度
            density = mContext.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;

        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * Sends the SDK token as the single field "loginToken" to Urls.ONE_KEY_LOGIN. All user
     * feedback comes from the Callback below.
     */
    private static void onKeyLogin(String loginToken, final Context mContext) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("loginToken", loginToken);
        LogUtils.info("ttjyp", "rid:" + App.rid);

        NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.ONE_KEY_LOGIN, maps, false, "onekeyloing", new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                // A network failure only writes a log line. The auth page stays as it is and
                // LoginActivity is not opened.
                LogUtils.info("onekeyloing", "erroe:" + error.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = "";
                try {
                    // The body can be read only once, so json is the single copy used for logging
                    // and parsing. If it fails, json stays empty and control goes to the catch.
                    json = response.body().string();
                    LogUtils.info("onekeyloing", "json:" + json);

                    LogUtils.error("ThirdLogin===" + json);
                    // The data field is decrypted before the code is checked, so a null response
                    // or a failed decrypt ends in the catch fallback.
                    AESCommRsp rsp = GsonUtils.parseJsonToBean(json,
                            AESCommRsp.class);
                    // 将加密的data解析出来，后面统一处理
                    final String decrypt_data = NetReqUtils.getInstance(
                            mContext).AesRspTodo(rsp.getData(), "thirdLoginsuccess");

                    // The attempt is recorded for every reply that parses, including rejected
                    // ones, before the code is checked. These are the rows that oneKeyLogin's lock
                    // check is made against.
                    OperateTimeData operateTimeData = new OperateTimeData();
                    operateTimeData.setDate(DateUtils.getCurrentTime("yyyy-MM-dd"));
                    operateTimeData.setTime(System.currentTimeMillis());
                    OperateTimeDaoUtil.insertTime(operateTimeData);

                    // Parsed before the branch so that code 1 can save it. The other branches
                    // ignore it.
                    LoginSuccessBean probean = GsonUtils.jsonToBean(
                            decrypt_data, LoginSuccessBean.class);

                    // Code 1 saves the login, closes the auth page and broadcasts the refresh.
                    // Code 106 shows any message and opens LoginActivity. Any other code only
                    // shows a non-empty message, and the auth page stays open.
                    if (rsp.getCode() == 1) {
                        Utils.saveLoginInfo(mContext, probean);
                        LogUtils.info("setscrorejson==" + json);
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String content) {
                                Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
                            }
                        });
                        // Posted after saveLoginInfo, so subscribers that read the stored login
                        // see the new values.
                        EventBus.getDefault().post(new RfreshLoginEvent("rfresh_login_success"));
                        // The question list is fetched only when "hasQuestion" is false or unset
                        // and Utils.newVersionFirstStart returns true.
                        if (!SpUtils.getBoolean(mContext, "hasQuestion", false)) {
                            if (Utils.newVersionFirstStart(mContext)) {
                                Utils.getUserQuestionList(mContext);
                            }
                        }
                    } else if (rsp.getCode() == 106) {
                        if (!TextUtils.isEmpty(rsp.getMessage())) {
                            ZgToast.showZgToast(rsp.getMessage());
                        }
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(rsp.getMessage())) {
                            ZgToast.showZgToast(rsp.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing, decrypting, recording or saving leads here. The
                    // user gets a generic toast and the regular login screen.
                    Log.e(TAG, "one key login response handling failed", e);
                    ZgToast.showZgToast("一键登录失败，请使用其他方式登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}

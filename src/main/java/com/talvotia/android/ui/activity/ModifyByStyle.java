/*
 * Lets the user choose how to confirm identity before changing the phone number: through
 * ModifyPhoneCheckActivity or through security questions. The question route opens only when the
 * "hasQuestion" preference, written after questions are set, is true. It then fetches and decrypts
 * the user's questions, records the last index in the shared Constants.SETPASSWORDPOSITION, and
 * opens ModifyByPassWord at question 0 in "modifyPhone" mode.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.RequestQuestionList;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;

public class ModifyByStyle extends BaseActivity implements View.OnClickListener {

    TextView tv_phone_verify_modify, tv_password_verify_modify;
    LinearLayout llModifyPhoneStyle;

    LinearLayout ll_modify_phone_back;

    String token ;
    String uid,appId;


    @Override
    protected int getLayoutId() {

        return R.layout.act_modify_phone_style;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);

        ll_modify_phone_back = (LinearLayout) findViewById(R.id.ll_modify_phone_back);

        llModifyPhoneStyle = (LinearLayout) findViewById(R.id.ll_modify_phone_style);

        tv_phone_verify_modify = (TextView) findViewById(R.id.tv_phone_verify_modify);

        tv_password_verify_modify = (TextView) findViewById(R.id.tv_password_verify_modify);

        ll_modify_phone_back.setOnClickListener(this);
        tv_phone_verify_modify.setOnClickListener(this);
        tv_password_verify_modify.setOnClickListener(this);

        ChangeFont.changeFontAll(context, llModifyPhoneStyle);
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
            case R.id.tv_phone_verify_modify:
                // Repeat taps caught by the double-click check are dropped, so one tap opens one
                // screen.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    launch(ModifyPhoneCheckActivity.class);
                }
                break;
            case R.id.tv_password_verify_modify:
                //密保手机
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // Defaults to false, so a device where setting questions never succeeded only
                    // gets the prompt toast.
                    if(SpUtils.getBoolean(this, "hasQuestion",false)){
                        getUserQuestion();
                    }else {
                        ZgToast.showZgToast("请去设置密保问题");
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fetches the user's questions with a GET request and decrypts the data field with AesRspTodo.
     * Failures and error codes are only logged, so on those paths the chooser simply stays open.
     */
    private void getUserQuestion() {
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.GETUSERQUESTION, "getquestion", new NetRespCallBack() {
            @Override
            public void onNetFailure(String error) {
                LogUtils.error("getquestionError=" + error);
            }

            @Override
            public void onNetResponse(String content) throws IOException {
                LogUtils.error("getquestionSuccess=" + content);
                {
                    AESCommRsp dataRsp = GsonUtils.parseJsonToBean(content, AESCommRsp.class);
                    // The decrypted payload is wrapped as {"data": ...} so Gson can fill the data
                    // list of RequestQuestionList from it.
                    RequestQuestionList userResp = GsonUtils.jsonToBean("{\"data\":"+NetReqUtils.getInstance(context).
                            AesRspTodo(dataRsp.getData(), "getquestion")+"}", RequestQuestionList.class);
                    LogUtils.error("testnext=="+GsonUtils.getJson(userResp.getData()));
                    // With no data list, nothing is launched and the chooser stays open.
                    if (userResp.getData() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("questionList", userResp.getData());
                        // ModifyByPassWord compares each screen's position with this static value
                        // to find the final question. Three questions give 2, so screens 0 and 1
                        // move forward and screen 2 submits for verification.
                        Constants.SETPASSWORDPOSITION=userResp.getData().size()-1;
                        bundle.putInt("questionPosition", 0);//下一个position
                        bundle.putString("setOrModify", "modifyPhone");
                        launch(ModifyByPassWord.class, bundle);
                        // Closes the chooser, so backing out of the question screens does not
                        // return to it.
                        finish();
                    }


                }
            }

            @Override
            public void onResponseError(int errorCode) {
                LogUtils.error("getquestionErrorCode=" + errorCode);
            }
        });
    }


}

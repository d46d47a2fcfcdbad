/*
 * Lets the user type a question and send it to the server. A text watcher shows the current length
 * out of 2000 as the user types. The commit button checks for a network connection and non-empty
 * input, then posts the text with type "app". On a response code of 1 the text box is cleared on
 * the UI thread and a toast confirms the submit; other codes show the server message, while
 * network failures and error codes are only logged.
 */
package com.talvotia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

public class GoAskQuestionActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout llGoAskQuestionBack;
    EditText etGoAskQuestionContent;
    LinearLayout llGoAskQuestionCommit;
    LinearLayout llGoAskQuestionLayout;
    TextView tvIntputWordNum;
    /**
     * Request parameters for the latest submit; getFeedbackData replaces this with a new map on
     * each call.
     */
    HashMap goAskMap = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_ask_question;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llGoAskQuestionLayout = (LinearLayout) findViewById(R.id.ll_go_ask_question_layout);
        llGoAskQuestionBack = (LinearLayout) findViewById(R.id.ll_go_ask_question_back);
        etGoAskQuestionContent = (EditText) findViewById(R.id.et_go_ask_question_content);
        llGoAskQuestionCommit = (LinearLayout) findViewById(R.id.ll_go_ask_question_commit);
        tvIntputWordNum = (TextView) findViewById(R.id.tv_intput_word_num);
        setClickListener();
        etGoAskQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the characters in the box, so 37 characters shows "37/2000". This code
                // only displays the 2000 and does not enforce it.
                int len = editable.length();
                tvIntputWordNum.setText(len + "/2000");
            }
        });


        ChangeFont.changeFontAll(this, llGoAskQuestionLayout);
    }

    private void setClickListener() {
        llGoAskQuestionBack.setOnClickListener(this);
        llGoAskQuestionCommit.setOnClickListener(this);

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_ask_question_back:
                finish();
                break;
            case R.id.ll_go_ask_question_commit:
                // With no network the tap is ignored without any message.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                String replaystr = etGoAskQuestionContent.getText().toString();
                // TextUtils.isEmpty only tests for zero length, so text made only of spaces still
                // counts as a question and is sent.
                if (!TextUtils.isEmpty(replaystr)) {
                    commitback();
                } else {
                    ZgToast.showZgToast("请输入问题");
                }
                break;
            default:
                break;
        }
    }

    private void cleanText() {
        etGoAskQuestionContent.setText("");
    }

    private void commitback() {
        getFeedbackData();
    }

    /**
     * Reads the box again at send time, so the request carries whatever text is there when the map
     * is built.
     */
    private void getFeedbackData() {
        goAskMap = new HashMap();
        goAskMap.put("type", "app");
        goAskMap.put("questionStr", etGoAskQuestionContent.getText().toString());

        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.GOASKCOMMITQUESTION, goAskMap, false, "goaskcommit", new NetRespCallBack() {
            @Override
            public void onNetFailure(String failMsg) {
                // Failures and response errors are only logged, so the user sees nothing and the
                // text stays in the box for another try.
                LogUtils.error("uploadtest1onNetFailure===" + failMsg);

            }

            @Override
            public void onNetResponse(String response) throws IOException {

                LogUtils.error("uploadtest1onNetResponse===" + response);
                AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(response, AESCommRsp.class);
                // Code 1 means the question was accepted. Clearing the box through cleanText also
                // fires the text watcher, which resets the counter to "0/2000".
                if (aesCommRsp.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cleanText();
                            ZgToast.showZgToast("提交成功");
                        }
                    });
                } else {
                    // Other codes show the server message only when it is non-empty, and the typed
                    // text is kept.
                    if (!TextUtils.isEmpty(aesCommRsp.getMessage())) {
                        ZgToast.showZgToast(aesCommRsp.getMessage());
                    }
                }
            }

            @Override
            public void onResponseError(int responseCode) {
                LogUtils.error("uploadtest1onResponseError===" + responseCode);
            }
        });

    }
}

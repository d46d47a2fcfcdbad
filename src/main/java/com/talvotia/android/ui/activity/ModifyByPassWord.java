/*
 * Walks the user through security questions one screen at a time, either to set answers or to
 * verify them before a phone change. Each screen shows the question at questionPosition. On Next
 * it appends the typed answer to the carried answer list and answer map, relaunches itself with
 * the position advanced by one, and finishes, so the gathered state travels only through the
 * intent bundle. At the final position (Constants.SETPASSWORDPOSITION) it instead builds one JSON
 * object of all answers keyed by question id and posts it to the set or verify endpoint. That
 * endpoint's callback then decides where the user goes next.
 */
package com.talvotia.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.PasswordSuccessBeans;
import com.talvotia.android.bean.RequestQuestionList;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The setOrModify extra picks the mode: "loginSetPassword" and "setPasswordManual" set answers,
 * and any other value, such as "modifyPhone", verifies them.
 */
public class ModifyByPassWord extends BaseActivity implements View.OnClickListener
{

    LinearLayout llModifyByPassWord;
    TextView tv_modify_question, tv_modify_question_next;

    EditText et_modify_answer;
    TextView tv_modify_phone_title;
    /**
     * Flow mode read from the bundle. It decides the title, whether the right-hand action shows,
     * and whether the final step sets or verifies.
     */
    private String setOrModify;

    LinearLayout llModifyPhoneBack;

    TextView title_right_textview;
    /**
     * Zero-based index into questionDataList of the question this screen asks. It is compared with
     * Constants.SETPASSWORDPOSITION to recognise the final step.
     */
    int position;
    /**
     * Answers gathered on earlier screens. Each is a DataBean whose id is the question id and
     * whose question field holds the typed answer text; this screen appends its own before passing
     * the list on.
     */
    ArrayList<RequestQuestionList.DataBean> answersDataList;
    ArrayList<RequestQuestionList.DataBean> questionDataList;
    /**
     * Question id mapped to answer, filled alongside answersDataList and forwarded in the bundle.
     * The submit step builds its own map from the list instead.
     */
    Map<String, String> answersMap;
    private Bundle bundle;


    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_by_password;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);

        llModifyPhoneBack = (LinearLayout) findViewById(R.id.ll_modify_phone_back);
        llModifyByPassWord = (LinearLayout) findViewById(R.id.ll_modify_by_pass_word);

        tv_modify_phone_title = (TextView) findViewById(R.id.tv_modify_phone_title);
        title_right_textview = (TextView) findViewById(R.id.tv_modify_phone_by_password_right_title);
        tv_modify_question = (TextView) findViewById(R.id.tv_modify_question);
        et_modify_answer = (EditText) findViewById(R.id.et_modify_answer);
        tv_modify_question_next = (TextView) findViewById(R.id.tv_modify_question_next);

        llModifyPhoneBack.setOnClickListener(this);
        title_right_textview.setOnClickListener(this);
        tv_modify_question_next.setOnClickListener(this);

        // Stores the current app version code under the "isFirst" preference key each time this
        // screen is set up.
        SpUtils.putInt(this, "isFirst", DeviceUtil.getVersionCode(this));

        bundle = getIntent().getExtras();

        if (bundle != null) {

            // getSerializable returns null for an absent key. A bundle from ModifyByStyle carries
            // no answer keys, so these fields start as null on that first screen, and the click
            // handler creates them.
            answersMap = (HashMap<String, String>) bundle.getSerializable("answersMap");
            answersDataList = (ArrayList<RequestQuestionList.DataBean>) bundle.getSerializable("answerList");

            questionDataList = (ArrayList<RequestQuestionList.DataBean>) bundle.getSerializable("questionList");
            setOrModify = bundle.getString("setOrModify", "");

            Log.e("curpasswordquestion===", setOrModify + "====" + GsonUtils.objectToJson(questionDataList) + "====" + GsonUtils.objectToJson(answersDataList));
            // A missing key yields 0, the first question.
            position = bundle.getInt("questionPosition");

            // Numbers the question from one for display: position 2 shows as "3." followed by the
            // question text.
            tv_modify_question.setText((position + 1) + "." + questionDataList.get(position).getQuestion());

            // The final question gets a finish label instead of a next label. With three questions
            // and SETPASSWORDPOSITION at 2, screens 0 and 1 read next and screen 2 reads finish.
            if (position == Constants.SETPASSWORDPOSITION) {
                tv_modify_question_next.setText("完成");
            } else {
                tv_modify_question_next.setText("下一步");
            }
            // Starts not clickable; the text watcher below turns it on once the answer field holds
            // any text.
            tv_modify_question_next.setClickable(false);
        }
        // Both setting modes share one title, and every other mode gets the phone-change title.
        if (setOrModify.equals("setPasswordManual")) {
            tv_modify_phone_title.setText("设定密保");
        } else if (setOrModify.equals("loginSetPassword")) {
            tv_modify_phone_title.setText("设定密保");
        } else {
            tv_modify_phone_title.setText("修改手机");
        }

        // Only the login-time setting flow shows the right-hand action, which lets the user leave
        // the flow without answering (see onClick).
        if (setOrModify.equals("setPasswordManual")) {
            title_right_textview.setVisibility(View.GONE);
        } else if (setOrModify.equals("loginSetPassword")) {
            title_right_textview.setVisibility(View.VISIBLE);
        } else {
            title_right_textview.setVisibility(View.GONE);
        }
        showSoftInputFromWindow(ModifyByPassWord.this, et_modify_answer);
        et_modify_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clickability and background change together, so the button also looks disabled
                // while the field is empty.
                if (s.length() > 0) {
                    tv_modify_question_next.setClickable(true);
                    tv_modify_question_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_bt_bg));
                } else {
                    tv_modify_question_next.setClickable(false);
                    tv_modify_question_next.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_bt_bg_l));
                }
            }
        });
        // Applies the app font to every view under the root layout once all views are bound.
        ChangeFont.changeFontAll(context, llModifyByPassWord);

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
            case R.id.tv_modify_phone_by_password_right_title:

                // Posts the login-refresh event so subscribers are notified, then closes; no
                // answers are sent on this path.
                EventBus.getDefault().post(new RfreshLoginEvent("rfresh_login_success"));
                finish();
                break;
            case R.id.tv_modify_question_next:
                // Rapid repeat taps are ignored, so one tap cannot open two next screens or send
                // two requests.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    if (setOrModify.equals("loginSetPassword") || setOrModify.equals("setPasswordManual")) {
                        // Final question in setting mode: add this answer to those gathered
                        // earlier, then submit the whole set.
                        if (position == Constants.SETPASSWORDPOSITION) {
                            RequestQuestionList.DataBean questonBean = new RequestQuestionList.DataBean();
                            questonBean.setId(questionDataList.get(position).getId());
                            questonBean.setQuestion(et_modify_answer.getText().toString().trim());
                            answersDataList.add(questonBean);
                            // Keyed by question id, so if an id repeats, only the answer added
                            // last is kept.
                            Map<String, String> setQuestionMap = new HashMap<String, String>();
                            for (int i = 0; i < answersDataList.size(); i++) {

                                setQuestionMap.put(answersDataList.get(i).getId(), answersDataList.get(i).getQuestion());
                            }
                            // Round-trips the map through a JSON string into a Gson JsonObject, so
                            // it goes in as a nested object under the "answers" request key.
                            String allbefore = GsonUtils.parseMapToJson(setQuestionMap);
                            Log.e("设定密保allparaBefore====", String.valueOf(setQuestionMap.size()));
                            Gson gson = new Gson();
                            setPasswordQuestion(gson.fromJson(allbefore, JsonObject.class));

                        } else {
                            if (answersDataList == null) {
                                answersDataList = new ArrayList<>();
                            }
                            // Not the final question: forward everything gathered so far to a
                            // fresh copy of this screen at position + 1. This screen then
                            // finishes, so it is not left on the back stack.
                            Bundle bundle = new Bundle();

                            RequestQuestionList.DataBean questonBean = new RequestQuestionList.DataBean();
                            questonBean.setId(questionDataList.get(position).getId());
                            questonBean.setQuestion(et_modify_answer.getText().toString().trim());
                            answersDataList.add(questonBean);

                            if (answersMap == null) {
                                answersMap = new HashMap<String, String>();
                            }
                            answersMap.put(questionDataList.get(position).getId() + "", et_modify_answer.getText().toString().trim());

                            bundle.putString("setOrModify", setOrModify);
                            bundle.putSerializable("answerList", answersDataList);
                            bundle.putSerializable("answersMap", (Serializable) answersMap);
                            bundle.putSerializable("questionList", questionDataList);
                            bundle.putInt("questionPosition", position + 1);//传递下一个position
                            launch(ModifyByPassWord.class, bundle);
                            finish();
                        }
                    } else {
                        // Verification mode collects answers the same way, but its final step
                        // calls the verify endpoint, which either moves on to ModifyPhoneAct or
                        // rejects the answers.
                        if (position == Constants.SETPASSWORDPOSITION) {
                            if (answersDataList == null) {
                                answersDataList = new ArrayList<>();
                            }
                            RequestQuestionList.DataBean questonBean = new RequestQuestionList.DataBean();
                            questonBean.setId(questionDataList.get(position).getId());
                            questonBean.setQuestion(et_modify_answer.getText().toString().trim());
                            answersDataList.add(questonBean);
                            Map<String, String> setQuestionMap = new HashMap<String, String>();
                            for (int i = 0; i < answersDataList.size(); i++) {

                                setQuestionMap.put(answersDataList.get(i).getId(), answersDataList.get(i).getQuestion());
                            }
                            String allbefore = GsonUtils.parseMapToJson(setQuestionMap);
                            Log.e("验证密保allparaBefore====", String.valueOf(setQuestionMap.size()));
                            Gson gson = new Gson();

                            verifyPasswordQuestion(gson.fromJson(allbefore, JsonObject.class));


                        } else {
                            // Same forwarding as in setting mode: the list and map grow by one
                            // entry per screen until the final position is reached.
                            if (answersDataList == null) {
                                answersDataList = new ArrayList<>();
                            }
                            Bundle bundle = new Bundle();

                            RequestQuestionList.DataBean questonBean = new RequestQuestionList.DataBean();
                            questonBean.setId(questionDataList.get(position).getId());
                            questonBean.setQuestion(et_modify_answer.getText().toString().trim());
                            answersDataList.add(questonBean);

                            if (answersMap == null) {
                                answersMap = new HashMap<String, String>();
                            }
                            answersMap.put(questionDataList.get(position).getId() + "", et_modify_answer.getText().toString().trim());

                            bundle.putString("setOrModify", setOrModify);
                            bundle.putSerializable("answerList", answersDataList);
                            bundle.putSerializable("answersMap", (Serializable) answersMap);
                            bundle.putSerializable("questionList", questionDataList);
                            bundle.putInt("questionPosition", position + 1);//传递下一个position
                            launch(ModifyByPassWord.class, bundle);
                            finish();
                        }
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
     * Sends {"answers": {...}} through the encrypted POST helper, and success means code 1 in the
     * parsed AESCommRsp. When this succeeds at the final position, it records the hasQuestion
     * preference that ModifyByStyle checks before offering question-based verification.
     */
    private void setPasswordQuestion(JsonObject allKeys) {

        HashMap<String, Object> para = new HashMap<>();
        para.put("answers", allKeys);
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.SETQUESTION, para, false, "setquestion", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("setquestionFailure=" + e);
                ZgToast.showZgToast("设定密保失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept in a local string for both
                // logging and parsing.
                String setrsp = response.body().string();
                LogUtils.error("setquestionsuccess1=" + setrsp);

                AESCommRsp dataRsp = GsonUtils.parseJsonToBean(setrsp, AESCommRsp.class);
                // Any code other than 1 shows the failure toast and leaves this screen open, so
                // the answer can be submitted again.
                if (dataRsp.getCode() == 1) {
                    ZgToast.showZgToast("设定密保成功");
                    if (position != Constants.SETPASSWORDPOSITION) {
                        if (answersDataList == null) {
                            answersDataList = new ArrayList<>();
                        }
                        Bundle bundle = new Bundle();

                        RequestQuestionList.DataBean questonBean = new RequestQuestionList.DataBean();
                        questonBean.setId(questionDataList.get(position).getId());
                        questonBean.setQuestion(et_modify_answer.getText().toString().trim());
                        answersDataList.add(questonBean);

                        if (answersMap == null) {
                            answersMap = new HashMap<String, String>();
                        }
                        answersMap.put(questionDataList.get(position).getId() + "", et_modify_answer.getText().toString().trim());

                        bundle.putString("setOrModify", setOrModify);
                        bundle.putSerializable("answerList", answersDataList);
                        bundle.putSerializable("answersMap", (Serializable) answersMap);
                        bundle.putSerializable("questionList", questionDataList);
                        bundle.putInt("questionPosition", position + 1);//传递下一个position
                        launch(ModifyByPassWord.class, bundle);
                        finish();
                    } else {
                        // Marks that questions now exist. ModifyByStyle reads this flag before it
                        // lets the user verify by question.
                        SpUtils.putBoolean(ModifyByPassWord.this, "hasQuestion", true);
                        finish();
                    }
                } else {
                    ZgToast.showZgToast("设定密保失败");
                }

            }
        });

    }

    /**
     * Posts the answers to the verify endpoint through NetRespCallBack, which passes the response
     * body as text and reports failures and error codes separately.
     */
    private void verifyPasswordQuestion(JsonObject allKeys) {

        HashMap<String, Object> para = new HashMap<>();
        para.put("answers", allKeys);
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.VERIFYQUESTION, para, false, "verifyquestion", new NetRespCallBack() {

            @Override
            public void onResponseError(int errorCode) {
                // Error codes are only logged; no toast is shown and the screen stays open.
                LogUtils.error("verifyquestionResponseError=" + errorCode);

            }

            @Override
            public void onNetFailure(String error) {
                LogUtils.error("verifyquestionFailure=" + error);
                ZgToast.showZgToast("验证密保失败");
            }

            @Override
            public void onNetResponse(String content) throws IOException {
                LogUtils.error("verifyquestionsuccess1=" + content);
                AESCommRsp dataRsp = GsonUtils.parseJsonToBean(content, AESCommRsp.class);
                // Decrypts the data field with AesRspTodo and maps it onto PasswordSuccessBeans
                // before the code is checked.
                PasswordSuccessBeans userResp = GsonUtils.jsonToBean(NetReqUtils.getInstance(context).AesRspTodo(dataRsp.getData(), "verifyquestionsuccess"), PasswordSuccessBeans.class);
                // Code 1 passes, -24 means the answers did not match, and any other code is a
                // generic failure. In the last two cases the screen stays open for another try.
                if (dataRsp.getCode() == 1) {
                    if (position == Constants.SETPASSWORDPOSITION) {
                        ZgToast.showZgToast("验证密保成功");
                        // Verified on the final question, so the flow moves on to the phone-change
                        // screen and this one closes.
                        launch(ModifyPhoneAct.class);
                        finish();
                    } else {
                        if (answersDataList == null) {
                            answersDataList = new ArrayList<>();
                        }
                        Bundle bundle = new Bundle();

                        RequestQuestionList.DataBean questonBean = new RequestQuestionList.DataBean();
                        questonBean.setId(questionDataList.get(position).getId());
                        questonBean.setQuestion(et_modify_answer.getText().toString().trim());
                        answersDataList.add(questonBean);

                        if (answersMap == null) {
                            answersMap = new HashMap<String, String>();
                        }
                        answersMap.put(questionDataList.get(position).getId() + "", et_modify_answer.getText().toString().trim());

                        bundle.putString("setOrModify", setOrModify);
                        bundle.putSerializable("answerList", answersDataList);
                        bundle.putSerializable("answersMap", (Serializable) answersMap);
                        bundle.putSerializable("questionList", questionDataList);
                        bundle.putInt("questionPosition", position + 1);//传递下一个position
                        launch(ModifyByPassWord.class, bundle);
                        finish();
                    }

                } else if (dataRsp.getCode() == -24) {
                    ZgToast.showZgToast("密保问题验证未通过");
                } else {
                    ZgToast.showZgToast("验证密保失败");
                }

            }

        });

    }

    //EditText显示软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable by key and by touch so requestFocus can move focus to it.
        // The always-visible soft input mode then asks the window to show the keyboard for that
        // focused field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}

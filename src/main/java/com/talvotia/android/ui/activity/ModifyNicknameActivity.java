/*
 * Lets the signed-in user submit a new nickname for review and shows whether one is already
 * pending. On load, the stored token and current nickname are read, and a login-state request then
 * refreshes or clears the saved login info. View setup checks the locally stored "checkNickName"
 * value: if it is empty, the field is editable; otherwise the field is locked and shows the
 * pending name. Input is capped by a weighted length. Tapping save checks the trimmed text, puts
 * it into modifyNicknameMap and posts it; a success stores that name as pending, so the next visit
 * opens locked.
 */
package com.talvotia.android.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ModifyNicknameActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout llModifyNickNameBack;
    LinearLayout llModifyNickname;
    EditText etModifyNickname;
    TextView nickNameSave;
    /**
     * Trimmed nickname from the last save tap. The post callback later writes this value to
     * "checkNickName", so it must be set before modifyNickname runs.
     */
    String nickName;
    private ModifyHandler modifyHandler = new ModifyHandler();
    private static final int FAIL = 42300;
    private static final int SUCCESS = 42301;
    /**
     * Request body for the nickname post, rebuilt on each save by initModifyNickname with the
     * single key "nickName".
     */
    private HashMap modifyNicknameMap;
    TextView tvNicknameCurrentState;
    String token;
    /**
     * Nickname saved locally at load time; a save whose trimmed text equals it is refused like an
     * empty one.
     */
    String originName;

    class ModifyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void getData() {
        token = SpUtils.getString(this, "token", "");
        originName = SpUtils.getString(this, "nickName", "");
        // Runs after both stored values are read; its callback only updates saved login info and
        // touches neither originName nor the views.
        checkState();
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llModifyNickNameBack = (LinearLayout) findViewById(R.id.ll_modify_nickname_back);
        llModifyNickname = (LinearLayout) findViewById(R.id.ll_modify_nickname);
        nickNameSave = (TextView) findViewById(R.id.tv_modify_nickname_right_title);
        etModifyNickname = (EditText) findViewById(R.id.et_modify_nickname);
        tvNicknameCurrentState = findViewById(R.id.tv_nickname_current_state);
        setOnClickListener();

        etModifyNickname.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Length the field would have without the span being replaced: the text before
                // dstart joined with the text after dend, so replacing selected text does not
                // count it twice.
                double oldStringAsciiLength = getTextLength(dest.subSequence(0, dstart).toString()
                        + dest.subSequence(dend, dest.length()).toString());
                // Any insertion whose weighted total reaches 17 is dropped whole, not trimmed, so
                // the field holds at most 16 units. Eight characters above U+00FF (16) accept no
                // ninth (18), and with 15 units used, pasting "ab" (17) is refused entirely.
                double newStringAsciiLength = getTextLength(source.toString());

//          刚刚最大输入库存的时候 ，不能再输入了
                if ((oldStringAsciiLength + newStringAsciiLength) >= 17) {

//          此时一个字符都不能在输入了
                    return "";
                }
                // Returning null keeps the source as typed; deletions also pass here, since their
                // empty source adds zero.
                return null;
            }
        }});
        //未审核过显示：仅支持汉字、数字、英文字母   设置字体颜色为#333333
        if (TextUtils.isEmpty(SpUtils.getString(this,"checkNickName","")))
        {
            // No pending name is stored, so the field stays editable and save stays visible; no
            // character check is made here, only the length filter applies.
            tvNicknameCurrentState.setText("仅支持汉字、数字、英文字母");
            tvNicknameCurrentState.setTextColor(Color.parseColor("#333333"));
            etModifyNickname.setEnabled(true);
            etModifyNickname.setSelection(etModifyNickname.getText().length());
            nickNameSave.setVisibility(View.VISIBLE);
        }else {
            // A pending name fills and locks the field and hides save, so no new request can start
            // from this screen while "checkNickName" stays non-empty.
            etModifyNickname.setText(SpUtils.getString(this,"checkNickName",""));
            tvNicknameCurrentState.setText("审核中，暂时无法修改");
            tvNicknameCurrentState.setTextColor(Color.parseColor("#E3524B"));
            etModifyNickname.setEnabled(false);
            nickNameSave.setVisibility(View.GONE);
        }
        ChangeFont.changeFontAll(context, llModifyNickname);
    }

    private void setOnClickListener() {
        llModifyNickNameBack.setOnClickListener(this);
        nickNameSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_modify_nickname_back:
                finish();
                break;
            case R.id.tv_modify_nickname_right_title:
                // The trimmed text is compared with the nickname stored at load time, so
                // whitespace-only input and an unchanged name both get the same prompt.
                nickName = etModifyNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickName) || nickName.equals(originName)) {
                    ZgToast.showZgToast("请输入新名字");
                } else {
                    // Must run before modifyNickname, which sends the map this call builds.
                    initModifyNickname();
                    modifyNickname();
                }
                break;
        }
    }

    private void checkState() {
        // The query has no parameters, and the same "modifynickname" tag is passed to the request
        // and to the response decryption; failures are ignored.
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.CHECKLOGINSTATE, null, false, "modifynickname", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtils.error("ThirdLogin===" + s);
                AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(s, AESCommRsp.class);
                // The payload is decrypted and parsed before the code is checked, so this also
                // happens on failing codes.
                String decrypt = NetReqUtils.getInstance(context).AesRspTodo(aesCommRsp.getData(), "modifynickname");
                LoginSuccessBean loginSuccessBean = GsonUtils.jsonToBean(decrypt, LoginSuccessBean.class);
                // Any code other than 1 clears the saved login info; code 1 replaces it with the
                // decrypted bean.
                if (aesCommRsp.getCode() != 1) {
                    Utils.clearLoginInfo(ModifyNicknameActivity.this);
                }
                if(aesCommRsp.getCode()==1){
                    Utils.saveLoginInfo(ModifyNicknameActivity.this,loginSuccessBean);
                }
            }
        });
    }

    private void initModifyNickname() {
        // A new map is built on each save so no earlier body is reused; reading the text again
        // gives the same trimmed value onClick already checked.
        modifyNicknameMap = new HashMap();
        nickName = etModifyNickname.getText().toString().trim();
        modifyNicknameMap.put("nickName", nickName);
    }

    private void modifyNickname() {
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.MODIFYNICKNAME, modifyNicknameMap, false, "modifynickname", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtils.error("modifynickname===" + s);
                AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(s, AESCommRsp.class);
                // Code 1 marks the sent name as pending and closes the screen. Codes 109 and 110
                // only show a message and keep the field open; other codes and transport failures
                // show nothing.
                if (aesCommRsp.getCode() == 1) {
                    ZgToast.showZgToast("用户名审核中");
                    SpUtils.putString(ModifyNicknameActivity.this, "checkNickName", nickName);
                    finish();
                }
                if (aesCommRsp.getCode() == 109) {
                    ZgToast.showZgToast("昵称不可用");
                }

                if (aesCommRsp.getCode() == 110) {
                    ZgToast.showZgToast("已有昵称审核中");
                }
            }
        });
    }

    /**
     * Weighted length used by the input filter: each char above U+00FF counts 2 and every other
     * char counts 1, so "ab中" gives 1 + 1 + 2 = 4. Counting is per UTF-16 unit, so a character
     * outside the BMP becomes two surrogates above U+00FF and counts 4.
     */
    public static double getTextLength(String text) {
        double valueLength = 0;
        /* 获取字段值的长度，字符值大于0xFF的字符长度为2，否则为1 */
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > '\u00ff') {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }
}

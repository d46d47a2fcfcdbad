/*
 * Screen for viewing and editing the signed-in user's profile and linked social accounts: avatar,
 * nickname, phone, gender, address, security questions, account deletion, and WeChat, QQ and Weibo
 * binding. onResume fills the rows from values kept in SpUtils. Most clicks either open another
 * screen or send a request through NetReqUtils, whose callbacks save fresh login data with
 * Utils.saveLoginInfo and then redraw views on the UI thread. Binding either uses third-party
 * credentials already in preferences or runs ShareSDK authorization; the SDK listener callbacks
 * become Handler messages that lead to thirdLogin and then bindRequest or unBindRequest. Avatar
 * changes go out to ChangeBackgroundActivity, come back through onActivityResult, are uploaded and
 * are then confirmed by a login-state check, while EventBus events from other screens close this
 * one or update single rows.
 */
package com.talvotia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.eastday.android.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.CommResp;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.bean.RequestQuestionList;
import com.talvotia.android.customView.SexSelectPop;
import com.talvotia.android.event.CloseActivityEvent;
import com.talvotia.android.event.ModifySexEvent;
import com.talvotia.android.event.RefreshPeronInfoEvent;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.uploadhead.ChangeBackgroundActivity;
import com.talvotia.android.uploadhead.OkUtil;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends BaseActivity implements PlatformActionListener, View.OnClickListener {
    /**
     * Set to "head_login_after" just before ChangeBackgroundActivity is started, and used there as
     * both the extra's key and its value. Because it is static, it keeps the last value for any
     * class that reads it.
     */
    public static String galleryOrCamera;
    LinearLayout llAccountSecurityBack;
    LinearLayout llAccountSafe;
    LinearLayout llUserHead;
    CircleImageView civHeadIcon;
    ImageView ivAccountForward;
    TextView tvUserHeadCheck;
    LinearLayout llNickName;
    TextView tvNickname;
    LinearLayout llSetPhoneNum;//设置手机号码
    TextView tvUserPhone;
    LinearLayout llUserSex;
    TextView tvMySex;
    LinearLayout llUserAddress;
    TextView tvMyAddress;
    LinearLayout llSecretProtection;
    LinearLayout ll_clearAccount;
    TextView mTvClearAccount;

    TextView tvSecretProtection;
    ImageView ivSecretProtection;
    TextView tvBindWechatName;//已绑定微信昵称
    Switch swBindWechat;//设置微信按钮
    TextView tvBindQqName;//已绑定QQ昵称
    Switch swBindQq;//设置QQ按钮
    TextView tvBindWeiboName;//已绑定微博昵称
    Switch swBindWeibo;//设置微博按钮
    SexSelectPop sexSelectPop;

    /**
     * thirdLogin fills these from the ShareSDK platform database and also saves them to
     * preferences. bindRequest reloads the token and open id from preferences, so the saved copies
     * are what actually get sent.
     */
    private String thirdToken;
    private String thirdOpenId;
    private String thirdUnionId;
    private String bindType;
    /**
     * Stays null until getUserQuestionList gets a code-1 reply. While it is null, a click on the
     * security-question row does nothing.
     */
    RequestQuestionList requestQuestionList;
    String token;
    String uid;

    /**
     * Request code for the avatar picker. onActivityResult acts only when this code comes back
     * together with result code 112.
     */
    private static final int CHANGEHEADREQUESTCODE = 16;


    @Override
    protected void initView() {
        // EventBus throws if a subscriber that is already registered registers again, so the
        // isRegistered check protects against initView running more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        findId();
        // When a "checkPortrait" value is stored, that image is shown, the forward arrow is
        // hidden, the check label is shown and both avatar views stop taking clicks. Otherwise the
        // stored "portrait" is shown and the row stays editable. checkState() applies the same
        // rule to fresh server data.
        if(!TextUtils.isEmpty(SpUtils.getString(this,"checkPortrait",""))){
            // Glide shows d_user while the image loads or if it fails. DiskCacheStrategy.ALL keeps
            // both the source and the resized image on disk.
            Glide.with(this).load(UrlTranferUtil.getImageUrl(SpUtils.getString(this,"checkPortrait",""))).placeholder(R.mipmap.d_user).centerCrop().error(R.mipmap.d_user).diskCacheStrategy(DiskCacheStrategy.ALL).into(civHeadIcon);
            ivAccountForward.setVisibility(View.GONE);
            tvUserHeadCheck.setVisibility(View.VISIBLE);
            civHeadIcon.setClickable(false);
            llUserHead.setClickable(false);
        }else {
            Glide.with(this).load(UrlTranferUtil.getImageUrl(SpUtils.getString(this, "portrait", ""))).placeholder(R.mipmap.d_user).centerCrop().error(R.mipmap.d_user).diskCacheStrategy(DiskCacheStrategy.ALL).into(civHeadIcon);
            ivAccountForward.setVisibility(View.VISIBLE);
            tvUserHeadCheck.setVisibility(View.GONE);
            civHeadIcon.setClickable(true);
            llUserHead.setClickable(true);
        }

    }


    /**
     * setOnClickListener must run after every lookup here, or it would call methods on null
     * fields. The font change on llAccountSafe covers the whole view tree under it.
     */
    private void findId() {
        setImmersionBar(ImmersionBar_Light);
        llAccountSecurityBack = findViewById(R.id.ll_account_security_back);
        llAccountSafe = findViewById(R.id.ll_account_safe);
        llUserHead = findViewById(R.id.ll_user_head);
        civHeadIcon = findViewById(R.id.civ_head_icon);
        ivAccountForward = findViewById(R.id.iv_account_forward);
        tvUserHeadCheck = findViewById(R.id.tv_user_head_check);
        App.getInstance().setTextViewFont(tvUserHeadCheck, 1);
        llNickName = findViewById(R.id.ll_nickname);
        tvNickname = findViewById(R.id.tv_nickname);
        llSetPhoneNum = findViewById(R.id.ll_set_phone_num);
        tvUserPhone = findViewById(R.id.tv_user_phone);//设置手机号码
        llUserSex = findViewById(R.id.ll_user_sex);
        tvMySex = findViewById(R.id.tv_my_sex);
        llUserAddress = findViewById(R.id.ll_user_address);
        tvMyAddress = findViewById(R.id.tv_my_address);
        llSecretProtection = findViewById(R.id.ll_secret_protection);
        tvSecretProtection = findViewById(R.id.tv_secret_protection);
        ivSecretProtection = findViewById(R.id.iv_secret_protection);
        tvBindWechatName = findViewById(R.id.tv_bind_wechat_name);
        swBindWechat = findViewById(R.id.sw_bind_wechat);
        tvBindQqName = findViewById(R.id.tv_bind_qq_name);
        swBindQq = findViewById(R.id.sw_bind_qq);
        tvBindWeiboName = findViewById(R.id.tv_bind_weibo_name);
        swBindWeibo = findViewById(R.id.sw_bind_weibo);
        mTvClearAccount=findViewById(R.id.tv_clearAccount);

        ll_clearAccount= findViewById(R.id.ll_clearAccount);
        setOnClickListener();
        ChangeFont.changeFontAll(this, llAccountSafe);
    }


    /**
     * The rows and the three switches all send clicks to onClick. civHeadIcon and mTvClearAccount
     * get no listener, so only the row containers react to taps.
     */
    private void setOnClickListener() {
        llAccountSecurityBack.setOnClickListener(this);
        llUserHead.setOnClickListener(this);
        llNickName.setOnClickListener(this);
        llSetPhoneNum.setOnClickListener(this);
        llUserSex.setOnClickListener(this);
        llUserAddress.setOnClickListener(this);

        llSecretProtection.setOnClickListener(this);
        swBindWechat.setOnClickListener(this);
        swBindQq.setOnClickListener(this);
        swBindWeibo.setOnClickListener(this);
        ll_clearAccount.setOnClickListener(this);
    }


    /**
     * Nothing is loaded here. All data is read in onResume, so it is read again each time the
     * screen comes back to the front.
     */
    @Override
    protected void getData() {

    }

    /**
     * Each branch acts only when NoDoubleClickUtils.isDoubleClick2() returns false. In the
     * branches that need a login, the dangling else belongs to the inner token check. So the "not
     * logged in" toast appears only for a non-repeated click while "token" is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account_security_back://返回按钮
                finish();
                break;
            // Deleting the account needs a stored token, just like the other profile edits below.
            case R.id.ll_clearAccount:
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (!TextUtils.isEmpty(SpUtils.getString(this , "token", ""))) {
                        launch(ClearAcountAct.class);
                    }else
                        ZgToast.showZgToast (  "您还未登录");

                break;
            case R.id.ll_nickname://设置昵称
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (!TextUtils.isEmpty(SpUtils.getString(this , "token", ""))) {
                        launch(ModifyNicknameActivity.class );
                    }else
                        ZgToast.showZgToast (  "您还未登录");

                break;
            // Opens the question setup only once the list has loaded. It passes the whole list,
            // start position 0 and mode "setPasswordManual". A click before getUserQuestionList
            // succeeds does nothing and shows no toast.
            case R.id.ll_secret_protection://密保设置
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (requestQuestionList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("questionList", requestQuestionList.getData());
                        bundle.putInt("questionPosition", 0);
                        bundle.putString("setOrModify", "setPasswordManual");
                        launch( ModifyByPassWord.class ,bundle);
                    }
                break;
            case R.id.ll_set_phone_num://设置手机号
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (!TextUtils.isEmpty(SpUtils.getString(this, "token", ""))) {
                        launch(ModifyByStyle.class );
                    }else
                        ZgToast.showZgToast ("您还未登录");

                break;
            case R.id.ll_user_address://修改个人地址
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (!TextUtils.isEmpty(SpUtils.getString(this , "token", ""))) {
                        launch( ModifyAddressActivity.class );
                    }else
                        ZgToast.showZgToast(  "您还未登录" );
                break;
            // The picker is started for a result, so the chosen image path comes back to
            // onActivityResult. The static galleryOrCamera is set before the intent is built
            // because the intent uses it as its extra.
            case R.id.ll_user_head://修改头像
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (!TextUtils.isEmpty(SpUtils.getString(this , "token", ""))) {
                        galleryOrCamera ="head_login_after";
                        Intent changeIntent = new Intent(this, ChangeBackgroundActivity.class);
                        changeIntent.putExtra(galleryOrCamera, galleryOrCamera);
                        startActivityForResult(changeIntent, CHANGEHEADREQUESTCODE);
                    }else
                        ZgToast.showZgToast("您还未登录" );
                break;
            case R.id.ll_user_sex://修改性别
                if (!NoDoubleClickUtils.isDoubleClick2())
                    if (!TextUtils.isEmpty(SpUtils.getString(this, "token", ""))){
                        // A new popup is created on each click and kept in the field, so
                        // onBackPressed can close it.
                        sexSelectPop = new SexSelectPop();
                        sexSelectPop.showPopwindow(AccountSecurityActivity.this , tvMySex);
                    }
                    else
                        ZgToast.showZgToast(  "您还未登录");
                break;


            // A Switch has already flipped its checked state by the time onClick runs, which is
            // why the failure paths set it back. If no QQ name is stored, a third-party token is
            // stored and LoginActivity.loginType is QQ login, the account is bound straight from
            // the saved credentials. If a name is stored, it is unbound; otherwise QQ
            // authorization starts. The local thirdToken hides the field and is only read.
            case R.id.sw_bind_qq://设置QQ
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    String qqName = SpUtils.getString(this, "qqName", "");
                    String thirdToken = SpUtils.getString(this, "thirdToken", "");
                    Log.e("QQTEST==", TextUtils.isEmpty(qqName)+"====" + TextUtils.isEmpty(thirdToken));
                    if (TextUtils.isEmpty(qqName) && !TextUtils.isEmpty(thirdToken) && Constants.QQ_LOGIN.equals(LoginActivity.loginType)) {
                        bindRequest("2");
                    } else {
                        if (!TextUtils.isEmpty(qqName)) {
                            unBindRequest("2");
                        } else
                            loginByQQ();
                    }
                }
                break;
            // Makes the same three-way choice as the QQ switch, using "wechatName", the WeChat
            // login type and bind type "1".
            case R.id.sw_bind_wechat://设置微信
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    String wechatName = SpUtils.getString(this, "wechatName", "");
                    String thirdToken = SpUtils.getString(this, "thirdToken", "");
                    if (TextUtils.isEmpty(wechatName) && !TextUtils.isEmpty(thirdToken) && Constants.WECHAT_LOGIN.equals(LoginActivity.loginType)) {
                        bindRequest("1");
                    } else {
                        if (!TextUtils.isEmpty(wechatName)) {
                            unBindRequest("1");
                        } else
                            loginByWeixin();
                    }
                }
                break;
            // Makes the same three-way choice as the QQ switch, using "sinaName", the Sina login
            // type and bind type "3".
            case R.id.sw_bind_weibo://设置微博
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    String sinaName = SpUtils.getString(this, "sinaName", "");
                    String thirdToken = SpUtils.getString(this, "thirdToken", "");
                    if (TextUtils.isEmpty(sinaName) && !TextUtils.isEmpty(thirdToken) && Constants.SINA_LOGIN.equals(LoginActivity.loginType)) {
                        bindRequest("3");
                    } else {
                        if (!TextUtils.isEmpty(sinaName)) {
                            unBindRequest("3");
                        } else
                            loginSina();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only the string "showdialog" closes the screen; this method ignores every other String
     * posted on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String evnetinfo) {
        if ("showdialog".equals(evnetinfo)) {
            finish();
        }
    }

    /**
     * Closes the screen only when the event's refresh value is "password".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseActivityEvent closeActivityEvent) {
        if ("password".equals(closeActivityEvent.getRefresh())) {
            finish();
        }
    }

    /**
     * Copies the event message as-is into the phone or address row. "nickname" and unknown types
     * change nothing here, because onResume reads the nickname from preferences again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPeronInfoEvent refreshPeronInfoEvent) {
        if (!refreshPeronInfoEvent.getType().equals("nickname")) {
            if (refreshPeronInfoEvent.getType().equals("modifyphonenum")) {
                tvUserPhone.setText(refreshPeronInfoEvent.getRefreshMessage());
            } else if (refreshPeronInfoEvent.getType().equals("modifyaddress")) {
                tvMyAddress.setText(refreshPeronInfoEvent.getRefreshMessage());
            }
        }
    }

    /**
     * The gender chosen in the popup arrives here and is sent to the server straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModifySexEvent modifySexEvent) {
        modifySexAddress(modifySexEvent.getSex());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * Redraws every row from preferences each time the screen comes to the front, so values saved
     * by other screens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SpUtils.getString(this,"nickName",""))){
            tvNickname.setText(SpUtils.getString(this,"nickName","")); // 昵称
        }else {
            tvNickname.setText("");

        }

        // Keeps characters 0 to 2 and 7 to 10 of the number, so "12345678901" becomes
        // "123****8901". The stored value needs at least 11 characters for substring(7, 11).
        if (!TextUtils.isEmpty(SpUtils.getString(this,"mobile","")))
            tvUserPhone.setText(SpUtils.getString(this, "mobile", "").substring(0, 3) + "****" + SpUtils.getString(this,"mobile","").substring(7,11));
        else
            tvUserPhone.setText("");

        // "1" shows 男, "2" shows 女 and any other value shows blank. The inner if has no braces:
        // with a gender stored but an empty "token", no setText runs and the row keeps its
        // previous text.
        if (!TextUtils.isEmpty(SpUtils.getString(this,"gender",""))) {
            if (!TextUtils.isEmpty(SpUtils.getString(this,"token","")))
                if (SpUtils.getString(this,"gender","").equals("1"))
                    tvMySex.setText("男");
                else if(SpUtils.getString(this,"gender","").equals("2"))
                    tvMySex.setText("女");
                else
                    tvMySex.setText("");
        } else
            tvMySex.setText("");

        if (!TextUtils.isEmpty(SpUtils.getString(this,"location","")))
            tvMyAddress.setText(SpUtils.getString(this,"location",""));
        else
            tvMyAddress.setText("");

        String wechatName = SpUtils.getString(this, "wechatName", "");
        String qqName = SpUtils.getString(this, "qqName", "");
        String sinaName = SpUtils.getString(this, "sinaName", "");

        // Each switch and name label follow whether a nickname for that platform is stored; an
        // empty name counts as not bound.
        if (!TextUtils.isEmpty(wechatName)) {
            swBindWechat.setChecked(true);
            tvBindWechatName.setText(SpUtils.getString(this, "wechatName", ""));
        } else {
            swBindWechat.setChecked(false);
            tvBindWechatName.setText("");
        }
        if (!TextUtils.isEmpty(qqName)) {
            swBindQq.setChecked(true);
            tvBindQqName.setText(SpUtils.getString(this, "qqName", ""));
        } else {
            swBindQq.setChecked(false);
            tvBindQqName.setText("");
        }
        if (!TextUtils.isEmpty(sinaName)) {
            swBindWeibo.setChecked(true);
            tvBindWeiboName.setText(SpUtils.getString(this, "sinaName", ""));
        } else {
            swBindWeibo.setChecked(false);
            tvBindWeiboName.setText("");
        }


        // When "hasQuestion" is true, the row is marked set, the arrow is hidden and the row is
        // locked. Otherwise the question list is fetched again on every resume so the row can open
        // the setup screen.
        if (!SpUtils.getBoolean(this, "hasQuestion", false)) {
            getUserQuestionList();
        } else {
            llSecretProtection.setClickable(false);
            tvSecretProtection.setText("已设置");
            ivSecretProtection.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode请求码 resultCode返回码 data是结果

        if (112 == resultCode) {
            switch (requestCode) {
                case CHANGEHEADREQUESTCODE:
                    // The "changehead" extra holds the path of the picked image.
                    String changeheadPicPath = data.getStringExtra("changehead");


                    Log.e("changehead===", changeheadPicPath);

                    // An empty path sends nothing. Otherwise the path goes through
                    // OkUtil.byBase64ImageStr into the "portrait" entry, and testUploadImageHead
                    // posts the map that initUpdatePersonInfoPara has just built.
                    if (!TextUtils.isEmpty(changeheadPicPath)) {
                        initUpdatePersonInfoPara(OkUtil.byBase64ImageStr(changeheadPicPath), 2);
                        testUploadImageHead(Urls.UPLOADHEADICON, updatePersonInfoParaMap);
                    }

                    break;
            }
        }
    }

    /**
     * Posts the given map through NetReqUtils. On code 1 it calls checkState() to reload login
     * state and redraw the avatar. Other codes show the server message when there is one, and a
     * network failure shows nothing.
     */
    public void testUploadImageHead(String url, HashMap hashMap) {

        NetReqUtils.getInstance(context).ReqPostAsyn(url, hashMap, false, "uploadHead", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String rspbody = response.body().string();
                Log.e(">>---上传测试---<<", "校验|成功:" + rspbody);

                AESCommRsp body = GsonUtils.parseJsonToBean(rspbody, AESCommRsp.class);
                Log.e("上传11", "==" + (body == null ? "null" : body.getCode()));

                if (body != null && body.getCode() == 1) {
                    checkState();

                } else if (body != null && !TextUtils.isEmpty(body.getMessage())) {
                    ZgToast.showZgToast(body.getMessage());
                }

            }
        });
    }

    /**
     * Posts a raw JSON string with a new OkHttpClient, outside NetReqUtils. OkHttp runs the
     * callback on one of its worker threads, which is why success hands on to checkByOkClient and
     * its handler instead of touching views here.
     */
    public void uploadImageHead(String url, String uplaodjson) {
        Log.e(">>---好传测试---<<", " --in--");
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, uplaodjson);
        Log.e(">>---上传测试---<<", "配置请求");
        Request request = new Request.Builder().url(url).post(body).build();
        Log.e(">>---上传测试---<<", "校验|URL:" + url + "==" + uplaodjson);
        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(">>---上传测试---<<", "校验|失败:" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String rspbody = response.body().string();
                Log.e(">>---上传测试---<<", "校验|成功:" + rspbody);

                AESCommRsp body = GsonUtils.parseJsonToBean(rspbody, AESCommRsp.class);

                Log.e("上传11", "==" + body.getCode());
                // Codes -30, -29, -10, 0, 121, 122 and 123 each have their own toast, and code 1
                // fetches the new portrait URL. Any other code gives the user no feedback.
                switch (body.getCode()) {

                    case -30:
                        ZgToast.show("30天内仅可修改一次");
                        break;
                    case -29:

                        ZgToast.show("图片有误");

                        break;
                    case -10:
                        ZgToast.show("头像不可用");
                        break;
                    case 0:
                        ZgToast.show("修改头像失败");
                        break;
                    case 1:
                        checkByOkClient();
                        break;
                    case 121:
                        ZgToast.show("头像不可用");
                        break;
                    case 122:
                        ZgToast.show("已有头像审核中");
                        break;
                    case 123:
                        ZgToast.show("修改头像失败");
                        break;
                }

            }
        });
    }

    private HttpParams updatePersonInfoHttpParams;
    String accessToken;
    String birthday;
    String gender;
    String address;
    String location;
    String portrait;
    String cover;
    /**
     * initUpdatePersonInfoPara builds this map again on every call, and testUploadImageHead reads
     * it right after. Each upload therefore sends only the latest values.
     */
    private HashMap updatePersonInfoParaMap;
    String userId;
    String appId;
    /**
     * thirdLogin sets this from the platform's user icon.
     */
    private String externPortraitUrl;
    /**
     * modifySexAddress builds this map again for each request.
     */
    private HashMap modifySexAddressMap;

    /**
     * Builds the upload parameters: a fixed appId, the device id, the app version, the current
     * time in seconds and the token. The path argument is added as "portrait" only when type is 2;
     * for other types it is ignored.
     */
    private void initUpdatePersonInfoPara(String changeheadPicPath, int type) {
        accessToken = SpUtils.getString(context, "token", "");
        userId = SpUtils.getString(context, "token", "");
        appId = "190502";
        updatePersonInfoParaMap = new HashMap();
        updatePersonInfoHttpParams = new HttpParams();
        updatePersonInfoParaMap.put("appId", appId);
        updatePersonInfoParaMap.put("deviceId", Constants.DEVICEID);
        updatePersonInfoParaMap.put("ver", Constants.VERSION);
        updatePersonInfoParaMap.put("timestamp", DateUtils.getCurrentTimeSecond() + "");
        // Sends "0" instead of an empty token when nobody is logged in.
        updatePersonInfoParaMap.put("token", TextUtils.isEmpty(SpUtils.getString(context, "token", "")) ? "0" : SpUtils.getString(context, "token", ""));
        if (type == 2)
            updatePersonInfoParaMap.put("portrait", changeheadPicPath);
    }

    /**
     * Sends the new gender together with the stored location and address, so the server receives
     * all three fields.
     */
    private void modifySexAddress(String type) {
        modifySexAddressMap = new HashMap();

        modifySexAddressMap.put("gender", type);
        modifySexAddressMap.put("location", SpUtils.getString(context, "location", ""));
        modifySexAddressMap.put("address", SpUtils.getString(context, "address", ""));
        Log.e("hashpara=", modifySexAddressMap.toString());
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.MODIFYSEXADDRESS, modifySexAddressMap, false, "modifySexAddress", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is read only when type is "1", "2" or "3"; other values leave the body
                // unread and show nothing. On code 1 the locally saved gender comes from the text
                // tvMySex shows at that moment (男 gives "1", 女 gives "2", anything else "3"), not
                // from type.
                if (type.equals("1") || type.equals("2") || type.equals("3")) {
                    String str = response.body().string();
                    LogUtils.error("modifyPhoneCheck===" + str);
                    AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(str, AESCommRsp.class);
                    if (aesCommRsp != null && aesCommRsp.getCode() == 1) {
                        if (tvMySex.getText().toString().equals("男")) {
                            SpUtils.putString(AccountSecurityActivity.this, "gender", "1");
                        } else if (tvMySex.getText().toString().equals("女")) {
                            SpUtils.putString(AccountSecurityActivity.this, "gender", "2");
                        } else {
                            SpUtils.putString(AccountSecurityActivity.this, "gender", "3");
                        }
                        ZgToast.showZgToast("成功");

                    } else {
                        ZgToast.showZgToast ( "修改失败" );
                    }
                }

            }
        });
    }

    /**
     * Type "1" means WeChat, "2" QQ and "3" Weibo here and in the methods below. The token and
     * open id are read from preferences, so thirdLogin or an earlier login must have saved them;
     * empty values go out as "0".
     */
    private void bindRequest(String type) {
        bindMapPara = new HashMap();
        thirdToken = SpUtils.getString(this, "thirdToken", "");
        thirdOpenId = SpUtils.getString(this, "thirdOpenId", "");
        bindMapPara.put("bindType", type);
        bindMapPara.put("thirdToken", TextUtils.isEmpty(thirdToken) ? "0" : thirdToken);
        bindMapPara.put("thirdOpenId", TextUtils.isEmpty(thirdOpenId) ? "0" : thirdOpenId);
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.BINDTHIRDPART, bindMapPara, false, "bindThirdPart", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("bindThirdPart===" + e);
                // A network failure turns the switch back off on the UI thread, undoing the toggle
                // the click made.
                Utils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type.equals("1")) {
                            swBindWechat.setChecked(false);
                        } else if (type.equals("2")) {
                            swBindQq.setChecked(false);
                        } else if (type.equals("3")) {
                            swBindWeibo.setChecked(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("bindThirdPart===" + str);
                CommResp commResp = GsonUtils.parseJsonToBean(str, CommResp.class);

                // On code 1, checkState(type, "bind") reloads login data and then fills the name
                // label. Any other reply turns the switch off and shows the server message when
                // there is one.
                if (commResp != null && commResp.getCode() == 1) {
                    checkState(type, "bind");

                } else {
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type.equals("1")) {
                                swBindWechat.setChecked(false);
                            } else if (type.equals("2")) {
                                swBindQq.setChecked(false);
                            } else if (type.equals("3")) {
                                swBindWeibo.setChecked(false);
                            }
                        }
                    });
                    if (commResp != null && !TextUtils.isEmpty(commResp.getMessage())) {
                        ZgToast.showZgToast ( commResp.getMessage() );
                    }
                }
            }
        });
    }

    private HashMap unBindMapPata;

    /**
     * Only the platform type is sent. The failure paths turn the switch back on, because the click
     * had just turned it off. Success goes through checkState(type, "unbind"), which clears the
     * stored name.
     */
    private void unBindRequest(String type) {
        LogUtils.info("unbindPara==", type);
        unBindMapPata = new HashMap();
        unBindMapPata.put("unbindType", type);
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.UNBINDTHIRDPART, unBindMapPata, false, "unbindThirdPart", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("unbindThirdPart===" + e);
                Utils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type.equals("1")) {
                            swBindWechat.setChecked(true);
                        } else if (type.equals("2")) {
                            swBindQq.setChecked(true);
                        } else if (type.equals("3")) {
                            swBindWeibo.setChecked(true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("unbindThirdPart===" + str);
                CommResp commResp = GsonUtils.parseJsonToBean(str, CommResp.class);

                if (commResp != null && commResp.getCode() == 1) {
                    checkState(type, "unbind");
                } else {
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type.equals("1")) {
                                swBindWechat.setChecked(true);
                            } else if (type.equals("2")) {
                                swBindQq.setChecked(true);
                            } else if (type.equals("3")) {
                                swBindWeibo.setChecked(true);

                            }

                        }
                    });
                    if (commResp != null && !TextUtils.isEmpty(commResp.getMessage())) {
                        ZgToast.showZgToast ( commResp.getMessage() );
                    }

                }
            }
        });
    }

    /**
     * Fetches the security questions. On code 1 it stores the parsed list and sets
     * Constants.SETPASSWORDPOSITION to the last index; for example, 3 questions give 2 and an
     * empty list gives -1. Other codes show the server message, and a failure leaves
     * requestQuestionList as it was.
     */
    private void getUserQuestionList() {
        NetReqUtils.getInstance(context).ReqBaseGet(Urls.GETQUESTIONLIST, "getquestion", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("getquestion==" + str);

                RequestQuestionList questionList = GsonUtils.jsonToBean(str, RequestQuestionList.class);
                if (questionList != null) {
                    if (questionList.getCode() == 1) {
                        requestQuestionList = GsonUtils.jsonToBean(str, RequestQuestionList.class);
                        Constants.SETPASSWORDPOSITION = requestQuestionList.getData().size() - 1;
                    } else if (!TextUtils.isEmpty(questionList.getMessage())) {
                        ZgToast.showZgToast ( questionList.getMessage() );
                    }
                }
            }
        });
    }

    private HashMap bindMapPara;

    /**
     * Fetches the login state, decrypts its data with NetReqUtils.AesRspTodo and parses a
     * LoginSuccessBean. Views change only on the UI thread and only for code 1. A null body or
     * missing data returns early, so the switch keeps whatever state the click gave it.
     */
    private void checkState(String type, String bindOrUnbind) {
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.CHECKLOGINSTATE, null, false, "checklogin", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("ThirdLogin===" + str);

                final AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(str, AESCommRsp.class);
                if (aesCommRsp == null || aesCommRsp.getData() == null) {
                    return;
                }

                String checklogindata = NetReqUtils.getInstance(context).AesRspTodo(aesCommRsp.getData(), "checklogin");
                final LoginSuccessBean loginSuccessBean =
                        GsonUtils.jsonToBean(checklogindata, LoginSuccessBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For "bind", each name label is read back from preferences after
                        // Utils.saveLoginInfo has stored the refreshed login data. For "unbind",
                        // the label and the stored name are cleared here directly.
                        if (aesCommRsp.getCode() == 1) {
                            Utils.saveLoginInfo(AccountSecurityActivity.this, loginSuccessBean);
                            if (bindOrUnbind.equals("bind")) {
                                if (type.equals("1")) {
                                    tvBindWechatName.setText(SpUtils.getString(AccountSecurityActivity.this, "wechatName", ""));
                                    swBindWechat.setChecked(true);
                                } else if (type.equals("2")) {
                                    tvBindQqName.setText(SpUtils.getString(AccountSecurityActivity.this, "qqName", ""));
                                    swBindQq.setChecked(true);
                                } else if (type.equals("3")) {
                                    tvBindWeiboName.setText(SpUtils.getString(AccountSecurityActivity.this, "sinaName", ""));
                                    swBindWeibo.setChecked(true);

                                }
                                ZgToast.showZgToast ( "绑定成功" );
                            } else if (bindOrUnbind.equals("unbind")) {
                                if (type.equals("1")) {
                                    tvBindWechatName.setText("");
                                    swBindWechat.setChecked(false);
                                    SpUtils.putString(AccountSecurityActivity.this, "wechatName", "");
                                } else if (type.equals("2")) {
                                    tvBindQqName.setText("");
                                    swBindQq.setChecked(false);
                                    SpUtils.putString(AccountSecurityActivity.this, "qqName", "");
                                } else if (type.equals("3")) {
                                    tvBindWeiboName.setText("");
                                    swBindWeibo.setChecked(false);
                                    SpUtils.putString(AccountSecurityActivity.this, "sinaName", "");
                                }
                                ZgToast.showZgToast ( "解绑成功" );
                            }
                        }
                    }
                });


            }
        });

    }

    /**
     * thirdLogin sets this to the login constant of the platform just authorized. onClick compares
     * LoginActivity.loginType, not this field.
     */
    public static String loginType;
    String nickName;

    /**
     * Receives the ShareSDK results that onComplete (1), onError (2) and onCancel (3) post, with
     * the Platform in obj. The no-argument Handler is tied to the looper of the thread that builds
     * the activity, which is the main thread, so these views can be changed safely from it. The
     * progress dialog is hidden first for every message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            LogUtils.info("what=" + msg.what);
            switch (msg.what) {
                case 1: {
                    thirdLogin(msg);
                }
                break;
                case 2: {
                    //失败
                    hideProgressDialog();
                    resetBindSwitch((Platform) msg.obj);
                }
                break;
                case 3: {
                    //取消
                    hideProgressDialog();
                    resetBindSwitch((Platform) msg.obj);
                }
                break;
            }
        }
    };

    /**
     * Turns off only the switch of the platform whose authorization failed or was cancelled. Names
     * that match no platform change nothing.
     */
    private void resetBindSwitch(Platform platform) {
        if (Wechat.NAME.equals(platform.getName())) {
            swBindWechat.setChecked(false);
        } else if (QQ.NAME.equals(platform.getName())) {
            swBindQq.setChecked(false);
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            swBindWeibo.setChecked(false);
        }
    }

    private String TAG = "LoginActivity";

    /**
     * Copies the token, user id, union id, nickname, gender and icon from platform.getDb(). WeChat
     * reads its union id from the "unionid" field, while QQ and Weibo reuse the user id.
     */
    private void thirdLogin(Message msg) {
        Platform platform = (Platform) msg.obj;
        if (Wechat.NAME.equals(platform.getName())) {
            //微信登录
            loginType = Constants.WECHAT_LOGIN;
            appId = "190502";
            thirdToken = platform.getDb().getToken();
            thirdOpenId = platform.getDb().getUserId();
            thirdUnionId = platform.getDb().get("unionid");
            nickName = platform.getDb().getUserName();
            LogUtils.error("wechat" + platform.getDb().getUserGender());
            gender = platform.getDb().getUserGender();
            externPortraitUrl = platform.getDb().getUserIcon();
            LogUtils.error("wechat====externPortraitUrl" + externPortraitUrl);
        } else if (QQ.NAME.equals(platform.getName())) {
            //QQ登录
            loginType = Constants.QQ_LOGIN;
            appId = "190502";
            thirdToken = platform.getDb().getToken();
            thirdOpenId = platform.getDb().getUserId();
            thirdUnionId = platform.getDb().getUserId();
            nickName = platform.getDb().getUserName();
            LogUtils.error("qq==" + platform.getDb().getUserGender());
            gender = platform.getDb().getUserGender();
            externPortraitUrl = platform.getDb().getUserIcon();
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            loginType = Constants.SINA_LOGIN;
            appId = "190502";
            thirdToken = platform.getDb().getToken();
            thirdOpenId = platform.getDb().getUserId();
            thirdUnionId = platform.getDb().getUserId();
            nickName = platform.getDb().getUserName();
            LogUtils.error("qq==" + platform.getDb().getUserGender());
            gender = platform.getDb().getUserGender();
            externPortraitUrl = platform.getDb().getUserIcon();
        }
        // These are saved before the bind decision because bindRequest reads them back from
        // preferences rather than from the fields.
        SpUtils.putString(context, "thirdToken", thirdToken);
        SpUtils.putString(context, "thirdOpenId", thirdOpenId);
        SpUtils.putString(context, "thirdUnionId", thirdUnionId);

        // Binds when no name is stored for the platform and a token was saved, and unbinds when a
        // name is stored. Unlike onClick, it does not check the login type here. The local
        // thirdToken hides the field.
        if (Wechat.NAME.equals(platform.getName())) {
            String wechatName = SpUtils.getString(this, "wechatName", "");
            String thirdToken = SpUtils.getString(this, "thirdToken", "");
            if (TextUtils.isEmpty(wechatName) && !TextUtils.isEmpty(thirdToken)) {
                bindRequest("1");
            } else {
                if (!TextUtils.isEmpty(wechatName)) {
                    unBindRequest("1");
                }
            }
        } else if (QQ.NAME.equals(platform.getName())) {
            String qqName = SpUtils.getString(this, "qqName", "");
            String thirdToken = SpUtils.getString(this, "thirdToken", "");
            if (TextUtils.isEmpty(qqName) && !TextUtils.isEmpty(thirdToken)) {
                bindRequest("2");
            } else {
                if (!TextUtils.isEmpty(qqName)) {
                    unBindRequest("2");
                }

            }
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            String sinaName = SpUtils.getString(this, "sinaName", "");
            String thirdToken = SpUtils.getString(this, "thirdToken", "");
            if (TextUtils.isEmpty(sinaName) && !TextUtils.isEmpty(thirdToken)) {
                bindRequest("3");
            } else {
                if (!TextUtils.isEmpty(sinaName)) {
                    unBindRequest("3");
                }
            }
        }
    }

    /**
     * If the WeChat client is missing, it shows a toast and turns the switch off again. Otherwise
     * it drops any earlier authorization so a fresh one runs, registers this activity as the
     * listener and starts authorization with dialog code 1.
     */
    private void loginByWeixin() {
        LogUtils.info("loginByWeixin1=");
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);

        if (!weixin.isClientValid()) {
            Toast.makeText(this, "微信未安装,请先安装微信", Toast.LENGTH_SHORT).show();
            swBindWechat.setChecked(false);
            return;
        }
        if (weixin.isAuthValid()) {
            weixin.removeAccount(true);
        }
        weixin.SSOSetting(false);
        weixin.setPlatformActionListener(this);
        LogUtils.info("loginByWeixin2=");
        authorize(weixin, 1);
        LogUtils.info("loginByWeixin4=");
    }

    /**
     * Same steps as loginByWeixin for QQ, using dialog code 2 and the QQ switch.
     */
    private void loginByQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            Toast.makeText(this, "QQ未安装,请先安装QQ", Toast.LENGTH_SHORT).show();
            swBindQq.setChecked(false);
            return;
        }
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        qq.SSOSetting(false);
        qq.setPlatformActionListener(this);
        authorize(qq, 2);
    }

    /**
     * Same steps as loginByWeixin for Weibo, using dialog code 3 and the Weibo switch.
     */
    private void loginSina() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!sina.isClientValid()) {
            Toast.makeText(this, "微博未安装,请先安装微博", Toast.LENGTH_SHORT).show();
            swBindWeibo.setChecked(false);
            return;
        }

        if (sina.isAuthValid()) {
            sina.removeAccount(true);
        }
        sina.SSOSetting(false);
        sina.setPlatformActionListener(this);
        authorize(sina, 3);
    }

    /**
     * The code picks the dialog text: 1 for WeChat, 2 for QQ, 3 for Weibo; any other value shows
     * no dialog. mHandler closes the dialog when a result arrives. showUser(null) asks for the
     * current user's own profile, which needs a new authorization because any valid account was
     * removed just before.
     */
    private void authorize(Platform plat, int typr) {
        switch (typr) {
            case 1:
                showProgressDialog(getString ( R.string.opening_wechat ));
                break;
            case 2:
                showProgressDialog(getString ( R.string.opening_qq  ));
                break;
            case 3:
                showProgressDialog(getString ( R.string.opening_sina  ));
                break;
        }
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }

        plat.showUser(null);
    }

    /**
     * Same as the two-argument form but without a progress dialog. A null platform returns without
     * doing anything.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.showUser(null);
    }

    // 授权回调：1 成功，2 失败，3 已取消
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the platform is passed on; thirdLogin later reads the user data from
        // platform.getDb() rather than from this map.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = platform;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = platform;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = platform;
        mHandler.sendMessage(msg);
    }

    /**
     * Holds the dialog from the most recent showProgressDialog call. Each call creates a new
     * dialog and overwrites this reference, so hideProgressDialog dismisses only the newest one.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        // A cancelable dialog can be closed with Back while the platform authorization carries on.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reads a whole file into memory in 1024-byte chunks; read returns -1 at end of file, which
     * ends the loop. I/O errors reach the caller through the throws clause.
     */
    public static byte[] readStream(String path) throws Exception {
        FileInputStream inStream = new FileInputStream(path);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    @Override
    public void onBackPressed() {
        // The first Back closes the gender popup and its transparent backdrop, and a second Back
        // leaves the screen.
        if (sexSelectPop!=null&&sexSelectPop.isShowing()) {
            sexSelectPop.dissmissTransparent();
            sexSelectPop.dismiss();
        } else
            super.onBackPressed();
    }

    /**
     * Runs after a code-1 reply in uploadImageHead. It fetches the login state with the AES
     * variant, decrypts its data with the "headicon" tag and saves it. It then sends message 9
     * with the new portrait URL to updateHeadHandler, or message 8 when the reply is empty, has no
     * data or carries another code.
     */
    public void checkByOkClient() {
        NetReqUtils.getInstance(context).ReqGetAsynParamsAES(Urls.CHECKLOGINSTATE, null, false, "checklogin", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("headiconErr===" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("headicon===" + str);
                AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(str, AESCommRsp.class);
                if (aesCommRsp == null || aesCommRsp.getData() == null) {
                    updateHeadHandler.sendEmptyMessage(8);
                    return;
                }
                LoginSuccessBean loginSuccessBean =
                        GsonUtils.parseJsonToBean(NetReqUtils.getInstance(context).AesRspTodo(aesCommRsp.getData(), "headicon"), LoginSuccessBean.class);
                if (aesCommRsp.getCode() == 1) {
                    Utils.saveLoginInfo(AccountSecurityActivity.this, loginSuccessBean);
                    Message message = new Message();
                    message.what = 9;
                    message.obj = UrlTranferUtil.getImageUrl(loginSuccessBean.getPortrait());
                    updateHeadHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 8;
                    updateHeadHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Runs after a code-1 reply in testUploadImageHead. With data present, a code other than 1
     * logs the user out. Code 1 saves the login data and redraws the avatar with the same
     * checkPortrait rule as initView, using big_placeholder. A null body, missing data or network
     * failure changes nothing.
     */
    private void checkState() {
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.CHECKLOGINSTATE, null, false, "checklogin", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("checklogin===" + str);

                final AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(str, AESCommRsp.class);
                if (aesCommRsp != null && aesCommRsp.getData() != null) {

                    String checklogindata = NetReqUtils.getInstance(context).AesRspTodo(aesCommRsp.getData(), "checklogin");
                    LogUtils.error("checkloginaf===" + checklogindata);
                    //需要重新登录
                    if (aesCommRsp.getCode() != 1) {
                        quitLogin();
                    } else {
                        final LoginSuccessBean loginSuccessBean = GsonUtils.jsonToBean(checklogindata, LoginSuccessBean.class);
                        Utils.saveLoginInfo(context, loginSuccessBean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(loginSuccessBean.getCheckPortrait())) {
                                    Glide.with(AccountSecurityActivity.this).load(UrlTranferUtil.getImageUrl(loginSuccessBean.getCheckPortrait())).placeholder(R.mipmap.big_placeholder).centerCrop().error(R.mipmap.big_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(civHeadIcon);
                                    ivAccountForward.setVisibility(View.GONE);
                                    tvUserHeadCheck.setVisibility(View.VISIBLE);
                                    civHeadIcon.setClickable(false);
                                    llUserHead.setClickable(false);
                                } else {
                                    Glide.with(AccountSecurityActivity.this).load(UrlTranferUtil.getImageUrl(loginSuccessBean.getPortrait())).placeholder(R.mipmap.big_placeholder).centerCrop().error(R.mipmap.big_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(civHeadIcon);
                                    ivAccountForward.setVisibility(View.VISIBLE);
                                    tvUserHeadCheck.setVisibility(View.GONE);
                                    civHeadIcon.setClickable(true);
                                    llUserHead.setClickable(true);

                                }

                            }
                        });

                    }
                }
            }
        });
    }


    /**
     * Clears the stored login, then posts a logout RfreshLoginEvent so other subscribers can
     * refresh their state.
     */
    private void quitLogin() {
        Utils.clearLoginInfo(context);
        EventBus.getDefault().post(new RfreshLoginEvent("rfresh_logout_success"));

    }

    /**
     * Moves the results of checkByOkClient to the main thread. Message 8 shows a failure toast.
     * Message 9 loads the URL in obj into the avatar, shows the check label, hides the arrow and
     * locks the row.
     */
    private Handler updateHeadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:
                    //修改失败
                    ZgToast.showZgToast("修改头像失败");
                    break;
                case 9:
                    Log.e("上传url ", UrlTranferUtil.getImageUrl((String) msg.obj));
                    Glide.with(AccountSecurityActivity.this).load(UrlTranferUtil.getImageUrl((String) msg.obj)).into(civHeadIcon);
                    ivAccountForward.setVisibility(View.GONE);
                    tvUserHeadCheck.setVisibility(View.VISIBLE);
                    llUserHead.setClickable(false);
                    ZgToast.showZgToast("修改头像成功");
                    break;
            }

        }
    };
}

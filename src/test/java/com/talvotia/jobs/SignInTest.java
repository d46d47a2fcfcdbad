/*
 * Tests how a user signs in from the me tab: by one-key, by SMS code and by a third-party
 * platform, plus what happens when the same account signs in on a second device. The tests drive
 * screens through the inherited AccountFlow helpers and check the stored preferences and the test
 * server's user record. Three static helpers stand in for parts outside the app. authorize hands
 * the login screen an already-granted ShareSDK result. signInElsewhere and call act as a second
 * device, sending OkHttp requests straight to the same server, so its later answers change for
 * this device.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvotia.android.ui.activity.BindPhoneAct;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.ModifyByPassWord;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;

import cn.eastday.android.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 34-37: one-key, SMS-code and third-party sign-in, binding a phone; the sign-in rules. */
public class SignInTest extends AccountFlow {

    @Test
    public void oneKeySignInFallsBackToSmsCodeSignIn() {
        Activity main = startOnMeTab();
        // Under test the one-key path cannot run, so opening the login lands on LoginActivity with
        // a toast asking for mobile data, and the one-key endpoint is never called.
        Activity next = openLogin(main);
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals("请打开手机数据网络进行认证", toast());
        assertFalse(sent("useronekeylogin"));
    }

    @Test
    public void smsCodeSignInKeepsTheTokenAndShowsTheUserInMeTab() {
        // newPhone gives each test its own account, so users created earlier on the shared server
        // do not interfere.
        String phone = newPhone();
        Activity main = startOnMeTab();
        Activity prompt = signIn(openLogin(main), phone);
        JsonObject user = server.user(phone);
        assertEquals(user.get("token").getAsString(), sp("token"));
        assertEquals(phone, sp("mobile"));
        // The default name is the prefix plus the phone from index 7 on; for an eleven-digit
        // number such as 13800001717 that is 1717.
        await(() -> text(main, R.id.tv_my_user_name).equals("用户" + phone.substring(7)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_instant_login).getVisibility());
        // the sign-in is kept: started again, the app shows the user at once
        Activity again = startOnMeTab();
        assertEquals("用户" + phone.substring(7), text(again, R.id.tv_my_user_name));
        // a first sign-in without security questions goes on to set them
        assertEquals(ModifyByPassWord.class, prompt.getClass());
        assertEquals("1.您小学班主任的姓氏是？", text(prompt, R.id.tv_modify_question));
    }

    @Test
    public void thirdPartySignInStopsWhereTheShareSdkAnswers() {
        Activity login = openLogin(startOnMeTab());
        // Checks the protocol box before tapping the platforms, so each tap reaches the
        // installed-client check and produces its toast.
        tap(login, R.id.cb_check_protocal);
        tap(login, "微信");
        assertEquals("微信未安装,请先安装微信", toast());
        tap(login, "QQ");
        assertEquals("QQ未安装,请先安装QQ", toast());
        tap(login, "微博");
        assertEquals("微博未安装,请先安装微博", toast());
        // No third-party request reaches the server, and the login screen stays open.
        assertFalse(sent("userthirdpartylogin"));
        assertFalse(login.isFinishing());
    }

    /** A new WeChat account answers 108 and must bind a phone (the SDK's authorization is given). */
    @Test
    public void newThirdPartyAccountBindsAPhone() {
        String phone = newPhone();
        Activity main = startOnMeTab();
        Activity login = openLogin(main);
        // The open id is built from the phone so each run presents a WeChat account the server has
        // not seen.
        authorize(login, Wechat.NAME, "wx-" + phone);
        Activity bind = next(login);
        assertEquals(BindPhoneAct.class, bind.getClass());
        type(bind, R.id.et_phone, phone);
        tap(bind, R.id.tv_send_code);
        type(bind, R.id.et_code, smsCode(phone, null));
        tap(bind, "完成");
        Activity prompt = next(bind);
        JsonObject user = server.user(phone);
        // The server keeps the WeChat binding as an array whose element 1 is the display name, the
        // prefix plus the phone's last four digits.
        assertEquals("微信用户" + phone.substring(7), user.getAsJsonObject("third").getAsJsonArray("wechat").get(1).getAsString());
        assertEquals(phone, sp("mobile"));
        assertEquals(user.get("token").getAsString(), sp("token"));
        assertEquals("微信用户" + phone.substring(7), sp("wechatName"));
        assertEquals(ModifyByPassWord.class, prompt.getClass());
        // The me tab switches to the server's nickName, not the prefixed default.
        await(() -> text(main, R.id.tv_my_user_name).equals(user.get("nickName").getAsString()));
    }

    /** A wrong or used code is refused; signing in elsewhere makes the server answer 401 here. */
    @Test
    public void signInRules() throws IOException {
        String phone = newPhone();
        Activity main = startOnMeTab();
        Activity login = openLogin(main);
        type(login, R.id.et_phone_num, phone);
        tap(login, R.id.tv_send_code);
        String code = smsCode(phone, null);
        // Builds a wrong code from the right one by changing its sixth character: 482913 becomes
        // 482910, and 482910 becomes 482911.
        type(login, R.id.et_verification_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(login, R.id.cb_check_protocal);
        tap(login, R.id.tv_login);
        awaitToast("验证码错误");
        // A refused code leaves the stored token empty.
        assertEquals("", sp("token"));
        type(login, R.id.et_verification_code, code);
        tap(login, R.id.tv_login);
        // Skips the screen that follows a first sign-in, so the test returns to the me tab.
        tap(next(login), "跳过");
        assertFalse(sp("token").isEmpty());

        // the same account signs in on another phone: this phone's token is no longer known
        signInElsewhere(phone);
        // statusCheck makes the app ask the server about its token; the server now answers 401,
        // which clears the token and shows the instant-login entry again.
        statusCheck(main);
        await(() -> sp("token").isEmpty() && main.findViewById(R.id.tv_my_instant_login).getVisibility() == View.VISIBLE);

        login = openLogin(main);
        type(login, R.id.et_phone_num, phone);
        // Reuses the code that was already spent, without asking for a new one on this screen; the
        // app refuses it with the get-a-code-first toast.
        type(login, R.id.et_verification_code, code);
        tap(login, R.id.cb_check_protocal);
        tap(login, R.id.tv_login);
        awaitToast("请先获取验证码");
        assertEquals("", sp("token"));
    }

    /** The answer of a reachable ShareSDK: the user authorized the app in the platform's client. */
    static void authorize(Activity screen, String platform, String openId) {
        // The token and userID go into the platform's db, the way the SDK stores them after the
        // user authorizes. onComplete is then called on the screen directly, which requires the
        // screen to implement PlatformActionListener.
        Platform p = ShareSDK.getPlatform(platform);
        p.getDb().put("token", "token-" + openId);
        p.getDb().put("userID", openId);
        ((cn.sharesdk.framework.PlatformActionListener) screen).onComplete(p, Platform.ACTION_USER_INFOR, new HashMap<>());
    }

    /** Another phone signs in to the account of phone (creating it if new). */
    static void signInElsewhere(String phone) throws IOException {
        // The last code is read before requesting a new one, so smsCode can wait for a code
        // different from it.
        String previous = server.lastSmsCode(phone);
        JsonObject sent = call("/api/usergetcode?type=1&mobile=" + phone, null);
        // The formToken returned with the code must be sent back with the login call.
        String formToken = sent.getAsJsonObject("data").get("formToken").getAsString();
        call("/api/userlogin", "{\"mobile\":\"" + phone + "\",\"captcha\":\"" + smsCode(phone, previous)
                + "\",\"formToken\":\"" + formToken + "\"}");
    }

    /** Another device's request to the server. */
    static JsonObject call(String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
        // A null body leaves the builder at OkHttp's default GET; any JSON makes it a POST.
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        // try-with-resources closes the response even when the assertion below fails.
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Every answer must carry code 1; the whole JSON is the failure message.
            assertEquals(o.toString(), 1, o.get("code").getAsInt());
            return o;
        }
    }
}

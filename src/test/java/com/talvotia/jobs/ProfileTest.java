package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.ModifyPhoneAct;
import com.talvotia.android.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import cn.eastday.android.R;
import cn.sharesdk.wechat.friends.Wechat;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 38-41: profile, phone number, security questions, third-party accounts. */
public class ProfileTest extends AccountFlow {

    @Test
    public void profileEditsAreStoredByTheServerAndShownAfterTheStatusCheck() throws Exception {
        String phone = newPhone();
        Activity main = signedIn(phone);
        Activity account = openAccount(main);

        // avatar: a picture from the gallery
        tap(account, R.id.ll_user_head);
        // The avatar picker is its own screen, which starts the gallery; a 64×64 PNG written to
        // the cache dir plays the picked picture.
        Activity picker = next(account);
        tap(picker, "从相册选择");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        ShadowActivity shadowPicker = shadowOf(picker);
        // The gallery result goes to the picker first, then the picker's result code and intent
        // are passed back to the account screen for the picker's intent; the reverse order would
        // hand back an unset result.
        shadowPicker.receiveResult(shadowPicker.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(account).receiveResult(picker.getIntent(), shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        // The server stores the upload under /files/avatar/, and the app then keeps that same URL
        // locally.
        await(() -> server.user(phone).get("portrait").getAsString().contains("/files/avatar/"));
        String portrait = server.user(phone).get("portrait").getAsString();
        await(() -> sp("portrait").equals(portrait));

        tap(account, R.id.ll_nickname);
        Activity nickname = next(account);
        type(nickname, R.id.et_modify_nickname, "江边看书人");
        tap(nickname, "保存");
        awaitToast("用户名审核中");

        tap(account, R.id.ll_user_sex);
        tapInWindow("女");
        awaitToast("成功");
        // picked again at once, while the dim still fades in: the screen is not left dimmed
        tap(account, R.id.ll_user_sex);
        window("女").findViewById(R.id.ll_female).performClick();
        // After a second quick pick, the test gives the dim 1 s to show; waitFor returns early
        // only if alpha drops, and the assert then requires the window to still be fully opaque.
        StartApp.waitFor(() -> account.getWindow().getAttributes().alpha < 1f, 1000);
        assertEquals(1f, account.getWindow().getAttributes().alpha, 0f);

        tap(account, R.id.ll_user_address);
        Activity address = next(account);
        tap(address, R.id.ll_district_choice);
        tapInWindow("确定");
        // The district dialog confirmed without a change gives three names joined by two spaces
        // each.
        assertEquals("北京市  北京市  东城区", text(address, R.id.tv_district));
        type(address, R.id.et_detail_address, "东长安街十六号");
        tap(address, "保存");
        awaitToast("修改成功");

        JsonObject user = server.user(phone);
        assertEquals("江边看书人", user.get("nickName").getAsString());
        // Both picks were the female option, which the server stores as gender "2".
        assertEquals("2", user.get("gender").getAsString());
        assertEquals("北京市  北京市  东城区", user.get("location").getAsString());
        assertEquals("东长安街十六号", user.get("address").getAsString());
        // The server already has the new nickname, but the local copy keeps the old one until a
        // status check.
        assertFalse(sp("nickName").equals("江边看书人"));

        // back on the "me" tab the status check brings the server's profile
        statusCheck(main);
        await(() -> text(main, R.id.tv_my_user_name).equals("江边看书人"));
        // The status check brings the server's nickname and clears checkNickName.
        assertEquals("", sp("checkNickName"));
        Activity again = openAccount(main);
        assertEquals("江边看书人", text(again, R.id.tv_nickname));
        assertEquals("女", text(again, R.id.tv_my_sex));
        assertEquals("北京市  北京市  东城区", text(again, R.id.tv_my_address));
        assertEquals(portrait, sp("portrait"));
    }

    /** A nickname in use, a too short address and a wrong code for the deletion are refused. */
    @Test
    public void profileRules() throws IOException {
        String phone = newPhone();
        String other = newPhone();
        SignInTest.signInElsewhere(other);
        Activity account = openAccount(signedIn(phone));
        tap(account, R.id.ll_nickname);
        Activity nickname = next(account);
        type(nickname, R.id.et_modify_nickname, "用户" + other.substring(7));
        tap(nickname, "保存");
        awaitToast("昵称不可用");
        assertEquals("", sp("checkNickName"));
        assertEquals("用户" + phone.substring(7), server.user(phone).get("nickName").getAsString());
        tap(nickname, R.id.ll_modify_nickname_back);

        tap(account, R.id.ll_user_address);
        Activity address = next(account);
        type(address, R.id.et_detail_address, "一号楼");
        tap(address, "保存");
        assertEquals("详细地址长度太短", toast());
        // The too-short address is refused locally, so no useredituserother request is sent;
        // leaving the screen then asks to confirm, and cancel is chosen.
        assertFalse(sent("useredituserother"));
        tap(address, R.id.ll_modify_address_back);
        tapInWindow("取消");

        tap(account, R.id.ll_clearAccount);
        Activity clear = next(account);
        tap(clear, "我已阅读并同意注销须知");
        tap(clear, "确认注销");
        // The sign-in code is taken before a new code is asked for, and smsCode gets it together
        // with the phone.
        String signInCode = server.lastSmsCode(phone);
        tapInWindow("获取验证码");
        String code = smsCode(phone, signInCode);
        // Keeps the first five characters and changes the sixth to another digit (0 becomes 1,
        // anything else becomes 0), so "482913" turns into "482910", which never equals the sent
        // code.
        editText(window("继续注销")).setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tapInWindow("继续注销");
        awaitToast("验证码有误");
        // The refused deletion leaves the server's user in place, with the same token the app
        // holds.
        assertTrue(server.user(phone) != null && sp("token").equals(server.user(phone).get("token").getAsString()));
    }

    @Test
    public void phoneIsChangedAfterTheOldOneIsCheckedBySms() {
        String phone = newPhone();
        String newPhone = newPhone();
        Activity main = signedIn(phone);
        Activity account = openAccount(main);
        tap(account, R.id.ll_set_phone_num);
        Activity style = next(account);
        tap(style, "通过手机号验证");
        Activity check = next(style);
        // The number is masked as its first three digits, "****" and then the digits from index 7
        // on: 13800001234 shows as 138****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(check, R.id.tv_phone_num));
        String signInCode = server.lastSmsCode(phone);
        tap(check, R.id.tv_send_code);
        type(check, R.id.et_verification_code, smsCode(phone, signInCode));
        tap(check, "下一步");
        Activity change = next(check);
        type(change, R.id.et_phone_num, newPhone);
        tap(change, R.id.tv_send_code);
        // No code was sent to the new number before, so there is no earlier code to pass.
        type(change, R.id.et_verification_code, smsCode(newPhone, null));
        tap(change, "完成");
        awaitToast("修改成功");

        // The change moves the record to the new number and gives the app the new token and
        // mobile; the status check after this keeps that token.
        assertNull(server.user(phone));
        assertEquals(server.user(newPhone).get("token").getAsString(), sp("token"));
        assertEquals(newPhone, sp("mobile"));
        // the new token keeps the user signed in through the next status check
        statusCheck(main);
        assertEquals(server.user(newPhone).get("token").getAsString(), sp("token"));
    }

    @Test
    public void securityQuestionsSetAtSignInAreAnsweredToChangeThePhone() {
        String phone = newPhone();
        Activity main = startOnMeTab();
        Activity question = signIn(openLogin(main), phone);
        String[] answers = {"王", "西游记", "梧桐路"};
        // Sign-in opens the first question; the first two answers each open the next screen, while
        // the third stays on the last screen until the success toast.
        for (int i = 0; i < 3; i++) {
            type(question, R.id.et_modify_answer, answers[i]);
            tap(question, R.id.tv_modify_question_next);
            question = i < 2 ? next(question) : question;
        }
        awaitToast("设定密保成功");
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "hasQuestion"));
        // The server keeps the answers keyed "1" to "3" in question order.
        assertEquals("{\"1\":\"王\",\"2\":\"西游记\",\"3\":\"梧桐路\"}", server.user(phone).get("answers").toString());

        Activity account = openAccount(main);
        assertEquals("已设置", text(account, R.id.tv_secret_protection));
        tap(account, R.id.ll_set_phone_num);
        Activity style = next(account);
        tap(style, "通过密保问题验证");
        question = next(style);
        assertEquals("修改手机", text(question, R.id.tv_modify_phone_title));
        tap(question, R.id.tv_modify_question_next);
        // The second use of the questions, for changing the phone, starts nothing on an empty
        // answer.
        assertNull("an empty answer goes nowhere", shadowOf(question).peekNextStartedActivity());
        for (int i = 0; i < 2; i++) {
            type(question, R.id.et_modify_answer, answers[i]);
            tap(question, R.id.tv_modify_question_next);
            question = next(question);
        }
        type(question, R.id.et_modify_answer, "梧桐大道");
        Activity last = question;
        // afterReply waits for the server's reply to the check before the asserts, so a wrong
        // third answer is seen as refused: nothing is started and phoneVerifiedUntil stays 0.
        afterReply("userchecksafebychangephone", () -> tap(last, R.id.tv_modify_question_next));
        assertNull("a wrong answer is refused", shadowOf(question).peekNextStartedActivity());
        assertEquals(0, server.user(phone).get("phoneVerifiedUntil").getAsLong());
        type(question, R.id.et_modify_answer, answers[2]);
        tap(question, R.id.tv_modify_question_next);
        // The right third answer opens the phone change screen and sets a phoneVerifiedUntil above
        // 0 on the server.
        assertEquals(ModifyPhoneAct.class, next(question).getClass());
        assertTrue(server.user(phone).get("phoneVerifiedUntil").getAsLong() > 0);
    }

    /** Without the client app the stand-in refuses; with its authorization WeChat is bound and unbound. */
    @Test
    public void thirdPartyAccountsAreBoundAndUnbound() {
        String phone = newPhone();
        Activity account = openAccount(signedIn(phone));
        Switch wechat = account.findViewById(R.id.sw_bind_wechat);
        // Without an installed client app, each switch only shows a toast, and the WeChat switch
        // stays off.
        tap(wechat);
        assertEquals("微信未安装,请先安装微信", toast());
        assertFalse(wechat.isChecked());
        tap(account, R.id.sw_bind_qq);
        assertEquals("QQ未安装,请先安装QQ", toast());
        tap(account, R.id.sw_bind_weibo);
        assertEquals("微博未安装,请先安装微博", toast());

        // With an authorization for id "wx-" plus the phone, the server binds the account; the
        // name shown is the prefix plus the phone from index 7 on, and it is stored as the second
        // element of third.wechat.
        SignInTest.authorize(account, Wechat.NAME, "wx-" + phone);
        String name = "微信用户" + phone.substring(7);
        await(() -> wechat.isChecked() && text(account, R.id.tv_bind_wechat_name).equals(name));
        assertEquals(name, server.user(phone).getAsJsonObject("third").getAsJsonArray("wechat").get(1).getAsString());

        // Switching off unbinds the account: the server drops the wechat entry and the local
        // wechatName becomes empty.
        tap(wechat);
        await(() -> !wechat.isChecked() && text(account, R.id.tv_bind_wechat_name).isEmpty());
        assertFalse(server.user(phone).getAsJsonObject("third").has("wechat"));
        assertEquals("", sp("wechatName"));
    }
}

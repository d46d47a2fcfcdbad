/*
 * Account jobs driven through AccountFlow's user-like helpers against the test server. Each test
 * signs in a phone number no earlier test used, then works a screen. It checks both the phone's
 * stored preferences (sp) and the server's record (server.user). Deletion and sign-out must end
 * with the "me" tab's sign-in button visible again. The face check is observed through a toast and
 * FaceAuthListener, which EventBus feeds. The stats test saves local history first, so signing in
 * uploads it.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.event.FaceAuthEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** Jobs 42-45: deleting the account, signing out, the face check, reading stats. */
public class AccountEndTest extends AccountFlow {

    @Test
    public void deletedAccountIsForgottenByTheServer() {
        String phone = newPhone();
        Activity main = signedIn(phone);
        Activity account = openAccount(main);
        tap(account, R.id.ll_clearAccount);
        Activity clear = next(account);
        tap(clear, "确认注销");
        // Tapping confirm before ticking the notice must open no code window and send no
        // userlogoutuser request. sent() only looks at requests made since this test began.
        assertNull("deletion before agreeing to the notice", window("继续注销"));
        assertFalse(sent("userlogoutuser"));
        tap(clear, "我已阅读并同意注销须知");
        tap(clear, "确认注销");
        // The sign-in code is remembered so smsCode waits for a different, freshly sent code after
        // 获取验证码 is tapped, not the stale one.
        String signInCode = server.lastSmsCode(phone);
        tapInWindow("获取验证码");
        editText(window("继续注销")).setText(smsCode(phone, signInCode));
        tapInWindow("继续注销");
        // Deletion is proven on the server first, since the success window may appear before the
        // app's local state is cleared.
        await(() -> server.user(phone) == null);
        await(() -> window("账户已注销成功") != null);
        tapInWindow("我知道了");
        // Local sign-in is gone only after the success window is dismissed, which also finishes
        // both account screens.
        assertEquals("", sp("token"));
        assertTrue(clear.isFinishing());
        assertTrue(account.isFinishing());
        await(() -> main.findViewById(R.id.tv_my_instant_login).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signOutClearsTheStoredSignIn() {
        String phone = newPhone();
        Activity main = signedIn(phone);
        tap(main, R.id.ll_my_settings);
        Activity settings = next(main);
        tap(settings, "退出登录");
        awaitToast("退出成功");
        assertEquals("", sp("token"));
        assertEquals("", sp("mobile"));
        assertEquals("", sp("nickName"));
        // The server's record stays, but its token is set to JSON null by the sign-out request.
        assertTrue(server.user(phone).get("token").isJsonNull());
        assertTrue(settings.isFinishing());
        await(() -> main.findViewById(R.id.tv_my_instant_login).getVisibility() == View.VISIBLE);
    }

    /** The face SDK's service cannot be reached: the app says so and FaceAuthEvent carries "not verified". */
    @Test
    public void faceCheckRunsUpToTheUnreachableSdk() {
        Activity main = signedIn(newPhone());
        FaceAuthListener listener = new FaceAuthListener();
        // The listener is registered before the tap so an event posted during the flow is not
        // missed.
        EventBus.getDefault().register(listener);
        tap(main, R.id.ll_my_face_auth);
        // Granting the permissions before tapping 允许 makes the permission request come back
        // granted, so the flow reaches the face service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapInWindow("允许");
        awaitToast("实名认证服务暂不可用，请稍后再试");
        await(() -> listener.events.size() == 1);
        assertFalse(listener.events.get(0).isRealAuth());
        assertEquals("未认证", text(main, R.id.tv_my_is_face_auth));
        // The unreachable service yields no result, so no real-name request may reach the server.
        assertFalse(sent("userrealAuth"));
    }

    /** Articles read while signed out are sent at sign-in and counted in the "me" header. */
    @Test
    public void readingStatsCountWhatTheUserRead() {
        String phone = newPhone();
        Activity main = startOnMeTab();
        // These reads are saved while signed out. Their URLs point at the test server so they can
        // be sent at sign-in.
        for (String news : new String[]{"n1001", "n1002"}) {
            BaseListBean read = new BaseListBean();
            read.setNewsUrl(server.baseUrl() + "/page/news/" + news);
            MyHistoryDaoUtil.saveMyHistory(read);
        }
        // 跳过 dismisses the security-question prompt that signing in opens.
        tap(signIn(openLogin(main), phone), "跳过");
        await(() -> server.user(phone).getAsJsonArray("read").size() == 2);
        tab(main, "我的");
        // Both header numbers are awaited together: two articles read on one day give "2" and "1",
        // and the same values land in preferences.
        await(() -> text(main, R.id.tv_my_read_num).equals("2") && text(main, R.id.tv_my_study_days).equals("1"));
        assertEquals("2", sp("newsCount"));
        assertEquals("1", sp("readDays"));
    }

    /**
     * Collects every FaceAuthEvent posted while registered, in arrival order.
     */
    public static class FaceAuthListener {
        final List<FaceAuthEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(FaceAuthEvent event) {
            events.add(event);
        }
    }
}

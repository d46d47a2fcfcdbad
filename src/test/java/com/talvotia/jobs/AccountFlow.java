package com.talvotia.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.utils.SpUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import cn.eastday.android.R;

/** The account jobs' common steps, done as a user does them: taps, typed text, SMS codes. */
abstract class AccountFlow extends ServerTest {

    private static final Random RANDOM = new Random();
    private static int firstRequest;
    private static long lastTap;

    @Before
    public void markRequests() {
        firstRequest = server.requests().size();
    }

    /** A phone number no earlier test has used (the server lives as long as the test JVM). */
    static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Starts the app and opens the "me" tab. */
    Activity startOnMeTab() {
        Activity main = start();
        // through the ad screen MainActivity may be started twice (AdvertAct can run two 3 s countdowns)
        StartApp.idle(4000);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            StartApp.idle(100);
        }
        tab(main, "我的");
        return main;
    }

    /** Taps a bottom tab (the server's tab bar replaces the built-in one from the second start on). */
    static void tab(Activity main, String name) {
        View bar = main.findViewById(R.id.navigation_view);
        tap(bar.getVisibility() == View.VISIBLE ? bar : main.findViewById(R.id.bottom), name);
    }

    /** "me" tab → 立即登录: one-key sign-in is not available, the app falls back to LoginActivity. */
    Activity openLogin(Activity main) {
        tap(main, R.id.tv_my_instant_login);
        return next(main);
    }

    /** Signs in with the SMS code the server sent; returns the screen LoginActivity opens next. */
    Activity signIn(Activity login, String phone) {
        type(login, R.id.et_phone_num, phone);
        tap(login, R.id.tv_send_code);
        String code = smsCode(phone, null);
        type(login, R.id.et_verification_code, code);
        tap(login, R.id.cb_check_protocal);
        tap(login, R.id.tv_login);
        return next(login);
    }

    /** Starts the app, signs in by SMS code and skips the security-question prompt. */
    Activity signedIn(String phone) {
        Activity main = startOnMeTab();
        Activity prompt = signIn(openLogin(main), phone);
        tap(prompt, "跳过");
        await(() -> text(main, R.id.tv_my_user_name).equals(server.user(phone).get("nickName").getAsString()));
        return main;
    }

    /** "me" tab → 设置 → 账号与安全. */
    Activity openAccount(Activity main) {
        tap(main, R.id.ll_my_settings);
        Activity settings = next(main);
        tap(settings, R.id.ll_counter);
        return next(settings);
    }

    /** Back to the "me" tab from another tab: the app checks the sign-in with the server. */
    static void statusCheck(Activity main) {
        afterReply("usercheckstate", () -> {
            tab(main, "新闻");
            tab(main, "我的");
        });
    }

    /** Does action and waits until the server has answered one more request to pathPart. */
    static void afterReply(String pathPart, Runnable action) {
        long before = server.requests().stream().filter(r -> r.contains(pathPart)).count();
        action.run();
        try {
            assertTrue(server.awaitRequest(pathPart, (int) before + 1, 15000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        StartApp.idle(500);
    }

    /** Waits for the server to "send" a new SMS code to phone (other than previous) and returns it. */
    static String smsCode(String phone, String previous) {
        await(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(previous));
        return server.lastSmsCode(phone);
    }

    static String sp(String key) {
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (the app's toasts carry it in their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : String.join("", StartApp.texts(toast.getView()));
    }

    /** Whether the app sent a request to a path containing pathPart since this test began. */
    static boolean sent(String pathPart) {
        List<String> requests = server.requests();
        return requests.subList(firstRequest, requests.size()).stream().anyMatch(r -> r.contains(pathPart));
    }

    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    static void await(BooleanSupplier condition) {
        assertTrue("timed out", StartApp.waitFor(condition, 15000));
    }

    /** Waits for the activity that from starts and builds it. */
    static Activity next(Activity from) {
        await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return StartApp.follow(from);
    }

    /** The first text field in root (dialogs build theirs without ids). */
    static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = StartApp.find(root, text);
        assertNotNull("no \"" + text + "\" in " + StartApp.texts(root), view);
        tap(view);
    }

    /** Taps text in the topmost window showing it (dialogs and pop-ups included). */
    static void tapInWindow(String text) {
        View window = window(text);
        assertNotNull("no window shows \"" + text + "\"", window);
        tap(window, text);
    }

    /** The topmost window showing text, or null. */
    static View window(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).isAttachedToWindow() && StartApp.find(windows.get(i), text) != null) {
                return windows.get(i);
            }
        }
        return null;
    }

    /**
     * A finger's tap: it lands on the nearest view that takes clicks and does nothing when that
     * view is disabled or not clickable. The app ignores taps within 500 ms of the last one, so a
     * user's pace is kept.
     */
    static void tap(View view) {
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        StartApp.waitFor(() -> System.currentTimeMillis() - lastTap > 600, 2000);
        if (view.isEnabled() && view.isClickable()) {
            view.performClick();
        }
        lastTap = System.currentTimeMillis();
        StartApp.idle(200);
    }
}

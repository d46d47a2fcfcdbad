package com.talvotia.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.ui.activity.SplashAct;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cn.eastday.android.R;

/** Shared steps of the "me" tab jobs: start the app, open the tab, tap what a user taps. */
abstract class MeTabBase extends ServerTest {

    protected Activity main;

    /** Starts the app and opens the "我的" tab. */
    protected Activity meTab() {
        main = start();
        tap(main, "我的");
        StartApp.idle(500);
        return main;
    }

    /**
     * Starts the app as StartApp does, but answers the privacy dialog with the given button
     * ("同意" or "暂不同意"), after handing the splash screen, its dialog showing, to onDialog.
     */
    protected Activity start(String answer, Consumer<Activity> onDialog) {
        Activity current = Robolectric.buildActivity(SplashAct.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Activity splash = current;
        StartApp.waitFor(() -> dialog() != null && StartApp.find(dialog(), answer) != null, 30000);
        onDialog.accept(splash);
        tap(dialog(), answer);
        for (int i = 0; i < 3 && !(current instanceof MainActivity); i++) {
            Activity from = current;
            StartApp.waitFor(() -> started(from), 30000);
            current = StartApp.follow(from);
        }
        main = current;
        return current;
    }

    /** The decor of the dialog showing now, or null. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** A tap on the linked words text inside a TextView's text. */
    static void tapLink(View root, String text) {
        TextView view = findContaining(root, text);
        Spanned spanned = (Spanned) view.getText();
        int at = spanned.toString().indexOf(text);
        ClickableSpan[] spans = spanned.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(view);
        StartApp.idle(200);
    }

    private static TextView findContaining(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits, running the app's main thread, until the server has answered count requests to pathPart. */
    static boolean awaitServer(String pathPart, int count) {
        return StartApp.waitFor(() -> answered(pathPart) >= count, 10000);
    }

    /** Requests to pathPart answered since this test began (the server serves every test). */
    static int answered(String pathPart) {
        List<String> all = server.requests();
        return (int) all.subList(requestsBefore, all.size()).stream().filter(r -> r.contains(pathPart)).count();
    }

    /** What the server stored under key ("logs", "feedback") since this test began. */
    static List<JsonObject> stored(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = server.state().getAsJsonArray(key);
        for (int i = storedBefore.getOrDefault(key, 0); i < all.size(); i++) {
            out.add(all.get(i).getAsJsonObject());
        }
        return out;
    }

    private static int requestsBefore;
    private static final Map<String, Integer> storedBefore = new HashMap<>();

    @Before
    public void markServer() {
        requestsBefore = server.requests().size();
        JsonObject state = server.state();
        for (String key : new String[]{"logs", "feedback"}) {
            storedBefore.put(key, state.getAsJsonArray(key).size());
        }
    }

    /** Scrolls the screen's lists down, as a user does, until the text shows (the feed loads first). */
    static void scrollTo(Activity screen, String text) {
        scrollUntil(screen, () -> StartApp.find(screen.getWindow().getDecorView(), text) != null);
    }

    static void scrollUntil(Activity screen, BooleanSupplier shown) {
        View root = screen.getWindow().getDecorView();
        StartApp.waitFor(() -> {
            if (shown.getAsBoolean()) {
                return true;
            }
            for (RecyclerView list : lists(root, new ArrayList<>())) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return false;
        }, 20000);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Taps a news item in the feed and returns the detail screen, its page loaded by the web engine. */
    protected Activity openArticle(String title) {
        scrollTo(main, title);
        tap(main, title);
        Activity detail = next(main);
        StartApp.idle(500);
        WebView web = detail.findViewById(R.id.webview_detail);
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        pageScript(web);
        StartApp.idle(1500);
        return detail;
    }

    /**
     * What the article page's script does once loaded (the web engine here runs no script): it
     * hands the page's NEWS object to the app with the "getinfo" action of window.android.webViewApp.
     */
    static void pageScript(WebView web) {
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        try (InputStream in = url.startsWith("file:") ? new FileInputStream(Uri.parse(url).getPath()) : new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int at = html.indexOf("var NEWS=");
            String news = html.substring(at + 9, html.indexOf(";</script>", at));
            Object android = Shadows.shadowOf(web).getJavascriptInterface("android");
            android.getClass().getMethod("webViewApp", String.class).invoke(android, "{\"action\":\"getinfo\",\"content\":" + news + "}");
        } catch (Exception e) {
            throw new AssertionError("page " + url, e);
        }
    }

    /** Signs in from the me tab with an SMS code, as a user does; the me tab shows the user after it. */
    protected void signIn(String phone) {
        tap(main, "立即登录");
        Activity login = next(main);
        type(login, R.id.et_phone_num, phone);
        tap(login.findViewById(R.id.tv_send_code));
        StartApp.waitFor(() -> server.lastSmsCode(phone) != null, 10000);
        type(login, R.id.et_verification_code, server.lastSmsCode(phone));
        tap(login.findViewById(R.id.cb_check_protocal));
        tap(login.findViewById(R.id.tv_login));
        if (!StartApp.waitFor(() -> !SpUtils.getString(main, "token", "").isEmpty(), 10000)) {
            throw new AssertionError("sign-in failed: " + toast());
        }
        StartApp.idle(1000);
        login.finish();
    }

    /** Taps the entry showing text on the me tab and returns the screen it opens. */
    protected Activity openFromMe(String text) {
        tap(main, text);
        return next(main);
    }

    /** A user's tap on the visible text: the click reaches the nearest clickable view holding it. */
    static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = StartApp.find(root, text);
        if (view == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + StartApp.texts(root));
        }
        tap(view);
    }

    private static long lastTap;

    /**
     * Taps a view as a user does, at least 0.5 s after the previous tap: the app's double-tap
     * guards (NoDoubleClickUtils) read the wall clock.
     */
    static void tap(View view) {
        long wait = lastTap + 550 - System.currentTimeMillis();
        if (wait > 0) {
            sleep(wait);
        }
        // forget screens started before this tap (the start chain's late timers), so that next()
        // returns the one this tap opens
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        StartApp.idle(200);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The content of the popup shown last. */
    static View popup() {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing()) {
            throw new AssertionError("no popup is showing");
        }
        return pop.getContentView();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            List<String> texts = StartApp.texts(toast.getView());
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The screen the last tap opened, built as Android would. A MainActivity started meanwhile by
     * the start chain's late timers (the launch ad's countdown) is passed over.
     */
    static Activity next(Activity from) {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            started.add(0, i);
        }
        Intent opened = started.isEmpty() ? null : started.get(started.size() - 1);
        for (Intent i : started) {
            if (i.getComponent() != null && !i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                opened = i;
            }
        }
        if (opened == null) {
            throw new AssertionError("no screen was opened");
        }
        try {
            Activity next = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                    .setup().get();
            StartApp.idle(300);
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean started(Activity from) {
        return Shadows.shadowOf(from).peekNextStartedActivity() != null;
    }
}

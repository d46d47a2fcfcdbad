package com.talvotia.jobs;

import android.app.Activity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.LoginActivity;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's steps shared by the service, shop and Q&A job tests. */
abstract class ServiceAskSteps extends ServerTest {

    /** How many requests the server had answered (in all tests) when this test last started the app. */
    private int startedAt;

    @Override
    protected Activity start() {
        startedAt = server.requests().size();
        return super.start();
    }

    /** The requests whose path contains pathPart answered since the app was started. */
    int requests(String pathPart) {
        List<String> all = server.requests();
        return (int) all.subList(startedAt, all.size()).stream().filter(r -> r.contains(pathPart)).count();
    }

    /** Runs the app until n such requests have been answered since it started. */
    boolean awaitRequests(String pathPart, int n) {
        return StartApp.waitFor(() -> requests(pathPart) >= n, 10000);
    }

    /** Taps the view showing text: the nearest of it and its parents that reacts to a click. */
    static void tap(View root, String text) {
        View view = StartApp.find(root, text);
        if (view == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + StartApp.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        StartApp.idle(100);
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Opens a bottom tab of MainActivity and returns its fragment once the server has answered pathPart. */
    <T extends Fragment> T openTab(Activity main, String tab, Class<T> type, String pathPart) throws InterruptedException {
        StartApp.click(screen(main), tab);
        assertTrue(pathPart, awaitRequests(pathPart, 1));
        StartApp.idle(500);
        return fragment(main, type);
    }

    static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() != null ? String.join("", StartApp.texts(toast.getView()))
                : ShadowToast.getTextOfLatestToast();
    }

    /** Signs in on the LoginActivity that from has started, by SMS code, as a user does. */
    void signIn(Activity from, String phone) throws InterruptedException {
        Activity login = StartApp.follow(from);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        int sent = requests("usergetcode");
        tap(screen(login), "获取验证码");
        assertTrue(awaitRequests("usergetcode", sent + 1));
        StartApp.idle(300);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_check_protocal)).setChecked(true);
        tap(screen(login), "登录");
        assertTrue("signed in", StartApp.waitFor(login::isFinishing, 10000));
    }

    /** Records every script the app runs in a page (Robolectric keeps only the last one). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    static String lastLoaded(WebView view) {
        return Shadows.shadowOf(view).getLastLoadedUrl();
    }
}

package com.talvotia.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.utils.LoginStateUtils;

import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.eastday.android.R;

/** The user's steps shared by the topic, flash-news and news-tab job tests, on a common phone screen. */
@Config(qualifiers = "w360dp-h780dp")
abstract class NewsTabSteps extends ServerTest {

    /**
     * Starts the app. Screens the start chain asks for beyond the one it reached are not the job's:
     * under Robolectric a finished launch ad is not destroyed, so its 3 s countdown still opens
     * the main screen once more; it is let run out first.
     */
    @Override
    protected Activity start() {
        Activity main = super.start();
        StartApp.idle(3500);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // dropped
        }
        return main;
    }

    /** Waits (running the app's main thread) for one more request to pathPart than the `before` seen so far. */
    static boolean awaitNext(String pathPart, int before) {
        return StartApp.waitFor(() -> requestsTo(pathPart) > before, 5000);
    }

    /** Lets the screen's requests and their replies run until the app has been quiet for a while, as a reading user does. */
    static void settle() {
        int seen;
        do {
            seen = server.requests().size();
            StartApp.waitFor(() -> false, 400);
        } while (server.requests().size() != seen);
    }

    static int requestsTo(String pathPart) {
        return (int) server.requests().stream().filter(r -> r.contains(pathPart)).count();
    }

    private static long lastTap;

    /**
     * Taps the visible text (once it shows), as a finger lands on its clickable row or button; at
     * a user's pace, since the app drops a tap within a second of the last one as a double tap.
     */
    static void tap(View root, String text) {
        StartApp.waitFor(() -> StartApp.find(root, text) != null, 5000);
        long wait = lastTap + 1000 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        View v = StartApp.find(root, text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + StartApp.texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        StartApp.idle(300);
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = StartApp.find(root, text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + StartApp.texts(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static <T> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The news page of a channel type ("10" = likes). */
    static BaseAdapterFragment channel(Activity a, String type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseAdapterFragment && type.equals(((BaseAdapterFragment) f).mChannelType)) {
                return (BaseAdapterFragment) f;
            }
        }
        throw new AssertionError("no channel of type " + type);
    }

    /** On the login screen: asks for a code, types the SMS code the server sent, agrees and logs in. */
    static void logIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        login.findViewById(R.id.tv_send_code).performClick();
        StartApp.waitFor(() -> server.lastSmsCode(phone) != null, 5000);
        StartApp.idle(300);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.cb_check_protocal).performClick();
        int asked = requestsTo("usergetsafequestion");
        login.findViewById(R.id.tv_login).performClick();
        StartApp.waitFor(() -> LoginStateUtils.isLogin(login), 10000);
        awaitNext("usergetsafequestion", asked);
        StartApp.idle(500);
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) {
            // the offer to set security questions is another job's
        }
    }

    /** Me tab, "log in", SMS code; back on the news tab, signed in. */
    static void signIn(Activity main, String phone) {
        tap(root(main), "我的");
        main.findViewById(R.id.tv_my_instant_login).performClick();
        StartApp.idle(500);
        logIn(StartApp.follow(main), phone);
        tap(root(main), "新闻");
    }
}

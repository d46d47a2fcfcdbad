package com.talvotia.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.ui.activity.SplashAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Small steps the start-chain tests share: starting SplashAct, dialogs, the next screen, storage. */
final class Chain {

    private Chain() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String sp(String key) {
        return SpUtils.getString(app(), key, "");
    }

    static String cache(String key) {
        return ACache.get(app()).getAsString(key);
    }

    /** The body of a GET, to compare what the app got with what the server serves. */
    static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static JsonObject getJson(String url) throws IOException {
        return JsonParser.parseString(new String(get(url), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts SplashAct as the launcher (or a link) does. */
    static Activity splash(Intent intent) {
        return Robolectric.buildActivity(SplashAct.class, intent).setup().get();
    }

    /** Runs the main looper for ms of real time, so background replies can land. */
    static void settle(long ms) {
        StartApp.waitFor(() -> false, ms);
    }

    /** Waits for a showing dialog with this text on it. */
    static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        assertTrue("no dialog shows " + text, StartApp.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && StartApp.find(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 20000));
        return found[0];
    }

    /** Waits until `from` starts an activity and returns its intent (left for follow()). */
    static Intent started(Activity from) {
        assertTrue(from + " started nothing", StartApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 20000));
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Starts the app, agrees to the privacy dialog if it shows, and returns the screen after SplashAct. */
    static Activity pastSplash() {
        Activity splash = splash(new Intent(Intent.ACTION_MAIN));
        assertTrue(StartApp.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && StartApp.find(dialog.getWindow().getDecorView(), "暂不同意") != null) {
                StartApp.click(dialog.getWindow().getDecorView(), "同意");
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        }, 30000));
        return StartApp.follow(splash);
    }

    /** Follows the screens `from` starts, without touching them, until MainActivity. */
    static Activity toMain(Activity from) {
        Activity current = from;
        for (int i = 0; i < 3 && !(current instanceof MainActivity); i++) {
            started(current);
            current = StartApp.follow(current);
        }
        return current;
    }
}

package com.talvotia.jobs;

import static com.talvotia.StartApp.find;
import static com.talvotia.StartApp.idle;
import static com.talvotia.StartApp.waitFor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** What the video, audio and radio tests do on the device: media it can play, turning it, taps and scrolls. */
final class MediaScreens {

    private MediaScreens() {
    }

    /** The device can play these media of the stand-in server, each lasting ms. */
    static void playable(String base, int ms, String... paths) {
        for (String path : paths) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + path), new ShadowMediaPlayer.MediaInfo(ms, 100));
        }
    }

    /** A phone with an accelerometer and auto-rotate on. */
    static void rotatingPhone() {
        Context app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Shadows.shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** The user turns the phone: gravity along x (landscape) or y (upright). */
    static void turn(Activity activity, float x, float y) {
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, 0})
                .setTimestamp(System.nanoTime()).build());
        idle(300);
    }

    /** Taps the view showing this text (or the clickable box around it), once the screen shows it. */
    static void tap(View root, String text) {
        waitFor(() -> find(root, text) != null, 10000);
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\"");
        }
        tap(v);
    }

    static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(300);
    }

    /** A finger down and up on the view. */
    static void touch(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /**
     * The page a ViewPager shows now, once it has one (found by its place: the host makes no draws
     * to scroll it).
     */
    static View page(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        View[] page = new View[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    page[0] = pager.getChildAt(i);
                }
            }
            return page[0] != null;
        }, 10000);
        if (page[0] == null) {
            throw new AssertionError("no current page");
        }
        return page[0];
    }

    /** The news tab's current channel page. */
    static View channelPage(Activity main) {
        return page(main, R.id.rl_viewpager);
    }

    /** Scrolls the page's list, as a finger does, until a row shows this text; returns that row. */
    static View scrollTo(View page, String text) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < 30; i++) {
            // the first look waits for the list's reply
            if (waitFor(() -> find(list, text) != null, i == 0 ? 10000 : 100)) {
                return row(find(list, text));
            }
            list.scrollBy(0, list.getHeight() / 2);
            idle(100);
        }
        throw new AssertionError("no \"" + text + "\" in the list");
    }

    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static <T> T one(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }
}

package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.Switch;
import android.widget.TextView;

import com.talvotia.StartApp;
import com.talvotia.android.customView.ClearCachDialog;
import com.talvotia.android.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import cn.eastday.android.R;

public class SettingsTest extends MeTabBase {

    /**
     * Job 50: push off, personalised recommendation off, video auto-play off, cache cleared, font
     * "大"; after the app is started again the settings screen shows the same choices and the size
     * (in one process: App.onCreate turns auto-play back on at each process start, as its comment says).
     */
    @Test
    public void settingsChangedAreKeptAfterARestart() {
        meTab();
        Activity settings = openFromMe("设置");
        assertTrue(isOn(settings, R.id.slide_switch_tuisong));   // agreed at the splash
        assertNull(dialog());   // no consent asked again for the push already agreed to
        assertTrue(isOn(settings, R.id.slide_switch_tuijian));
        assertTrue(isOn(settings, R.id.slide_switch_play_video));   // App turns it on at each start

        tap(settings.findViewById(R.id.slide_switch_tuisong));
        assertFalse(SpUtils.getBoolean(settings, "receiverMessage", true));
        assertTrue(JPushInterface.isPushStopped(settings));
        tap(settings.findViewById(R.id.slide_switch_tuijian));
        assertEquals("close", SpUtils.getString(settings, "isRecommend", ""));
        tap(settings.findViewById(R.id.slide_switch_play_video));
        assertFalse(SpUtils.getBoolean(settings, "WIFIAUTO", true));

        String before = text(settings, R.id.tv_system_settings_cach_size);
        assertNotEquals("0K", before);
        tap(settings, "清除缓存");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClearCachDialog);
        assertTrue(StartApp.waitFor(() -> dialog() == null, 10000));
        assertEquals("0K", text(settings, R.id.tv_system_settings_cach_size));

        tap(settings, "字体大小");
        tap(popup(), "大");
        assertEquals(1.2f, SpUtils.getFloat(settings, "fontSize", 1f), 0f);
        assertEquals(dip(settings, 17 * 1.2f), ((TextView) settings.findViewById(R.id.tv_settings_wifi)).getTextSize(), 0.01f);

        settings.finish();
        // the app started again: with recommendation off it asks for consent again; still declined
        start("暂不同意", splash -> { });
        tap(main, "我的");
        Activity again = openFromMe("设置");
        assertFalse(isOn(again, R.id.slide_switch_tuisong));
        assertFalse(isOn(again, R.id.slide_switch_tuijian));
        assertFalse(isOn(again, R.id.slide_switch_play_video));
        assertEquals(dip(again, 17 * 1.2f), ((TextView) again.findViewById(R.id.tv_settings_wifi)).getTextSize(), 0.01f);

        // push back on: only after agreeing in the consent dialog
        tap(again.findViewById(R.id.slide_switch_tuisong));
        tap(dialog(), "同意");
        assertTrue(SpUtils.getBoolean(again, "receiverMessage", false));
        assertFalse(JPushInterface.isPushStopped(again));
        assertNull(dialog());
    }

    private static boolean isOn(Activity screen, int id) {
        return ((Switch) screen.findViewById(id)).isChecked();
    }

    private static float dip(Activity screen, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, screen.getResources().getDisplayMetrics());
    }
}

/*
 * Two smoke tests. The first launches the app through StartApp and checks that it settles on
 * MainActivity with the four bottom-tab labels on screen. The second inflates every layout file
 * under src/main/res/layout with the app theme and measures it, so a layout that throws fails the
 * test with its name.
 */
package com.talvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;


import com.talvotia.android.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.List;

import cn.eastday.android.R;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void startReachesMainActivityWithFourTabsWhenNoServerAnswers() {
        Activity screen = StartApp.launch();
        assertEquals(MainActivity.class, screen.getClass());
        List<String> texts = StartApp.texts(screen.getWindow().getDecorView());
        // The message lists every text found on screen, so a missing label shows what was there
        // instead.
        assertTrue(texts.toString(), texts.containsAll(List.of("新闻", "服务", "问答", "我的")));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get();
        host.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(host);
        // The path is relative to the working directory, and the count check fails early if that
        // resolves to the wrong directory.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 200);
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                // The R.layout field name is the file name without ".xml". The throwaway
                // FrameLayout supplies layout params without attaching the view.
                View view = inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(host), false);
                // measure(0, 0) is MeasureSpec UNSPECIFIED with size 0, which forces every view's
                // onMeasure so measuring errors surface too.
                view.measure(0, 0);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}

/*
 * Shows a floating AttachAudio player over resumed activities while App's isAttachShow flag is
 * set, and takes it off again when the activity pauses. On resume it finds the activity's content
 * FrameLayout and checks whether a child already looks like an AttachAudio. If none does, it adds
 * one built by ensureFloatingView. Because the view is removed on pause and added on resume, the
 * foreground activity is the one that carries it; the class must be registered with the
 * Application to receive these calls.
 */
package com.talvotia.android.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.talvotia.android.app.App;
import com.talvotia.android.ui.view.AttachAudio;
import com.talvotia.android.utils.SizeUtils;

import java.lang.ref.WeakReference;

public class PActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private WeakReference<FrameLayout> mContainer;
    private AttachAudio attachButton;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d("onActivityStarted", "activity:" + activity.getLocalClassName());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        com.talvotia.android.utils.LogUtils.info("app监听", "App:" + App.getInstance().isAttachShow);
        com.talvotia.android.utils.LogUtils.info("Attach", "恢复type:" + App.getInstance().getAttachType());
        // Activities are skipped when their toString contains SplashAct or RadioPlayAct; this is a
        // text match, so any class whose name contains those words is skipped as well.
        if (App.getInstance().isAttachShow && !activity.toString().contains("SplashAct") && !activity.toString().contains("RadioPlayAct")) {

            com.talvotia.android.utils.LogUtils.info("app监听", activity.toString());
            if (getRootView(activity) == null) return;

            // Each child's toString is compared with AttachAudio, so a second resume without a
            // pause does not add a duplicate.
            boolean isExist = false;
            for (int i = 0; i < getRootView(activity).getChildCount(); i++) {
                if (getRootView(activity).getChildAt(i).toString().contains("AttachAudio")) {
                    isExist = true;

                }
            }
            if (!isExist) {
                getRootView(activity).addView(ensureFloatingView(activity));

                com.talvotia.android.utils.LogUtils.info("app监听", "添加view");

            }

        }
    }

    /**
     * Runs for every activity regardless of isAttachShow, so the player is taken off even if the
     * flag changed while the activity was shown.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        com.talvotia.android.utils.LogUtils.info("app监听", activity.toString());

        if (getRootView(activity) == null) return;


        for (int i = 0; i < getRootView(activity).getChildCount(); i++) {
            if (getRootView(activity).getChildAt(i).toString().contains("AttachAudio")) {
                com.talvotia.android.utils.LogUtils.info("app监听", "位置:" + i + "||");
                getRootView(activity).removeViewAt(i);
                com.talvotia.android.utils.LogUtils.info("Attach", "移除:type-->" + App.getInstance().getAttachType());
                com.talvotia.android.utils.LogUtils.info("app监听", "移除view");

            }
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * Pins the player to the bottom-left corner, 80dp above the bottom edge, converted to pixels
     * with the application context.
     */
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.setMargins(0, 0, 0, SizeUtils.dp2px(App.getInstance().getApplicationContext(), 80));

        return params;
    }

    // Builds a fresh floating player view bound to the given activity
    private AttachAudio ensureFloatingView(Activity activity) {
        // Returns attachButton when it is non-null; otherwise builds a new AttachAudio with this
        // activity as its context, sets its layout, and calls init and then refresh2 before
        // returning it.
        synchronized (this) {
            if (attachButton != null) {
                return attachButton;
            }
            AttachAudio audio = new AttachAudio(activity);
            audio.setLayoutParams(getParams());
            com.talvotia.android.utils.LogUtils.info("AttachAudio", "From App-->" + "type:" + App.getInstance().getAttachType());

            audio.init();
            audio.refresh2();
            return audio;
        }
    }

    /**
     * Returns the window's android.R.id.content container, or null when the activity is null or
     * the lookup or cast throws; callers return early on null.
     */
    private FrameLayout getRootView(Activity activity) {
        if (activity == null) return null;
        FrameLayout container = null;
        try {
            container = (FrameLayout) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return container;

    }
}

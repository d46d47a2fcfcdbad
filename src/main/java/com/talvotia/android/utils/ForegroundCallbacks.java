/*
 * Counts the application's started activities to tell when the app as a whole becomes visible or
 * hidden. init registers one shared instance with the Application, get returns it, and addListener
 * collects the listeners that the start and stop callbacks notify. When a stop drops the count to
 * zero during a configuration change, it sets a flag instead of notifying. The restart that
 * follows then clears the flag without a foreground call.
 */
package com.talvotia.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app as a whole comes to the foreground (its first activity starts) and
 * goes to the background (its last started activity stops, not counting a configuration change).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    /**
     * Copy-on-write lets a listener be added while the list is being notified, without
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Activities started and not yet stopped.
     */
    private int started;
    /**
     * Set when the last stop came from a configuration change; the next start clears it.
     */
    private boolean changingConfiguration;

    /**
     * Synchronized, so concurrent first calls create and register a single instance; later calls
     * return it and ignore application.
     */
    public static synchronized ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException("ForegroundCallbacks.init(Application) was not called");
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 counts. Example: a rotation stops A (1 to 0, flag set), then
        // starts the new A (0 to 1, flag cleared, no call).
        if (started++ == 0) {
            if (changingConfiguration) {
                changingConfiguration = false;
                return;
            }
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 check keeps the count from going below zero for a stop with no counted
        // start, such as one for an activity started before init.
        if (started > 0 && --started == 0) {
            if (activity.isChangingConfigurations()) {
                changingConfiguration = true;
                return;
            }
            for (Listener l : listeners) {
                l.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

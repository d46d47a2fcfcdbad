/*
 * Wraps LiveEventBus channels keyed by a string, with each observer typed to LiveEventBusData. An
 * observer added through observeForever stays registered until unregisterLiveEventBus is called
 * with the same key and observer. A lifecycle-bound observer is tied to its owner. Posts go to the
 * channel named by the key.
 */
package com.talvotia.android.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class LiveEventBusUtils {

    public static void registerLiveEventBus(String mString, Observer<LiveEventBusData> mObserver){
        LiveEventBus.get(mString, LiveEventBusData.class).observeForever(mObserver);
    }
    /**
     * Bound to the owner's lifecycle, so it only receives events while the owner is active.
     */
    public static void registerLiveEventBus(String mString, LifecycleOwner owner, Observer<LiveEventBusData> mObserver){
        LiveEventBus.get(mString, LiveEventBusData.class).observe(owner,mObserver);
    }
    public static void unregisterLiveEventBus(String mString, Observer mObserver){
        LiveEventBus.get(mString, LiveEventBusData.class).removeObserver(mObserver);
    }
    public static void postLiveEventBus(String mString, LiveEventBusData livedata){
        LiveEventBus.get(mString).post(livedata);
    }

    public static void postOrderlyLiveEventBus(String mString, LiveEventBusData livedata){
        // Unlike post, postOrderly delivers events in the order they were posted.
        LiveEventBus.get(mString).postOrderly(livedata);
    }



}

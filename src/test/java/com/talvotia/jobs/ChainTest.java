package com.talvotia.jobs;

import android.provider.Settings;

import com.talvotia.ServerTest;

import org.junit.Before;

/** Base of the start-chain tests: a device with its ANDROID_ID, which the app's device id derives from. */
public abstract class ChainTest extends ServerTest {

    @Before
    public void deviceHasAnAndroidId() {
        Settings.Secure.putString(Chain.app().getContentResolver(), Settings.Secure.ANDROID_ID, "3f5c1b0e9a7d2468");
    }
}

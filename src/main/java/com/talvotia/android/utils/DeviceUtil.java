/*
 * Reads the app's version from its own PackageInfo, the maker from Build, and a MAC by scanning
 * network interfaces for wlan0. The version and MAC lookups return "" or 0 when the data is not
 * available.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The app's version and the device's maker and Wi-Fi MAC.
 */
public class DeviceUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The version getters turn a missing package into "" or 0.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The MAC of wlan0 as "AA:BB:CC:DD:EE:FF"; "" when the system does not tell it. */
    public static String getDeviceMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read, and the first match decides the result
                // even when it has no address.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02X prints a negative byte as its unsigned value, so each octet is two hex
                    // digits; for example, byte -1 gives FF.
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.info("DeviceUtil", "getDeviceMac: " + e);
        }
        return "";
    }
}

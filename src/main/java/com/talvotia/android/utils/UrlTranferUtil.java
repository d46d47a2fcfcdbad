/*
 * Each method returns its url argument unchanged, so a caller gets back exactly the string it
 * passed, null included.
 */
package com.talvotia.android.utils;

public class UrlTranferUtil {

    public static String getLoginUrl(String url) {
        return url;
    }

    public static String getShareUrl(String url) {
        return url;
    }

    public static String getImageUrl(String url) {
        return url;
    }

    public static String getFinalUrl(String url) {
        return url;
    }

    public static String getTestUrl(String url) {
        return url;
    }

}

/*
 * Holds getSign, which returns an empty string without computing anything.
 */
package com.talvotia.android.utils;

public class SensitivesUtils {

    public static String getSign(){
        return "";
    }
}

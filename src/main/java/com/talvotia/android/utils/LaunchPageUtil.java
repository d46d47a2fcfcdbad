/*
 * Starts an activity of the given class from a context, in four forms: with no extras, with one
 * string extra, with a list item stored as a serializable extra, or with a bundle the caller has
 * built. Each form builds an explicit intent and passes it straight to startActivity.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvotia.android.bean.BaseListBean;

public class LaunchPageUtil {
    /**
     * activity启动方法（不携带参数）
     */
    public static void launch(Class<?> launchPage, Context context) {
        Intent launchIntent = new Intent(context, launchPage);
        context.startActivity(launchIntent);
    }

    /**
     * activity启动方法（携带一个参数）
     */
    public static void launch(Class<?> launchPage, String key, String value, Context context) {
        Intent launchIntent = new Intent(context, launchPage);
        launchIntent.putExtra(key, value);
        context.startActivity(launchIntent);
    }

    public static void launch(Class<?> launchPage, BaseListBean bean, Context context) {
        Intent intent = new Intent(context, launchPage);

        Bundle bundle = new Bundle();

        // The key is fixed, so any page that reads the item back must use "DETAIL".
        // putSerializable only compiles because BaseListBean is Serializable.
        bundle.putSerializable("DETAIL", bean);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Class<?> launchPage, Bundle bundle, Context context) {
        Intent launchIntent = new Intent(context, launchPage);
        launchIntent.putExtras(bundle);
        context.startActivity(launchIntent);
    }

}

/*
 * Resolves colors, drawables and resource ids through ContextCompat and Resources, using either a
 * caller's Context or the application returned by Utils.getApp(). Name-based lookups call
 * getIdentifier in the app's own package for the drawable, mipmap or layout type, and the drawable
 * and mipmap helpers hand the resulting id to ContextCompat.getDrawable.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class UIHelper {

    public static Context getContext() {
        return Utils.getApp();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(Utils.getApp(), colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    public static Drawable getDrawable(String name) {
        return ContextCompat.getDrawable(getContext(), getDrawableId(name));
    }

    /**
     * The name is trimmed before lookup, so " icon " and "icon" resolve alike, while the mipmap
     * and layout lookups use the name as given; an unknown name makes getIdentifier return 0.
     */
    public static int getDrawableId(String name) {
        return getContext().getResources().getIdentifier(name.trim(), "drawable", getContext().getPackageName());
    }

    public static Drawable getMipMapDrawable(String name) {
        return ContextCompat.getDrawable(getContext(), getMipMapDrawableId(name));
    }

    public static int getMipMapDrawableId(String name) {
        return getContext().getResources().getIdentifier(name, "mipmap", getContext().getPackageName());
    }

    public static int getLayoutId(String name) {
        return getContext().getResources().getIdentifier(name, "layout", getContext().getPackageName());
    }
}

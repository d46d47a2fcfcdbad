/*
 * Stores app settings in one private SharedPreferences file named by SP_NAME, which Utils also
 * opens directly to remove sign-in keys. Every accessor goes through sp, so whichever Context a
 * caller passes, it reaches the application's copy of the same file. Writes use apply, so a read
 * right after a put already sees the new value while the disk write finishes later. Lists are kept
 * as Gson JSON strings: they are written through putString and read back through readList, which
 * turns a missing, empty or unparsable value into null.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talvotia.android.app.App;
import com.talvotia.android.db.LoginMyLike;
import com.talvotia.android.db.MyLike;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's settings, all in one SharedPreferences file. Lists are stored as Gson JSON strings.
 */
public class SpUtils {

    /**
     * Utils.clearLoginInfo opens the file through this constant, so both classes always work on
     * the same file.
     */
    public static final String SP_NAME = "config";

    /**
     * One Gson instance serves every list read and write; Gson instances can be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        // Going through the application context means every caller gets the same preferences
        // object, whatever Activity or Service it passes in.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** For callers without a Context: reads through the application. */
    public static String getString(String key) {
        // Returns an empty string, not null, when the key is absent.
        return getString(App.getInstance(), key, "");
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0f);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    /** The saved subscription list (MyLike rows); null when nothing was stored under key. */
    public static <T> List<T> getList(Context context, String key) {
        return readList(context, key, new TypeToken<List<MyLike>>() { }.getType());
    }

    public static void putList(Context context, String key, List<MyLike> list) {
        // A null list is written as the JSON text null, which readList parses back to null.
        putString(context, key, GSON.toJson(list));
    }

    /** The signed-in user's subscription list (LoginMyLike rows); null when nothing was stored. */
    public static List<LoginMyLike> getLoginList(Context context, String key) {
        return readList(context, key, new TypeToken<List<LoginMyLike>>() { }.getType());
    }

    public static void putLoginList(Context context, String key, List<LoginMyLike> list) {
        putString(context, key, GSON.toJson(list));
    }

    private static <T> List<T> readList(Context context, String key, Type type) {
        // A null default here lets a missing key be told apart from a stored value.
        String json = getString(context, key, null);
        // An empty string also counts as nothing stored, for example one saved by putString with
        // "".
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

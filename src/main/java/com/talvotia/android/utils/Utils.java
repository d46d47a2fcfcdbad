package com.talvotia.android.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.LoginSuccessBean;
import com.talvotia.android.bean.RequestQuestionList;
import com.talvotia.android.ui.activity.ModifyByPassWord;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * App-wide helpers: the signed-in user's stored profile, MD5, clipboard, main-thread posting.
 */
public class Utils {

    /** Profile texts a sign-in reply carries, stored under the same SharedPreferences keys. */
    private static final String[] LOGIN_STRINGS = {"token", "uid", "mobile", "nickName", "checkNickName",
            "portrait", "checkPortrait", "gender", "address", "location", "wechatName", "qqName", "sinaName"};
    /** Profile flags a sign-in reply carries. */
    private static final String[] LOGIN_FLAGS = {"hasQuestion", "realauth"};
    /** Everything of the user that sign-out removes. */
    private static final String[] LOGIN_KEYS = {"token", "uid", "mobile", "nickName", "checkNickName",
            "portrait", "checkPortrait", "gender", "address", "location", "wechatName", "qqName", "sinaName",
            "hasQuestion", "realauth", "thirdOpenId", "thirdToken", "thirdUnionId", "formToken", "newsCount", "readDays"};

    /**
     * Stores the user of a sign-in or status reply. Each field the reply has overwrites its key; a
     * field the reply lacks keeps the stored value. A null bean (reply did not parse) stores nothing.
     */
    public static void saveLoginInfo(Context context, LoginSuccessBean bean) {
        if (bean == null) {
            return;
        }
        JsonObject json = GsonUtils.getGson().toJsonTree(bean).getAsJsonObject();
        for (String key : LOGIN_STRINGS) {
            JsonElement v = json.get(key);
            if (v != null && !v.isJsonNull()) {
                SpUtils.putString(context, key, v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        for (String key : LOGIN_FLAGS) {
            JsonElement v = json.get(key);
            if (v != null && v.isJsonPrimitive()) {
                SpUtils.putBoolean(context, key, isTrue(v.getAsJsonPrimitive()));
            }
        }
    }

    private static boolean isTrue(JsonPrimitive p) {
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsDouble() != 0;
        }
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    /** Signs the user out locally: removes the token and every stored profile field. */
    public static void clearLoginInfo(Context context) {
        android.content.SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences(SpUtils.SP_NAME, Context.MODE_PRIVATE).edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void saveLoginReadDays(Context context, Object newsCount, Object readDays) {
        SpUtils.putString(context, "newsCount", newsCount == null ? "0" : String.valueOf(newsCount));
        SpUtils.putString(context, "readDays", readDays == null ? "0" : String.valueOf(readDays));
    }

    /**
     * True on the first sign-in since this version was installed: ModifyByPassWord stores the
     * version code under "isFirst" once the security questions are shown.
     */
    public static boolean newVersionFirstStart(Context context) {
        return SpUtils.getInt(context, "isFirst", 0) != DeviceUtil.getVersionCode(context);
    }

    /** Fetches the security questions and opens ModifyByPassWord to set their answers. */
    public static void getUserQuestionList(Context context) {
        NetReqUtils.getInstance(context).ReqBaseGet(Urls.GETQUESTIONLIST, "getquestion", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info("getUserQuestionList", String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                RequestQuestionList questionList = GsonUtils.jsonToBean(response.body().string(), RequestQuestionList.class);
                if (questionList == null || questionList.getData() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("questionList", questionList.getData());
                Constants.SETPASSWORDPOSITION = questionList.getData().size() - 1;
                bundle.putInt("questionPosition", 0);
                bundle.putString("setOrModify", "loginSetPassword");
                Intent intent = new Intent(context, ModifyByPassWord.class).putExtras(bundle);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                runOnUIThread(() -> context.startActivity(intent));
            }
        });
    }

    /** Lowercase hex MD5 of the text's UTF-8 bytes. */
    public static String MD5Encryption(String text) {
        MessageDigest md = md5();
        return hex(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
    }

    /** Lowercase hex MD5 of the file's bytes; "" when it cannot be read. */
    public static String getMD5(String filePath) {
        MessageDigest md = md5();
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            return "";
        }
        return hex(md.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void CopyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ZgToast.showZgToast("已复制到剪贴板");
        }
    }

    public static Resources getResources() {
        return App.getInstance().getResources();
    }

    public static void runOnUIThread(Runnable runnable) {
        App.mainHandler.post(runnable);
    }
}

package com.talvotia.android.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvotia.productFlavors.app.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's network helper. Every request carries the headers token, deviceId, version and
 * platform, and is enqueued on OkHttp: callbacks run on OkHttp's threads, so callers post to the
 * main thread themselves. The boolean argument of the map requests is false at every call site and
 * changes nothing.
 */
public class NetReqUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private static volatile NetReqUtils instance;

    private final Context context;
    private volatile OkHttpClient client;

    /** Receives the downloaded file; runs on OkHttp's thread. */
    public interface DownloadCallBack {
        void onDownloaded(File file) throws IOException;
    }

    private NetReqUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetReqUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (NetReqUtils.class) {
                if (instance == null) {
                    instance = new NetReqUtils(context);
                }
            }
        }
        return instance;
    }

    public void initclient() {
        client = OkHttpUtils.getInstance().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", nn(SpUtils.getString(context, "token", "")))
                        .header("deviceId", nn(Constants.SERIAL))
                        .header("version", nn(Constants.VERSION))
                        .header("platform", "android")
                        .build()))
                .build();
    }

    /** The client with the app's headers, also for requests of other shapes (multipart uploads). */
    public OkHttpClient getClient() {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    initclient();
                }
            }
        }
        return client;
    }

    public void ReqBaseGet(String url, String tag, Callback callback) {
        enqueue(url, null, tag, callback);
    }

    public void ReqGetAsyn(String url, String tag, Callback callback) {
        enqueue(url, null, tag, callback);
    }

    public void ReqGetAsynParams(String url, Map<?, ?> map, boolean flag, String tag, Callback callback) {
        HttpUrl base = HttpUrl.parse(url == null ? "" : url);
        if (base == null) {
            fail(url, callback);
            return;
        }
        HttpUrl.Builder b = base.newBuilder();
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                // a null value is left out, as Gson leaves it out of a JSON body
                if (e.getValue() != null) {
                    b.addQueryParameter(String.valueOf(e.getKey()), paramValue(e.getValue()));
                }
            }
        }
        enqueue(b.build().toString(), null, tag, callback);
    }

    public void ReqPostAsyn(String url, Map<?, ?> map, boolean flag, String tag, Callback callback) {
        enqueue(url, RequestBody.create(JSON, mapJson(map)), tag, callback);
    }

    public void ReqGetAsynParamsAES(String url, Map<?, ?> map, boolean flag, String tag, Callback callback) {
        String data = encrypt(mapJson(map));
        if (data == null) {
            fail(url, callback);
            return;
        }
        ReqGetAsynParams(url, Collections.singletonMap("data", data), flag, tag, callback);
    }

    public void ReqPostAsynAES(String url, Map<?, ?> map, boolean flag, String tag, Callback callback) {
        String data = encrypt(mapJson(map));
        if (data == null) {
            fail(url, callback);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("data", data);
        enqueue(url, RequestBody.create(JSON, body.toString()), tag, callback);
    }

    public void ReqPostAsyn23(String url, String body, String tag, Callback callback) {
        enqueue(url, RequestBody.create(TEXT, body == null ? "" : body), tag, callback);
    }

    /** Decrypts the data string of an AES reply; "" when it cannot be decrypted. */
    public String AesRspTodo(String data, String tag) {
        try {
            String plain = AesUtils.aesDecrypt(data);
            return plain == null ? "" : plain;
        } catch (Exception e) {
            LogUtils.info("AesRspTodo", tag + ": " + e);
            return "";
        }
    }

    public void download(String url) {
        download(url, null);
    }

    /** Saves url into the files dir under the last segment of its path, then hands the file on. */
    public void download(String url, DownloadCallBack callBack) {
        enqueue(url, null, "download", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info("download", url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        LogUtils.info("download", url + ": HTTP " + r.code());
                        return;
                    }
                    String name = r.request().url().pathSegments().get(r.request().url().pathSize() - 1);
                    File file = new File(context.getFilesDir(), name.isEmpty() ? "download" : name);
                    File tmp = new File(file.getPath() + ".tmp");
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    if (callBack != null) {
                        callBack.onDownloaded(file);
                    }
                }
            }
        });
    }

    private void enqueue(String url, RequestBody body, String tag, Callback callback) {
        Request request;
        try {
            Request.Builder b = new Request.Builder().url(url).tag(tag);
            request = (body == null ? b.get() : b.post(body)).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            fail(url, callback);
            return;
        }
        getClient().newCall(request).enqueue(callback);
    }

    /** An address that cannot be requested (no config yet) fails like an unreachable one. */
    private static void fail(String url, Callback callback) {
        callback.onFailure(null, new IOException("bad url: " + url));
    }

    private static String mapJson(Map<?, ?> map) {
        return map == null ? "{}" : GsonUtils.getJson(map);
    }

    /** A null value is sent as the bare name (no "=null"), which servers read as empty. */
    private static String paramValue(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Collection || v instanceof Map || v instanceof JsonElement
                || (v != null && v.getClass().isArray())) {
            return GsonUtils.getJson(v);
        }
        return String.valueOf(v);
    }

    private static String encrypt(String json) {
        try {
            return AesUtils.aesEncrypt(json);
        } catch (Exception e) {
            LogUtils.info("NetReqUtils", "aesEncrypt: " + e);
            return null;
        }
    }

    /** Header values must be printable ASCII for OkHttp; anything else is dropped. */
    private static String nn(String s) {
        return s == null ? "" : s.replaceAll("[^\\x20-\\x7e]", "");
    }
}

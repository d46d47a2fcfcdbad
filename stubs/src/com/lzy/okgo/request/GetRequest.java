// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: a GET with query
// parameters, run asynchronously by okhttp3; the callback is called on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {

    private final OkHttpClient client;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public GetRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Only onSuccess or onError is called, once per request, on the main thread. OkGo's own
     * request also calls onStart before and onFinish after, and can answer from its cache; neither
     * happens in this stub.
     */
    public void execute(final Callback<T> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverError(callback, new IOException("Bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(urlBuilder.build()).tag(tag).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response closing = raw) {
                    if (!raw.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + raw.code()));
                        return;
                    }
                    final Response<T> response = new Response<>(callback.convertResponse(raw), null);
                    onMain(() -> callback.onSuccess(response));
                } catch (Throwable e) {
                    deliverError(callback, e);
                }
            }
        });
    }

    private static <T> void deliverError(final Callback<T> callback, Throwable e) {
        final Response<T> response = new Response<>(null, e);
        onMain(() -> callback.onError(response));
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

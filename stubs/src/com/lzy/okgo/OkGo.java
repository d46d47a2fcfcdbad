// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: the GET request the app
// uses, carried out by okhttp3 with the callback delivered on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public final class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(CLIENT, url);
    }
}

/*
 * The launch screen runs in a fixed order: onCreate stores the activity as context, sets the
 * layout and lets the subclass bind its views before the config request starts, so both callbacks
 * can use the bound views. OkHttp runs the request on its own threads. Every outcome comes back
 * through mainHandler, and a callback is dropped if the activity is already finishing. postError
 * logs each failure message before delivering it.
 */
package com.talvotia.android.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.android.utils.LogUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the launch screen. onCreate sets getLayoutId(), runs initView(), then fetches the config
 * at Urls.TEST_CONFIGURL with plain OkHttp. A 200 reply with a non-empty body goes to
 * configSuccess(body); any other outcome goes to configError(message). Both run on the main thread.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    protected Context context;
    /**
     * Bound to the main looper so OkHttp's background callbacks can hand their outcome to the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void configSuccess(String json);

    protected abstract void configError(String msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
        getConfig();
    }

    /**
     * Each call builds a new client with 10-second connect and read timeouts.
     */
    protected void getConfig() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed address, which is
        // reported through configError instead of escaping onCreate.
        try {
            request = new Request.Builder().url(Urls.TEST_CONFIGURL).get().build();
        } catch (IllegalArgumentException e) {
            postError("配置地址无效: " + e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError("配置获取失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read and the response closed before the status is checked, so
                    // the response is closed on every path; a missing body counts as empty.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    postError("配置获取失败: " + e.getMessage());
                    return;
                }
                int code = response.code();
                response.close();
                // Only a 200 with non-blank text succeeds. For example, a 204, or a 200 whose body
                // is only spaces, goes to configError.
                if (code == 200 && body.trim().length() > 0) {
                    mainHandler.post(() -> {
                        if (!isFinishing()) configSuccess(body);
                    });
                } else {
                    postError("配置获取失败: HTTP " + code);
                }
            }
        });
    }

    private void postError(String msg) {
        LogUtils.info("配置", msg);
        mainHandler.post(() -> {
            if (!isFinishing()) configError(msg);
        });
    }

    public void launch(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void launch(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: the request callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Turns the HTTP response into the result; runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** Called on the main thread with the converted result. */
    void onSuccess(Response<T> response);

    /** Called on the main thread when the request or the conversion failed. */
    void onError(Response<T> response);
}

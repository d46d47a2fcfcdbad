/*
 * Adapts OkHttp's Callback into three abstract hooks. onNetFailure gets a readable message for
 * transport errors, onNetResponse gets a body whose code is 1, and onResponseError gets a numeric
 * code for every other outcome. onResponse reads the body once, parses it into CommResp only to
 * check the code, and passes the raw string on so subclasses parse their own type.
 */
package com.talvotia.android.callback;

import android.text.TextUtils;

import com.talvotia.android.bean.CommResp;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class NetRespCallBack implements Callback {

    public static String TAG ="NetRespCallBack||";



    /**
     * Timeouts and refused connections get fixed messages, and other IOExceptions pass on their
     * toString text; an empty message reaches no hook.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        try {
            String msg = e.toString();
            if(!TextUtils.isEmpty(msg)){
                if (e instanceof SocketTimeoutException) {
                    onNetFailure("连接超时");

                } else if (e instanceof ConnectException) {
                    onNetFailure("连接异常");

                } else {
                    onNetFailure(msg);


                }
            }
        } catch (Exception e1) {
            onNetFailure(e1.toString());
            LogUtils.info(TAG ,"onFailure抛出错误-->"+e1.toString());
        }
    }





    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        try {
            // string() consumes the body, so str is the only copy, and it is what onNetResponse
            // receives.
            String str = response.body().string();
            if (!TextUtils.isEmpty(str)) {
                CommResp baseBean = GsonUtils.jsonToBean(str, CommResp.class);
                LogUtils.info(TAG,str);

                if(EmptyUtils.isNotEmpty(baseBean)){
                    LogUtils.info(TAG,"非空");

                    // Example: a body parsed with code 1 reaches onNetResponse, while code 0
                    // reaches onResponseError(0).
                    if (baseBean.getCode() == 1) {
                        onNetResponse(str);
                    } else {
                        LogUtils.info(TAG ,"失败");
                        onResponseError(baseBean.getCode());
                    }
                }else {
                    LogUtils.info(TAG,"解析失败");
                    onResponseError(333);
                }


            } else {
                onResponseError(433);
                LogUtils.info(TAG,"--> 404 && noResponse<--");
            }
        } catch (Exception e) {
            // Any exception in the block, including one thrown by onNetResponse itself, ends up
            // here as code 555.
            onResponseError(555);
            LogUtils.info(TAG ,"onResponse抛出错误-->"+e.toString());
        }
    }
    public abstract void onNetFailure(String msg);

    public abstract void onNetResponse(String response) throws IOException;

    public abstract void onResponseError(int code);


}

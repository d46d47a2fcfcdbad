/*
 * Sends NetRespCallBack four HTTP 200 replies and two network exceptions, records each callback it
 * makes as a string in call order, and compares the list with the expected outcomes.
 */
package com.talvotia;

import static org.junit.Assert.assertEquals;

import com.talvotia.android.callback.NetRespCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The reply envelope every screen rests on: NetRespCallBack's success, error codes and failures. */
@RunWith(AppTestRunner.class)
public class EnvelopeTest {

    /**
     * Each callback appends here, so the assertion checks both which callback fired and the order.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final NetRespCallBack callBack = new NetRespCallBack() {
        @Override
        public void onNetFailure(String msg) {
            outcomes.add("failure " + msg);
        }

        @Override
        public void onNetResponse(String response) {
            outcomes.add("response " + response);
        }

        @Override
        public void onResponseError(int code) {
            outcomes.add("error " + code);
        }
    };

    private void answer(String body) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1/api/x").build();
        // Passes a null Call, so the callback is exercised only on the Response it gets.
        callBack.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build());
    }

    @Test
    public void onlyCodeOneIsASuccessAndEveryOtherOutcomeHasItsCode() throws Exception {
        // Code 1 passes the whole raw body to onNetResponse. Code 401 goes to onResponseError with
        // that code. A non-JSON body maps to 333 and an empty body to 433.
        answer("{\"code\":1,\"message\":\"ok\",\"data\":[1]}");
        answer("{\"code\":401,\"message\":\"请先登录\"}");
        answer("not json");
        answer("");
        // A timeout and a refused connection each reach onNetFailure with their own fixed message.
        callBack.onFailure(null, new SocketTimeoutException());
        callBack.onFailure(null, new ConnectException());
        assertEquals(List.of("response {\"code\":1,\"message\":\"ok\",\"data\":[1]}", "error 401", "error 333", "error 433",
                "failure 连接超时", "failure 连接异常"), outcomes);
    }
}

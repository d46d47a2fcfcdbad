// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.h5;

import com.google.gson.Gson;

/** One answer to a page call: {status, code?, message?, data?} (fields left null are omitted). */
public class CallbackParam {
    private final String status;
    private String code;
    private String message;
    private Object data;

    private CallbackParam(String status) {
        this.status = status;
    }

    public static CallbackParam success(Object data) {
        CallbackParam param = new CallbackParam("success");
        param.data = data;
        return param;
    }

    public static CallbackParam fail(String code, String message) {
        CallbackParam param = new CallbackParam("fail");
        param.code = code;
        param.message = message;
        return param;
    }

    public static CallbackParam fail(Object data) {
        CallbackParam param = new CallbackParam("fail");
        param.data = data;
        return param;
    }

    public static CallbackParam cancel() {
        return new CallbackParam("cancel");
    }

    public static CallbackParam complete() {
        return new CallbackParam("complete");
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }
}

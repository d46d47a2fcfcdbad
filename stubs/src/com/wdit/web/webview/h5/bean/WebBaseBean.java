// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.h5.bean;

import android.util.Log;

import com.wdit.web.jsbridge.X5BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** A page call: its data (keys in WebAgreementImpl) and the callback that answers the page. */
public class WebBaseBean {
    private String actionUrl;
    private String successUrl;
    private String failUrl;
    private String type;
    private String orderString;
    private AlipayBean alipay;
    private transient JSONObject data;
    private transient X5BridgeWebView.JsCallback callback;

    public static class AlipayBean {
        private String order;

        public String getOrder() {
            return order;
        }
    }

    /** Reads the call's data (a JSON object text; anything else counts as empty). */
    public static WebBaseBean fromJson(String json, X5BridgeWebView.JsCallback callback) {
        WebBaseBean bean = new WebBaseBean();
        try {
            bean.data = new JSONObject(json);
        } catch (JSONException e) {
            Log.w("WebBaseBean", "page data is not a JSON object: " + json);
            bean.data = new JSONObject();
        }
        bean.callback = callback;
        bean.actionUrl = string(bean.data, "actionUrl");
        bean.successUrl = string(bean.data, "successUrl");
        bean.failUrl = string(bean.data, "failUrl");
        bean.type = string(bean.data, "type");
        bean.orderString = string(bean.data, "orderString");
        JSONObject alipay = bean.data.optJSONObject("alipay");
        if (alipay != null) {
            bean.alipay = new AlipayBean();
            bean.alipay.order = string(alipay, "order");
        }
        return bean;
    }

    private static String string(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public X5BridgeWebView.JsCallback getCallback() {
        return callback;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public String getType() {
        return type;
    }

    public String getOrderString() {
        return orderString;
    }

    /** The WeChat pay fields: data.wxpay when given (openPay), else the data itself (gopay). */
    public JSONObject getJsonObject() {
        JSONObject wxpay = getWxpay();
        return wxpay != null ? wxpay : data;
    }

    public JSONObject getWxpay() {
        return data.optJSONObject("wxpay");
    }

    public AlipayBean getAlipay() {
        return alipay;
    }
}

// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt).
package com.wdit.web.webview.h5;

import com.wdit.web.jsbridge.X5BridgeWebView;
import com.wdit.web.webview.h5.bean.WebBaseBean;

/**
 * The app side of the H5 page protocol: one handler per page action.
 *
 * Page protocol.
 * - Each time a page has loaded (and on sendReadyEvent()), the container defines, once per page,
 *     window.rmt.call(action, data, callback)
 *   and fires the document event "rmtReady". A page may also call the JavaScript interface object RmtNative
 *   directly: RmtNative.postMessage(JSON.stringify({action: ..., callbackId: ..., data: {...}})), or load the URL
 *   "rmt://__QUEUE_MESSAGE__/" + encodeURIComponent(that same JSON).
 * - action is one of getVersion, getToken, openLogin, getAccount, openAction, gopay, openPay. data (an object)
 *   becomes the WebBaseBean handed to the handler; its keys: actionUrl (openAction); type ("wx..." = WeChat,
 *   otherwise Alipay), orderString, successUrl, failUrl and, for WeChat, the WeChat pay fields appId, timestamp,
 *   partnerid, prepayid, noncestr, packageValue, sign (gopay); wxpay: {the WeChat pay fields} or
 *   alipay: {order} (openPay).
 * - Every answer the app gives calls callback(result) in the page, result being a CallbackParam object:
 *   {status: "success", data: {...}}, {status: "fail", code, message}, {status: "fail", data: {...}},
 *   {status: "cancel"}; after the outcome the app sends {status: "complete"}. So a callback runs (at least)
 *   twice per call. (Native side: window.rmt._answer(callbackId, jsonText).)
 * - Unknown actions and messages that are not JSON are logged and dropped.
 */
public class WebAgreementImpl {

    /** The app's handler of one page action. */
    public interface H5Handler {
        void handle(WebBaseBean bean);
    }

    private final X5BridgeWebView webView;

    private WebAgreementImpl(X5BridgeWebView webView) {
        this.webView = webView;
    }

    public static WebAgreementImpl newInstance(X5BridgeWebView webView) {
        return new WebAgreementImpl(webView);
    }

    /** Gives the current page window.rmt and tells it the bridge is ready. */
    public void sendReadyEvent() {
        webView.sendReadyEvent();
    }

    public void getVersion(H5Handler handler) {
        register("getVersion", handler);
    }

    public void getToken(H5Handler handler) {
        register("getToken", handler);
    }

    public void openLogin(H5Handler handler) {
        register("openLogin", handler);
    }

    public void getAccount(H5Handler handler) {
        register("getAccount", handler);
    }

    public void openAction(H5Handler handler) {
        register("openAction", handler);
    }

    public void gopay(H5Handler handler) {
        register("gopay", handler);
    }

    public void openPay(H5Handler handler) {
        register("openPay", handler);
    }

    private void register(String action, H5Handler handler) {
        webView.registerHandler(action, (data, callback) -> handler.handle(WebBaseBean.fromJson(data, callback)));
    }
}

// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.h5.bean;

/** Payment answers sent to the page. */
public class WebNewPayBean {

    /** The outcome of a payment: status "0" paid, "1" failed, "2" cancelled; info from the payment SDK. */
    public static class PayStateBean {
        private String token;
        private String info;
        private String status;

        public void setToken(String token) {
            this.token = token;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.h5.rp;

/** getVersion's answer: {app: {name, version}, jssdk: {name, version}}. */
public class WebVersionRp {
    private AppBean app;
    private JsSdkBean jssdk;

    public void setApp(AppBean app) {
        this.app = app;
    }

    public void setJssdk(JsSdkBean jssdk) {
        this.jssdk = jssdk;
    }

    public static class AppBean {
        private String name;
        private String version;

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class JsSdkBean {
        private String name;
        private String version;

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}

// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.sdk;

/** X5 settings over the system WebSettings: zoom support and the text size steps. */
public class WebSettings {

    /** Text size steps, as a percentage of the normal size. */
    public enum TextSize {
        SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        final int percent;

        TextSize(int percent) {
            this.percent = percent;
        }
    }

    private final android.webkit.WebSettings settings;

    public WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setTextSize(TextSize size) {
        settings.setTextZoom(size.percent);
    }
}

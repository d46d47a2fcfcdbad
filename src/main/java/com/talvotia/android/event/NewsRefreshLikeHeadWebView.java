/*
 * Pairs an int type with a preferenceId string, both set by the constructor; there are only
 * getters, although type is also a public field.
 */
package com.talvotia.android.event;

public class NewsRefreshLikeHeadWebView {
    public int type;

    public int getType() {
        return type;
    }

    private String preferenceId;

    public String getPreferenceId() {
        return preferenceId;
    }
    public NewsRefreshLikeHeadWebView(int type,String preferenceId) {
        this.type = type;
        this.preferenceId = preferenceId;
    }
}

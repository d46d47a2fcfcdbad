/*
 * Holds one showTag string and a list of showNet strings, both package-private fields with public
 * accessors and no validation.
 */
package com.talvotia.android.bean;

import java.util.List;

public class TagBean {
    String showTag;
    List<String> showNet;

    public String getShowTag() {
        return showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public List<String> getShowNet() {
        return showNet;
    }

    public void setShowNet(List<String> showNet) {
        this.showNet = showNet;
    }
}

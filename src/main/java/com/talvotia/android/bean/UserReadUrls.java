/*
 * Mutable list of read addresses; setUrls keeps the given list itself, not a copy.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Addresses the user has read. */
public class UserReadUrls {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}

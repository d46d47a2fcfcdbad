/*
 * Holds three string lists, each null until set, with no logic beyond plain access.
 */
package com.talvotia.android.bean;

import java.util.List;

public class AllHotWords {

    private List<String> userHotWordList;
    private List<String> hotFlashList;
    private List<String> hotWordList;

    public List<String> getUserHotWordList() {
        return userHotWordList;
    }

    /**
     * Each setter keeps the caller's list itself, so later changes to that list show through the
     * getter.
     */
    public void setUserHotWordList(List<String> userHotWordList) {
        this.userHotWordList = userHotWordList;
    }

    public List<String> getHotFlashList() {
        return hotFlashList;
    }

    public void setHotFlashList(List<String> hotFlashList) {
        this.hotFlashList = hotFlashList;
    }

    public List<String> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }
}

package com.talvotia.android.event;

/**
 * Asks the search screen to hide its history header; the receiver compares isHideHead with the
 * literal "hideSearchHistory".
 */
public class SearchHeadHideEvent {
    public String isHideHead;

    public SearchHeadHideEvent(String isHideHead) {
        this.isHideHead = isHideHead;
    }
}

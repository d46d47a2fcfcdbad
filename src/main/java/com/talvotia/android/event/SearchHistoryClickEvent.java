package com.talvotia.android.event;

/**
 * A search keyword tapped in the history or rank list.
 */
public class SearchHistoryClickEvent {
    private String searchHistoryStart;

    public SearchHistoryClickEvent(String searchHistoryStart) {
        this.searchHistoryStart = searchHistoryStart;
    }

    public String getSearchHistoryStart() {
        return searchHistoryStart;
    }
}

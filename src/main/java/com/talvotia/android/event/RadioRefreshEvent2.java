/*
 * Carries a source string, from, and an int, refresh; the only constructor sets both, and each can
 * be changed with its setter.
 */
package com.talvotia.android.event;

/*刷新电台的事件*/
public class RadioRefreshEvent2 {
    String from;
    int refresh;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }


    public RadioRefreshEvent2(String from, int refresh) {
        this.from = from;
        this.refresh = refresh;
    }
}

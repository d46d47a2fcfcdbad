/*
 * Carries a source string from, an int refresh and an optional ChannelType string. The
 * two-argument constructor leaves ChannelType null, so receivers that call getChannelType must
 * handle null.
 */
package com.talvotia.android.event;

/*刷新电台的事件*/
public class RadioRefreshEvent {
    String from;
    int refresh;
    private String ChannelType;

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

    public String getChannelType() {
        return ChannelType;
    }

    public void setChannelType(String channelType) {
        ChannelType = channelType;
    }

    public RadioRefreshEvent(String from, int refresh, String channelType) {
        this.from = from;
        this.refresh = refresh;
        ChannelType = channelType;
    }

    public RadioRefreshEvent(String from, int refresh) {
        this.from = from;
        this.refresh = refresh;
    }
}

/*
 * Bundles a RefreshLayout with a channel id and type. The constructor sets all three, and the
 * setters can replace each one later.
 */
package com.talvotia.android.bean;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DownRefresh {
    private RefreshLayout refreshLayout;

    private int channelId;

    private int channelType;

    /**
     * channelId comes before channelType and both are int, so swapped arguments still compile;
     * callers must keep this order.
     */
    public DownRefresh(RefreshLayout refreshLayout, int channelId,int channelType)
    {
        this.refreshLayout = refreshLayout;
        this.channelId = channelId;
        this.channelType =channelType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}

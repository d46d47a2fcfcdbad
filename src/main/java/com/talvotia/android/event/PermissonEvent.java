/*
 * Holds a VideoPlayView, a tab position, and a channel id, type and name. Each constructor fills
 * one group: the view, the tab position, or the three channel values. The other fields keep their
 * defaults of null or 0 until a setter is called. Receivers should read only the group the sender
 * filled; for example, new PermissonEvent(3) leaves getChannelId() at 0 and getmVideoItemView()
 * null.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class PermissonEvent {
    private VideoPlayView mVideoItemView;
    private int mTabPosition;
    private int ChannelId;
    private int ChannelType;
    private String ChannelName;

    public VideoPlayView getmVideoItemView() {
        return mVideoItemView;
    }

    public void setmVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }

    public int getmTabPosition() {
        return mTabPosition;
    }

    public void setmTabPosition(int mTabPosition) {
        this.mTabPosition = mTabPosition;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    /**
     * Leaves every field at its default, so all values must come from the setters.
     */
    public PermissonEvent() {
    }
    public PermissonEvent(VideoPlayView question_grid_view) {
        this.mVideoItemView = question_grid_view;
    }
    public PermissonEvent(int tabPosition) {
        this.mTabPosition = tabPosition;
    }

    public PermissonEvent(int ChannelId,int ChannelType,String ChannelName) {
        this.ChannelId = ChannelId;
        this.ChannelType = ChannelType;
        this.ChannelName = ChannelName;
    }
}

/*
 * Carries a VideoPlayView, a tab position, and a channel id, type and name. Each constructor fills
 * just one of these groups: the view alone, the tab position alone, or the three channel values
 * together. Everything else stays null or 0 until set through a setter. So a receiver must know
 * which group was sent; for example, new PermissonEvent2(7, 2, "x") leaves getmTabPosition() at 0
 * and getmVideoItemView() null.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class PermissonEvent2 {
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
     * Starts with every field at its default of null or 0.
     */
    public PermissonEvent2() {
    }
    public PermissonEvent2(VideoPlayView question_grid_view) {
        this.mVideoItemView = question_grid_view;
    }
    public PermissonEvent2(int tabPosition) {
        this.mTabPosition = tabPosition;
    }

    public PermissonEvent2(int ChannelId, int ChannelType, String ChannelName) {
        this.ChannelId = ChannelId;
        this.ChannelType = ChannelType;
        this.ChannelName = ChannelName;
    }
}

/*
 * Carries a single VideoPlayView reference. When built with the empty constructor, the view stays
 * null until setVideoItemView is called, so readers must allow for null.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullbackEventAsk {
    private VideoPlayView mVideoItemView;

    public MainFullbackEventAsk() {
    }

    public MainFullbackEventAsk(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

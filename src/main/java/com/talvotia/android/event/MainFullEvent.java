/*
 * Holds one VideoPlayView reference. The no-argument constructor leaves it null until
 * setVideoItemView is called, while the other constructor sets it right away.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullEvent {
    private VideoPlayView mVideoItemView;

    public MainFullEvent() {
    }

    public MainFullEvent(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

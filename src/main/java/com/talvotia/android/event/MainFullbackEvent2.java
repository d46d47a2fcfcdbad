/*
 * Wraps one VideoPlayView. The view is given through the one-argument constructor or
 * setVideoItemView; otherwise the getter returns null.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullbackEvent2 {
    private VideoPlayView mVideoItemView;

    public MainFullbackEvent2() {
    }

    public MainFullbackEvent2(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

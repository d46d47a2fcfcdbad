/*
 * Wraps a single VideoPlayView reference. It starts as null with the empty constructor and is set
 * immediately by the one-argument constructor or later through the setter.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullEvent2 {
    private VideoPlayView mVideoItemView;

    public MainFullEvent2() {
    }

    public MainFullEvent2(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

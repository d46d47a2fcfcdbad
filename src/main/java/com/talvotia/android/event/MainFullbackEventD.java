/*
 * Keeps one VideoPlayView reference. It is set by the one-argument constructor or the setter, and
 * it is null after the no-argument constructor.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullbackEventD {
    private VideoPlayView mVideoItemView;

    public MainFullbackEventD() {
    }

    public MainFullbackEventD(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

/*
 * Keeps one VideoPlayView. If the no-argument constructor is used, getVideoItemView returns null
 * until setVideoItemView provides a view.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullEvent3 {
    private VideoPlayView mVideoItemView;

    public MainFullEvent3() {
    }

    public MainFullEvent3(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

/*
 * Stores a single VideoPlayView reference. The empty constructor leaves it null, and either the
 * other constructor or setVideoItemView supplies the view.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullEvent4 {
    private VideoPlayView mVideoItemView;

    public MainFullEvent4() {
    }

    public MainFullEvent4(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

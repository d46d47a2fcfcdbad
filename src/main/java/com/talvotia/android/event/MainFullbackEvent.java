/*
 * Holds one VideoPlayView reference. The no-argument constructor leaves it null, so receivers
 * should expect null unless the view was passed in or set afterwards.
 */
package com.talvotia.android.event;

import com.talvotia.android.videolist.VideoPlayView;

public class MainFullbackEvent {
    private VideoPlayView mVideoItemView;

    public MainFullbackEvent() {
    }

    public MainFullbackEvent(VideoPlayView mVplayview) {
        this.mVideoItemView = mVplayview;
    }

    public VideoPlayView getVideoItemView() {
        return mVideoItemView;
    }

    public void setVideoItemView(VideoPlayView mVideoItemView) {
        this.mVideoItemView = mVideoItemView;
    }
}

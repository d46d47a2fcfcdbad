/*
 * Holds a video's width and height as ints; both read 0 until set, and no check keeps them
 * positive.
 */
package com.talvotia.android.bean;

public class VideoInfo {
    int VideoWidth;
    int VideoHeight;

    public int getVideoHeight() {
        return VideoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        VideoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return VideoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        VideoWidth = videoWidth;
    }
}

/*
 * Groups a playing flag, a HaoWaiListBean.DataBean item, a tag string list and an isDantiao flag
 * into one object. The constructor takes the item and both flags, and the tag list is given
 * through its own setter. All fields are public, so they can be read without the getters. Both the
 * bean and the list are kept by reference, so later changes to them are visible here.
 */
package com.talvotia.android.event;

import com.talvotia.android.bean.HaoWaiListBean;

import java.util.List;

public class FlashRadioEvent2 {
    public boolean isPlaying;
    public HaoWaiListBean.DataBean data;
    public List<String> tag;
    public boolean isDantiao;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public HaoWaiListBean.DataBean getData() {
        return data;
    }

    public void setData(HaoWaiListBean.DataBean data) {
        this.data = data;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public boolean isDantiao() {
        return isDantiao;
    }

    public void setDantiao(boolean dantiao) {
        isDantiao = dantiao;
    }

    public FlashRadioEvent2(boolean isPlaying, HaoWaiListBean.DataBean data, boolean isDantiao) {
        this.isPlaying = isPlaying;
        this.data = data;
        this.tag=tag;
        this.isDantiao = isDantiao;
    }
}

/*
 * Bundles a playing flag, one HaoWaiListBean.DataBean item, a list of tag strings and the
 * isDantiao flag into one value object. The constructor takes the two flags and the item, and the
 * tag list has its own setter. Every field is public, so callers can skip the accessors. The bean
 * and the list are held by reference, so changes made through another reference show up in this
 * event too.
 */
package com.talvotia.android.event;

import com.talvotia.android.bean.HaoWaiListBean;

import java.util.List;

public class FlashRadioEvent {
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

    public FlashRadioEvent(boolean isPlaying, HaoWaiListBean.DataBean data, boolean isDantiao) {
        this.isPlaying = isPlaying;
        this.data = data;
        this.tag=tag;
        this.isDantiao = isDantiao;
    }
}

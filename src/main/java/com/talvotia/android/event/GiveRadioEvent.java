/*
 * Carries a playing flag, one HaoWaiListBean.DataBean entry, a list of tag strings and the
 * isDantiao flag. The constructor receives the two flags and the entry, and setTag supplies the
 * list. The fields are public, so callers may bypass the accessors. No copies are made: the bean
 * and list references are stored as given, so outside changes show through the getters.
 */
package com.talvotia.android.event;

import com.talvotia.android.bean.HaoWaiListBean;

import java.util.List;

public class GiveRadioEvent {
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

    public GiveRadioEvent(boolean isPlaying, HaoWaiListBean.DataBean data, boolean isDantiao) {
        this.isPlaying = isPlaying;
        this.data = data;
        this.tag=tag;
        this.isDantiao = isDantiao;
    }
}

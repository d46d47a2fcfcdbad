/*
 * Mutable record of one flash-news item: its text, its duration and the cT value, all set and read
 * through plain accessors.
 */
package com.talvotia.android.bean;

/** Flash-news item being played and its position. */
public class SavePlayBean {
    private String content;
    private int duration;
    private int cT;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The getter and setter keep the field's casing, as getcT and setcT.
     */
    public int getcT() {
        return cT;
    }

    public void setcT(int cT) {
        this.cT = cT;
    }
}

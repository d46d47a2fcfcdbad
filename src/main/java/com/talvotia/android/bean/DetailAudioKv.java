/*
 * Groups the strings pthUrl and hyUrl with a news URL, a title and two int indexes; the fields are
 * public and default to null or 0.
 */
package com.talvotia.android.bean;

public class DetailAudioKv {
    public String pthUrl;
    public String hyUrl;
    /**
     * An index of 0 cannot be told apart from one never set, since both read as 0.
     */
    public int NewsIndex;
    public int AudioIndex;
    public String NewsUrl;
    public String NewsTitle;

    public String getNewsUrl()
    {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl)
    {
        // Setters for capitalized fields assign without this, because the parameter name differs
        // only in case.
        NewsUrl = newsUrl;
    }

    public String getPthUrl() {
        return pthUrl;
    }

    public void setPthUrl(String pthUrl) {
        this.pthUrl = pthUrl;
    }

    public String getHyUrl() {
        return hyUrl;
    }

    public void setHyUrl(String hyUrl) {
        this.hyUrl = hyUrl;
    }

    public int getNewsIndex() {
        return NewsIndex;
    }

    public void setNewsIndex(int newsIndex) {
        NewsIndex = newsIndex;
    }

    public int getAudioIndex() {
        return AudioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        AudioIndex = audioIndex;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }
}

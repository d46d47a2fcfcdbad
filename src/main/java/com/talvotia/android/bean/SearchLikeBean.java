/*
 * Holds one preference entry: its id, icon, title, summary, news counts and last news time.
 * Implements Serializable, so every field, including the Object-typed listId, must hold a
 * serializable value when an instance is serialized.
 */
package com.talvotia.android.bean;

import java.io.Serializable;

public class SearchLikeBean implements Serializable{


    /**
     * preferenceId : 18
     * listId : 10000
     * title : 娱乐我们一致点赞
     * abstracts : 绯闻八卦、明星轶事，八面来风
     * newsCount : 148
     * lastNewsDate : 2017-02-15 17:07:14
     * newsCountRecently : 130957
     */

    private int preferenceId;
    /**
     * Typed as Object, so whatever type the source supplies is stored as is, and callers must
     * check its type before using it.
     */
    private Object listId;
    private String icon;
    private String title;
    private String abstracts;
    private int newsCount;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String lastNewsDate;
    /**
     * A String, unlike the int newsCount, so a count such as 130957 stays as text and needs
     * parsing before any arithmetic.
     */
    private String newsCountRecently;

    public int getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(int preferenceId) {
        this.preferenceId = preferenceId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public String getLastNewsDate() {
        return lastNewsDate;
    }

    public void setLastNewsDate(String lastNewsDate) {
        this.lastNewsDate = lastNewsDate;
    }

    public String getNewsCountRecently() {
        return newsCountRecently;
    }

    public void setNewsCountRecently(String newsCountRecently) {
        this.newsCountRecently = newsCountRecently;
    }

    public Object getListId() {
        return listId;
    }

    public void setListId(Object listId) {
        this.listId = listId;
    }
}

/*
 * One LoginMyLike row: a Long id, the preference id it is matched on, display text, counts and
 * flags. AddLikeUtil also builds one from a LikeBean, unsaved, to pass to TopListUtils and a
 * RefreshLike event. It implements Serializable with a fixed serialVersionUID.
 */
package com.talvotia.android.db;

import java.io.Serializable;

public class LoginMyLike implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 0x000000000000002L;
    /**
     * Null after the no-arg and no-id constructors; AddLikeUtil passes this value to
     * LoginMyLikeUtil.deleteLike to remove the row.
     */
    private Long id;
    /**
     * The value AddLikeUtil matches rows on and LoginMyLikeDao queries by; as a wrapper it may be
     * null.
     */
    private Long preferenceId;
    private String icon;    //刊物图标
    private String title;   //刊物名字
    private String abstracts;//刊物摘要
    /**
     * newsCount is an int that defaults to 0, while newsCountRecently below is held as text.
     */
    private int newsCount;//新闻总条数
    private boolean isSubscribe;//是否可以订阅
    private boolean isTop;//是否置顶
    private boolean hasMsg;//是否有小红点
    private String lastNewsDate;        //最新一条新闻的时间
    private String createTime;//创建时间
    private String newsCountRecently;   //最近新闻总条数

    /**
     * Leaves id null, for an entry that has no key yet.
     */
    public LoginMyLike(Long preferenceId, String icon, String title,
                       String abstracts, int newsCount, boolean isSubscribe, boolean isTop,
                       boolean hasMsg, String lastNewsDate, String createTime, String newsCountRecently) {
        this.preferenceId = preferenceId;
        this.icon = icon;
        this.title = title;
        this.abstracts = abstracts;
        this.newsCount = newsCount;
        this.isSubscribe = isSubscribe;
        this.isTop = isTop;
        this.hasMsg = hasMsg;
        this.lastNewsDate = lastNewsDate;
        this.createTime = createTime;
        this.newsCountRecently = newsCountRecently;
    }

    /**
     * AddLikeUtil calls this full form, passing the bean's id as the key.
     */
    public LoginMyLike(Long id, Long preferenceId, String icon, String title,
                       String abstracts, int newsCount, boolean isSubscribe, boolean isTop,
                       boolean hasMsg, String lastNewsDate, String createTime, String newsCountRecently) {
        this.id = id;
        this.preferenceId = preferenceId;
        this.icon = icon;
        this.title = title;
        this.abstracts = abstracts;
        this.newsCount = newsCount;
        this.isSubscribe = isSubscribe;
        this.isTop = isTop;
        this.hasMsg = hasMsg;
        this.lastNewsDate = lastNewsDate;
        this.createTime = createTime;
        this.newsCountRecently = newsCountRecently;
    }

    /**
     * Leaves every reference field null, newsCount at 0 and all three flags false.
     */
    public LoginMyLike() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(Long preferenceId) {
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

    /**
     * The flags are read through getIsSubscribe, getIsTop and getHasMsg and written through
     * matching setters, not through isX-style accessors.
     */
    public boolean getIsSubscribe() {
        return this.isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getHasMsg() {
        return this.hasMsg;
    }

    public void setHasMsg(boolean hasMsg) {
        this.hasMsg = hasMsg;
    }

    public String getLastNewsDate() {
        return lastNewsDate;
    }

    public void setLastNewsDate(String lastNewsDate) {
        this.lastNewsDate = lastNewsDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returned as a String; callers need to parse it before doing any arithmetic with it.
     */
    public String getNewsCountRecently() {
        return newsCountRecently;
    }

    public void setNewsCountRecently(String newsCountRecently) {
        this.newsCountRecently = newsCountRecently;
    }


}

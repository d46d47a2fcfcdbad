package com.talvotia.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/**
 * 我赞过实体类
 */

@Entity()
public class MyLike implements Serializable {
    private static final long serialVersionUID = 2L;

    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "preferenceId")
    private Long preferenceId;

    @Property(nameInDb = "icon")
    private String icon;

    @Property(nameInDb = "title")
    private String title;

    @Property(nameInDb = "abstracts")
    private String abstracts;

    @Property(nameInDb = "newsCount")
    private int newsCount;

    @Property(nameInDb = "isSubscribe")
    private boolean isSubscribe;

    @Property(nameInDb = "isTop")
    private boolean isTop;

    @Property(nameInDb = "hasMsg")
    private boolean hasMsg;

    @Property(nameInDb = "lastNewsDate")
    private String lastNewsDate;

    @Property(nameInDb = "createTime")
    private String createTime;

    @Property(nameInDb = "newsCountRecently")
    private String newsCountRecently;

    public MyLike(Long preferenceId, String icon, String title, String abstracts, int newsCount, boolean isSubscribe,
            boolean isTop, boolean hasMsg, String lastNewsDate, String createTime, String newsCountRecently) {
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

    @Generated(hash = 716328821)
    public MyLike(Long id, Long preferenceId, String icon, String title, String abstracts, int newsCount,
            boolean isSubscribe, boolean isTop, boolean hasMsg, String lastNewsDate, String createTime,
            String newsCountRecently) {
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

    @Generated(hash = 333770608)
    public MyLike() {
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

    public boolean getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public boolean getHasMsg() {
        return hasMsg;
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

    public String getNewsCountRecently() {
        return newsCountRecently;
    }

    public void setNewsCountRecently(String newsCountRecently) {
        this.newsCountRecently = newsCountRecently;
    }
}

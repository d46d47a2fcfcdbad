/*
 * Holds one comment's like state for greenDAO: its url in NEWSURL, whether it is liked in ISZAN
 * and its like count in ZANNUM, with an autoincrement id left null until insert.
 */
package com.talvotia.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 评论点赞状态实体类：评论地址、是否已赞、点赞数
 */
@Entity()
public class ZanComment {

    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "NEWSURL")
    private String newsUrl;

    /**
     * This boolean and the int below are primitives, so they default to false and 0, and a new
     * ZanComment reads as not liked with zero likes.
     */
    @Property(nameInDb = "ISZAN")
    private boolean isZan;

    @Property(nameInDb = "ZANNUM")
    private int zanNum;

    public ZanComment(Long id, String newsUrl, boolean isZan, int zanNum) {
        this.id = id;
        this.newsUrl = newsUrl;
        this.isZan = isZan;
        this.zanNum = zanNum;
    }

    public ZanComment() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public boolean getIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }
}

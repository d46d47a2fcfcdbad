/*
 * Holds an article's like state for greenDAO: the article url in NEWSURL and whether it is liked
 * in ISZAN, keyed by an autoincrement id; unlike ZanComment it keeps no like count.
 */
package com.talvotia.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 文章点赞状态实体类
 */
@Entity()
public class ZanDetail {

    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "NEWSURL")
    private String newsUrl;

    /**
     * Defaults to false on a no-argument object until setIsZan or a row read sets it.
     */
    @Property(nameInDb = "ISZAN")
    private boolean isZan;

    public ZanDetail(Long id, String newsUrl, boolean isZan) {
        this.id = id;
        this.newsUrl = newsUrl;
        this.isZan = isZan;
    }

    public ZanDetail() {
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
}

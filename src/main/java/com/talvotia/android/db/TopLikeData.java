/*
 * One row of TOP_LIKE_DATA: an autoincrement id and a souceId string, read and written by
 * TopLikeDataDao.
 */
package com.talvotia.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A pinned (top) like, by the id of its source.
 */
@Entity()
public class TopLikeData {

    /**
     * Stays null on a new object so the insert lets SQLite pick it; the DAO then writes the row id
     * back.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "SOUCE_ID")
    private String souceId;

    public TopLikeData(Long id, String souceId) {
        this.id = id;
        this.souceId = souceId;
    }

    public TopLikeData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSouceId() {
        return souceId;
    }

    public void setSouceId(String souceId) {
        this.souceId = souceId;
    }
}

/*
 * Entity the database library maps to a table: id is the key, and date and time are stored in the
 * DATE and TIME columns.
 */
package com.talvotia.android.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One one-key sign-in attempt: the day (yyyy-MM-dd) and the time in milliseconds.
 */
@Entity()
public class OperateTimeData {

    /**
     * A null id on insert lets the database choose the next key.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "DATE")
    private String date;

    @Property(nameInDb = "TIME")
    private long time;

    /**
     * Full constructor whose argument order matches the column order the DAO reads.
     */
    public OperateTimeData(Long id, String date, long time) {
        this.id = id;
        this.date = date;
        this.time = time;
    }

    public OperateTimeData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

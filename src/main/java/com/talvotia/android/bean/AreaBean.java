/*
 * A mutable area entry with id, name, remark id and a selection flag, each with a getter and
 * setter. It is Serializable, so it can travel inside the Serializable AreaRsp.
 */
package com.talvotia.android.bean;

import java.io.Serializable;

/** One area of the area picker. */
public class AreaBean implements Serializable {
    private int id;
    private String name;
    private int remarkId;
    private boolean selector;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public boolean isSelector() {
        return selector;
    }

    /**
     * selector starts false on a new object and changes only through this setter.
     */
    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}

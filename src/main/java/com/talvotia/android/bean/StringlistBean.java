/*
 * Wraps a list of MyChannel entries, each able to build a ChannelEntity.
 */
package com.talvotia.android.bean;

import java.util.List;

public class StringlistBean  {

    List<MyChannel> list;

    public List<MyChannel> getList() {
        return list;
    }

    public void setList(List<MyChannel> list) {
        this.list = list;
    }
}

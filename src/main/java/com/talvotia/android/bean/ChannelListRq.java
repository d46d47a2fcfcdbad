/*
 * A Serializable wrapper for a list of MyChannel; each element must be serializable too.
 */
package com.talvotia.android.bean;

import java.io.Serializable;
import java.util.List;

/** Channel list reply. */
public class ChannelListRq implements Serializable {
    private List<MyChannel> data;

    public List<MyChannel> getData() {
        return data;
    }
}

/*
 * Wraps a list of liked ids, reachable through the public field or the accessors.
 */
package com.talvotia.android.bean;

import java.util.List;

public class LocalLikeBean {

    public List<String> LikeId;

    public List<String> getLikeId() {
        return LikeId;
    }

    public void setLikeId(List<String> likeId) {
        LikeId = likeId;
    }
}

/*
 * Wraps a reply whose data object holds a list of MyLike entries, the same type the db package
 * defines.
 */
package com.talvotia.android.bean;

import com.talvotia.android.db.MyLike;
import java.util.List;

/** Topics the user may like. */
public class MayLikeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyLike> list;

        public List<MyLike> getList() {
            return list;
        }
    }
}

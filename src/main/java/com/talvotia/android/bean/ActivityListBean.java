/*
 * Wraps a list of BaseListBean items.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Activity list reply. */
public class ActivityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseListBean {
        private boolean isOuterUrl;

        /**
         * Reads this class's own isOuterUrl field, which is separate from the inherited outerUrl
         * read by isOuterUrl().
         */
        public boolean isIsOuterUrl() {
            return isOuterUrl;
        }
    }
}

/*
 * Lists per-topic counts as DataBean pairs of preferenceId and newsCount. Matching them to
 * LikeBean.ListBean entries is left to callers, and there preferenceId is a long against the int
 * here.
 */
package com.talvotia.android.bean;

import java.util.List;

/** News counts of the followed topics. */
public class GetLikeCountBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int preferenceId;
        private int newsCount;

        public int getPreferenceId() {
            return preferenceId;
        }

        public int getNewsCount() {
            return newsCount;
        }
    }
}

/*
 * Wraps a reply whose data object carries one list of items; each item adds an outer-link flag to
 * the fields it inherits from BaseListBean.
 */
package com.talvotia.android.bean;

import java.util.List;

/** News of one followed topic. */
public class MainPreferenceRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends BaseListBean {
            private boolean isOuterUrl;

            public boolean isIsOuterUrl() {
                return isOuterUrl;
            }
        }
    }
}

/*
 * Settable at both levels so that a caller can assemble a page in code. It sets code and message,
 * then a DataBean with index, total and the page of word strings.
 */
package com.talvotia.android.bean;

import java.util.List;

/** A page of hot words (also built locally). */
public class HotWord {
    private int code;
    private String message;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int index;
        private int total;
        /**
         * The page holds plain strings, unlike HaoWaiListBean, whose page holds DataBean items.
         * getPage returns the list itself, so edits to it change this page.
         */
        private List<String> page;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<String> getPage() {
            return page;
        }

        public void setPage(List<String> page) {
            this.page = page;
        }
    }
}

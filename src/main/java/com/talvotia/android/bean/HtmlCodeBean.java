/*
 * DataBean gives an int version and a flag read through isIsRemove. Both default to 0 and false
 * when absent, and getData is null if the reply has no data.
 */
package com.talvotia.android.bean;

/** Version of the offline page package. */
public class HtmlCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version;
        private boolean isRemove;

        public int getVersion() {
            return version;
        }

        public boolean isIsRemove() {
            return isRemove;
        }
    }
}

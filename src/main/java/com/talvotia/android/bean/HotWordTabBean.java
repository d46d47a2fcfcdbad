/*
 * A title plus a select flag; the flag has no setter, so it cannot be changed through this type.
 */
package com.talvotia.android.bean;

/** One hot-word tab. */
public class HotWordTabBean {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }
}

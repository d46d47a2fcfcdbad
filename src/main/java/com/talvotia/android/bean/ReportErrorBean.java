/*
 * One error choice built through the constructor; the title is fixed from then on, while the
 * removable flag can be switched later through setCanRemove.
 */
package com.talvotia.android.bean;

/** One error type of the report screen. */
public class ReportErrorBean {
    private String title;
    private boolean canRemove;

    public ReportErrorBean(String title, boolean canRemove) {
        this.title = title;
        this.canRemove = canRemove;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }
}

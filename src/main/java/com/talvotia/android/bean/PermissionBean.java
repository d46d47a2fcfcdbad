package com.talvotia.android.bean;

/** A permission and whether the user granted it. */
public class PermissionBean {
    private String name;
    private int granted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGranted() {
        return granted;
    }

    public void setGranted(int granted) {
        this.granted = granted;
    }
}

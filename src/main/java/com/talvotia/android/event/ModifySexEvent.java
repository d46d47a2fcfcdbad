package com.talvotia.android.event;

/**
 * The gender picked in the sex selector.
 */
public class ModifySexEvent {
    private String sex;

    public ModifySexEvent(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }
}

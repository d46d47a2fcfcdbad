package com.talvotia.android.bean;

import java.util.List;

/** Tags picked for the flash news. */
public class SelectBean {
    private List<String> json;

    public List<String> getJson() {
        return json;
    }
}

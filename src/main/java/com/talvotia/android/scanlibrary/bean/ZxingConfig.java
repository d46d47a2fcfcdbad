package com.talvotia.android.scanlibrary.bean;

import java.io.Serializable;

/** Options handed to the scanner screen (Intent extra "zxingConfig"). */
public class ZxingConfig implements Serializable {
    private boolean fullScreenScan;

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}

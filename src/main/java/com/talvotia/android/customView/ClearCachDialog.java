package com.talvotia.android.customView;

import android.content.Context;

/**
 * Shown while the cache is cleared; DataCleanManager.clearAllCache dismisses it when done.
 */
public class ClearCachDialog extends ShowDialog {

    public ClearCachDialog(Context context) {
        super(context, "正在清理缓存…");
    }
}

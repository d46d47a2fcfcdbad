/*
 * Sizes a placeholder view to the system status bar height, which is looked up by name among the
 * platform's dimension resources.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarHeightUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such resource, so the placeholder collapses instead of
        // failing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Makes view (the placeholder under a translucent status bar) as tall as the status bar. */
    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = getStatusBarHeight(view.getContext());
        // A view without layout params gets new ones that fill the parent's width.
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}

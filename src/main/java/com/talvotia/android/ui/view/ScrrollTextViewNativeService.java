package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tips ticker of the native service page: the same ticker as ScrrollTextView.
 */
public class ScrrollTextViewNativeService extends ScrrollTextView {

    public ScrrollTextViewNativeService(Context context) {
        super(context);
    }

    public ScrrollTextViewNativeService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

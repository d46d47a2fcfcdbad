package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Hot-word ticker of the service top bar: the same ticker as ScrrollTextView.
 */
public class ScrrollTextViewService extends ScrrollTextView {

    public ScrrollTextViewService(Context context) {
        super(context);
    }

    public ScrrollTextViewService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

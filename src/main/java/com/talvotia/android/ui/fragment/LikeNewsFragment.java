/*
 * An adapter-based fragment whose init does nothing and whose fragment name is null.
 */
package com.talvotia.android.ui.fragment;

import com.talvotia.android.frame.BaseAdapterFragment;

public class LikeNewsFragment extends BaseAdapterFragment{

    @Override
    protected void init() {

    }

    @Override
    protected String getFragmentName() {
        return null;
    }
}

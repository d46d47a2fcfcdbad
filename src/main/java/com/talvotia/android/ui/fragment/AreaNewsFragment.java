/*
 * Extends BaseAdapterFragment to show the slide selector and hide site_loading. It reloads from
 * the first page whenever an AreaSelectEvent arrives.
 */
package com.talvotia.android.ui.fragment;

import android.view.View;

import com.talvotia.android.event.AreaSelectEvent;
import com.talvotia.android.frame.BaseAdapterFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaNewsFragment extends BaseAdapterFragment {


    @Override
    protected String getFragmentName() {
        return null;
    }

    /**
     * Ignores null events or selections; otherwise it stores the selection in remarkIds and resets
     * currentPage and skipCount before GetData, so the new area loads from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AreaSelectEvent event) {
        if (event != null && event.getSelectString() != null) {
            remarkIds = event.getSelectString();
            currentPage = 1;
            skipCount = 0;
            GetData();
        }
    }

    @Override
    protected void init() {

        slideselector.setVisibility(View.VISIBLE);
        site_loading.setVisibility(View.GONE);
    }

}

/*
 * Callback contract for a refresh header's drag progress and its refresh-state transitions.
 */
package com.talvotia.android.ui.view;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface HeaderIPresenter {
    void codeMsg(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 状态改变
     */
    void codeState(RefreshState oldState, RefreshState newState);
}

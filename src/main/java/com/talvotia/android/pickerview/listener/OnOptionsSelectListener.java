package com.talvotia.android.pickerview.listener;

import android.view.View;

/**
 * 三级选择器选择结果回调
 *
 */
public interface OnOptionsSelectListener {

    /**
     * 选择结果回调
     *
     * @param options1 选中第一项
     * @param option2  选中第二项
     * @param options3 选中第三项
     */
    void onOptionsSelect(int options1, int option2, int options3, View v);
}

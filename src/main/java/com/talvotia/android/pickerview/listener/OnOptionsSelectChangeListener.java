package com.talvotia.android.pickerview.listener;

/**
 * 三级选择器滚轮选择改变
 *
 */
public interface OnOptionsSelectChangeListener {

    /**
     * 滚轮选择改变回调
     *
     * @param options1 选中第一项
     * @param option2  选中第二项
     * @param options3 选中第三项
     */
    void onOptionsSelectChanged(int options1, int option2, int options3);
}

package com.talvotia.android.recycleviewTwo;

/**
 * Callbacks fired when a paging list settles on a page.
 */
public interface TujiDetailSlideListener {
    //初始化完成
    void onInitComplete();
    /**
     * 选中
     * @param index         索引
     * @param isBottom      是否滑动到底部
     * @param isTop 是否在顶部
     */
    void onPageSelected(int index, boolean isBottom, boolean isTop);
}

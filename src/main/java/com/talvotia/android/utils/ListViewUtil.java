/*
 * Sets a ListView's layout height to the summed measured height of all its adapter's item views
 * plus the dividers between them, so every row fits without the list scrolling. The second variant
 * adds 10 px per item and an extra height chosen by the caller.
 */
package com.talvotia.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * listview的高度自定义计算类
 */
public class ListViewUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is inflated fresh with no recycled view and measured with spec 0 (UNSPECIFIED),
        // so it reports its natural height whatever the list width. Every item is built once, so
        // cost grows with the item count.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // The list needs layout params already set, which is usually done by adding it to a
        // parent, because the height is written into them.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, 3 items of 50 px with a 2 px divider give 150 + 2 * 2 = 154. With no items,
        // the divider term is zero.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        // Writing to the params alone does not resize the view. setLayoutParams requests a new
        // layout pass.
        listView.invalidate();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView, int loadHeigth) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Example: 3 items of 50 px, a 2 px divider and loadHeigth 40 give 180 + 4 + 40 = 224.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight() + 10;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)) + loadHeigth;
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.invalidate();
    }

}

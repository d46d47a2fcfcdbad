/*
 * Read-only item source: item count, item at an index, and index of an item.
 */
package com.talvotia.android.wheelview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T t);
}

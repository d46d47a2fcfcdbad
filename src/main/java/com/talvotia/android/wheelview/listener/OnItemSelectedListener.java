/*
 * Callback that receives the index of the item the wheel reports as selected.
 */
package com.talvotia.android.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

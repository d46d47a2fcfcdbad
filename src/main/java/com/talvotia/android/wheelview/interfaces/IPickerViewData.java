/*
 * Supplies one text string per item for a picker to display.
 */
package com.talvotia.android.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * Called when a picker is dismissed, passing an untyped object.
 */
package com.talvotia.android.pickerview.listener;

/**
 * 消失监听器
 *
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}

/*
 * Notified whenever the selected time in a picker changes.
 */
package com.talvotia.android.pickerview.listener;

/**
 * des: 选择时间改变监听器
 */
public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}

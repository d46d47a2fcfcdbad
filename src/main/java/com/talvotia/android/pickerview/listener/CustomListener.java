/*
 * Hook that receives a view for custom layout setup.
 */
package com.talvotia.android.pickerview.listener;

import android.view.View;

/**
 * 自定义监听
 */
public interface CustomListener {
    void customLayout(View v);
}

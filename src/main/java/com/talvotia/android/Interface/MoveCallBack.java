package com.talvotia.android.Interface;

import com.talvotia.android.bean.HaoWaiListBean;

/**
 * Reports where a flash-news item sits on screen (x, y, width, height) so the list screen can
 * animate it; type tells which action started the move.
 */
public interface MoveCallBack {
    void Move(float x, float y, int offsetX, int offsetY, int position, HaoWaiListBean.DataBean bean, int type);
}

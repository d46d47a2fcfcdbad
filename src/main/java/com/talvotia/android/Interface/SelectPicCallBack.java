package com.talvotia.android.Interface;

/**
 * Called by the feedback picture grid when the "add picture" tile is tapped.
 */
public interface SelectPicCallBack {
    void onClickItem();
}

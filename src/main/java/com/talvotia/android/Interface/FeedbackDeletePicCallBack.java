package com.talvotia.android.Interface;

/**
 * Called by the feedback picture grid when the delete mark of a picture is tapped.
 */
public interface FeedbackDeletePicCallBack {
    void onDeleteItem(int position);
}

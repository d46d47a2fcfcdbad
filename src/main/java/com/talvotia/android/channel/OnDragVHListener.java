package com.talvotia.android.channel;

/**
 * Implemented by a ViewHolder that changes its look while it is being dragged.
 */
public interface OnDragVHListener {
    /** The drag of this item started. */
    void onItemSelected();

    /** The drag of this item ended. */
    void onItemFinish();
}

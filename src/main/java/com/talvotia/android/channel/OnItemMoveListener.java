package com.talvotia.android.channel;

/**
 * Implemented by the channel adapter to move an item while it is dragged, by adapter positions.
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}

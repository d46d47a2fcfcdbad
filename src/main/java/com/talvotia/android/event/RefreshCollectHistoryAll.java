/*
 * Carries one int position, fixed at construction because there is no setter.
 */
package com.talvotia.android.event;

public class RefreshCollectHistoryAll {
    public int getPosition() {
        return position;
    }

    int position;

    public RefreshCollectHistoryAll( int position) {
        this.position = position;
    }
}

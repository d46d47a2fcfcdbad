/*
 * Contains no data; only the type of the instance matters.
 */
package com.talvotia.android.event;

public class RefreshCollectList {
    public RefreshCollectList() {

    }
}

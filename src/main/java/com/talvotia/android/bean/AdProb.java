/*
 * Pairs an index with a probCount; both fields are public and default to 0, so the accessors are
 * only one way to change them.
 */
package com.talvotia.android.bean;

public class AdProb {

    public int index;
    public int probCount;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getProbCount() {
        return probCount;
    }

    public void setProbCount(int probCount) {
        this.probCount = probCount;
    }
}

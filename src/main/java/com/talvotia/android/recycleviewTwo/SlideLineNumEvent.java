/*
 * Event holding one mutable line number, set through the constructor or setter and read by
 * getLineNum.
 */
package com.talvotia.android.recycleviewTwo;

public class SlideLineNumEvent {

    int lineNum;

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public SlideLineNumEvent(int lineNum) {
        this.lineNum = lineNum;
    }
}

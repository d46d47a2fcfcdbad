/*
 * Event holding one column number, which the outer adapter posts with the number reported by each
 * horizontal page selection.
 */
package com.talvotia.android.recycleviewTwo;

public class SlideColumnNumEvent {

    int columnNum;

    public int getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public SlideColumnNumEvent(int columnNum) {
        this.columnNum = columnNum;
    }
}

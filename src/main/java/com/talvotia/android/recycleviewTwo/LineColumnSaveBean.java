package com.talvotia.android.recycleviewTwo;

/** Column last shown in one row (album) of the gallery. */
public class LineColumnSaveBean {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

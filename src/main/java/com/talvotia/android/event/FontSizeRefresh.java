/*
 * Carries one float named type, given at construction and changeable through setType.
 */
package com.talvotia.android.event;

public class FontSizeRefresh {
    float type;

    public FontSizeRefresh(float type) {
        this.type = type;
    }

    public float getType() {
        return type;
    }

    public void setType(float type) {
        this.type = type;
    }
}

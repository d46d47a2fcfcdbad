/*
 * Holds a context, a selection listener and five colours, each keeping its default until a setter
 * replaces it. The setters return the builder so calls can chain. Each build() call passes the
 * current values to a new OptionsPickerView, so later setter calls do not change dialogs already
 * built.
 */
package com.talvotia.android.pickerview.builder;

import android.content.Context;

import com.talvotia.android.pickerview.listener.OnOptionsSelectListener;
import com.talvotia.android.pickerview.view.OptionsPickerView;

/**
 * Collects the colours of an OptionsPickerView and builds it.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    /**
     * These colours are ARGB ints that the view hands straight to the wheels and panel
     * backgrounds.
     */
    private int dividerColor = 0xFFD5D5D5;
    private int titleBgColor = 0xFFF5F5F5;
    private int bgColor = 0xFFFFFFFF;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, dividerColor, titleBgColor, bgColor, textColorOut, textColorCenter);
    }
}

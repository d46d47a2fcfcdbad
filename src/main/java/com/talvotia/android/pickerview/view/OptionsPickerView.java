/*
 * Keeps the option levels as nested lists: options2 is indexed by the level-1 position, and
 * options3 by the level-1 and then the level-2 position. setPicker loads every wheel from position
 * 0, and a selection listener rebuilds only the wheels below the one that moved. All lookups go
 * through at(), so a missing or short list gives an empty wheel instead of an exception.
 */
package com.talvotia.android.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.eastday.android.R;

import com.talvotia.android.pickerview.listener.OnOptionsSelectListener;
import com.talvotia.android.wheelview.adapter.WheelAdapter;
import com.talvotia.android.wheelview.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Three-level linked picker (e.g. province, city, district) in a bottom dialog. Changing a level
 * reloads the levels below it; "确定" reports the three selected indexes.
 */
public class OptionsPickerView extends Dialog {
    private final OnOptionsSelectListener selectListener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int dividerColor, int titleBgColor,
                             int bgColor, int textColorOut, int textColorCenter) {
        super(context, R.style.Dialog);
        selectListener = listener;
        setContentView(R.layout.picker_options);
        findViewById(R.id.rl_picker_title).setBackgroundColor(titleBgColor);
        findViewById(R.id.ll_picker_wheels).setBackgroundColor(bgColor);
        wheel1 = findViewById(R.id.wv_option1);
        wheel2 = findViewById(R.id.wv_option2);
        wheel3 = findViewById(R.id.wv_option3);
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            wheel.setDividerColor(dividerColor);
            wheel.setTextColorOut(textColorOut);
            wheel.setTextColorCenter(textColorCenter);
        }
        wheel1.setOnItemSelectedListener(index -> {
            // Picking level 1 loads level 3 for level-2 position 0. For example, choosing index 3
            // shows options2[3] and options3[3][0].
            wheel2.setAdapter(new ListAdapter(at(options2, index)));
            wheel3.setAdapter(new ListAdapter(at(at(options3, index), 0)));
        });
        wheel2.setOnItemSelectedListener(index ->
                wheel3.setAdapter(new ListAdapter(at(at(options3, wheel1.getCurrentItem()), index))));
        findViewById(R.id.tv_picker_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_picker_submit).setOnClickListener(v -> {
            // With no level-1 items nothing is reported, but the dialog still closes; the listener
            // gets the raw wheel positions, including those of hidden wheels.
            if (selectListener != null && !options1.isEmpty()) {
                selectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
            }
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        // A null level-1 list becomes empty so that submit can test isEmpty. The other two levels
        // may stay null, and at() and ListAdapter turn a null list into an empty wheel.
        options1 = options1Items == null ? Collections.emptyList() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheel1.setAdapter(new ListAdapter(options1));
        wheel2.setAdapter(new ListAdapter(at(options2, 0)));
        wheel3.setAdapter(new ListAdapter(at(at(options3, 0), 0)));
        // A null list hides its wheel, while an empty list keeps the wheel visible but blank.
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    private static <E> E at(List<? extends E> list, int index) {
        // Returns null for a null list or for an index outside 0..size-1; for example, index 2 in
        // a two-item list gives null.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static class ListAdapter implements WheelAdapter<Object> {
        private final List<?> items;

        ListAdapter(List<?> items) {
            this.items = items == null ? Collections.emptyList() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            // A position out of range shows an empty string instead of throwing.
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public int indexOf(Object o) {
            return items.indexOf(o);
        }
    }
}

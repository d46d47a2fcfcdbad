/*
 * Scales text sizes by a user ratio kept in SpUtils under "fontSize", with
 * Constants.fontSizePercent2 as the default. Each method multiplies a view's current pixel size by
 * the ratio and sets the result back in sp, either for one view or for every text view under a
 * layout, recursing into nested groups. Scaling starts from the current size, so applying it twice
 * to the same view compounds the ratio.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvotia.productFlavors.app.Constants;

public class ChangeFont {
    /**
     * Scratch value shared by all methods and overwritten for each view handled. It carries no
     * state from one call to the next.
     */
    static float fontCurrentSize;

    /**
     * 改变单个view的大小
     */
    public static void changeFontContentSingle(Context context, View view) {
        // Views that are not TextViews are left unchanged. Example: 42px with a ratio of 1.2 gives
        // 50.4px, which px2sp converts because setTextSize(float) takes sp.
        float percentFontContent = SpUtils.getFloat(context, "fontSize",
                Constants.fontSizePercent2);
        if (view instanceof TextView) {
            TextView v = (TextView) view;
            fontCurrentSize = v.getTextSize();
            fontCurrentSize = fontCurrentSize * percentFontContent;
            v.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
        }
    }

    public static void changeFontTitleSingle(Context context, View view) {
        // Uses the same computation and the same "fontSize" ratio as changeFontContentSingle.
        float percentFontContent = SpUtils.getFloat(context, "fontSize",
                Constants.fontSizePercent2);
        if (view instanceof TextView) {
            TextView v = (TextView) view;
            fontCurrentSize = v.getTextSize();
            fontCurrentSize = fontCurrentSize * percentFontContent;
            v.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
        }
    }

    /**
     * 改变总体view布局下的font
     */
    public static void changeFontAll(Context context, ViewGroup root) {
        // The ratio is read once per layout level. Children that are neither text views nor groups
        // keep their size.
        float percentFontContent = SpUtils.getFloat(context, "fontSize",
                Constants.fontSizePercent2);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                fontCurrentSize = tv.getTextSize();
                fontCurrentSize = fontCurrentSize * percentFontContent;
                tv.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
            } else if (v instanceof Button) {
                Button bt = (Button) v;
                fontCurrentSize = bt.getTextSize();
                fontCurrentSize = fontCurrentSize * percentFontContent;
                bt.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
            } else if (v instanceof EditText) {
                EditText et = (EditText) v;
                fontCurrentSize = et.getTextSize();
                fontCurrentSize = fontCurrentSize * percentFontContent;
                et.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
            } else if (v instanceof CheckBox) {
                CheckBox cb = (CheckBox) v;
                fontCurrentSize = cb.getTextSize();
                fontCurrentSize = fontCurrentSize * percentFontContent;
                cb.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
            } else if (v instanceof RadioButton) {
                RadioButton rb = (RadioButton) v;
                fontCurrentSize = rb.getTextSize();
                fontCurrentSize = fontCurrentSize * percentFontContent;
                rb.setTextSize(SizeUtils.px2sp(context, fontCurrentSize));
            } else if (v instanceof ViewGroup) {
                // Nested layouts are handled depth-first, and each nested call reads the ratio
                // again.
                changeFontAll(context, (ViewGroup) v);
            }
        }
    }
}

/*
 * Hides the soft keyboard given any Context that has an Activity underneath it.
 */
package com.talvotia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Hides the soft keyboard of the activity behind context, whichever view has the focus. */
    public static void hideKeyboard(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers, such as a view's ContextThemeWrapper, until it reaches an
        // Activity. An application context has no Activity beneath it, so the loop ends and
        // nothing is hidden.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) c;
        View focus = activity.getCurrentFocus();
        // If nothing has focus, the decor view still supplies a token of the same window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}

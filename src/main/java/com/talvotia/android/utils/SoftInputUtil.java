/*
 * Opens and closes the soft keyboard for a given EditText through InputMethodManager; null edit
 * texts and a missing manager are ignored.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {

    public static void hideSoftInputFromWindow(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // The edit text's window token closes whatever keyboard is on that window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Focuses editText and opens the soft keyboard on it. */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        // requestFocus fails on a view that is not focusable, so both flags are set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the
            // system may decline it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

/*
 * Shows text in one static Toast that is created on first use and reused afterwards, centred with
 * a 310 px downward offset; the two-argument form uses LENGTH_SHORT.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.talvotia.android.app.App;

public class GlobalToast {
    private static Toast toast;
    public static void show(Context context, CharSequence charSequence, int duration){
        try {
            // throws when no reusable toast exists yet
            toast.getView().isShown();
            toast.setGravity(Gravity.CENTER, 0, 310);
            toast.setText(charSequence);
        } catch (Exception e) {
            // Created from App.appContext, ignoring the passed context; the duration applies only
            // here, since reuse changes just the text.
            toast=Toast.makeText(App.appContext,charSequence,duration);
            toast.setGravity(Gravity.CENTER, 0, 310);
        }
        toast.show();
    }
    public static void show(Context context, CharSequence charSequence){
        show(context, charSequence, Toast.LENGTH_SHORT);
    }
}

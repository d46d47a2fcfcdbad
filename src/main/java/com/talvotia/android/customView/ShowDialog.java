package com.talvotia.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.eastday.android.R;

/**
 * Small loading dialog: a spinner and one line of text.
 */
public class ShowDialog extends Dialog {

    public ShowDialog(Context context, String text) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_text)).setText(text);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Creates and shows a loading dialog; the caller dismisses it.
     */
    public static ShowDialog show(Context context) {
        ShowDialog dialog = new ShowDialog(context, "加载中…");
        dialog.show();
        return dialog;
    }
}

/*
 * Prompt asking whether to save an edited address before leaving, shown with CustomMessageDialog's
 * standard message and buttons. Its builder adds only newDialog, which creates this class with the
 * Dialog style; unlike the other builders here, it keeps the default cancelable setting.
 */
package com.talvotia.android.customView;

import android.content.Context;

import cn.eastday.android.R;

import com.talvotia.android.ui.view.CustomMessageDialog;

/**
 * Asks whether an edited address should be saved before leaving.
 */
public class CustomModifyAddressDialog extends CustomMessageDialog {

    public CustomModifyAddressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomMessageDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomMessageDialog newDialog() {
            return new CustomModifyAddressDialog(context, R.style.Dialog);
        }
    }
}

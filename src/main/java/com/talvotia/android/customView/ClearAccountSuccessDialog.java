/*
 * Notice shown after the account is deleted, using CustomMessageDialog's standard layout with no
 * extra content. Its builder sets cancelable to false and makes newDialog create this class with
 * the Dialog style; the layout and buttons come from the base builder.
 */
package com.talvotia.android.customView;

import android.content.Context;

import cn.eastday.android.R;

import com.talvotia.android.ui.view.CustomMessageDialog;

/**
 * Tells that the account was deleted. Only its button closes it.
 */
public class ClearAccountSuccessDialog extends CustomMessageDialog {

    public ClearAccountSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomMessageDialog.Builder {
        public Builder(Context context) {
            super(context);
            cancelable = false;
        }

        @Override
        protected CustomMessageDialog newDialog() {
            return new ClearAccountSuccessDialog(context, R.style.Dialog);
        }
    }
}

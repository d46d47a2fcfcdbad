/*
 * New-version prompt built on CustomMessageDialog: the builder stores a version text and a package
 * size, and onCreateContent adds them as grey lines to the extra area below the message. newDialog
 * creates this class with outside-touch cancelling turned off, and the builder starts with
 * cancelable set to false.
 */
package com.talvotia.android.customView;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.ui.view.CustomMessageDialog;

/**
 * New-version dialog: title, message, the update notes and the package size. It cannot be closed
 * by back or an outside tap, so a forced update can only be left through its buttons.
 */
public class CustomUpdateDialog extends CustomMessageDialog {

    public CustomUpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomMessageDialog.Builder {
        private String versionCode;
        private String packageSize;

        public Builder(Context context) {
            super(context);
            cancelable = false;
        }

        public Builder setTvVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setTvUpdatePackageSize(String packageSize) {
            this.packageSize = packageSize;
            return this;
        }

        @Override
        protected CustomMessageDialog newDialog() {
            CustomMessageDialog dialog = new CustomUpdateDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        protected void onCreateContent(CustomMessageDialog dialog, LinearLayout extra) {
            // addLine skips null or empty text, so a missing version text adds no blank line.
            addLine(extra, versionCode, 15);
            // The check is made here, not just in addLine, because the prefix makes the text
            // non-empty; without it a null size would appear as "安装包大小：null".
            if (!TextUtils.isEmpty(packageSize)) {
                addLine(extra, "安装包大小：" + packageSize, 13);
            }
        }

        private void addLine(LinearLayout extra, String text, int sp) {
            if (TextUtils.isEmpty(text)) return;
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sp);
            tv.setTextColor(0xFF666666);
            tv.setLineSpacing(0, 1.2f);
            // An 8 dp bottom padding spaces the lines apart; at density 2.0 this is 16 px.
            tv.setPadding(0, 0, 0, (int) (8 * context.getResources().getDisplayMetrics().density));
            extra.addView(tv);
        }
    }
}

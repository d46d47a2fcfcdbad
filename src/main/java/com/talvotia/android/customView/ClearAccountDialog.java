/*
 * Account-deletion confirmation built on CustomMessageDialog's builder: onCreateContent adds a row
 * with a numeric code field and a send-code link to the extra area of the message dialog. The
 * overridden setters only narrow the return type, so chained calls keep the subclass and can reach
 * setSendButton. The entered code is held in the public field et_verification_code, which exists
 * only after the content is created, so callers read it from a button listener. The builder starts
 * with cancelable set to false.
 */
package com.talvotia.android.customView;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.ui.view.CustomMessageDialog;

/**
 * Account deletion dialog: a message, an SMS code field with its send button, and two buttons.
 * The entered code is read from Builder.et_verification_code once the dialog is created.
 */
public class ClearAccountDialog extends CustomMessageDialog {

    public ClearAccountDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomMessageDialog.Builder {
        /**
         * Null until onCreateContent builds the content, so any code that reads it must run after
         * the dialog is created.
         */
        public EditText et_verification_code;
        private OnSendButtonClickListener sendListener;

        public interface OnSendButtonClickListener {
            void onSendButton(TextView sendButton);
        }

        public Builder(Context context) {
            super(context);
            cancelable = false;
        }

        /**
         * These overrides call the base setter and return this Builder, so a chain such as
         * setMessage(..).setSendButton(..) compiles.
         */
        @Override
        public Builder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        /**
         * The listener receives the send TextView itself, so it can change that view's text or
         * state.
         */
        public Builder setSendButton(OnSendButtonClickListener listener) {
            sendListener = listener;
            return this;
        }

        @Override
        protected CustomMessageDialog newDialog() {
            return new ClearAccountDialog(context, R.style.Dialog);
        }

        @Override
        protected void onCreateContent(CustomMessageDialog dialog, LinearLayout extra) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            et_verification_code = new EditText(context);
            et_verification_code.setHint("请输入验证码");
            et_verification_code.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_verification_code.setTextSize(15);
            // Width 0 with weight 1 lets the field take all the width that the send link leaves
            // over.
            row.addView(et_verification_code, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            final TextView send = new TextView(context);
            send.setText("获取验证码");
            send.setTextSize(14);
            send.setTextColor(0xFF2A7FE0);
            send.setPadding((int) (12 * density), (int) (8 * density), 0, (int) (8 * density));
            // Without a listener, a tap on the send link does nothing.
            send.setOnClickListener(v -> {
                if (sendListener != null) sendListener.onSendButton(send);
            });
            row.addView(send);
            extra.addView(row);
        }
    }
}

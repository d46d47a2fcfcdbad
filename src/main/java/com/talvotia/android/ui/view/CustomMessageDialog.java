/*
 * Builds a themed message dialog from values stored on a builder. The setters only record the
 * texts, the listeners and whether the dialog can be cancelled. create() then inflates the layout,
 * hides an empty title, message or button, wires the button clicks, lets a subclass fill the extra
 * container and sets the content view. Subclasses can swap the dialog instance through newDialog,
 * and each create() call inflates a fresh layout and returns a new dialog.
 */
package com.talvotia.android.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

/**
 * Message dialog with an optional title and up to two buttons. A button without a listener just
 * closes the dialog; with one, the listener decides (it gets the dialog and must dismiss it).
 * Subclass builders add their own views through onCreateContent.
 */
public class CustomMessageDialog extends Dialog {

    public CustomMessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        protected final Context context;
        protected String title;
        protected String message;
        protected String positiveText;
        protected String negativeText;
        protected DialogInterface.OnClickListener positiveListener;
        protected DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true. Only code that can reach this protected field changes it, and create()
         * applies it with setCancelable.
         */
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Subclasses can override this to return a dialog of their own type or theme. create()
         * calls it first, so the layout and the button clicks are bound to that instance.
         */
        protected CustomMessageDialog newDialog() {
            return new CustomMessageDialog(context, R.style.Dialog);
        }

        /**
         * Hook for subclasses: extra views go into the container between message and buttons.
         */
        protected void onCreateContent(CustomMessageDialog dialog, LinearLayout extra) {
        }

        public CustomMessageDialog create() {
            CustomMessageDialog dialog = newDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_message, null);
            TextView titleTv = layout.findViewById(R.id.tv_dialog_title);
            TextView messageTv = layout.findViewById(R.id.tv_dialog_message);
            // A null or empty title hides the view, and setText still runs, so a hidden title also
            // holds no stale text. The message below follows the same rule.
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTv.setText(title);
            messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageTv.setText(message);
            bindButton(dialog, layout.findViewById(R.id.tv_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, layout.findViewById(R.id.tv_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons is only needed when both show. With one button or
            // none it is hidden.
            if (TextUtils.isEmpty(positiveText) || TextUtils.isEmpty(negativeText)) {
                layout.findViewById(R.id.v_dialog_divider).setVisibility(View.GONE);
            }
            // The subclass hook runs before setContentView, so its extra views are already in the
            // layout when the dialog takes it.
            onCreateContent(dialog, layout.findViewById(R.id.ll_dialog_extra));
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void bindButton(final Dialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // A null or empty label hides the button and attaches no click listener, so a listener
            // passed with it is never called.
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The which value is passed through so that a single listener can serve both buttons
            // and tell them apart.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}

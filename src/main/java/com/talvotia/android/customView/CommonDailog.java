/*
 * Collects one comment in a full-width dialog pinned to the bottom edge, which opens with the soft
 * keyboard showing; empty input is refused with a toast, and the listener given to
 * setOnSendListener receives the text.
 */
package com.talvotia.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import cn.eastday.android.R;

import com.talvotia.android.utils.ZgToast;

/**
 * Comment box shown at the bottom of the screen. Sending hands the trimmed text to the
 * OnSendListener, then clears the box and closes it.
 */
public class CommonDailog extends Dialog {
    private final EditText etComment;
    private OnSendListener onSendListener;

    public interface OnSendListener {
        void sendComment(String content);
    }

    public CommonDailog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_comment_input);
        etComment = findViewById(R.id.et_comment_input);
        findViewById(R.id.tv_comment_send).setOnClickListener(v -> send());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The keyboard opens with the dialog, and resizing keeps the input box above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    private void send() {
        String content = etComment.getText().toString().trim();
        // Whitespace-only input such as two spaces trims to empty: a toast shows and the dialog
        // stays open.
        if (content.isEmpty()) {
            ZgToast.showZgToast("请输入评论内容");
            return;
        }
        // With no listener set, the text is still cleared and the dialog closed.
        if (onSendListener != null) {
            onSendListener.sendComment(content);
        }
        etComment.setText("");
        dismiss();
    }
}

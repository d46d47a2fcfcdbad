/*
 * Popup menu over a layout supplied by the caller. The constructor makes it focusable, gives it a
 * transparent background and outside-touch dismissal, then walks the layout once to attach click
 * handlers. show() drops it below an image anchor. A listener set after construction still takes
 * effect, because each handler reads the listener field at tap time.
 */
package com.talvotia.android.customView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Drop-down menu built from a given layout. Every child carrying an id is a menu item: a tap
 * closes the menu and reports the tapped view.
 */
public class ScanDetailMenuCustom extends PopupWindow {
    private OnMenuItemSelectedListener listener;

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(View view);
    }

    public ScanDetailMenuCustom(ViewGroup contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Transparent, so only the layout's own drawing shows around the items.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        bindItems(contentView);
    }

    private void bindItems(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child with an id becomes an item and its own children are not searched; only
            // groups without an id are walked further, so ids nested inside an item get no
            // handler.
            if (child.getId() != View.NO_ID) {
                child.setOnClickListener(v -> {
                    // Dismissed first, so the menu is already closed when the listener runs.
                    dismiss();
                    if (listener != null) listener.onMenuItemSelected(v);
                });
            } else if (child instanceof ViewGroup) {
                bindItems((ViewGroup) child);
            }
        }
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show(ImageView anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff);
    }
}

/*
 * Keeps the scroll position as one offset in pixels along the chosen axis, where offset / itemSize
 * is the item in the middle. onDraw places item i at center + i × itemSize − offset. The gesture
 * callbacks change the offset directly or drive a Scroller, and computeScroll copies the
 * Scroller's position back each frame. When motion stops, snapTo rounds to the nearest item and
 * animates there. select then stores the selection and notifies the listener only on a real
 * change.
 */
package com.talvotia.android.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable picker: items sit in a row (android:orientation, horizontal by default) with the
 * selected one in the middle. Drags and flings scroll the row, it then snaps to the nearest item,
 * and a tap picks the tapped item. A change of the selection is reported to the listener.
 * Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {
    /**
     * Attributes are read by namespace, so android:orientation works without a styleable.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * itemSize is the view's length along the axis divided by this count, so five items fit
     * across.
     */
    private static final int VISIBLE_COUNT = 5;
    protected final List<T> data = new ArrayList<>();
    protected final boolean horizontal;
    protected float itemSize;
    private float offset;
    private int selected;
    private final Scroller scroller;
    private final GestureDetector detector;
    private OnSelectedListener listener;

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created without attributes, the picker is horizontal. A vertical picker needs
        // android:orientation set to vertical.
        horizontal = attrs == null
                || attrs.getAttributeIntValue(ANDROID_NS, "orientation", LinearLayout.HORIZONTAL) == LinearLayout.HORIZONTAL;
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling or snap, so the finger takes over at the
                // current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distance is the previous position minus the current one. Dragging
                // left therefore gives a positive dx, which raises the offset and moves later
                // items toward the middle. clamp keeps the offset between 0 and the last item.
                offset = clamp(offset + (horizontal ? dx : dy));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated to match the direction of the offset, and the fling is
                // bounded by 0 and maxOffset.
                scroller.fling((int) offset, 0, (int) -(horizontal ? vx : vy), 0, 0, (int) maxOffset(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float pos = horizontal ? e.getX() : e.getY();
                float center = (horizontal ? getWidth() : getHeight()) / 2f;
                // Turns the tap into an item index. For example, width 500 (itemSize 100), offset
                // 200 and a tap at x 380 give round((200 + 380 − 250) / 100) = round(3.3) = 3.
                int index = Math.round((offset + pos - center) / itemSize);
                snapTo(Math.max(0, Math.min(data.size() - 1, index)));
                return true;
            }
        });
    }

    /** Draws one item centred at the given coordinate; distance is 0 in the middle, 1 at the edge. */
    protected abstract void drawItem(Canvas canvas, T item, float center, float distance);

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    /**
     * Moves to the position (wrapping past either end) and reports it when it differs from the
     * current selection.
     */
    public void setSelectedPosition(int position) {
        if (data.isEmpty()) return;
        // Wraps positions past either end. For example, −1 with 5 items becomes 4.
        position = ((position % data.size()) + data.size()) % data.size();
        scroller.forceFinished(true);
        // Jumps without animation. Before the first layout itemSize is 0, and onSizeChanged later
        // rebuilds the offset from selected.
        offset = position * itemSize;
        select(position);
        invalidate();
    }

    private float maxOffset() {
        // With empty data this is 0, so clamp pins the offset at 0.
        return Math.max(0, (data.size() - 1) * itemSize);
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(maxOffset(), value));
    }

    private void snapTo(int index) {
        float target = index * itemSize;
        // Within a pixel of the target, it settles at once and selects. Otherwise the Scroller
        // animates over 200 ms, and computeScroll calls snapTo again when it ends, which then
        // selects.
        if (Math.abs(target - offset) < 1) {
            offset = target;
            select(index);
        } else {
            scroller.startScroll((int) offset, 0, (int) (target - offset), 0, 200);
        }
        invalidate();
    }

    private void select(int index) {
        boolean changed = index != selected;
        selected = index;
        if (changed && listener != null) {
            listener.onSelected(this, index);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize keeps the same item centred by rebuilding the offset from the selection.
        itemSize = (horizontal ? w : h) / (float) VISIBLE_COUNT;
        offset = selected * itemSize;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || itemSize <= 0) return false;
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling started in this gesture keeps the Scroller running, and computeScroll snaps when
        // the fling ends. A plain drag snaps here on release.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snapTo(Math.round(offset / itemSize));
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // clamp keeps the Scroller's position inside 0 to maxOffset.
            offset = clamp(scroller.getCurrX());
            if (scroller.isFinished()) {
                snapTo(Math.round(offset / itemSize));
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty() || itemSize <= 0) return;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        // Only items within half a view plus one item of the middle are drawn. For example, offset
        // 200, center 250 and itemSize 100 give items 0 to 5, limited to the data.
        int first = Math.max(0, (int) ((offset - center) / itemSize) - 1);
        int last = Math.min(data.size() - 1, (int) ((offset + center) / itemSize) + 1);
        for (int i = first; i <= last; i++) {
            float pos = center + i * itemSize - offset;
            float distance = Math.min(1f, Math.abs(pos - center) / center);
            drawItem(canvas, data.get(i), pos, distance);
        }
    }
}

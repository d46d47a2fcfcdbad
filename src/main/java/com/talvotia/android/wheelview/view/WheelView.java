/*
 * Draws a picker of adapter items five rows tall, where the shown row is initPosition plus
 * totalScrollY divided by the row height, rounded. Touch drags change totalScrollY directly. A
 * fling and the settle step each run as a repeating task on one shared executor, and each tick
 * only posts its work to the main-thread handler, so the scroll state is changed on the UI thread.
 * At most one such task counts at a time: each tick checks that its own future is still the
 * current one.
 */
package com.talvotia.android.wheelview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talvotia.android.wheelview.adapter.WheelAdapter;
import com.talvotia.android.wheelview.interfaces.IPickerViewData;
import com.talvotia.android.wheelview.listener.OnItemSelectedListener;
import com.talvotia.android.wheelview.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel of items. totalScrollY is the scroll distance from initPosition (the item
 * selected when the adapter or current item was set); drags move it, a fling runs an
 * InertiaTimerTask, and the wheel then settles on the nearest item and reports it.
 * Timer tasks talk to the view through getHandler(): 1000 = redraw, 2000 = settle,
 * 3000 = report the selection.
 */
public class WheelView extends View {
    public static final int WHAT_INVALIDATE = 1000;
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    public static final int WHAT_ITEM_SELECTED = 3000;
    private static final int VISIBLE_ITEMS = 5;
    /**
     * One background thread serves every wheel. It is a daemon so it never keeps the process
     * alive, and it only schedules posts back to each view's handler.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "wheel-view");
        t.setDaemon(true);
        return t;
    });

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final GestureDetector gestureDetector;
    private final Handler handler;
    private ScheduledFuture<?> future;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean loop = false;
    private int initPosition;
    /**
     * Positive values move toward later items, because an upward drag (rawY falling) adds to it.
     */
    private volatile float totalScrollY;
    private final float itemHeight;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row height is 2.2 times a 17sp text size. At scaledDensity 2, for example, the text
        // is 34px, a row is 74.8px and the view is 374px tall.
        float textSize = 17 * context.getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2.2f;
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setTextSize(textSize * 0.9f);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        // This runs on the main looper, so messages sent from executor threads redraw, settle or
        // report on the UI thread. Other message codes are ignored.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_INVALIDATE) {
                    invalidate();
                } else if (msg.what == WHAT_SMOOTH_SCROLL) {
                    smoothScroll();
                } else if (msg.what == WHAT_ITEM_SELECTED && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // The ticks are posted to the handler, so task.run executes on the main thread.
                // self[0] is assigned on that same thread before any posted tick can run, so the
                // identity check never sees it unset. A later cancel, drag or fling replaces
                // future, and stale ticks then do nothing.
                final InertiaTimerTask task = new InertiaTimerTask(WheelView.this, velocityY);
                final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
                self[0] = future = EXECUTOR.scheduleWithFixedDelay(() -> handler.post(() -> {
                    if (future == self[0]) task.run();
                }), 5, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        setCurrentItem(0);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int position) {
        cancelFuture();
        // Clamps the position into the item range and clears the offset. With no items, min gives
        // -1 and max lifts it to 0.
        initPosition = Math.max(0, Math.min(position, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // With itemHeight 74.8, totalScrollY 120 and initPosition 3: 120/74.8 = 1.60 rounds to 2,
        // so index 5. In cyclic mode with 4 items, index 5 maps to 1 and -1 maps to 3 (the double
        // modulo handles negatives). Otherwise the index is clamped to 0..count-1.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public boolean isLoop() {
        return loop;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        // cancel(false) lets a tick already running finish, but clearing future makes its posted
        // work fail the identity check.
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
            future = null;
        }
    }

    /** Settles on the nearest item, then reports it. */
    private void smoothScroll() {
        cancelFuture();
        // rest is the offset inside the current row, always in [0, itemHeight), even when the
        // scroll is negative. With itemHeight 74.8 and totalScrollY 120, rest is 45.2, which is
        // past half a row, so remaining is +29.6 and the wheel ends at 149.6 (two rows). With -30,
        // rest is 44.8, so remaining is +30 and the wheel ends at 0.
        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        final float[] remaining = {rest > itemHeight / 2 ? itemHeight - rest : -rest};
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = future = EXECUTOR.scheduleWithFixedDelay(() -> handler.post(() -> {
            if (future != self[0]) {
                return;
            }
            // The last sub-pixel remainder is added exactly, so the offset lands on a row
            // boundary. The redraw and the selection report are queued only after that, so
            // getCurrentItem reads the settled value.
            if (Math.abs(remaining[0]) <= 1f) {
                totalScrollY += remaining[0];
                remaining[0] = 0;
                cancelFuture();
                handler.sendEmptyMessage(WHAT_INVALIDATE);
                handler.sendEmptyMessage(WHAT_ITEM_SELECTED);
                return;
            }
            // Each 10ms tick moves a fifth of what is left, for example 29.6 then 23.7, and so on.
            float step = remaining[0] * 0.2f;
            // Below 1px the step becomes one pixel toward the target, so the settle cannot crawl
            // forever.
            if (Math.abs(step) < 1f) step = Math.signum(remaining[0]);
            totalScrollY += step;
            remaining[0] -= step;
            handler.sendEmptyMessage(WHAT_INVALIDATE);
        }), 10, 10, TimeUnit.MILLISECONDS);
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        // Items may supply their own picker text. A null item shows as empty.
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always five rows, whatever the parent asks. Only the width comes from the
        // spec.
        setMeasuredDimension(width, (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int count = getItemsCount();
        if (count == 0) return;
        // floor (not a cast toward zero) keeps itemOffset in [0, itemHeight) for negative scrolls.
        // For example, -30 gives change -1 and offset 44.8.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float itemOffset = totalScrollY - change * itemHeight;
        // half is 3, so seven rows are drawn: one extra past each visible edge so rows entering or
        // leaving show partly.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + change + k;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - itemOffset;
            // The row within half a row of the centre uses the centre paint, and all others use
            // the outer paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(textOf(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel declines touches, so they go to the parent.
        if (getItemsCount() == 0) return false;
        // The detector sees every event. It returns true on the up event of a fling, when onFling
        // has already started inertia.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    // Without looping, the drag is clamped to the first and last items. With
                    // initPosition 2 and 5 items, the range is -149.6 to +149.6.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            // Up, cancel and any other action settle onto a row, unless this event was a fling.
            default:
                if (!fling) smoothScroll();
                break;
        }
        return true;
    }
}

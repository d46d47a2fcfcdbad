/*
 * Runs a WheelView fling as repeated timer ticks. Each run moves the wheel's total scroll by a
 * hundredth of the current velocity, cuts that velocity by 20 toward zero and posts message 1000
 * to the view's handler. The first run caps the starting velocity at a magnitude of 2000, so 3500
 * becomes 2000 and lasts 99 runs before it stops. At a magnitude of 20 or less, the task cancels
 * future ticks through the wheel and posts 2000 instead. Without looping, a step ending within a
 * quarter item of an end while moving toward it is reverted, and the velocity is set to 40 or -40;
 * this ends the fling on the next run.
 */
package com.talvotia.android.wheelview.timer;

import com.talvotia.android.wheelview.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private final float mFirstVelocityY;
    private final WheelView mWheelView;
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks the velocity as not yet initialized; the first run replaces it
        // with the capped mFirstVelocityY.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The int cast truncates, so a velocity of 90 gives a 0 px step and slow tails tick
        // without moving.
        int velocityY = (int) ((mCurrentVelocityY) / 100F);

        WheelView wheelView = mWheelView;

        float currentTotalScrollY = wheelView.getTotalScrollY();
        wheelView.setTotalScrollY(currentTotalScrollY -= velocityY);
        // 非循环模式下限制滚动范围，越过首尾后反向回弹
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = -mWheelView.getInitPosition() * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + velocityY;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + velocityY;
            }

            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }

        if (mCurrentVelocityY < 0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}

/*
 * Runs one inertia step per timer tick after a fling. The first run caps the fling velocity at
 * ±2000; each run then moves totalScrollY by velocity/100 against the velocity's sign, decays the
 * velocity by 20 toward zero and posts 1000 to redraw. Once |velocity| is 20 or less, it calls
 * cancelFuture and posts 2000, which WheelHandler turns into a smooth scroll. For a non-looping
 * wheel, the scroll is held inside the first-to-last item range.
 */
package com.evnotra.mindfulness.energyalarm.widget.picker;

import java.util.TimerTask;

/**
 * 惯性滚动线程
 *
 */
public final class WheelInertiaTask extends TimerTask {
    private final WheelView wheelView;
    private float currentVelocity;
    private final float initialVelocity;

    public WheelInertiaTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // MAX_VALUE marks that run() has not yet read initialVelocity.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                currentVelocity = initialVelocity > 0 ? 2000F : -2000F;
            } else {
                currentVelocity = initialVelocity;
            }
        }
        if (Math.abs(currentVelocity) >= 0 && Math.abs(currentVelocity) <= 20) {
            wheelView.cancelFuture();
            // 通知平滑滚动
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        int velocityOffset = (int) (currentVelocity / 100);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocityOffset);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Near an edge, the bound becomes the position before this step, so the step is
            // undone; the velocity is set to ±40 and decays to ±20 in the same run, so the next
            // run ends the inertia. Example: itemHeight 100, initPosition 2 gives top -200;
            // velocity 2000 moves -170 to -190, and -215 < -200, so top becomes -170 and the
            // scroll snaps back there.
            if ((double) wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + velocityOffset;
            } else if ((double) wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + velocityOffset;
            }

            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40;
            }
        }

        // 惯性衰减
        if (currentVelocity < 0) {
            currentVelocity += 20;
        } else {
            currentVelocity -= 20;
        }

        // 通知重绘
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}

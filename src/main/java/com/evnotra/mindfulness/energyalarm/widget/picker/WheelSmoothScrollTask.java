/*
 * Slides the wheel through a remaining offset one timer tick at a time: velocity holds the offset
 * left, and each run moves totalScrollY by a tenth of it (at least 1 in its sign), posts 1000 to
 * redraw and subtracts the step. When the remainder is within 1, or a non-looping wheel reaches
 * its first or last item bound, it calls cancelFuture and posts 3000 to report the selection; at a
 * bound, the last step is undone first.
 */
package com.evnotra.mindfulness.energyalarm.widget.picker;

import java.util.TimerTask;

/**
 * 平滑滚动线程
 *
 */
public final class WheelSmoothScrollTask extends TimerTask {
    private final WheelView wheelView;
    private int initialVelocity;
    private int velocity;
    private int step = 0;

    public WheelSmoothScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }
        // Example: a remainder of 50 gives steps 5, 4, 4, 3 and so on, until the step is clamped
        // to 1 near the end.
        step = (int) (0.1F * velocity);
        if (step == 0) {
            if (velocity < 0)
                step = -1;
            else
                step = 1;
        }
        // 移动数据
        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            // 通知选中项
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

        // 数据处理
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        // 通知重绘
        wheelView.getHandler().sendEmptyMessage(1000);
        velocity -= step;
    }
}

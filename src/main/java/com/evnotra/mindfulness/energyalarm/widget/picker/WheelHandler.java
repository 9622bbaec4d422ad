/*
 * Runs the wheel's scroll requests on the thread whose Looper this handler is bound to: the timer
 * tasks post codes here, 1000 redraws, 2000 starts a smooth scroll in FLING mode, 3000 reports the
 * selected item, and any other code does nothing.
 */
package com.evnotra.mindfulness.energyalarm.widget.picker;

import android.os.Handler;
import android.os.Message;

/**
 * 处理各种事件消息
 *
 */
public final class WheelHandler extends Handler {
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // 重新绘制UI，更新可见的item数据
                wheelView.invalidate();
                break;
            case 2000:
                // 平滑滚动item,并不断刷新UI完成平滑移动
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
        }
    }
}

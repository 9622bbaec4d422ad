package com.evnotra.mindfulness.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.t_2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 名  称：解决使用通用的 LiveData 导致的一次性事件消息的重复触发问题
 */
class SingleEventLiveData : t_2<Any?>() {

    /**
     * Raised in m before delivery. The first wrapped observer to see it clears it, so each value
     * reaches at most one observer, once.
     */
    private val pending = AtomicBoolean(false)

    override fun f(owner: LifecycleOwner, observer: Observer<in Any?>) {
        super.f(owner) { value ->
            // 观察者调用前一定会先判断是否“有数据改变”，没有自然不会回调下游观察者
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun m(value: Any?) {
        pending.set(true)
        super.m(value)
    }
}

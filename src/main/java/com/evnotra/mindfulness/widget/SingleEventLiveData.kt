package com.evnotra.mindfulness.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 名  称：解决使用通用的 LiveData 导致的一次性事件消息的重复触发问题
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Raised in setValue before delivery. The first wrapped observer to see it clears it, so each value
     * reaches at most one observer, once.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            // 观察者调用前一定会先判断是否“有数据改变”，没有自然不会回调下游观察者
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}

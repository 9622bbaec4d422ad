/*
 * Calls request on each tick and ignores the tick value; request must be assigned before the first
 * tick.
 */
package com.evnotra.mindfulness.ui.room.vm

class CountDownTick : (Long) -> Unit {
    lateinit var request: (() -> Unit)

    override fun invoke(tick: Long) {
        request()
    }

}

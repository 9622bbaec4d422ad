/*
 * Callback carrying a timer count as a Long value.
 */
package com.evnotra.mindfulness.util.music.interf

interface ITimingListener {
    fun onTiming(timingCount: Long)
}

/*
 * Carries one splash advert record and derives, from the device clock in seconds, whether it is
 * currently active or expired, plus two flag checks.
 */
package com.evnotra.mindfulness.entity

data class SplashAdEntity(val id: String,
                          val title: String,
                          val url: String,
                          val stoptime: Int,
                          val starttime: Int,
                          val endtime: Int,
                          val type: Int,
                          val data: String,
                          val type_code: Int,
                          val proportion: Int,
                          val create_date: Int,
                          val update_date: Int
) : JsonTag {

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_WEB = 1
    }

    val isCurrentRightAdv: Boolean
        get() {
            val timeSeconds = System.currentTimeMillis() / 1000
            // Both bounds are inclusive: with starttime 100 and endtime 200, seconds 100 through
            // 200 qualify.
            return timeSeconds <= endtime && starttime <= timeSeconds
        }

    val isExpired: Boolean
        get() {
            val timeSeconds = System.currentTimeMillis() / 1000
            // Strictly after endtime, so this and isCurrentRightAdv are never both true.
            return timeSeconds > endtime
        }

    val isForce: Boolean
        get() = type_code == 1

    val isProportion: Boolean
        get() = proportion == 1
}

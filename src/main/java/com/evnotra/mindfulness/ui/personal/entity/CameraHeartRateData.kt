/*
 * Holds one camera heart-rate record and turns its integer flags into booleans, where only the
 * value 1 counts as true.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 摄像头心率数据
 */
data class CameraHeartRateData(
    val app_uid: Int,
    val create_time: Int,
    val data: String,
    var is_prime: Int,
    val mind_id: Int,
    val is_show: Int
) : JsonTag {
    /**
     * Recomputed on each read, so it follows later writes to the mutable is_prime; 0, 2 or -1 all
     * give false.
     */
    val isPrime: Boolean
        get() = is_prime == 1

    /**
     * Any is_show value other than 1, including 0, hides the record.
     */
    fun trendIsShowCameraHeartRate() = is_show == 1
}

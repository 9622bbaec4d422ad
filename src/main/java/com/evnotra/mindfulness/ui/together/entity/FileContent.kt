/*
 * Models a shared post's JSON payload: image strings, an optional meditation record, a link
 * preview and a list of videos. Every top-level field is nullable, so a post may carry any mix of
 * these parts, including none.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.ui.personal.entity.CameraHeartRateData
import com.evnotra.mindfulness.ui.personal.entity.HeartRateData

data class FileContent(
    val img: List<String>?,
    val mind: Mind?,
    val url: ShareUrl?,
    val video: List<VideoUrl>?
) : JsonTag {
    data class VideoUrl(
        val cover: String,
        val height: Int,
        val url: String,
        val width: Int,
    ) : JsonTag

    data class ShareUrl(
        val img: String,
        val title: String,
        val url: String
    ) : JsonTag

    data class Mind(
        val app_uid: Int,
        val body_shaking_time: Int,
        val body_shaking_times: Int,
        val frown_time: Int,
        val frown_times: Int,
        val id: Int,
        val is_assistant: Int,
        val length_of_time: Int,
        val stability_review_frown: String,
        val stability_review_swing: String,
        val title: String,
        /**
         * 稳定度版本号
         */
        val stability_version: Int,
        /**
         * 冥想开始的时间
         */
        val start_time: Int,
        val heart_rate_data: HeartRateData?,
        val camera_heart_rate_data: CameraHeartRateData?,
    ) : JsonTag {
        /**
         * A record counts as from the watch app only when heart_rate_data is present and its data
         * is non-empty; camera_heart_rate_data plays no part.
         */
        fun isWatchApp() = !heart_rate_data?.data.isNullOrEmpty()
    }
}

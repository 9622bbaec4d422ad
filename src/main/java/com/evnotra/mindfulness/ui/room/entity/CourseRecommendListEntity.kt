/*
 * Holds a list of recommended courses read by Gson, using the SerializedName keys where the JSON
 * names differ from the field names. Each CourseRecommend also serves as
 * CourseRecommendationAdapter course data. Its derived properties turn raw integer flags and a
 * price in cents into booleans and display text. Only serialNum, is_buy, courseType and
 * isRoomOwner are mutable.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.extension.formatDouble
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.ui.room.adapter.CourseRecommendationAdapter
import com.google.gson.annotations.SerializedName

data class CourseRecommendListEntity(
    val last_guide_id: Int,
    val list: List<CourseRecommend>
) : JsonTag {

    data class CourseRecommend(
        @SerializedName("audio_url") val audioUrl: String,
        val cover: String,
        /** 描述 **/
        val describe: String,
        val duration: Long,
        /** 课程 ID **/
        @SerializedName("guide_id") val guideId: Int,
        @SerializedName("guide_name") val guideName: String,
        @SerializedName("recommend_duration") val recommendDuration: Long,
        /** 大于 0 表示已选中 **/
        @SerializedName("sort") var serialNum: Int,
        @SerializedName("bzinner") val scheme: String,
        /** 价格，单位为：分。0 表示免费。 **/
        @SerializedName("price") val price: Int,
        /** 是否已购买。1 已买 **/
        var is_buy: Int,
        @SerializedName("course_type") var courseType: Int,
        /** 合辑包课程 ID。 **/
        @SerializedName("collection_id") val collectionId: Int,
        @SerializedName("collection_name") val collectionName: String,
        @SerializedName("audio_count") val audioCount: Int,
        var isRoomOwner: Boolean = false
    ) : JsonTag, CourseRecommendationAdapter.ICourseData {
        /**
         * Returns 34 for every course, whatever its fields hold.
         */
        override val type: Int
            get() = 34

        /**
         * Formats recommendDuration, not the audio's own duration field.
         */
        fun practiceDuration(): String {
            return formatDuration(recommendDuration)
        }

        /**
         * Price is in cents, so 1990 becomes 19.9 before formatDouble and the ¥ prefix.
         */
        val priceDesc: String
            get() = "¥" + formatDouble(price / 100.0)

        val isFree get() = price == 0

        val isBuy get() = is_buy == 1

        /**
         * Any sort value of 0 or below counts as not selected.
         */
        val isSelected get() = serialNum > 0

        val isCollection get() = courseType == 1

        val audioCountDesc: String
            get() {
                // Reads the resource through the application context, so that context must be set
                // before this is read.
                return MindfulnessApplication.context.getString(R.string.recommendation_audio_count, audioCount.toString())
            }
    }

}

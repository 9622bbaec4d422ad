/*
 * Models a room summary that Gson maps from snake_case keys, and builds a one-line description
 * from counts and price using application string resources.
 */
package com.evnotra.mindfulness.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.formatHundredths
import com.google.gson.annotations.SerializedName

data class ShowHomeInfo(
    @SerializedName("course_num")
    val courseNum: Int,
    @SerializedName("home_id")
    val homeId: String,
    @SerializedName("home_name")
    val homeName: String,
    @SerializedName("home_price")
    val homePrice: Int,
    @SerializedName("is_member")
    val isMember: Int,
    @SerializedName("member_num")
    val memberNum: Int
) : JsonTag {

    /**
     * Course count is shown when positive, otherwise member count; the price is shown when
     * positive, otherwise the free label. For example, courseNum 0, memberNum 5 and homePrice 0
     * give the member text, then " | ", then the free text.
     */
    fun formatRoomDesc(): String {
        val text1 = if (courseNum > 0) {
            MindfulnessApplication.getInstance().getString(R.string.smart_room_course_num, courseNum)
        } else {
            MindfulnessApplication.getInstance().getString(R.string.has_member, memberNum)
        }
        val text2 = if (homePrice > 0) {
            MindfulnessApplication.getInstance().formatHundredths(homePrice)
        } else {
            MindfulnessApplication.getInstance().getString(R.string.free)
        }
        return "$text1 | $text2"
    }

    /**
     * Only the value 1 is true; any other integer is false.
     */
    val isRoomMember: Boolean
        get() = isMember == 1
}

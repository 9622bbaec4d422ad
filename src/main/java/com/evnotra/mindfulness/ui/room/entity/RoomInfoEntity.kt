/*
 * Holds a room record that Gson fills from snake_case JSON keys, some mapped to differently named
 * properties such as is_admin to isController. The server sends flags as Int codes, and the
 * computed getters turn them into Booleans each time they are read. Time checks compare
 * Unix-second Ints with the clock at the moment of access, so their results can change over the
 * object's life. The nested Management and HighFunction objects are nullable, so callers must
 * handle a missing JSON object.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName
import app.helper.DateUtils

/**
 * The var fields (homeDesc, homeName, isMember) can be edited in place after parsing; equals and
 * hashCode cover only constructor properties, not the derived flags.
 */
data class RoomInfoEntity(
    @SerializedName("home_desc")
    var homeDesc: String,
    @SerializedName("home_id")
    val homeId: String,
    @SerializedName("home_name")
    var homeName: String,
    @SerializedName("is_creator")
    val isCreator: Int,
    @SerializedName("is_member")
    var isMember: Int,
    @SerializedName("creator_guide_recommend")
    val guideRecommend: Int,
    @SerializedName("creator_never_open_vip")
    val neverOpenVip: Int,
    @SerializedName("creator_vip_expired")
    val vipExpired: Int,
    val management: Management?,
    @SerializedName("home_price")
    val homePrice: Int,
    @SerializedName("valid_days")
    val validDays: Int,
    @SerializedName("valid_date")
    val validDate: Int,
    @SerializedName("valid_end_date")
    val validEndDate: Int,
    @SerializedName("buy_deadline")
    val buyDeadline: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("is_admin")
    val isController: Int,
    @SerializedName("member_id")
    val memberId: String,
    @SerializedName("course_count")
    val courseCount: Int,
    @SerializedName("course_recommend")
    val courseRecommend: MutableList<CourseRecommendListEntity.CourseRecommend>?,
    @SerializedName("notice_count")
    val noticeCount: Int,
    @SerializedName("homeowner_nickname")
    val homeownerNickname: String,
    @SerializedName("high_function")
    val highFunction: HighFunction?
) : JsonTag {

    /**
     * 是否添加了推荐导助
     */
    val isAddGuideRecommend: Boolean get() {
        // Only exactly 1 counts as true; 0, 2 or any other code yields false, and the sibling flag
        // getters follow the same rule.
        return guideRecommend == 1
    }

    /**
     * 当前时间是否已经过了购买截止时间点
     */
    val isBuyDeadline: Boolean get() {
        // The deadline counts as passed at the equal second: buyDeadline 1000 with current time
        // 1000 gives true, and a deadline of 0 is always passed.
        return buyDeadline <= DateUtils.currentUnixSecondsInt()
    }

    /**
     * 是否是管理员
     */
    val isManager: Boolean get() {
        return isController == 1
    }

    /**
     * 是否是会员
     */
    val isMemberFlag: Boolean get() {
        return isMember == 1
    }

    /**
     * 是否开通过 vip 会员
     */
    val isOpenedVip: Boolean get() {
        // The logic is inverted: neverOpenVip 0 means a VIP was opened, and any non-zero value
        // returns false.
        return neverOpenVip == 0
    }

    /**
     * 是否是创建者
     */
    val isOwner: Boolean get() {
        return isCreator == 1
    }

    /**
     * 当前时间是否有效
     */
    val isValidDate: Boolean get() {
        // A validDate of 0 or below means no date and returns false; otherwise the date stays
        // valid through the second equal to now.
        return validDate > 0 && validDate >= DateUtils.currentUnixSecondsInt()
    }

    /**
     * 创建者是否到期 vip 会员
     */
    val isVipExpired: Boolean get() {
        return vipExpired == 1
    }

    data class Management(
        @SerializedName("apply_num")
        var applyNum: Int,
        @SerializedName("banned_to_post")
        var openForbiddenWords: Int,
        @SerializedName("join_type")
        var joinType: Int,
        @SerializedName("tongji_url")
        val dataStatisticsUrl: String?,
        @SerializedName("allow_post_pic")
        var allowPostPic: Int,
        @SerializedName("is_hide_practice")
        var hidePractice: Int,
        @SerializedName("admin_num")
        val adminNum: Int
    ) : JsonTag {
        val isAllowPostPic get() = allowPostPic == 1

        val isHidePractice get() = hidePractice == 1

        val isOpenForbiddenWords get() = openForbiddenWords == 1

        /**
         * Labels are resolved through the application instance when called, so they follow the
         * current locale; unknown joinType codes return an empty string.
         */
        fun getJoinTypeDesc(): String {
            return when (joinType) {
                1 -> MindfulnessApplication.getInstance().getString(R.string.need_owner_approval)
                2 -> MindfulnessApplication.getInstance().getString(R.string.join_in_public)
                3 -> MindfulnessApplication.getInstance().getString(R.string.not_allowed_to_join)
                else -> ""
            }
        }
    }

    data class HighFunction(
        @SerializedName("nickname_switch")
        var nicknameSwitch: Int,
        @SerializedName("welcome_word")
        var welcomeWord: String
    ) : JsonTag {
        /**
         * Only nicknameSwitch 1 enables this; other values return false.
         */
        val isInsertNickname get() = nicknameSwitch == 1
    }
}

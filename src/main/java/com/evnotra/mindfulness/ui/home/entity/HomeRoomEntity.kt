package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 房间
 * @property homeId String 房间号
 * @property homeName String 房间名称
 * @property memberNum String 成员数量
 * @property memberAvatars ArrayList<String> 成员头像
 * @property bannedToPost Int 为 1 时禁言
 * @property serialNum Int 序号
 * @property price Int 价格
 */
data class HomeRoomEntity(@SerializedName("home_id")
                          val homeId: String,
                          @SerializedName("home_name")
                          val homeName: String,
                          @SerializedName("member_num")
                          val memberNum: String,
                          @SerializedName("member_avatar")
                          val memberAvatars: ArrayList<String>,
                          @SerializedName("banned_to_post")
                          val bannedToPost: Int,
                          @SerializedName("sort")
                          var serialNum: Int,
                          val price: Int
) : JsonTag {
    /**
     * serialNum is a var, so this re-reads the current value on every call; zero or negative reads
     * false.
     */
    val isSerialNumPositive: Boolean
        get() = serialNum > 0

    /**
     * Only exactly 1 means banned; any other value, such as 0 or 2, reads false.
     */
    val isBannedToPost: Boolean
        get() = bannedToPost == 1
}

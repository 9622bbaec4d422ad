/*
 * Holds a user's profile, login credentials and practice statistics, mapped from JSON by Gson
 * through the SerializedName keys. Most yes/no fields arrive as Int codes, and the Boolean
 * accessors turn them into flags by comparing with 1, or with 0 for visibility and self checks.
 * The two update methods change this instance in place and then save the whole object through
 * PrefsUtil, so the stored copy follows each change.
 */
package com.evnotra.mindfulness.entity

import com.evnotra.mindfulness.util.PrefsUtil
import com.google.gson.annotations.SerializedName
import app.helper.DateUtils

/**
 * Fields without a SerializedName, such as age, are matched by Gson on their own field name.
 * userRegisterSecond subtracts registerTime from the current Unix seconds: at 1000600 with
 * registerTime 1000000 it gives 600.
 */
data class UserInfo(
    /**
     * 全应用用户ID
     */
    @get:JvmName("getAppUid")
    @SerializedName("app_uid")
    val appUid: Int,
    @SerializedName("username") val username: String,
    @SerializedName("nickname") var nickname: String,
    @SerializedName("nickname_status") var nicknameStatus: Int,//昵称状态，1为可修改
    @SerializedName("phone") var phone: String,//手机号码
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("seedit_auth") val seeditAuth: String,
    @get:JvmName("isBindPhone") @SerializedName("is_bind_phone") val isBindPhone: Int,//0未绑定 1已绑定
    @SerializedName("key") val key: String,
    @get:JvmName("isNew") @SerializedName("is_new") val isNew: Int,//是否是新用户
    @SerializedName("length_of_time") var lengthOfTime: Int,//持续时间
    @SerializedName("length_of_day") var lengthOfDay: Int,//持续天数
    @SerializedName("today_is_push") var todayIsPush: Int,//1和0
    @SerializedName("oauth") var oauth: Oauth,
    @SerializedName("gender") var gender: Int,//性别
    @SerializedName("birthday") var birthday: String?,//出生年
    val age: Int,//年龄
    @SerializedName("constellation") var constellation: String,//星座
    @SerializedName("show_type") var showType: Int,//显示类型
    @SerializedName("country") var country: String,//国家
    @SerializedName("province") var province: String,//省份
    @SerializedName("city") var city: String,//所在城市
    @SerializedName("code") var code: Int,
    @get:JvmName("isAbroad") @SerializedName("is_abroad") var isAbroad: Int,//是否是海外用户 1为海外
    @SerializedName("occupation") var occupation: Int,//职业
    @SerializedName("introduce") var introduce: String,//个人介绍
    @SerializedName("today_length_of_time") var todayLengthOfTime: Int,//今日正念时长
    @SerializedName("consecutive_days") var consecutiveDays: Int,//连续正念天数
    @SerializedName("this_week_length_of_time") var thisWeekLengthOfTime: Int,//本周正念时长
    @SerializedName("this_month_length_of_time") var thisMonthLengthOfTime: Int, //本月正念时长
    @SerializedName("notification_push") var notificationPush: Int, //是否接收消息推送: 1是 0否
    @SerializedName("thread_num") var threadNum: Int, //社区发帖数
    @SerializedName("get_laud_num") var laudNum: Int, //获赞总数
    @SerializedName("get_laud_num_list") var laudNumList: LaudNumList,
    @SerializedName("fans_num") var fansNum: Int,//粉丝数
    @SerializedName("follow_num") var followNum: Int, //关注数
    @SerializedName("collection_num") var collectionNum: Int, //收藏数
    @SerializedName("new_noti_num") var newNotiNnum: Int, //最新消息数
    @SerializedName("qr_code") var qrCode: String, //二维码地址
    @SerializedName("last_time_axis") val lastTimeAxis: LastTimeAxis?, //最近的时光轴
    @SerializedName("meditation_show_type") var meditationShowType: Int, //0为公开时光轴
    @SerializedName("visitor_app_uid") val visitorAppUid: Int,//正在访问的用户的id，为0时就是当前用户
    /**
     * 当前访问用户是否关注访问的用户0未关注 1已关注
     */
    @SerializedName("follow_status") var followStatus: Int,
    @SerializedName("join_of_day") var joinOfDay: Int, //加入天数
    @SerializedName("total_times") var totalTimes: Int,  //总正念次数
    @SerializedName("tag_list") var tagList: List<String>, //用户标签
    @get:JvmName("isVip") @SerializedName("is_vip") val isVip: Int, //是否开通VIP（0否，1是）
    @SerializedName("user_coin_a") val userCoinAndroid: Int, //安卓用户觉值
    @SerializedName("user_coin_i") val userCoinIOS: Int, //iOS用户觉值
    @SerializedName("order_num") val orderNum: Int, //订单数量
    @SerializedName("show_home") val showHome: List<ShowHomeInfo>?,
    @SerializedName("thread_num_see") val threadNumSee: Int, //我的帖子数量
    /**
     * 是否是会员 0否，1是
     */
    @get:JvmName("isPrime") @SerializedName("is_prime") private val isPrime: Int,
    @SerializedName("valid_date") val validDate: Int?, //VIP到期时间
    @SerializedName("register_time") val registerTime: Int, //用户注册时间
    /**
     * 用户拥有的模块开通情况
     */
    @SerializedName("modules") val modules: List<ModuleVipInfo>?
) : JsonTag {

    //用户注册秒数
    val userRegisterSecond: Int
        get() = DateUtils.currentUnixSeconds().toInt() - this.registerTime

    // Any code other than 1, including 0 or an unexpected 2, reads as false; isNew and isVip
    // follow the same rule.
    fun isAbroad(): Boolean {
        return isAbroad == 1
    }

    fun isNew(): Boolean {
        return isNew == 1
    }

    fun isVip(): Boolean {
        return isVip == 1
    }

    // Only status 1 allows renaming; updateDynamicData refreshes this status from a newer copy.
    val isChangeNickname: Boolean
        get() = nicknameStatus == 1

    /**
     * 是否公开可见
     */
    val isMeditationVisibleToPublic: Boolean
        get() = meditationShowType == 0

    // A member passes for any key. Otherwise access needs a modules entry whose module_m_key
    // matches key, and a null modules list means no access.
    fun isModuleVipAccess(key: String): Boolean {
        if (!isPrime()) {
            // find stops at the first match, so duplicate entries for one key change nothing; an
            // empty list gives null and so false.
            return modules?.find {
                key.contentEquals(it.module_m_key)
            } != null
        }
        return true
    }

    val isOpenNotificationPush: Boolean
        get() = notificationPush == 1

    /**
     * 是否开通会员
     */
    fun isPrime(): Boolean {
        // The Int field is private, so membership is read only through this Boolean.
        return isPrime == 1
    }

    /**
     * 是否属于本人
     */
    val isSelf: Boolean
        get() = visitorAppUid == 0

    /**
     * @param userInfo 局部更新
     */
    fun updateDynamicData(userInfo: UserInfo) {
        // Copies only a set of profile fields. Statistics, counters, tokens and identity fields
        // keep the values from when this object was built.
        phone = userInfo.phone
        nickname = userInfo.nickname
        nicknameStatus = userInfo.nicknameStatus
        lengthOfTime = userInfo.lengthOfTime
        lengthOfDay = userInfo.lengthOfDay
        todayIsPush = userInfo.todayIsPush
        avatar = userInfo.avatar
        oauth = userInfo.oauth
        // Saving once, after every field is copied, stores the whole batch together.
        PrefsUtil.setUserInfo(this)
    }

    /**
     * 更新微信绑定信息
     */
    fun updateWeChatOauth(isBind: Boolean, nickname: String = "") {
        // Changes the nested oauth object in place, so every holder of that same oauth reference
        // sees the new state.
        oauth.wechat.authorized = if (isBind) 1 else 0
        oauth.wechat.nickname = nickname
        // Saves at once, so the stored profile keeps the new bind state.
        PrefsUtil.setUserInfo(this)
    }
}

/*
 * Describes the remote configuration JSON that Gson maps into Kotlin objects, with @SerializedName
 * tying JSON keys to property names where they differ. Each top-level section is a nullable nested
 * type, so callers must handle a section that is absent. Most nested types derive an isShow flag
 * from an integer show field, while the splash entry also checks a value stored through PrefsUtil.
 */
package com.evnotra.mindfulness.entity

import com.evnotra.mindfulness.util.PrefsUtil
import com.google.gson.annotations.SerializedName

data class ConfigEntity(
    //Tab页活动1
    val home_activity: HomeActivity?,
    //排行榜
    @SerializedName("home_ranking") val ranking: HomeActivity?,
    //意见反馈
    @SerializedName("settings_feedback") val feedback: HomeActivity?,
    //设置的分享
    @SerializedName("setting_share") val settingShare: HomeActivity?,
    //全屏广告
    @SerializedName("start") val start: List<SplashAdEntity>?,
    //Splash
    @SerializedName("bz_home_splash_screen") val homeSplashScreen: SplashEntity?,
    //订阅页邀请广告
    @SerializedName("app_invite") val appInvite: AppInviteEntity?,
    //Tab页排行榜2
    @SerializedName("home_ranking2") val ranking2: HomeActivity?,
    //注销说明
    @SerializedName("account_close") val accountClose: UrlEntity?,
    //首页入口
    @SerializedName("home_entry") val homeEntry: HomeEntryEntity?,
    //会员引导
    @SerializedName("prime") val primeEntity: PrimeEntity?,
    //Tab页活动2
    val home_activity2: HomeActivity2?,
    //首页会员广告
    @SerializedName("bz_home_vip_promotion") val bz_home_vip_promotion: BzHomeVipPromotion?,
    //版本更新
    @SerializedName("app_update_entity") val appUpdateEntity: AppUpdateEntity?
) : JsonTag {
    data class HomeActivity(
        val icon: String,
        val url: String,
        val show: Int,
        val market: String?,
        val title: String,
        @SerializedName("subtitle") val subTitle: String
    ) : JsonTag {
        /**
         * Only show == 1 makes the entry visible; 0 or any other number hides it.
         */
        val isShow get() = show == 1
    }

    data class HomeActivity2(
        val icon: String,
        val url: String,
        val show: Int,
        val market: String?,
        val newonly: String,
    ) : JsonTag {
        val isShow get() = show == 1
    }

    data class PrimeEntity(
        val banner: String?,
        val banner_url: String?,
        val bulletin: String?,
        val bulletin_url: String?,
        val service_pic: String?
    )

    data class UrlEntity(
        val url: String?
    ) : JsonTag

    data class AppInviteEntity(
        val url: String?,
        val title: String?,
        val subtitle: String?,
        val show: Int
    ) : JsonTag {
        val isShow: Boolean
            get() = show == 1
    }

    data class HomeEntryEntity(
        val icon: String?,
        val url: String,
        val name: String,
        val show: Int
    ) : JsonTag {
        val isShow: Boolean
            get() = show == 1
    }

    data class SplashEntity(
        val url: String?,
        val time: String?, // 秒数唯一标志
        val pic: String?
    ) : JsonTag {
        /**
         * Shown only when pic and time are non-empty and a stored time exists that differs from
         * time: stored "30" with time "45" shows it, while an equal stored value or no stored
         * value hides it, because ?. on null yields null, which is not equal to false.
         */
        val isShow: Boolean
            get() = !pic.isNullOrEmpty() && !time.isNullOrEmpty()
                    && PrefsUtil.instance.getHomeSplashScreenShowTime()?.contentEquals(time) == false
    }

    data class BzHomeVipPromotion(
        val show: Int,
        val limit: Int
    ) : JsonTag {
        /**
         * limit counts hours, so limit 2 gives 2 * 3600 = 7200 seconds.
         */
        val limitSecond get() = limit * 3600
        val isShow: Boolean
            get() = show == 1
    }

    data class AppUpdateEntity(
        val version: String,
        val content: String,
        val whatsnew_url: String,
        val apk_url: String
    ) : JsonTag
}

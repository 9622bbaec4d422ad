/*
 * Keeps the app's settings, flags and cached server data in two SharedPreferences files: a
 * user-scoped store that clearAllData empties and a device-scoped store that only clearMachineData
 * empties. Each property or method reads or writes one key. Objects and lists are stored as JSON
 * strings through JsonUtils, with a Gson TypeToken giving the element type of generic lists. Many
 * getters supply a default when the key is absent or parsing yields null, usually without writing
 * that default back. The one piece of shared in-memory state is the user-info LiveData, which
 * setUserInfo keeps in step with the stored JSON.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helper.JsonUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.appwidget.entity.FamousQuotesEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockHelper
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmUtil
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.ui.home.entity.HomeAdData
import com.evnotra.mindfulness.ui.meditation.entity.CalendarMeditationListEntity
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.personal.entity.RemindConfigEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import com.google.gson.reflect.TypeToken

/**
 * SharePreferences工具类
 */
object PrefsUtil {

    /** The store itself, under the name its Java-style callers use. */
    @JvmStatic
    val instance: PrefsUtil
        get() = this

    /**
     * Holds user-scoped data. clearAllData wipes it, but machinePrefs below survives. Both stores
     * are looked up through MindfulnessApplication.context on each use (the system keeps one
     * instance per name), so that context must already be set by then.
     */
    private val configPrefs
        get() = MindfulnessApplication.context.getSharedPreferences("config.ini", Context.MODE_PRIVATE)

    /**
     * Device-scoped store. Only clearMachineData empties it, so everything here survives
     * clearAllData, including the quick-start caches keyed by uid.
     */
    private val machinePrefs
        get() = MindfulnessApplication.context.getSharedPreferences("machine.ini", Context.MODE_PRIVATE)

    /**
     * Each of these helpers opens its own editor and calls apply(). The new value is visible to
     * later reads at once, and the disk write happens asynchronously. Two helper calls in a row
     * are therefore two separate apply() calls, not one atomic edit.
     */
    private fun SharedPreferences.putInt(key: String, value: Int) {
        edit().putInt(key, value).apply()
    }

    private fun SharedPreferences.putLong(key: String, value: Long) {
        edit().putLong(key, value).apply()
    }

    /**
     * A null value is passed straight to Editor.putString. SharedPreferences treats that as
     * removing the key, so a later read gets the getter's default. The nullable AccessToken setter
     * relies on this path.
     */
    private fun SharedPreferences.putString(key: String, value: String?) {
        edit().putString(key, value).apply()
    }

    /**
     * The given set is stored as passed. Sets returned by getStringSet must not be modified in
     * place, which is why setPermissionDeniedNeverAsk works on a copy.
     */
    private fun SharedPreferences.putStringSet(key: String, value: Set<String>) {
        edit().putStringSet(key, value).apply()
    }

    private fun SharedPreferences.putBoolean(key: String, value: Boolean) {
        edit().putBoolean(key, value).apply()
    }

    /**
     * 是否同意政策
     */
    var isAgreePolicy: Boolean
        get() = machinePrefs.getBoolean("isAgreePolicy", false)
        set(value) = machinePrefs.putBoolean("isAgreePolicy", value)

    /**
     * 代码定义环境
     */
    var environment: Int
        get() = machinePrefs.getInt("ENVIRONMENT", 0)
        set(value) = machinePrefs.putInt("ENVIRONMENT", value)

    /**
     * 写入客户端配置状态
     */
    fun setConfig(config: ConfigEntity) {
        // Lives in the device store, so the client config stays after clearAllData.
        machinePrefs.putString("config", JsonUtils.toJsonString(config))
    }

    /**
     *  读取客户端配置状态
     */
    fun getConfig(): ConfigEntity? {
        // There is no default here: whatever JsonUtils.fromJson returns, including null, goes to
        // the caller.
        val json = machinePrefs.getString("config", "")
        return JsonUtils.fromJson(json, ConfigEntity::class.java)
    }

    /**
     * 保存错误信息
     */
    fun setError(error: String) {
        machinePrefs.putString("Error", error)
    }

    /**
     * 读取错误信息
     */
    fun getError(): String {
        // In Kotlin, getString is typed nullable even when given a non-null default, so the elvis
        // operator guarantees a String.
        return machinePrefs.getString("Error", "") ?: ""
    }

    /**
     * 记录权限被拒绝且不再询问
     */
    fun setPermissionDeniedNeverAsk(permission: String, neverAsk: Boolean) {
        // Reads the current set of permission names. A missing key yields the empty default.
        val stringSet = machinePrefs.getStringSet("PermissionDeniedNeverAsk", HashSet())
        // Copies into a fresh HashSet. The set returned by SharedPreferences must not be modified,
        // and writing back the same instance may not be seen as a change.
        val set = HashSet<String>(stringSet ?: emptySet())
        // Example: the stored set is {CAMERA}. Calling with (CAMERA, false) stores {}. Calling
        // with (RECORD_AUDIO, true) stores {CAMERA, RECORD_AUDIO}. Adding a name that is already
        // present leaves the set unchanged.
        if (neverAsk) {
            set.add(permission)
        } else {
            set.remove(permission)
        }
        // Writes the copy back. This store survives clearAllData, so the per-permission answers
        // outlast user data.
        machinePrefs.putStringSet("PermissionDeniedNeverAsk", set)
    }

    /**
     * 权限是否被拒绝且不再询问
     */
    fun isPermissionDeniedNeverAsk(permission: String): Boolean {
        // Returns false when the key is absent or the name is not in the set.
        return machinePrefs.getStringSet("PermissionDeniedNeverAsk", HashSet())?.contains(permission) ?: false
    }

    /**
     * Whether the face-information statement has been agreed to (stored by setAgreeFacePermission),
     * so the permissions are requested without showing the statement again. Not the per-permission
     * set above.
     */
    fun getPermissionDeniedNeverAsk(): Boolean {
        // Reads the user store, so clearAllData resets this to false, while the per-permission set
        // in machinePrefs is kept.
        return configPrefs.getBoolean("AgreeFacePermission", false)
    }

    /**
     * 磁贴快捷入口保存
     *
     * @param type 磁贴类型
     */
    fun setAppWidgetQuickEntry(type: String) {
        // One boolean key per type string, e.g. "AppWidgetQuickEntry-" plus the type. Nothing here
        // writes false, so only clearMachineData resets it.
        machinePrefs.putBoolean("AppWidgetQuickEntry-$type", true)
    }

    /**
     * 磁贴快捷入口读取
     *
     * @param type 磁贴类型
     */
    fun isAppWidgetQuickEntry(type: String): Boolean {
        // Returns false for any type never passed to setAppWidgetQuickEntry.
        return machinePrefs.getBoolean("AppWidgetQuickEntry-$type", false)
    }

    // 创建时只读取一次用户信息，作为初始值
    private val mUserInfoLiveData: MutableLiveData<UserInfo?> by lazy {
        // The value returned by getUserInfo() is the initial value, so observers receive the
        // stored user without waiting for setUserInfo to run.
        MutableLiveData<UserInfo?>(getUserInfo())
    }

    /**
     * 保存用户信息
     */
    fun setUserInfo(userInfo: UserInfo?) {
        // Writes to prefs before updating the LiveData. If the lazy LiveData is created at this
        // point, its initial read already sees the new JSON, because apply() updates memory at
        // once.
        configPrefs.putString("userInfo", JsonUtils.toJsonString(userInfo))
        // LiveData.setValue must run on the main thread, so setUserInfo must be called from there.
        mUserInfoLiveData.value = userInfo
    }

    /**
     * 读取用户信息
     */
    fun getUserInfo(): UserInfo? {
        // Parses the JSON anew on each call. The LiveData above holds a separate in-memory copy.
        val json = configPrefs.getString("userInfo", "")
        return JsonUtils.fromJson(json, UserInfo::class.java)
    }

    /**
     * 监听用户信息变化
     */
    val userInfoLiveData: LiveData<UserInfo?>
        get() = mUserInfoLiveData

    /**
     * 保存uid
     */
    fun setUid(uid: Int) {
        // The uid also forms part of the quick-start cache key, so changing it switches which
        // cache getMeditationQuickStartConfig reads.
        configPrefs.putInt("uid", uid)
    }

    /**
     * 获取uid
     */
    fun getUid(): Int {
        // Returns 0 when no uid has been stored.
        return configPrefs.getInt("uid", 0)
    }

    /**
     * 是否是访客
     */
    var isVisitor: Boolean
        get() = configPrefs.getBoolean("isVisitor", true)
        set(value) = configPrefs.putBoolean("isVisitor", value)

    /**
     * 上次检查版本更新时间
     */
    val lastCheckUpdatesTime: Long
        get() = configPrefs.getLong(
            "LastCheckUpdatesTime", 1L
        )

    /**
     * 最后离开时间
     */
    val lastReasonForLeavingTime: Long
        get() = configPrefs.getLong(
            "LastReasonForLeavingTime", 1L
        )

    /**
     * Until this runs, lastCheckUpdatesTime returns 1L, so now minus the stored value spans almost
     * the whole epoch.
     */
    fun setLastCheckUpdatesTimeNow() {
        configPrefs.putLong("LastCheckUpdatesTime", System.currentTimeMillis())
    }

    /**
     * Same pattern: lastReasonForLeavingTime reads 1L until this is called.
     */
    fun setLastReasonForLeavingTimeNow() {
        configPrefs.putLong("LastReasonForLeavingTime", System.currentTimeMillis())
    }

    /**
     * 个性化推送开关
     */
    var isPersonalPushOpen: Boolean
        get() = machinePrefs.getBoolean("PersonalPushOpen", true)
        set(value) = machinePrefs.putBoolean("PersonalPushOpen", value)

    /**
     * 获得每日冥想提醒配置
     */
    var dailyRemindConfig: RemindConfigEntity
        get() {
            // Device store, so the reminder config survives clearAllData.
            val json = machinePrefs.getString("dailyRemindConfig", "")
            val data = JsonUtils.fromJson(json, RemindConfigEntity::class.java)
            // When parsing yields null, a new RemindConfigEntity is returned. It is not saved, so
            // later reads build a fresh one again.
            return data ?: RemindConfigEntity()
        }
        set(config) = machinePrefs.putString("dailyRemindConfig", JsonUtils.toJsonString(config))

    /**
     * 保存名言数据
     */
    fun setFamousQuotesEntity(famousQuotesEntity: FamousQuotesEntity) {
        // Stored in the device store as JSON and read back by getFamousQuotesEntity.
        machinePrefs.putString("famousQuotesEntity", JsonUtils.toJsonString(famousQuotesEntity))
    }

    /**
     * 读取名言数据
     */
    fun getFamousQuotesEntity(): FamousQuotesEntity? {
        // Returns the parse result as is, which may be null.
        return JsonUtils.fromJson(
            machinePrefs.getString("famousQuotesEntity", ""),
            FamousQuotesEntity::class.java
        )
    }

    /**
     * 保存主页音乐
     */
    fun setHomeMusicEnjoymentList(list: List<MusicEnjoymentEntity.MusicEnjoy>?) {
        // A null list is passed to toJsonString as well; whatever string comes back is stored.
        machinePrefs.putString("homeMusicEnjoymentList", JsonUtils.toJsonString(list))
    }

    /**
     * 读取主页音乐
     */
    fun getHomeMusicEnjoymentList(): List<MusicEnjoymentEntity.MusicEnjoy>? {
        // Any null from getString is replaced by "" before parsing.
        val homeMusicEnjoymentList = machinePrefs.getString("homeMusicEnjoymentList", "")
        // The anonymous TypeToken subclass keeps the generic element type, so the items come back
        // as MusicEnjoy objects.
        return JsonUtils.fromJsonList<MusicEnjoymentEntity.MusicEnjoy>(
            homeMusicEnjoymentList ?: "",
            object : TypeToken<List<MusicEnjoymentEntity.MusicEnjoy>>() {}.type
        )
    }

    /**
     * 保存首页顶部广告
     */
    fun setHomeTopAd(data: HomeAdData) {
        // Cached ad data goes to the device store, so it survives clearAllData.
        machinePrefs.putString("HomeTopAd", JsonUtils.toJsonString(data))
    }

    /**
     * 读取首页顶部广告
     */
    fun getHomeTopAd(): HomeAdData? {
        // No default: a missing or unparsable value reaches the caller as whatever fromJson
        // returns.
        val json = machinePrefs.getString("HomeTopAd", "")
        return JsonUtils.fromJson(json, HomeAdData::class.java)
    }

    /**
     * 保存主页开屏广告展示时间
     */
    fun setHomeSplashScreenShowTime(homeSplashScreenShowTime: String) {
        // Stored as the raw string, not as JSON.
        machinePrefs.putString("homeSplashScreenShowTime", homeSplashScreenShowTime)
    }

    /**
     * 读取主页开屏广告展示时间
     */
    fun getHomeSplashScreenShowTime(): String? {
        // Returns "" when never set. The local name is only a name: no JSON is parsed.
        val json = machinePrefs.getString("homeSplashScreenShowTime", "")
        return json
    }

    /**
     * 原始时区
     */
    var originTimeZone: Int
        get() = machinePrefs.getInt("OriginTimeZone", 8)
        set(value) = machinePrefs.putInt("OriginTimeZone", value)

    /**
     * 保存第一次进入表情贴纸页面
     */
    var isShowFaceStickerNew: Boolean
        get() = machinePrefs.getBoolean("isShowFaceStickerNew", true)
        set(value) = machinePrefs.putBoolean("isShowFaceStickerNew", value)

    /**
     * 保存第一次进入相机设置页面
     */
    var ishowCameraSettingNew: Boolean
        get() = machinePrefs.getBoolean("ishowCameraSettingNew", true)
        set(value) = machinePrefs.putBoolean("ishowCameraSettingNew", value)

    /**
     * 是否展示冥想结束视频新标识
     */
    var isShowMeditationEndVideoNew: Boolean
        get() = machinePrefs.getBoolean("isShowMeditationEndVideoNew", true)
        set(value) = machinePrefs.putBoolean("isShowMeditationEndVideoNew", value)

    /**
     *  是否展示冥想设置新标识
     */
    var isShowMeditationSettingsNew: Boolean
        get() = machinePrefs.getBoolean("isShowMeditationSettingsNew", true)
        set(value) = machinePrefs.putBoolean("isShowMeditationSettingsNew", value)

    /**
     *  VIP指引提示文案
     */
    var vipGuideNoticeMsg: String
        get() = configPrefs.getString("VipGuideNoticeMsg", "") ?: ""
        set(msg) = configPrefs.putString("VipGuideNoticeMsg", msg)

    /**
     * 是否开启自动停止计时
     */
    var isAutoStopAfterCountdown: Boolean
        get() = configPrefs.getBoolean("autoStopAfterCountdown", false)
        set(value) = configPrefs.putBoolean("autoStopAfterCountdown", value)

    /**
     * 保存是否首次进入（这个APP）
     */
    var isFirstOpen: Boolean
        get() = machinePrefs.getBoolean("isFirstOpen", true)
        set(value) = machinePrefs.putBoolean("isFirstOpen", value)

    /**
     *  保存第一次看冥想帮助
     */
    var isMeditationHelpShown: Boolean
        get() = machinePrefs.getBoolean("isShowMeditationHelp_1.4.1", false)
        set(value) = machinePrefs.putBoolean("isShowMeditationHelp_1.4.1", value)

    /**
     * 保存是否首次进入能量闹钟
     */
    var isFirstOpenEnergyAlarm: Boolean
        get() = machinePrefs.getBoolean("isFirstOpenEnergyAlarm", true)
        set(value) = machinePrefs.putBoolean("isFirstOpenEnergyAlarm", value)

    /**
     * 是否首次展示正念图标
     */
    val isFirstInitialMindfulnessIconShow: Boolean
        get() = machinePrefs.getBoolean("isFirstInitialMindfulnessIconShow", true)

    /**
     * One-way flag. The getter reads true until this runs, and afterwards false until
     * clearMachineData.
     */
    fun setFirstInitialMindfulnessIconShown() {
        machinePrefs.putBoolean("isFirstInitialMindfulnessIconShow", false)
    }

    /**
     * 是否关闭结束页授权提示
     */
    val isCloseEndPageAuth: Boolean
        get() = machinePrefs.getBoolean("isCloseEndPageAuth", false)

    /**
     * One-way flag: once called, isCloseEndPageAuth reads true until clearMachineData.
     */
    fun setCloseEndPageAuth() {
        machinePrefs.putBoolean("isCloseEndPageAuth", true)
    }

    /**
     * 保存记录状态
     */
    var isRecordStatus: Boolean
        get() = machinePrefs.getBoolean("recordStatus", false)
        set(value) = machinePrefs.putBoolean("recordStatus", value)

    /**
     * 保存access token
     */
    var AccessToken: String?
        get() = configPrefs.getString("AccessToken", "") ?: ""
        set(value) = configPrefs.putString("AccessToken", value)

    /**
     * 保存已同意面部权限
     */
    fun setAgreeFacePermission() {
        // One-way: nothing here stores false. getPermissionDeniedNeverAsk reads this key, and
        // clearAllData resets it.
        configPrefs.putBoolean("AgreeFacePermission", true)
    }

    /**
     * 保存用户选择的贴纸
     */
    var userSelectedSticker: Int
        get() = machinePrefs.getInt("userSelectedSticker", -1)
        set(value) = machinePrefs.putInt("userSelectedSticker", value)

    /**
     * 相机测心率使用记录，以逗号分隔保存两个值
     */
    fun getCameraHeartRateUseDay(): Pair<Int, Int>? =
        machinePrefs.getString("cameraHeartRateUseDay", "")
            ?.split(",")?.takeIf { it.size == 2 }
            ?.let { Pair(it[0].toInt(), it[1].toInt()) }

    /**
     * Stored as "first,second", e.g. (3, 5) becomes "3,5", which the getter splits back into
     * Pair(3, 5). An unset key splits to one element, so the getter returns null. A part that is
     * not an integer makes toInt throw NumberFormatException.
     */
    fun setCameraHeartRateUseDay(first: Int, second: Int) {
        machinePrefs.putString("cameraHeartRateUseDay", "$first,$second")
    }

    /**
     * 保存冥想引导开启暂停语音
     */
    var isMeditationOpenPauseVoice: Boolean
        get() = machinePrefs.getBoolean("meditationOpenPauseVoice", true)
        set(value) = machinePrefs.putBoolean("meditationOpenPauseVoice", value)


    /**
     * 是否开启冥想助手
     */
    var isMeditationAssistantStatus: Boolean
        get() = machinePrefs.getBoolean("meditationAssistantStatus", true)
        set(value) = machinePrefs.putBoolean("meditationAssistantStatus", value)

    /**
     * 保存冥想引导开启准备语音
     */
    var isMeditationOpenReadyVoice: Boolean
        get() = machinePrefs.getBoolean("meditationOpenReadyVoice", true)
        set(value) = machinePrefs.putBoolean("meditationOpenReadyVoice", value)

    /**
     * 是否显示了电池优化提示
     */
    var isHasShowBatteryAlert: Boolean
        get() = machinePrefs.getBoolean("hasShowBatteryAlert", false)
        set(value) = machinePrefs.putBoolean("hasShowBatteryAlert", value)

    /**
     * 是否显示过首页列表引导
     */
    var isHasShowHomeListGuide: Boolean
        get() = machinePrefs.getBoolean("hasShowHomeListGuide", false)
        set(value) = machinePrefs.putBoolean("hasShowHomeListGuide", value)

    /**
     * 循环音播放模式
     */
    var loopSoundMode: Int
        get() = machinePrefs.getInt("loopSoundMode", 0)
        set(value) = machinePrefs.putInt("loopSoundMode", value)

    /**
     * Used only by incLoopSoundCustomPlayTimeNum, so the counter changes only through that
     * increment or clearMachineData.
     */
    private fun saveLoopSoundCustomPlayTimeNum(playTimeNum: Int) {
        machinePrefs.putInt("loopSoundCustomPlayTimeNum", playTimeNum)
    }

    /**
     * 循环音自定义播放计数加一并保存
     */
    fun incLoopSoundCustomPlayTimeNum(): Int {
        // Reads the count, defaulting to 0, and adds one, so the first call returns 1. At
        // Int.MAX_VALUE the addition wraps to a negative number.
        val num = machinePrefs.getInt("loopSoundCustomPlayTimeNum", 0) + 1
        // Saves before returning, so the returned number matches what later reads see.
        saveLoopSoundCustomPlayTimeNum(num)
        return num
    }

    /**
     * 自定义音效间隔列表
     */
    fun getLoopToneCustomIntervalDate(): List<CustomIntervalEntity>? {
        // May be null from getString; JsonUtils.fromJsonList receives it as is.
        var json = machinePrefs.getString("customIntervalEntityList", "")
        // Returns the parse result, possibly null, with no default list.
        return JsonUtils.fromJsonList(json, object : TypeToken<List<CustomIntervalEntity>>() {}.type)
    }

    /**
     * Overwrites the whole list. Writing null stores whatever toJsonString makes of null.
     */
    fun setLoopToneCustomIntervalDate(list: List<CustomIntervalEntity>?) {
        machinePrefs.putString("customIntervalEntityList", JsonUtils.toJsonString(list))
    }


    /**
     * 自定义计时器列表
     */
    fun getCustomTimerTypeDatas(): List<String> =
        JsonUtils.fromJsonList(
            machinePrefs.getString("CustomTimerTypeDatas", ""),
            object : TypeToken<List<String>>() {}.type
        ) ?: listOf()

    /**
     * getCustomTimerTypeDatas falls back to an empty list whenever parsing yields null.
     */
    fun setCustomTimerTypeDatas(datas: List<String>) {
        machinePrefs.putString("CustomTimerTypeDatas", JsonUtils.toJsonString(datas))
    }

    /**
     * 保存闹钟配置列表
     */
    fun setAlarmConfigDatas(alarmConfigDatas: List<AlarmConfigEntity>) {
        // The alarm list is kept in the user store, so clearAllData removes it. clearAllData also
        // cancels the scheduled alarms first.
        configPrefs.putString("alarmConfigDatas", JsonUtils.toJsonString(alarmConfigDatas))
    }

    /**能量闹钟配置列表
     */
    fun getAlarmConfigDatas(isDefault: Boolean = true): MutableList<AlarmConfigEntity> =
        JsonUtils.fromJsonList(
            configPrefs.getString("alarmConfigDatas", ""),
            object : TypeToken<List<AlarmConfigEntity>>() {}.type
        )
            ?: if (isDefault) {
                // With isDefault true, a missing or unparsable list becomes the helper's default
                // alarm list. This default is returned without being saved.
                AlarmClockHelper.createDefaultAlarmList()
            } else {
                // With isDefault false, the caller gets a new empty mutable list instead.
                mutableListOf()
            }


    fun clearAlarmConfig() {
        // Scheduled alarms are cancelled before the stored list is removed.
        AlarmUtil.cancelAll()
        // After removal, getAlarmConfigDatas() returns the default list unless it is called with
        // isDefault = false.
        configPrefs.edit().remove("alarmConfigDatas").apply()
    }

    /**
     * 保存课程数据源
     */
    fun setGuideConfigEntity(guideConfigEntity: GuideConfigEntity) {
        // Same key that getGuideConfigEntity and getGuideConfigEntityOrDefault read.
        configPrefs.putString("guideConfigEntity", JsonUtils.toJsonString(guideConfigEntity))
    }

    /**
     * 获取课程数据源
     */
    fun getGuideConfigEntity(): GuideConfigEntity? {
        // Returns null when nothing parses. getGuideConfigEntityOrDefault covers that case.
        return JsonUtils.fromJson(configPrefs.getString("guideConfigEntity", ""), GuideConfigEntity::class.java)
    }

    /**
     * 获取课程数据源，没有时创建默认配置，saveDefault为true时保存默认配置
     */
    fun getGuideConfigEntityOrDefault(saveDefault: Boolean = false): GuideConfigEntity {
        // Uses the same key as getGuideConfigEntity(). The default below is saved only when
        // saveDefault is true.
        var entity = JsonUtils.fromJson(configPrefs.getString("guideConfigEntity", ""), GuideConfigEntity::class.java)
        if (entity == null) {
            // When saveDefault is false, each call returns a new GuideConfigEntity. Changes to it
            // are lost unless it is passed to setGuideConfigEntity.
            entity = GuideConfigEntity()
            if (saveDefault) {
                setGuideConfigEntity(entity)
            }
        }
        // Never null: either the parsed entity or the new default.
        return entity
    }

    /** 当前第一次冥想提醒
     */
    val isFirstOpenBowlRemind: Boolean
        get() = machinePrefs.getBoolean("firstOpenBowlRemind", true)

    /**
     * One-way: isFirstOpenBowlRemind reads true until this runs.
     */
    fun setFirstOpenBowlRemindDone() {
        machinePrefs.putBoolean("firstOpenBowlRemind", false)
    }


    /**
     * Inferred Int. It is -1 until setAdActivateTime stores a value.
     */
    val adActivateTime
        get() = machinePrefs.getInt("adActivateTime", -1)

    /**
     * Device store, so the value survives clearAllData.
     */
    fun setAdActivateTime(time: Int) {
        machinePrefs.putInt("adActivateTime", time)
    }


    //region -------------------------- 冥想音乐 ------------------------

    /**
     * 引导语言数据
     */
    fun getGuideLanguageData(): List<GuideLanguageAndBgmEntity.GuideLanguage>? {
        // The same key is written by setGuideLanguageData and read by
        // getMeditationQuickStartConfig to check language ids.
        val json = configPrefs.getString("guideLanguageData", "")
        return JsonUtils.fromJsonList(
            json ?: "",
            object : TypeToken<List<GuideLanguageAndBgmEntity.GuideLanguage>>() {}.type
        )
    }

    /**
     * 引导位置集合
     */
    var guidePositionSet: Set<String>
        get() {
            // The returned set may be the store's own instance, so callers should copy it before
            // changing it. The setter stores the passed set.
            return configPrefs.getStringSet("guidePositionSet", HashSet()) ?: HashSet()
        }
        set(languageSet) = configPrefs.putStringSet("guidePositionSet", languageSet)

    /**
     * 记录已展示过VIP指引
     */
    fun setShownVipGuideNotice() {
        // One-way flag: getIsShownVipGuideNotice reads true after this, until clearAllData.
        configPrefs.putBoolean("IsShownVipGuideNotice", true)
    }


    /**
     * 是否展示过Vip引导页
     */
    fun getIsShownVipGuideNotice(): Boolean {
        // False until setShownVipGuideNotice runs.
        return configPrefs.getBoolean("IsShownVipGuideNotice", false)
    }

    /**
     * 保存循环音数据源
     */
    fun setCyclicSoundConfig(cyclicSoundConfig: CyclicSoundConfig) {
        // Overwrites the config that getCyclicSoundConfig reads.
        configPrefs.putString("cyclicSoundConfig", JsonUtils.toJsonString(cyclicSoundConfig))
    }

    /**
     * 获取循环音配置
     */
    fun getCyclicSoundConfig(): CyclicSoundConfig? {
        // Although declared nullable, this returns a value whenever parsing yields null: a new
        // CyclicSoundConfig built by its constructor, which is not saved.
        return JsonUtils.fromJson(configPrefs.getString("cyclicSoundConfig", ""), CyclicSoundConfig::class.java)
            ?: CyclicSoundConfig()
    }

    /**
     * 保存是否开启循环音
     */
    fun setCyclicSoundStatus(meditationOpenCyclicSound: Boolean) {
        // Stored separately from the cyclic sound config object.
        configPrefs.putBoolean("cyclicSoundStatus", meditationOpenCyclicSound)
    }

    /**
     * 是否开启循环音
     */
    fun getIsCyclicSoundStatus(): Boolean {
        // False until setCyclicSoundStatus(true) is called.
        return configPrefs.getBoolean("cyclicSoundStatus", false)
    }

    /**
     * 快速冥想配置缓存
     */
    fun setMeditationQuickStartConfig(data: List<GuideConfigEntity>) {
        // The key includes getUid() at call time, so the uid must be stored first. Each uid gets
        // its own cache in the device store.
        machinePrefs.putString(
            "MeditationQuickStartConfig_${getUid()}", JsonUtils.toJsonString(data)
        )
    }

    /**
     * 快速冥想配置缓存
     */
    fun getMeditationQuickStartConfig(): List<GuideConfigEntity>? {
        // Reads the cache for the current uid. A missing or unparsable cache yields null and falls
        // through to the fallbacks below.
        var list = JsonUtils.fromJsonList<GuideConfigEntity>(
            machinePrefs.getString("MeditationQuickStartConfig_${getUid()}", ""), object : TypeToken<List<GuideConfigEntity>>() {}.type
        )
        // Fallback order: first the saved guide config, wrapped as a one-item list and not cached;
        // otherwise the helper's default configs, which are cached.
        if (list == null) {
            // 没有缓存时使用已保存的课程配置，此时不写入缓存
            val guideConfigEntity = getGuideConfigEntity()?.apply {
                // Set only on the freshly parsed copy. The stored guide config is not rewritten.
                note = "晨间唤醒"
                val guideLanguageData = getGuideLanguageData()
                // Looks for the entity's languageGuideId among the stored guide languages. If no
                // language data is stored, the search also yields null.
                var defaultLanguageID = guideLanguageData?.firstOrNull { it.id == languageGuideId }
                if (defaultLanguageID == null) {
                    // Example: languageGuideId 7 with stored languages {1, 2} becomes -1. With id
                    // 2 the value is kept.
                    languageGuideId = -1
                }
            }

            if (guideConfigEntity != null) {
                // Returned without being cached, so the next call repeats this fallback until
                // setMeditationQuickStartConfig is called.
                return mutableListOf(guideConfigEntity)
            }
            // Reached only when neither a cache nor a saved guide config exists.
            list = GuideConfigHelper.createDefaultGuideConfigs()
            // Caches the defaults under the current uid, so later calls return them from the
            // cache.
            setMeditationQuickStartConfig(list)
        }
        // The cached list, or the just-cached defaults.
        return list
    }

    /**
     * 保存背景音乐数据
     */
    fun setBackgroundMusicData(backgroundMusic: List<GuideLanguageAndBgmEntity.BackgroundMusic>) {
        // Read back by getBgmData.
        configPrefs.putString("backgroundMusicData", JsonUtils.toJsonString(backgroundMusic))
    }

    /**
     * 冥想课程背景音乐列表
     */
    fun getBgmData(): List<GuideLanguageAndBgmEntity.BackgroundMusic>? {
        // Any null from getString becomes "" before parsing.
        val json = configPrefs.getString("backgroundMusicData", "")
        // Returns the parse result, possibly null, with no default.
        return JsonUtils.fromJsonList(
            json ?: "",
            object : TypeToken<List<GuideLanguageAndBgmEntity.BackgroundMusic>>() {}.type
        )
    }

    /**
     * 保存冥想音量大小
     */
    fun setVolumeConfigMap(volumeConfigMap: Map<Int, Int?>) {
        // Stored as a JSON object. Gson writes the Int keys as strings, and the TypeToken on the
        // read side turns them back into Ints.
        configPrefs.putString("volumeConfigMap", JsonUtils.toJsonString(volumeConfigMap))
    }

    /**
     * 获取冥想音量大小，没有保存时返回默认配置
     */
    fun getVolumeConfigMap(): HashMap<*, *> {
        // The return type is the star-projected HashMap, so callers must cast the entries to read
        // them as Int.
        val json = configPrefs.getString("volumeConfigMap", "")
        // fromJsonSafe's result is used when it is non-null. Otherwise the helper's default volume
        // map is returned and not saved.
        return JsonUtils.fromJsonSafe(
            json,
            object : TypeToken<HashMap<Int, Int>>() {}.type
        ) ?: GuideConfigHelper.createDefaultVolumeMap()
    }

    /**
     * 提示音数据
     */
    fun getPromptToneData(): List<GuideLanguageAndBgmEntity.PromptTone>? {
        // Paired with setPromptToneData. The result may be null.
        val json = configPrefs.getString("promptToneData", "")
        return JsonUtils.fromJsonList(
            json ?: "",
            object : TypeToken<List<GuideLanguageAndBgmEntity.PromptTone>>() {}.type
        )
    }

    /**
     * 保存提示音数据
     */
    fun setPromptToneData(promptToneList: List<GuideLanguageAndBgmEntity.PromptTone>) {
        // Overwrites the whole prompt-tone list.
        configPrefs.putString("promptToneData", JsonUtils.toJsonString(promptToneList))
    }

    /**
     * 保存音效库配置
     */
    fun setPromptToneConfig(promptToneConfig: PromptToneConfig) {
        // Read by the promptToneConfig property, which returns a new PromptToneConfig when parsing
        // yields null.
        configPrefs.putString("promptToneConfig", JsonUtils.toJsonString(promptToneConfig))
    }

    /**
     * 获取音效库配置
     */
    val promptToneConfig: PromptToneConfig
        get() = JsonUtils.fromJson(configPrefs.getString("promptToneConfig", ""), PromptToneConfig::class.java)
            ?: PromptToneConfig()

    /**
     * 保存语言选择
     */
    fun setGuideLanguageData(guideLanguageList: List<GuideLanguageAndBgmEntity.GuideLanguage>) {
        // Writes the language list that getGuideLanguageData returns and that quick-start fallback
        // uses to validate languageGuideId.
        configPrefs.putString("guideLanguageData", JsonUtils.toJsonString(guideLanguageList))
    }

    /**
     * 保存课程引导语言
     */
    fun setCourseGuideLanguageData(guideLanguageList: List<CourseEntity>) {
        // Read back by getCourseGuideLanguageData.
        configPrefs.putString("courseGuideLanguageData", JsonUtils.toJsonString(guideLanguageList))
    }

    /**
     * 获取课程语言
     */
    fun getCourseGuideLanguageData(): List<CourseEntity>? {
        // Null from getString becomes "" before parsing. The result may be null.
        val json = configPrefs.getString("courseGuideLanguageData", "")
        return JsonUtils.fromJsonList(json ?: "", object : TypeToken<List<CourseEntity>>() {}.type)
    }

    /**
     * 保存选中的音乐欣赏id
     */
    fun setSelectedMusicEnjoymentId(languageId: Int) {
        // putInt returns Unit, so this returns nothing.
        return configPrefs.putInt("selectedMusicEnjoymentId", languageId)
    }

    /**
     * 获取selectedMusicEnjoymentId
     */
    fun getSelectedMusicEnjoymentId(): Int {
        // -1 when no id has been stored.
        return configPrefs.getInt("selectedMusicEnjoymentId", -1)
    }

    /**
     * 保存音乐欣赏数据
     */
    fun setMusicEnjoymentEntity(musicEnjoymentEntity: MusicEnjoymentEntity) {
        // Read back by getMusicEnjoymentEntity.
        configPrefs.putString("musicEnjoymentEntity", JsonUtils.toJsonString(musicEnjoymentEntity))
    }

    /**
     * 首页选中的音频位置
     */
    fun getHomeSelectedAudioPosition(): Int {
        // 0 when the key is unset.
        return configPrefs.getInt("homeSelectedAudioPosition", 0)
    }


    /**
     * 获取音乐欣赏数据
     */
    fun getMusicEnjoymentEntity(): MusicEnjoymentEntity? {
        // Returns the parsed entity or null.
        val json = configPrefs.getString("musicEnjoymentEntity", "")
        return JsonUtils.fromJson(json ?: "", MusicEnjoymentEntity::class.java)
    }

    /**
     * 记录新手引导页已显示语言选择页
     */
    fun setShowNewbieGuideLanguage() {
        // One-way flag for the newbie language page. clearAllData resets it.
        configPrefs.putBoolean("showNewbieGuideLanguage", true)
    }

    /**
     * 是否展示新手引导页的语言选择页
     */
    fun getIsShowNewbieGuideLanguage(): Boolean {
        // False until setShowNewbieGuideLanguage runs.
        return configPrefs.getBoolean("showNewbieGuideLanguage", false)
    }

    /**
     * 保存闹钟序号，默认在当前序号上加一
     */
    fun setAlarmSerialNumber(alarmSerialNumber: Int = getAlarmSerialNumber() + 1) {
        // The default argument is evaluated at call time. If nothing is stored, get returns 1, so
        // a bare setAlarmSerialNumber() stores 2. Passing a value overwrites the number directly.
        configPrefs.putInt("alarmSerialNumber", alarmSerialNumber)
    }

    /**
     * 获取当前闹钟序号
     */
    fun getAlarmSerialNumber(): Int {
        // Starts at 1 when the key is absent, including after clearAllData.
        return configPrefs.getInt("alarmSerialNumber", 1)
    }


    /**
     * 保存日历冥想数据
     */
    fun setCalendarData(entity: CalendarMeditationListEntity?) {
        // A null entity is stored as "" rather than removing the key.
        configPrefs.putString("calendarData", entity?.let { JsonUtils.toJsonString(it) } ?: "")
    }

    /**
     * Returns the parse result, possibly null, including after a null was saved as "".
     */
    fun getCalendarData(): CalendarMeditationListEntity? {
        val json = configPrefs.getString("calendarData", "")
        return JsonUtils.fromJson(json, CalendarMeditationListEntity::class.java)
    }


    //endregion --------------------------冥想音乐------------------------

    /**
     * #### 清空设备相关数据
     */
    fun clearMachineData() {
        // Empties the device store: policy agreement, first-open flags, the permission set, the
        // client config and the quick-start caches for every uid. It does not cancel alarms,
        // because the alarm list lives in the user store.
        machinePrefs.edit().clear().apply()
    }

    /**
     * #### 重置本地数据
     */
    fun clearAllData() {
        // Cancels scheduled alarms before their stored list disappears with the rest of the store.
        AlarmUtil.cancelAll()
        // Clears the user store: user info, uid, token, alarm list and meditation configs.
        // userInfoLiveData is not touched here; it changes only through setUserInfo.
        configPrefs.edit().clear().apply()
    }

}

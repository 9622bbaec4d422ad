/*
 * Holds one meditation timer setup, filling in defaults through the constructor: guide language
 * and audio sources, duration, tones, do-not-disturb, camera, cyclic interval sounds, a volume map
 * and a note. The volume map holds keys 0 to 3, each 70 by default. Leaving out guideName reads a
 * string from the application context, so that context must exist whenever a config is built this
 * way. Duration is stored twice, in the top-level duration field and in the nested
 * GuideDurationEntity, and nothing here keeps the two in step. equals, hashCode and toString list
 * the fields by hand, so configs compare by content, and a new field is ignored until all three
 * are updated.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * @property languagePosition 引导语语言在列表中的的位置
 * @property durationEntity 时长配置
 * @property bgmPosition 背景音乐在bgm列表的位置
 * @property isOpenEndTone 是否开启结束提示音
 * @property isOpenDoNotDisturb 是否开启勿扰模式
 * @property startToneRingTimes 开始提示音振铃次数
 * @property endToneRingTimes 结束提示音振铃次数
 * @property languageGuideId 引导语资源id
 * @property bgmId 背景音乐资源id
 * @property bgmPathType 选择的背景音乐路径类型；默认服务器路径，TYPE_SYSTEM,本地路径，TYPE_LOCAL
 * @property guidePathType 引导语路径类型；默认服务器路径，TYPE_SYSTEM,本地路径，TYPE_LOCAL
 * @property isQuickStartConfig 是否为快速开始配置
 * @property guideName 引导语名称
 * @property courseId 课程id
 * @property isDefault 是否为未保存过时生成的默认配置（PrefsUtil.getGuideConfigEntityOrDefault）；只是标记，
 * 不参与[equals]/[hashCode]
 */

class GuideConfigEntity(
    var languagePosition: Int = 0,
    var durationEntity: GuideDurationEntity = GuideDurationEntity(),
    var bgmPosition: Int = 0,
    var isOpenEndTone: Boolean = true,
    var isOpenDoNotDisturb: Boolean = false,
    var startToneRingTimes: Int = 1,
    var endToneRingTimes: Int = 1,
    var languageGuideId: Int = -1,
    var bgmId: Int = -1,
    var duration: Long = 600,
    var bgmPathType: Int = TYPE_SYSTEM,
    var guidePathType: Int = TYPE_SYSTEM,
    var isQuickStartConfig: Boolean = false,
    var guideName: String = MindfulnessApplication.getContext().getString(R.string.meditation),
    var courseId: Int = -1,
    var isOpenCamera: Boolean = false,
    var isAutoStopAfterCountdown: Boolean = false,
    var promptToneConfig: PromptToneConfig = PromptToneConfig().apply {
        /**
         * reset() runs on the fresh PromptToneConfig before it is assigned. Kotlin evaluates
         * default arguments on each call, so every instance built without this argument gets its
         * own object, and the same holds for the default list and volume map.
         */
        reset()
    },
    var isOpenCyclicSound: Boolean = false,
    var cyclicLoopMode: Int = 0,
    var cyclicSoundConfig: CyclicSoundConfig = CyclicSoundConfig(),
    var customCyclicSoundConfig: ArrayList<CustomIntervalEntity> = arrayListOf(),
    var volumeConfigMap: HashMap<Int, Int> = hashMapOf(
        Pair(0, 70),
        Pair(1, 70),
        Pair(2, 70),
        Pair(3, 70)
    ),
    var note: String = "",
    var timerType: String? = null,
    var isDefault: Boolean = false,
) : JsonTag {

    // bgmPathType and guidePathType default to TYPE_SYSTEM, and GuideDurationEntity.type defaults
    // to TYPE_ONLY_DURATION.
    companion object {
        const val TYPE_SYSTEM = 0
        const val TYPE_LOCAL = 1

        const val TYPE_ONLY_DURATION = 0 //只有时长
        const val TYPE_NOT_AUTO_STOP = 2 //引导语+时长:不自动结束

        const val TYPE_DURATION_GUIDE_LANGUAGE = 1 //引导语+时长
    }

    init {
        val userInfo: UserInfo? = PrefsUtil.getUserInfo()
        userInfo?.userRegisterSecond
    }


    // The fallback is worked out on each call and never written back. timerType stays null, so
    // equals and hashCode still treat the config as having no timer type.
    fun getTimerTypeOrDefault(): String {
        return timerType ?: MindfulnessApplication.getContext().getString(R.string.timer_type_meditation)
    }

    // Returns the cyclic-sound settings to their start state and leaves promptToneConfig, the
    // volumes and every other field untouched.
    fun resetCyclicSoundConfig() {
        isOpenCyclicSound = false
        cyclicLoopMode = 0
        cyclicSoundConfig = CyclicSoundConfig()
        // Keeps at most the first custom interval. With 3 entries, a new ArrayList holding only
        // entry 0 replaces the list. With 0 or 1 entries, the same list object is kept, so any
        // other holder of it still shares it.
        customCyclicSoundConfig = if (customCyclicSoundConfig.size > 1) {
            // Copying the subList view into a new ArrayList separates it from the old list, so
            // later edits to one do not show in the other.
            ArrayList(customCyclicSoundConfig.subList(0, 1))
        } else {
            customCyclicSoundConfig
        }
    }

    // Compared by value: two instances with the same type and duration are equal, which lets the
    // outer equals compare durationEntity by content.
    class GuideDurationEntity(
        private var type: Int = TYPE_ONLY_DURATION,
        private var duration: Long = 600,
    ) : JsonTag{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GuideDurationEntity) return false

            if (type != other.type) return false
            if (duration != other.duration) return false

            return true
        }

        /**
         * Uses the same two fields as equals, so equal instances share a hash. For type 0 and
         * duration 600 the result is 31*0 + 600 = 600, because a Long this small hashes to its own
         * value.
         */
        override fun hashCode(): Int {
            var result = type
            result = 31 * result + duration.hashCode()
            return result
        }

        override fun toString(): String {
            return "GuideDurationEntity(type=$type, duration=$duration)"
        }
    }

    /**
     * CAUTION : 添加新的配置，需要对[equals]/[hashCode]/[toString]进行改造
     */

    override fun equals(other: Any?): Boolean {
        // Every constructor field except isDefault takes part, so a generated default config
        // equals a saved one with the same settings.
        if (this === other) return true
        if (other !is GuideConfigEntity) return false

        if (languagePosition != other.languagePosition) return false
        if (durationEntity != other.durationEntity) return false
        if (bgmPosition != other.bgmPosition) return false
        if (isOpenEndTone != other.isOpenEndTone) return false
        if (isOpenDoNotDisturb != other.isOpenDoNotDisturb) return false
        if (startToneRingTimes != other.startToneRingTimes) return false
        if (endToneRingTimes != other.endToneRingTimes) return false
        if (languageGuideId != other.languageGuideId) return false
        if (bgmId != other.bgmId) return false
        if (duration != other.duration) return false
        if (bgmPathType != other.bgmPathType) return false
        if (guidePathType != other.guidePathType) return false
        if (isQuickStartConfig != other.isQuickStartConfig) return false
        if (guideName != other.guideName) return false
        if (courseId != other.courseId) return false
        if (isOpenCamera != other.isOpenCamera) return false
        if (isAutoStopAfterCountdown != other.isAutoStopAfterCountdown) return false
        if (promptToneConfig != other.promptToneConfig) return false
        if (isOpenCyclicSound != other.isOpenCyclicSound) return false
        if (cyclicLoopMode != other.cyclicLoopMode) return false
        if (cyclicSoundConfig != other.cyclicSoundConfig) return false
        // Lists compare element by element in order, so the same intervals in a different order
        // make the two configs unequal. The volume map compares by its key-value pairs.
        if (customCyclicSoundConfig != other.customCyclicSoundConfig) return false
        if (volumeConfigMap != other.volumeConfigMap) return false
        if (note != other.note) return false
        if (timerType != other.timerType) return false

        return true
    }

    // A 31-multiplier chain over exactly the fields that equals checks. Booleans add 1 or 0 and a
    // null timerType adds 0, so configs that are equal under equals always produce the same hash.
    override fun hashCode(): Int {
        var result = languagePosition
        result = 31 * result + durationEntity.hashCode()
        result = 31 * result + bgmPosition
        result = 31 * result + (if (isOpenEndTone) 1 else 0)
        result = 31 * result + (if (isOpenDoNotDisturb) 1 else 0)
        result = 31 * result + startToneRingTimes
        result = 31 * result + endToneRingTimes
        result = 31 * result + languageGuideId
        result = 31 * result + bgmId
        result = 31 * result + duration.hashCode()
        result = 31 * result + bgmPathType
        result = 31 * result + guidePathType
        result = 31 * result + (if (isQuickStartConfig) 1 else 0)
        result = 31 * result + guideName.hashCode()
        result = 31 * result + courseId
        result = 31 * result + (if (isOpenCamera) 1 else 0)
        result = 31 * result + (if (isAutoStopAfterCountdown) 1 else 0)
        result = 31 * result + promptToneConfig.hashCode()
        result = 31 * result + (if (isOpenCyclicSound) 1 else 0)
        result = 31 * result + cyclicLoopMode
        result = 31 * result + cyclicSoundConfig.hashCode()
        result = 31 * result + customCyclicSoundConfig.hashCode()
        result = 31 * result + volumeConfigMap.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + (timerType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // isDefault is left out of the string as well, matching equals and hashCode.
        return "GuideConfigEntity(languagePosition=$languagePosition, durationEntity=$durationEntity, bgmPosition=$bgmPosition, isOpenEndTone=$isOpenEndTone, isOpenDoNotDisturb=$isOpenDoNotDisturb, startToneRingTimes=$startToneRingTimes, endToneRingTimes=$endToneRingTimes, languageGuideId=$languageGuideId, bgmId=$bgmId, duration=$duration, bgmPathType=$bgmPathType, guidePathType=$guidePathType, isQuickStartConfig=$isQuickStartConfig, guideName=$guideName, courseId=$courseId, isOpenCamera=$isOpenCamera, isAutoStopAfterCountdown=$isAutoStopAfterCountdown, promptToneConfig=$promptToneConfig, isOpenCyclicSound=$isOpenCyclicSound, cyclicLoopMode=$cyclicLoopMode, cyclicSoundConfig=$cyclicSoundConfig, customCyclicSoundConfig=$customCyclicSoundConfig, volumeConfigMap=$volumeConfigMap, note=$note, timerType=$timerType)"
    }
}

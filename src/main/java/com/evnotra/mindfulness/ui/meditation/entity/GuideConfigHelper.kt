/*
 * Builds the option lists for a meditation session (background music, guide audio, course guides
 * and prompt tones) by putting built-in entries ahead of lists held in SharedData, and supplies
 * built-in timer type names and preset session configs. Each load function rebuilds its list from
 * SharedData and stores it in a private cache field. The find, has and indexOf lookups use that
 * cache and call the loader only while the cache is still null. A cache is therefore rebuilt after
 * SharedData changes only when a load or preload function is called again.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import com.evnotra.mindfulness.util.PrefsUtil

object GuideConfigHelper {

    /**
     * Null until loadBgmList runs; once set, the lookups keep using it and do not rebuild it.
     */
    private var bgmList: List<GuideLanguageAndBgmEntity.BackgroundMusic>? = null
    private var guideLanguageList: List<GuideLanguageAndBgmEntity.GuideLanguage>? = null
    private var courseGuideLanguageList: List<CourseEntity>? = null
    private var promptToneList: List<GuideLanguageAndBgmEntity.PromptTone>? = null

    /**
     * Four identical entries with id -10 that fill the guide list while
     * SharedData.guideLanguageDataList is null. They are lazy, so the loading string is read on
     * first use.
     */
    private val placeholderGuideLanguageData by lazy {
        List(4) {
            GuideLanguageAndBgmEntity.GuideLanguage(
                guide_name = MindfulnessApplication.context.getString(R.string.loading),
                id = -10
            )
        }.toMutableList() as ArrayList<GuideLanguageAndBgmEntity.GuideLanguage>
    }

    /**
     * Four local sound URLs built from raw resource ids; getRawResourceUrls returns this same list
     * instance on every call.
     */
    private val rawResourceUrls = arrayListOf(
        "rawresource:///${R.raw.crackle}",
        "rawresource:///${R.raw.rain}",
        "rawresource:///${R.raw.sea_wave}",
        "rawresource:///${R.raw.wind_chimes}"
    )

    /**
     * 获取背景音乐列表，包含静音选项(-1)
     */
    fun loadBgmList(): ArrayList<GuideLanguageAndBgmEntity.BackgroundMusic> {
        // The silence entry with id -1 always sits at index 0, so SharedData entries start at
        // index 1 and indexOfBackgroundMusic(-1) returns 0.
        val result = ArrayList<GuideLanguageAndBgmEntity.BackgroundMusic>()
        result.add(
            GuideLanguageAndBgmEntity.BackgroundMusic(
                music_name = MindfulnessApplication.context.getString(R.string.silence),
                id = -1
            )
        )
        SharedData.bgmDataList?.let { list ->
            result.addAll(list)
        }
        bgmList = result
        return result
    }

    fun hasBackgroundMusic(id: Int): Boolean {
        return (bgmList ?: loadBgmList()).any { it.id == id }
    }

    fun findBackgroundMusic(id: Int): GuideLanguageAndBgmEntity.BackgroundMusic? {
        return (bgmList ?: loadBgmList()).find { it.id == id }
    }

    fun indexOfBackgroundMusic(id: Int): Int {
        return (bgmList ?: loadBgmList()).indexOfFirst { it.id == id }
    }

    /**
     * @param isNewbie 是否是新手指导，若是，则不添加关闭导语选项
     */
    fun loadGuideLanguages(isNewbie: Boolean = false): List<GuideLanguageAndBgmEntity.GuideLanguage> {
        val userInfo = PrefsUtil.getUserInfo()
        // One week is 604800 s, and a null user or field makes diffSecond 0. For example,
        // userRegisterSecond 86400 gives 518400, and any value above one week gives a negative
        // result.
        val diffSecond = 7 * 24 * 3600 - (userInfo?.userRegisterSecond ?: (7 * 24 * 3600))
        val result = mutableListOf<GuideLanguageAndBgmEntity.GuideLanguage>()

        // The entry for turning the guide off has id -1 and a 600 s duration; it is left out for
        // the newbie flow.
        if (!isNewbie) {
            result.add(
                GuideLanguageAndBgmEntity.GuideLanguage(
                    guide_name = MindfulnessApplication.context.getString(
                        R.string.turn_off_guide
                    ),
                    id = -1, duration = 10 * 60
                )
            )
        }
        // Falls back to the placeholder entries, so the list is never empty.
        result.addAll(SharedData.guideLanguageDataList ?: placeholderGuideLanguageData)
        val newbieGuideLanguage = GuideLanguageAndBgmEntity.GuideLanguage(
            id = -3,
            guide_name = MindfulnessApplication.context.getString(R.string.newbie_experience),
            duration = 148,
            audio_url = "https://fs.example/202205181826048484.mp3",
            cover = R.drawable.guide_newbie_cover
        )

        // The newbie entry with id -3 goes to index 0, ahead of the -1 entry, only when the prefs
        // flag is false and diffSecond is positive. Otherwise it is appended last. Its position
        // shifts every other index returned by indexOfGuideLanguage.
        if (!PrefsUtil.getIsShowNewbieGuideLanguage() && diffSecond > 0) {
            result.add(0, newbieGuideLanguage)
        } else {
            result.add(newbieGuideLanguage)
        }

        guideLanguageList = result
        return result
    }

    /**
     * languageId: 表示导语的id，当id为-1时表示关闭导语
     * courseId: 为-1时表示普通导语，若不为-1，表示为课程导语
     * 课程列表或该课程的导语列表为空时直接返回false
     */
    fun hasGuideLanguage(languageId: Int, courseId: Int): Boolean {
        // Checks the course's own list first. It returns false at once if the course list is empty
        // or the matched course has no guides. If the course is missing, or lacks languageId, the
        // check falls through to the general list.
        if (courseId != -1) {
            val courseGuideLanguages = courseGuideLanguageList ?: loadCourseGuideLanguages()
            if (courseGuideLanguages.isEmpty()) return false
            for (course in courseGuideLanguages) {
                if (course.id == courseId) {
                    if (course.guide_language_list.isEmpty()) return false
                    if (course.guide_language_list.any { language -> language.id == languageId }) return true
                }
            }
        }

        // This is also the only check when courseId is -1.
        return (guideLanguageList ?: loadGuideLanguages()).any { it.id == languageId }
    }

    fun findGuideLanguage(
        languageId: Int,
        courseId: Int
    ): GuideLanguageAndBgmEntity.GuideLanguage? {
        // Follows the same rules as hasGuideLanguage, with null in place of false on the early
        // exits.
        if (courseId != -1) {
            val courseGuideLanguages = courseGuideLanguageList ?: loadCourseGuideLanguages()
            if (courseGuideLanguages.isEmpty()) return null
            for (course in courseGuideLanguages) {
                if (course.id == courseId) {
                    if (course.guide_language_list.isEmpty()) return null
                    course.guide_language_list.find { language -> language.id == languageId }?.let { language ->
                        return language
                    }
                }
            }
        }
        return (guideLanguageList ?: loadGuideLanguages()).find { it.id == languageId }
    }

    /**
     * Searches only the general list; course guides are never indexed here.
     */
    fun indexOfGuideLanguage(languageId: Int): Int {
        return (guideLanguageList ?: loadGuideLanguages()).indexOfFirst { it.id == languageId }
    }

    /**
     * Stores an empty but non-null list when SharedData has none, so the lookups will not retry
     * loading until this is called again.
     */
    fun loadCourseGuideLanguages(): List<CourseEntity> {
        val result = ArrayList<CourseEntity>()
        SharedData.courseGuideLanguageDataList?.let { list ->
            result.addAll(list)
        }
        courseGuideLanguageList = result
        return result
    }

    /**
     * Two built-in tones come first: id 0 has empty audio, and id -1 plays a bundled raw resource.
     * SharedData tones follow.
     */
    fun loadPromptTones(): ArrayList<GuideLanguageAndBgmEntity.PromptTone> {
        val result = ArrayList<GuideLanguageAndBgmEntity.PromptTone>()
        result.add(
            GuideLanguageAndBgmEntity.PromptTone(
                name = MindfulnessApplication.context.getString(R.string.close_timer_cyclic_sound),
                id = 0,
                audio = "",
                localPic = R.drawable.icon_turnoff_tone
            )
        )
        result.add(
            GuideLanguageAndBgmEntity.PromptTone(
                name = "ZHADA",
                id = -1,
                audio = "rawresource:///${R.raw.foley_clips_zhada}",
                localPic = R.drawable.sound_clock_zhada
            )
        )
        SharedData.promptToneList?.let { list ->
            result.addAll(list)
        }
        promptToneList = result
        return result
    }

    fun findPromptTone(id: Int): GuideLanguageAndBgmEntity.PromptTone? {
        return (promptToneList ?: loadPromptTones()).find { it.id == id }
    }

    fun hasPromptTone(id: Int): Boolean {
        return (promptToneList ?: loadPromptTones()).any { it.id == id }
    }

    /**
     * The strings are read once, when the object is first initialized, and are not re-read
     * afterwards.
     */
    private val timerTypeNames = listOf(
        MindfulnessApplication.context.getString(R.string.timer_type_meditation),
        MindfulnessApplication.context.getString(R.string.timer_type_yoga),
        MindfulnessApplication.context.getString(R.string.timer_type_taichi),
        MindfulnessApplication.context.getString(R.string.timer_type_daogao),
        MindfulnessApplication.context.getString(R.string.timer_type_work),
        MindfulnessApplication.context.getString(R.string.timer_type_learn),
        MindfulnessApplication.context.getString(R.string.timer_type_reading),
    )

    fun getTimerTypeNames(): List<String> = timerTypeNames

    /**
     * 内置计时类型加上用户自定义的计时类型
     */
    fun getAllTimerTypeNames(): List<String> {
        // Built-in names come first and custom names after. A new list is returned on each call
        // and is not cached.
        val result = ArrayList<String>()
        result.addAll(timerTypeNames)
        SharedData.customTimerTypeList?.let { list ->
            result.addAll(list)
        }
        return result
    }

    /**
     * 所有音量默认100%
     */
    fun createDefaultVolumeMap(): HashMap<Int, Int> {
        // Keys 0 to 3 each map to 100; the presets below use the same four keys with lower values.
        return hashMapOf(
            0 to 100,
            1 to 100,
            2 to 100,
            3 to 100
        )
    }

    fun getRawResourceUrls() = rawResourceUrls

    /**
     * Uses guide id -3 and 148 s, the same as the newbie entry in loadGuideLanguages, so
     * findGuideLanguage(-3, -1) resolves this preset's guide. Background music -1 is the silence
     * entry.
     */
    fun createNewbieGuideConfig(): GuideConfigEntity {
        return GuideConfigEntity(
            languageGuideId = -3,
            bgmId = -1,
            duration = 148L,
            guideName = "新人体验",
            isOpenDoNotDisturb = true,
            promptToneConfig = PromptToneConfig().apply {
                startId = 0
                endId = -1
                setRing(1, false)
                setRing(1, true)
            }
        )
    }

    /**
     * There are three quick-start presets of 360, 900 and 600 s, which are 6, 15 and 10 minutes.
     * Their guide and music ids must match SharedData entries; otherwise hasGuideLanguage and
     * hasBackgroundMusic return false for them.
     */
    fun createDefaultGuideConfigs(): List<GuideConfigEntity> {
        return arrayListOf(
            GuideConfigEntity(
                languageGuideId = 1,
                bgmId = 27,
                duration = 360L,
                guidePathType = 0,
                bgmPathType = 0,
                isAutoStopAfterCountdown = true,
                guideName = "正念呼吸",
                isOpenDoNotDisturb = false,
                isQuickStartConfig = true,
                promptToneConfig = PromptToneConfig().apply {
                    startId = 0
                    endId = -1
                    setRing(3, false)
                },
                volumeConfigMap = hashMapOf(0 to 50, 1 to 30, 2 to 50, 3 to 50),
                note = "晨间唤醒"
            ),
            GuideConfigEntity(
                languageGuideId = 2,
                bgmId = 4,
                duration = 900L,
                guidePathType = 0,
                bgmPathType = 0,
                isAutoStopAfterCountdown = true,
                guideName = "身体扫描",
                isOpenDoNotDisturb = true,
                isQuickStartConfig = true,
                promptToneConfig = PromptToneConfig().apply {
                    startId = -1
                    endId = -1
                    setRing(1, true)
                    setRing(1, false)
                },
                volumeConfigMap = hashMapOf(0 to 60, 1 to 40, 2 to 30, 3 to 30),
                note = "午休冥想"
            ),
            GuideConfigEntity(
                languageGuideId = 7,
                bgmId = 9,
                duration = 600L,
                guidePathType = 0,
                bgmPathType = 0,
                isAutoStopAfterCountdown = true,
                guideName = "睡前放松",
                isOpenDoNotDisturb = false,
                isQuickStartConfig = true,
                promptToneConfig = PromptToneConfig().apply {
                    startId = -1
                    endId = 0
                    setRing(1, true)
                },
                volumeConfigMap = hashMapOf(0 to 50, 1 to 20, 2 to 30, 3 to 30),
                note = "睡前放松"
            )
        )
    }

    /*************************************************************************************/
    //region 重置
    fun resetGuideConfig() {
        // Only the background music is reset, to the silence entry -1 with path type 0; every
        // other stored field is written back unchanged.
        val config = PrefsUtil.getGuideConfigEntityOrDefault()
        config.bgmId = -1
        config.bgmPathType = 0
        PrefsUtil.setGuideConfigEntity(config)
    }
    //endregion

    //region 列表预加载
    /**
     * 加载和创建所有数据
     */
    fun preloadAll() {
        // Rebuilds three of the four caches; the course guide cache is not rebuilt here.
        loadGuideLanguages()
        loadBgmList()
        loadPromptTones()
    }

    /**
     * 加载和创建导引语列表，依赖SharedData.guideLanguageDataList
     */
    fun preloadGuideLanguages() {
        // Must run after SharedData.guideLanguageDataList is filled, or the cache keeps the
        // placeholder entries.
        loadGuideLanguages()
    }

    /**
     * 加载和创建背景音乐列表，依赖SharedData.bgmDataList
     */
    fun preloadBgmList() {
        // If SharedData.bgmDataList is still null, the cache holds only the silence entry.
        loadBgmList()
    }

    /**
     * 加载和创建PromptTone列表，依赖SharedData.promptToneList
     */
    fun preloadPromptTones() {
        // If SharedData.promptToneList is still null, the cache holds only the two built-in tones.
        loadPromptTones()
    }
    //endregion

}

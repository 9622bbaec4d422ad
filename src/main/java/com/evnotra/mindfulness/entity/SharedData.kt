/*
 * Holds process-wide caches of meditation configuration lists read through PrefsUtil, plus a list
 * of local background audio loaded from the audio database. init fills every cache once. The
 * update methods reread some of the caches, and for guide config and music enjoyment they also
 * reset saved selections that no longer match the fresh lists. Callers read the public vars
 * directly, so a null means either not loaded yet or that the loader gave null. localBgmDataList
 * is filled asynchronously, so it can still be null right after init returns.
 */
package com.evnotra.mindfulness.entity

import android.annotation.SuppressLint
import com.evnotra.mindfulness.database.audio.AudioDatabase
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import database.audio.room.BgmAudio

/**
 * 共享部分数据，所有组件共享
 */
object SharedData {
    /**
     * 音乐欣赏数据
     */
    var musicEnjoymentData: MusicEnjoymentEntity? = null

    /**
     * 引导语数据列表
     */
    var guideLanguageDataList: List<GuideLanguageAndBgmEntity.GuideLanguage>? = null

    /**
     * 课程专用引导语数据
     */
    var courseGuideLanguageDataList: List<CourseEntity>? = null

    /**
     * 背景音数据
     */
    var bgmDataList: List<GuideLanguageAndBgmEntity.BackgroundMusic>? = null

    /**
     * 本地背景音数据
     */
    var localBgmDataList: List<BgmAudio>? = null

    /**
     * 提示音数据
     */
    var promptToneList: List<GuideLanguageAndBgmEntity.PromptTone>? = null

    /**
     * 自定义计时类型数据
     */
    var customTimerTypeList: List<String>? = null

    /**
     * Resolved on first access, which happens inside init, so the database is opened only when
     * init runs.
     */
    private val videoDao by lazy {
        AudioDatabase.database.audioDao()
    }

    /**
     * The preference-backed caches are set synchronously. The local audio list is set later, when
     * the query emits on the composed schedulers, and an error sets it to null; the returned
     * Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    fun init() {
        PrefsUtil.run {
            musicEnjoymentData = getMusicEnjoymentEntity()
            guideLanguageDataList = getGuideLanguageData()
            courseGuideLanguageDataList = getCourseGuideLanguageData()
            bgmDataList = getBgmData()
            promptToneList = getPromptToneData()
            customTimerTypeList = getCustomTimerTypeDatas()

            videoDao.getAllBgmAudioList()
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(
                    { list -> localBgmDataList = list },
                    { localBgmDataList = null }
                )
        }
    }

    fun updateCustomTimerType() {
        PrefsUtil.run {
            customTimerTypeList = getCustomTimerTypeDatas()
        }
    }

    /**
     * The lists are reassigned before preloadAll and the checks, because the null checks below
     * read these fields.
     */
    fun updateGuideConfig() {
        PrefsUtil.run {
            guideLanguageDataList = getGuideLanguageData()
            courseGuideLanguageDataList = getCourseGuideLanguageData()
            bgmDataList = getBgmData()
            promptToneList = getPromptToneData()
            val guideConfigHelper = GuideConfigHelper
            guideConfigHelper.preloadAll()

            getGuideConfigEntityOrDefault().run {
                // 缓存中的引导语或背景声不在数据列表, 恢复成默认值
                var modify = false
                // A null list skips the check, so the saved id is kept. For example, if
                // languageGuideId 42 is not found together with courseId, it is reset to -1 and
                // marked modified.
                if (guideLanguageDataList != null &&
                    !guideConfigHelper.hasGuideLanguage(languageGuideId, courseId)
                ) {
                    languageGuideId = -1
                    modify = true
                }
                // A bgmPathType of 1 skips the lookup, so that saved background is kept even when
                // its id is absent from bgmDataList.
                if (bgmDataList != null &&
                    !guideConfigHelper.hasBackgroundMusic(bgmId) &&
                    bgmPathType != 1
                ) {
                    bgmId = -1
                    modify = true
                }
                // Writes back only if an id was reset.
                if (modify) {
                    PrefsUtil.setGuideConfigEntity(this)
                }
            }

            // The defaults differ here: start and end tones fall back to 0, while the cyclic sound
            // falls back to -1.
            if (promptToneList != null) {
                promptToneConfig.run promptToneConfig@{
                    // 缓存中的提示音不在数据列表, 恢复成默认值
                    if (!guideConfigHelper.hasPromptTone(startId)) {
                        startId = 0
                    }
                    if (!guideConfigHelper.hasPromptTone(endId)) {
                        endId = 0
                    }
                    // Saved even when neither id changed.
                    setPromptToneConfig(this)
                }
                // Skipped entirely when no cyclic sound config is stored.
                getCyclicSoundConfig()?.run cyclicSoundConfig@{
                    // 缓存中的提示音不在数据列表, 恢复成默认值
                    if (!guideConfigHelper.hasPromptTone(id)) {
                        id = -1
                    }
                    setCyclicSoundConfig(this)
                }
            }
        }
    }

    /**
     * When the reloaded entity is null, the cache becomes null and the saved selection is left as
     * it was.
     */
    fun updateMusicEnjoyment() {
        PrefsUtil.run {
            musicEnjoymentData = getMusicEnjoymentEntity()?.also {
                // A -1 index counts as absent, so the selection is reset to -1.
                if (-1 == it.indexOfId(getSelectedMusicEnjoymentId())) {
                    setSelectedMusicEnjoymentId(-1)
                }
            }
        }
    }
}

/*
 * Holds the guide settings screen state: cached lists of guide languages, background music and
 * prompt tones, plus text and switch fields bound to the view. The lists start from SharedData.
 * loadGuideConfig fetches all three from TServerImpl, writes the data to PrefsUtil, fills only
 * lists that were still null, pushes them back to SharedData, starts their preloads and signals
 * loadCompleteEvent. updateVolumeText formats the system music volume as a percentage label.
 */
package com.evnotra.mindfulness.ui.meditation.vm

import android.content.Context
import android.media.AudioManager
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.JsonUtils
import kotlin.math.roundToInt

class GuideConfigViewModel : ViewModel() {

    private val audioManager by lazy {
        MindfulnessApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Null means SharedData had nothing cached yet; only null lists are filled from the server.
     */
    private var languageList: List<GuideLanguageAndBgmEntity.GuideLanguage>? = SharedData.guideLanguageDataList
    private var bgmList: List<GuideLanguageAndBgmEntity.BackgroundMusic>? = SharedData.bgmDataList
    private var promptToneList: List<GuideLanguageAndBgmEntity.PromptTone>? = SharedData.promptToneList

    /**
     * Gets true once a fetch fills at least one empty list; nothing is posted when all three were
     * already cached.
     */
    val loadCompleteEvent =
        MutableLiveData<Boolean>()

    val languageName = ObservableField("")
    private val bgmName = ObservableField("")
    val promptToneName = ObservableField("")
    val voiceName = ObservableField("")
    val volumeText = ObservableField("")
    val subtitleName = ObservableField("")
    val descriptionText = ObservableField("")
    val autoPlayEnabled = ObservableField(false)
    val loopEnabled = ObservableField(true)

    /**
     * Writes each server part to PrefsUtil unless the cached list is non-null, the part is an
     * instance of the matching entity type and both serialize to the same JSON string.
     */
    private fun persistChanges(result: GuideLanguageAndBgmEntity) {
        if (languageList == null || !(result.guideLanguage is GuideLanguageAndBgmEntity.GuideLanguage
                    && JsonUtils.toJsonString(languageList) == JsonUtils.toJsonString(result.guideLanguage))
        ) {
            PrefsUtil.setGuideLanguageData(result.guideLanguage)
        }
        if (bgmList == null || !(result.backgroundMusic is GuideLanguageAndBgmEntity.BackgroundMusic
                    && JsonUtils.toJsonString(bgmList) == JsonUtils.toJsonString(result.backgroundMusic))
        ) {
            PrefsUtil.setBackgroundMusicData(result.backgroundMusic)
        }
        if (promptToneList == null || !(result.warningTone is GuideLanguageAndBgmEntity.PromptTone
                    && JsonUtils.toJsonString(promptToneList) == JsonUtils.toJsonString(result.warningTone))
        ) {
            PrefsUtil.setPromptToneData(result.warningTone)
        }
    }

    fun loadGuideConfig() {
        TServerImpl.getGuideLanguageAndBgmData().subscribe(object : LiveDataSingleObserver<GuideLanguageAndBgmEntity>() {
            override fun onNext(result: GuideLanguageAndBgmEntity) {
                super.onNext(result)
                persistChanges(result)
                var isNeedToNotify = false
                // A list already in memory is kept even if the server sent different data; only
                // the prefs copy above may change.
                if (languageList == null) {
                    languageList = result.guideLanguage
                    SharedData.guideLanguageDataList = languageList
                    GuideConfigHelper.preloadGuideLanguages()
                    isNeedToNotify = true
                }
                if (bgmList == null) {
                    bgmList = result.backgroundMusic
                    SharedData.bgmDataList = bgmList
                    GuideConfigHelper.preloadBgmList()
                    isNeedToNotify = true
                }
                if (promptToneList == null) {
                    promptToneList = result.warningTone
                    SharedData.promptToneList = promptToneList
                    GuideConfigHelper.preloadPromptTones()
                    isNeedToNotify = true
                }
                if (isNeedToNotify) {
                    // postValue hands the update to the main thread, so it works from whatever
                    // thread onNext runs on.
                    loadCompleteEvent.postValue(true)
                }
            }

            // Errors are silently ignored.
            override fun onError(code: Int, message: String?) {
            }
        })
    }

    /**
     * Rounds current over max STREAM_MUSIC volume to a percent: 3 of 15 gives 20, and any value of
     * 20 or less gets the low-volume suffix.
     */
    fun updateVolumeText() {
        val volumeInt = audioManager.let {
            val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            (currentVolume * 100F / maxVolume).roundToInt()
        }
        volumeText.set(
            "音量$volumeInt%" + if (volumeInt <= 20) {
                "(音量较低)"
            } else {
                ""
            }
        )
    }
}

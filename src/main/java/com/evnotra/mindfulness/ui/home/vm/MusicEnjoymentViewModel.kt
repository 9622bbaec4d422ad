/*
 * Runs a music screen: it fetches the track list into the shared cache, plays tracks through the
 * shared player manager and publishes playing, loading, empty, error and timer state as LiveData.
 * The manager is fetched on first use, and that access registers this view model for player
 * events, so error and loading callbacks start only after some method touches it. Play calls
 * resume from the position saved by the last player error, then reset it to zero. onCleared
 * cancels the timer, stops the player and drops the state listener.
 */
package com.evnotra.mindfulness.ui.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable

class MusicEnjoymentViewModel : ViewModel(), IPlayerEventListener {

    /**
     * Set by onPlayerError; the next play call starts from here and then resets it to 0.
     */
    private var playPosition: Long = 0

    private val playerManager by lazy {
        MusicServiceManager.getInstance().apply {
            registerPlayerEventListener(this@MusicEnjoymentViewModel)
        }
    }

    private val playingLiveData = MutableLiveData<Boolean>().apply { value = true }

    private val emptyLiveData = MutableLiveData<Boolean>()

    private val loadingLiveData = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Codes written here: 0 when the request fails with nothing cached, 1 on a player error, 2
     * when a response leaves the cache without tracks.
     */
    private val errorLiveData = MutableLiveData<Int>()

    private val emptyListLiveData = MutableLiveData<Boolean>()

    // 默认音量
    private val defaultVolume by lazy { playerManager.getVolume() }

    // 音量变化步长
    private val volumeStep by lazy { defaultVolume / 10f }

    /**
     * Each play call resets this to the default; decreaseVolume lowers it by a tenth of the
     * default, so a default of 0.8 goes 0.72, 0.64 and so on, reaching 0 after ten calls.
     */
    private var volume = 1f

    // 播放计时器，结束后停止播放
    private var timerDisposable: Disposable? = null

    // 定时器结束后变化
    private val visibleLiveData = MutableLiveData(false)

    fun getEmptyListLiveData() = emptyListLiveData

    fun getVisibleLiveData(): LiveData<Boolean> = visibleLiveData

    fun getPlayingLiveData() = playingLiveData

    fun getEmptyLiveData() = emptyLiveData

    fun getErrorLiveData() = errorLiveData

    fun getLoadingLiveData() = loadingLiveData

    /**
     * 更新音乐播放列表
     */
    fun loadMusicList() {
        // Read from the cache before the request, so the callbacks compare against the state at
        // call time; loading is shown only when nothing is cached.
        val isEmpty = SharedData.musicEnjoymentData?.getMusicEnjoy().isNullOrEmpty()
        emptyLiveData.value = isEmpty
        loadingLiveData.value = isEmpty
        TServerImpl.getMusicEnjoymentData().subscribe(object : LiveDataSingleObserver<MusicEnjoymentEntity>() {
                override fun onNext(musicEnjoymentEntity: MusicEnjoymentEntity) {
                    super.onNext(musicEnjoymentEntity)
                    // A non-empty response that differs from the cache is written to preferences;
                    // the in-memory cache is replaced only by the next branch, when it was empty
                    // at call time.
                    if (SharedData.musicEnjoymentData != musicEnjoymentEntity && musicEnjoymentEntity.getMusicEnjoy().isNotEmpty()) {
                        PrefsUtil.setMusicEnjoymentEntity(musicEnjoymentEntity)
                        emptyListLiveData.value = true
                    }
                    if (isEmpty && musicEnjoymentEntity.getMusicEnjoy().isNotEmpty()) {
                        SharedData.musicEnjoymentData = musicEnjoymentEntity
                        emptyListLiveData.value = true
                    }
                    if (SharedData.musicEnjoymentData?.getMusicEnjoy().isNullOrEmpty()) {
                        errorLiveData.value = 2
                    }
                    emptyLiveData.value = SharedData.musicEnjoymentData?.getMusicEnjoy().isNullOrEmpty()
                }

                override fun onError(error: Int, message: String?) {
                    // A failed request reports an error only when no data is cached at all.
                    if (SharedData.musicEnjoymentData == null) errorLiveData.value = 0
                }
            })
    }

    fun playTrackSilently(trackIndex: Int) {
        visibleLiveData.value = false
        SharedData.musicEnjoymentData?.let {
            // trackIndex must lie inside the cached list or this access throws; with no cached
            // data, the call only resets visibleLiveData.
            val url = it.getMusicEnjoy()[trackIndex].getAudioUrl()
            val playerMgr = playerManager
            // Stops current or still-loading playback first, so the new URL replaces it.
            if (loadingLiveData.value == true || playerMgr.isPlaying()) playerMgr.stopMusic()
            playerMgr.playMusic(url, playPosition)
            playerMgr.setLooping(loop = true, currentDuration = 1500L)
            playPosition = 0
            volume = defaultVolume
            playerMgr.setVolume(defaultVolume)
            playingLiveData.value = true
            // 计时结束后停止播放
            timerDisposable?.dispose()
            // Six ticks, the first after one second and then one per second, so the stop comes
            // about six seconds after the call; the previous timer is disposed first, so only one
            // countdown runs.
            timerDisposable = Flowable.intervalRange(0, 6, 1, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.flowableSchedulers())
                .doOnComplete {
                    playerMgr.stopMusic()
                    playingLiveData.value = false
                    visibleLiveData.value = true
                }
                .subscribe()
        }
    }

    fun playTrack(trackIndex: Int) {
        // Cancelling the countdown lets this track play until stopped.
        timerDisposable?.dispose()
        visibleLiveData.value = false
        SharedData.musicEnjoymentData?.let {
            val url = it.getMusicEnjoy()[trackIndex].getAudioUrl()
            val playerMgr = playerManager
            if (loadingLiveData.value == true || playerMgr.isPlaying()) playerMgr.stopMusic()
            playerMgr.playMusic(url, playPosition)
            playerMgr.setLooping(loop = true, currentDuration = 1500L)
            playPosition = 0
            volume = defaultVolume
            playerMgr.setVolume(defaultVolume)
            playingLiveData.value = true
        }
    }

    /**
     * Same steps as playTrack, but it takes any URL, needs no cached list and leaves
     * visibleLiveData unchanged.
     */
    fun playUrl(url: String) {
        timerDisposable?.dispose()
        playerManager.also { playerMgr ->
            if (loadingLiveData.value == true || playerMgr.isPlaying()) playerMgr.stopMusic()
            playerMgr.playMusic(url, playPosition)
            playerMgr.setLooping(loop = true, currentDuration = 1500L)
            playPosition = 0
            volume = defaultVolume
            playerMgr.setVolume(defaultVolume)
            playingLiveData.value = true
        }
    }

    /**
     * Pauses rather than stops the player and clears the loading flag.
     */
    fun stopPlayback() {
        playingLiveData.value = false
        if (loadingLiveData.value == true) {
            loadingLiveData.value = false
        }
        playerManager.pauseMusic()
    }

    /**
     * Stops the player and releases its wake lock; onCleared calls this.
     */
    fun pausePlayback() {
        playerManager.apply {
            stopMusic()
            releaseWakeLock()
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem) {

    }

    /**
     * A null position counts as 0.
     */
    override fun onPlayerError(error: PlaybackException?) {
        errorLiveData.value = 1
        playPosition = playerManager.getCurrentDuration() ?: 0
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // While the player is playing, loading is reported false whatever the callback says.
        loadingLiveData.value = if (playerManager.isPlaying()) false else isLoading
    }

    /**
     * Seeks to the start and pauses; playingLiveData is not updated here.
     */
    fun replay() {
        playerManager.apply {
            seekTo(0)
            pauseMusic()
        }
    }

    fun addPlayerStateListener(playStateChanged: IPlayerStateChanged) {
        playerManager.registerPlayStateListener(playStateChanged)
    }

    /**
     * 减小音量
     */
    fun decreaseVolume() {
        // Clamped at 0, so repeated calls never give a negative volume.
        volume = (volume - volumeStep).coerceAtLeast(0f)
        playerManager.setVolume(volume)
    }

    override fun onCleared() {
        super.onCleared()
        timerDisposable?.dispose()
        pausePlayback()
        playerManager.unregisterPlayStateListener()

    }

    companion object

}

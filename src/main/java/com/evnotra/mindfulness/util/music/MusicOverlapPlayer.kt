/*
 * Plays one audio source in a loop with a crossfade. It runs two ExoPlayer instances on the same
 * URI and hands playback back and forth between them. setSource must come first: it builds the
 * URI, sends http URLs through a caching proxy server and prepares both players. setLooping then
 * sets the fade window, which decides whether crossfading runs at all. After play, a main-looper
 * runnable polls every checkInterval; near the active player's end it starts the partner quietly
 * and moves volume across until the partner becomes active, while a weak companion set lets an
 * app-wide pause reach every live instance.
 */
package com.evnotra.mindfulness.util.music

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.util.Pools.SimplePool
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import java.io.File
import java.util.Collections
import java.util.WeakHashMap

/**
 * 支持无缝拼接的播放器,采用双通道交叉切换
 *
 * 该类基于ExoPlayer，支持缓存
 */
class MusicOverlapPlayer(private val context: Context) : Player.Listener {

    /**
     * Both players register this object as their listener, so callbacks from either one arrive at
     * the same methods. They are built on first use.
     */
    private val player1: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(context).build().also { it.addListener(this) }
    }
    private val player2: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(context).build().also { it.addListener(this) }
    }
    /**
     * Recomputed on every read, and only the proxy builder reads it.
     */
    private val cacheFile: File get() = File(context.getExternalFilesDir("music"), "audio-cache")
    private val proxyServerDelegate = lazy {
        HttpProxyCacheServer.Builder(context)
            .cacheDirectory(cacheFile)
            .fileNameGenerator { url -> url.substring(url.lastIndexOf("/") + 1) }
            .build()
    }
    private val proxyServer: HttpProxyCacheServer by proxyServerDelegate
    /**
     * Posts to the main looper, so fade ticks run on the main thread.
     */
    private val musicHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Adds each new instance to the companion's weak set so the static pause can reach it; release
     * takes it out again.
     */
    init {
        inUse.add(this)
    }
    /**
     * 0 until play first runs; every method treats 0 like 1 and uses player1.
     */
    private var activePlayerIndex = 0
    /**
     * Floor for the player fading out and starting volume for the one fading in. It is half of
     * volume and is set by setSource and setVolume.
     */
    private var baseVolume: Float = 0f
    /**
     * Volume change per tick during a crossfade, computed by setLooping and setVolume.
     */
    private var fadeStep: Float = 0f

    private var looping: Boolean = false

    /**
     * Length in ms of the crossfade window before the active player's end. A value of 0 makes
     * adjustVolumes return at once.
     */
    private var loopDuration: Long = 0

    private var volume: Float = 1f

    private var stateListener: IPlayerStateChanged? = null
    private var eventListener: IPlayerEventListener? = null
    /**
     * Tick period in ms. It is also the remaining-time threshold at which the partner takes over.
     */
    private var checkInterval = 500L

    /**
     * 交叉渐变的定时任务
     */
    private val musicRunnable: Runnable by lazy {
        // Re-posts itself every checkInterval until stop, pause or release removes it.
        object : Runnable {
            override fun run() {
                adjustVolumes()
                musicHandler.postDelayed(this, checkInterval)
            }
        }
    }

    fun play() {
        // Schedules the first fade tick one interval ahead, then resumes the active player. Before
        // any play the index is 0, so player1 starts and becomes active.
        musicHandler.postDelayed(musicRunnable, checkInterval)
        if (activePlayerIndex == 2) {
            player2.play()
        } else {
            player1.play()
            activePlayerIndex = 1
        }
    }

    fun stop() {
        // Stops ticks first and leaves activePlayerIndex unchanged, so a later play resumes on
        // whichever player was active. Stopped players stay idle until setSource prepares them
        // again.
        musicHandler.removeCallbacks(musicRunnable)
        player1.stop()
        player2.stop()
    }

    fun clearEventListener(){
        this.eventListener = null
    }

    fun getCurrentPosition(): Long {
        // Position of the active player only; during a crossfade the partner's position is not
        // reported.
        return if (activePlayerIndex == 2) player2.currentPosition
        else player1.currentPosition
    }

    /**
     * Reads player1 only, since setSource gives both players the same URI. An unknown duration
     * comes back as C.TIME_UNSET.
     */
    val duration: Long
        get() = player1.duration


    fun getVolume(): Float {
        return volume
    }

    fun release() {
        // Removes the runnable before releasing, so no tick touches a released player.
        musicHandler.removeCallbacks(musicRunnable)
        player1.release()
        player1.removeListener(this)
        player2.release()
        player2.removeListener(this)
        if (proxyServerDelegate.isInitialized()) {
            proxyServer.shutdown()
        }
        inUse.remove(this)
    }

    fun isCached(url: String): Boolean {
        // Reading proxyServer here builds the server if nothing has built it yet.
        return proxyServer.isCached(url)
    }

    /**
     * Judges only the active player: true when it is set to play and is in STATE_READY, so a
     * buffering or idle player counts as not playing.
     */
    val isPlaying: Boolean get() {
        return if (activePlayerIndex == 2) {
            (player2.playWhenReady && player2.playbackState == Player.STATE_READY)
        } else {
            (player1.playWhenReady && player1.playbackState == Player.STATE_READY)
        }
    }

    private val cacheListener =
        CacheListener { cacheFile, url, percentsAvailable -> onCacheProgress(cacheFile, url, percentsAvailable) }

    /**
     * setSource registers this only for URLs that are not yet fully cached. At 100 percent the
     * listener removes itself for that URL.
     */
    private fun onCacheProgress(cacheFile: File, url: String, percentsAvailable: Int) {
        Logger.info("缓存已可用：${url} , percentsAvailable: $percentsAvailable")
        if (100 == percentsAvailable) {
            // 缓存完成后取消监听
            proxyServer.unregisterCacheListener(cacheListener, url)
        }
    }

    /**
     * Runs once per tick. Once the active player's remaining time is within loopDuration, it
     * starts the partner at baseVolume, lowers the active player by fadeStep down to baseVolume
     * and raises the partner by fadeStep up to volume. When less than one tick remains, the
     * partner becomes active and the old player is paused and rewound to 0 for the next round.
     * Index 0 matches neither branch, so no fading happens before play.
     */
    private fun adjustVolumes() {
        // 如果设置为不淡入淡出时，渐变停止
        if (loopDuration == 0L) {
            return
        }
        when (activePlayerIndex) {
            1 -> { // 正在播放player1，准备淡出切换到player2
                val timeLeft = player1.duration - player1.currentPosition
                // The TIME_UNSET check matters because an unknown duration makes timeLeft hugely
                // negative, which would pass the window test at once. Example with volume 1 and
                // loopDuration 4000: baseVolume is 0.5 and fadeStep is 0.1. player2 starts at 0.5
                // and reaches 1.0 after five ticks, while player1 falls from 1.0 to 0.5.
                if (player1.duration != C.TIME_UNSET && timeLeft <= loopDuration) {
                    // If the partner was paused mid-fade, this resumes it from where it stopped,
                    // at baseVolume again.
                    if (!player2.isPlaying) {
                        player2.volume = baseVolume
                        player2.play()
                    }
                    player1.volume = baseVolume.coerceAtLeast(player1.volume - fadeStep)
                    player2.volume = volume.coerceAtMost(player2.volume + fadeStep)
                    // With a 500 ms tick, the swap happens on the first tick that sees under 500
                    // ms left, just before player1 ends.
                    if (timeLeft < checkInterval) { // 当player1接近结束时，切换为主播放器
                        activePlayerIndex = 2
                        player1.pause() // 确保player1停止
                        player1.seekTo(0)
                    }
                } else {
                    // 恢复音量至正常水平
                    if (player1.volume != volume) {
                        // Outside the window, this brings the active player back to full volume,
                        // for instance when the handover came before its fade-in reached volume.
                        player1.volume = volume
                    }
                }
            }

            2 -> { // 正在播放player2，准备淡出切换到player1
                val timeLeft = player2.duration - player2.currentPosition
                // Mirror of the player1 branch with the roles swapped.
                if (player2.duration != C.TIME_UNSET && timeLeft <= loopDuration) {
                    if (!player1.isPlaying) {
                        player1.volume = baseVolume
                        player1.play()
                    }
                    player2.volume = baseVolume.coerceAtLeast(player2.volume - fadeStep)
                    player1.volume = volume.coerceAtMost(player1.volume + fadeStep)
                    if (timeLeft < checkInterval) {
                        activePlayerIndex = 1
                        player2.pause()
                        player2.seekTo(0)
                    }
                } else {
                    if (player2.volume != volume) {
                        player2.volume = volume
                    }
                }
            }
        }
    }


    /**
     * This override and the later ones that only call super change nothing. onIsLoadingChanged,
     * onPlayerError and onPlayerStateChanged are the callbacks forwarded to the app listeners.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        super.onAudioAttributesChanged(audioAttributes)
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        super.onAudioSessionIdChanged(audioSessionId)
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super.onAvailableCommandsChanged(availableCommands)
    }

    override fun onCues(cues: List<Cue>) {
        super.onCues(cues)
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(deviceInfo)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)

    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        // Fires for either player, so the partner loading its copy of the source is reported too.
        eventListener?.onLoadingChanged(isLoading)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)

    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Errors from either player, including the inactive one, reach the event listener.
        eventListener?.onPlayerError(error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // Maps ExoPlayer states to numeric codes for stateListener: 3 for idle, 1 for ready and
        // set to play, 2 for ready and paused while looping with the active player not playing,
        // and 4 for ended. setSource sends 0. Both players report here, so the partner's
        // transitions also produce codes.
        when (playbackState) {
            Player.STATE_IDLE -> {
                stateListener?.onPlayerStateChange(3)
            }

            Player.STATE_READY -> {
                if (playWhenReady) {
                    stateListener?.onPlayerStateChange(1)
                } else {
                    //已准备好但未播放,那就是暂停状态
                    if (looping && !isPlaying){
                        stateListener?.onPlayerStateChange(2)
                    }
                }
            }

            Player.STATE_ENDED -> {
                stateListener?.onPlayerStateChange(4)
            }
        }
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
    }

    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
    }

    fun pause() {
        // Stops ticks, so a fade freezes at its current volumes. play resumes only the active
        // player, and if still inside the window, the next tick restarts the partner at
        // baseVolume.
        musicHandler.removeCallbacks(musicRunnable)
        player2.pause()
        player1.pause()
    }

    fun setSource(url: String, stateListener: IPlayerStateChanged?) {
        this.stateListener = stateListener
        val uri: Uri
        // URLs containing rawresource are parsed as they are. Others containing http go through
        // the caching proxy, and anything else is taken as a local file path.
        if (url.contains("rawresource")) {
            //使用默认的raw资源播放
            uri = Uri.parse(url)
        } else {
            // A proxy URL is requested even for local paths, which builds the proxy server.
            val proxyUrl = proxyServer.getProxyUrl(
                url, true
            )
            //替换代理的url
            uri = if (url.contains("http")) {
                Uri.parse(proxyUrl)
            } else {
                //采用本地文件路径
                Uri.fromFile(File(url))
            }
        }
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "MusicPlayerDemo"))
        // Each player gets its own MediaSource built from the same URI. Both are prepared, so the
        // partner is ready before its crossfade starts.
        val mediaSource1 = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        player1.setMediaSource(mediaSource1)
        player1.prepare()
        val mediaSource2 = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        player2.setMediaSource(mediaSource2)
        player2.prepare()
        stateListener?.onPlayerStateChange(0)
        // Listens for cache progress only while the URL is not fully cached.
        if (!isCached(url)) {
            proxyServer.registerCacheListener(cacheListener, url)
        }
        // Uses the volume at this moment; setVolume keeps it in step later.
        baseVolume = this.volume * 0.5f // 基础音量为当前音量的0.5倍
    }

    fun setEventListener(eventListener: IPlayerEventListener?) {
        this.eventListener = eventListener
    }

    fun seekTo(positionMs: Long) {
        // Seeks only the active player; the partner keeps its own position.
        if (activePlayerIndex == 2) {
            player2.seekTo(positionMs)
        } else {
            player1.seekTo(positionMs)
        }
    }

    fun setLooping(loop: Boolean, duration: Long) {
        this.looping = loop
        this.loopDuration = duration
        // duration/1000 is whole-second integer division before the float multiply. So 4000 and
        // 4999 both give 4 × 2.5 = 10, and the step is volume/10.
        fadeStep = volume / (duration / 1000 * 2.5f)
        // Looping with a positive duration sets REPEAT_MODE_ONE on both players, zero sets
        // REPEAT_MODE_ALL, and a negative duration leaves the mode unchanged. adjustVolumes reads
        // only loopDuration, so a positive duration enables crossfading even when loop is false.
        if (!loop) {
            player1.repeatMode = Player.REPEAT_MODE_OFF
            player2.repeatMode = Player.REPEAT_MODE_OFF
        } else {
            if (duration > 0) {
                player1.repeatMode = Player.REPEAT_MODE_ONE
                player2.repeatMode = Player.REPEAT_MODE_ONE
            } else if (duration == 0L) {
                player1.repeatMode = Player.REPEAT_MODE_ALL
                player2.repeatMode = Player.REPEAT_MODE_ALL
            }
        }
    }

    /**
     * Changes the active player at once; the partner reaches the new level through the next fade
     * ticks.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        //基础音量为当前基础0.5倍
        baseVolume = volume * 0.5f
        // fadeStep is recomputed only when a crossfade window is set.
        if (loopDuration > 0) {
            fadeStep = volume / (loopDuration / 1000 * 2.5f)
        }
        if (activePlayerIndex == 2) {
            player2.volume = volume
        } else {
            player1.volume = volume
        }
    }

    companion object {

        private val pools: Lazy<SimplePool<MusicOverlapPlayer>> = lazy {
            // Holds up to 12 instances, and releasePools drains it.
            SimplePool<MusicOverlapPlayer>(12)
        }

        private fun getPool(): SimplePool<MusicOverlapPlayer> {
            return pools.value
        }

        /**
         * Players built and not yet released, held weakly; pause() reaches each of them.
         */
        private val inUse: MutableSet<MusicOverlapPlayer> = Collections.newSetFromMap(WeakHashMap())

        /**
         * 应用进入后台时暂停所有播放器（ProcessLifecycleObserver）
         */
        fun pause() {
            // Iterates a snapshot list taken from the weak set.
            inUse.toList().forEach { it.pause() }
        }


        /**
         * 用于Pool内部的回收
         */
        fun releasePools() {
            Logger.info("release Pool")
            // Acquires until the pool returns null, releasing each instance, which also removes it
            // from inUse.
            while (true) {
                val instance = getPool().acquire()
                if (instance == null) {
                    break
                }
                instance.release()
            }
        }
    }
}

/*
 * Plays audio through a lazily built ExoPlayer, with a lazily built local caching proxy in front
 * of any source that is not a raw resource. It can play one source once, play it a fixed number of
 * times, or play a playlist. Each play method turns its URL into a URI, loads it into the player
 * and prepares it. It then registers a cache-progress listener for the URL if that URL is not
 * cached yet, and the listener unregisters itself once progress reaches 100 percent. Player
 * callbacks become integer codes for the IPlayerStateChanged listener (0 preparing, 1 or 2 ready,
 * 3 idle, 4 ended, 5 automatic transition), and loading, error and media-item events are forwarded
 * to IPlayerEventListener. Live instances sit in a weak set so the companion can pause all of
 * them; obtain, recycle and releasePool move instances through a pool of at most 12.
 */
package com.evnotra.mindfulness.util.music

import android.content.Context
import android.net.Uri
import androidx.core.util.Pools.SimplePool
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoopingMediaSource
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
 * Each instance is its own Player.Listener, so the callbacks below see only this instance's
 * ExoPlayer.
 */
class MusicPlayer(private val context: Context) : Player.Listener {
    private var stateListener: IPlayerStateChanged? = null

    private var eventListener: IPlayerEventListener? = null

    /**
     * The player is built on first access, and the listener is attached in the same step. Calls
     * such as isPlaying or getCurrentPosition therefore build a player if none exists yet.
     */
    private val playerLazy: Lazy<SimpleExoPlayer> = lazy {
        SimpleExoPlayer.Builder(context).build().apply {
            addListener(this@MusicPlayer)
        }
    }
    /**
     * The builder reads cacheFile only when this lambda first runs, after construction has
     * finished, so the declaration order of the two properties does not matter.
     */
    private val proxyServerLazy: Lazy<HttpProxyCacheServer> = lazy {
        HttpProxyCacheServer.Builder(context)
            .cacheDirectory(cacheFile)
            .fileNameGenerator { url ->
                fileNameFromUrl(url)
            }
            .build()
    }

    private val cacheFile by lazy {
        File(context.getExternalFilesDir("music"), "audio-cache")
    }

    private val proxyServer: HttpProxyCacheServer
        get() = proxyServerLazy.value

    private val simpleExoPlayer: SimpleExoPlayer get() = playerLazy.value

    /**
     * The set holds instances weakly, so one that is dropped without release() can still be
     * collected.
     */
    init {
        inUse.add(this)
    }

    fun getPlayer(): SimpleExoPlayer {
        return simpleExoPlayer
    }

    /**
     * Reaching 100 percent unregisters the shared listener for this URL, so no further progress
     * for that URL is logged.
     */
    private fun onCacheProgress(file: File?, url: String, percentsAvailable: Int) {
        Logger.info("缓存已可用：$url , percentsAvailable: $percentsAvailable")
        if (100 == percentsAvailable) {
            proxyServer.unregisterCacheListener(cacheListener, url)
        }
    }

    /**
     * A single listener object per player, so the unregister call in onCacheProgress matches the
     * earlier registrations by reference.
     */
    private val cacheListener = CacheListener { file, url, percentsAvailable ->
        onCacheProgress(file, url, percentsAvailable)
    }

    fun getCurrentPosition(): Long {
        return simpleExoPlayer.currentPosition
    }

    fun isCached(url: String): Boolean {
        return proxyServer.isCached(url)
    }

    /**
     * This is false while buffering even if playback was requested, because it needs both
     * playWhenReady and STATE_READY.
     */
    fun isPlaying() = simpleExoPlayer.playWhenReady && simpleExoPlayer.playbackState == Player.STATE_READY

    fun pause() {
        simpleExoPlayer.pause()
    }

    fun play() {
        simpleExoPlayer.play()
    }

    fun playUrl(url: String, stateListener: IPlayerStateChanged?) {
        this.stateListener = stateListener

        // These are substring tests, so "rawresource" is checked first and any path that contains
        // "http" anywhere is treated as a URL.
        val uri = if (url.contains("rawresource")) {// 本地资源
            // rawresource:///2131820546
            Uri.parse(url)// 播放mp3文件
        } else {
            // Any other url, including a plain file path, goes through the proxy; release()
            // shuts the proxy down whenever it was built.
            val audioUrl = proxyServer.getProxyUrl(url, true)// "http://127.0.0.1:64878/anUrl"
            // With true as its second argument, getProxyUrl returns the cached file's URI instead
            // of a proxy address once the URL is fully cached.
            if (url.contains("http")) Uri.parse(audioUrl) else {// file:/storage
                Uri.fromFile(File(url))// 播放本地文件
            }
        }

        // DefaultDataSourceFactory handles the http, file and rawresource schemes that the branch
        // above can produce.
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "MusicPlayerDemo"))
        // This is the MediaSource representing the media to be played.
        val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))

        // Prepare the Player with the MediaSource
        simpleExoPlayer.setMediaSource(audioSource)
        simpleExoPlayer.prepare()

        //1、preparing
        stateListener?.onPlayerStateChange(0)
        // The check uses the original URL, not the proxied one, because the proxy tracks its cache
        // by source URL.
        if (!isCached(url)) {
            proxyServer.registerCacheListener(cacheListener, url)
        }
    }

    /**
     * From here, every override only calls the default implementation except onIsLoadingChanged,
     * onMediaItemTransition, onPlayerError, onPlayerStateChanged and the one-argument
     * onPositionDiscontinuity.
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

    override fun onCues(cues: CueGroup) {
        super.onCues(cues)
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

    /**
     * ExoPlayer also calls the deprecated onLoadingChanged, which does not forward, so the event
     * listener gets one call per change.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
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

    /**
     * A null item, as when the playlist becomes empty, is dropped rather than forwarded.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (null == mediaItem) {
            return
        }
        eventListener?.onMediaItemTransition(mediaItem)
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

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        eventListener?.onPlayerError(error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    /**
     * This deprecated callback fires when either playWhenReady or the state changes. Example:
     * pausing while READY sends 2, and play() then sends 1. STATE_BUFFERING has no branch and
     * sends nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                //3、缓存加载中
                stateListener?.onPlayerStateChange(3)
            }
            Player.STATE_READY -> {
                //2、准备完成
                stateListener?.onPlayerStateChange(if (playWhenReady) 1 else 2)
            }
            Player.STATE_ENDED -> {
                //4、playEnd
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

    /**
     * 按照列表进行播放
     * @param urls 播放的url列表，第一参数为id
     * @param stateListener 播放监听
     * @param startIndex 开始的位置
     * @param mode 播放模式 0--只播放startIndex处的一项,1--单曲循环,2--列表播放不循环
     * @param isFullInitialStartPosition 为true时从0开始播放，否则从当前进度开始
     */
    fun playPlaylist(
        urls: List<Pair<Int, String>>, stateListener: IPlayerStateChanged?,
        startIndex: Int, mode: Int, isFullInitialStartPosition: Boolean
    ) {
        // Unlike playUrl, no code 0 is sent here.
        this.stateListener = stateListener

        // Items keep the order of urls, and each media ID is the pair's integer written as a
        // string.
        val mediaItems = ArrayList<MediaItem>(urls.size)
        urls.forEach { (id, url) ->
            val uri = if (url.contains("rawresource")) {// 本地资源
                // rawresource:///2131820546
                Uri.parse(url)// 播放mp3文件
            } else {
                val audioUrl = proxyServer.getProxyUrl(url, true)// "http://127.0.0.1:64878/anUrl"
                if (url.contains("http")) Uri.parse(audioUrl) else {// file:/storage
                    Uri.fromFile(File(url))// 播放本地文件
                }
            }

            // Every uncached URL in the list gets a registration with the same listener object.
            if (!isCached(url)) {
                proxyServer.registerCacheListener(cacheListener, url)
            }

            mediaItems.add(
                MediaItem.Builder()
                    .setUri(uri)
                    .setMediaId(id.toString())
                    .build()
            )
        }

        // Any mode other than 0, 1 or 2 loads nothing new, but prepare() below still runs on
        // whatever was loaded before.
        when (mode) {
            0 -> {
                // Mode 0 leaves the repeat mode unchanged, and a startIndex outside the list
                // throws IndexOutOfBoundsException. The resume position is read from the item
                // still playing before it is replaced.
                simpleExoPlayer.setMediaItem(mediaItems[startIndex], if (isFullInitialStartPosition) 0L else getCurrentPosition())
            }
            1 -> {
                // 单次循环播放
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
                // Example: with startIndex 2 and the flag false, item 2 starts at the old item's
                // current position.
                simpleExoPlayer.setMediaItems(mediaItems, startIndex, if (isFullInitialStartPosition) 0L else getCurrentPosition())
            }
            2 -> {
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF)
                simpleExoPlayer.setMediaItems(mediaItems, startIndex, if (isFullInitialStartPosition) 0L else getCurrentPosition())
            }
        }


        // Prepare the Player with the MediaSource
        simpleExoPlayer.prepare()
    }

    /**
     * @param count Total number of times the current media item will be played.
     */
    fun playUrlRepeated(url: String, stateListener: IPlayerStateChanged?, count: Int) {
        // Only this method and playUrl send code 0 after preparing.
        this.stateListener = stateListener

        val uri = if (url.contains("rawresource")) {// 本地资源
            // rawresource:///2131820546
            Uri.parse(url)// 播放mp3文件
        } else {
            val audioUrl = proxyServer.getProxyUrl(url, true)// "http://127.0.0.1:64878/anUrl"
            if (url.contains("http")) Uri.parse(audioUrl) else {// file:/storage
                Uri.fromFile(File(url))// 播放本地文件
            }
        }

        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "MusicPlayerDemo"))
        // This is the MediaSource representing the media to be played.
        val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))

        // count is the total number of plays and must be positive, or LoopingMediaSource rejects
        // it. Example: count 3 gives two automatic transitions (code 5 twice) and then code 4 at
        // the end.
        val loopingMediaSource = LoopingMediaSource(audioSource, count)
        // Prepare the Player with the MediaSource
        simpleExoPlayer.setMediaSource(loopingMediaSource)
        simpleExoPlayer.prepare()

        //1、preparing
        stateListener?.onPlayerStateChange(0)
        if (!isCached(url)) {
            proxyServer.registerCacheListener(cacheListener, url)
        }
    }


    /**
     * 直接回收到对象池，供下次使用
     */
    fun recycle() {
        // Only the volume is reset; the listeners and the loaded media stay as they were for the
        // next user.
        Logger.info("recycler player")
        val player = this
        try {
            player.setVolume(1f)
            // SimplePool throws if this instance is already pooled, which the catch absorbs. When
            // 12 are already held, it returns false and this instance is released instead.
            if (!pool.release(player)) player.release()  //回收对象到对象池
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放播放器，使用了缓存代理时关闭代理
     */
    fun release() {
        // The proxy is shut down whenever it was built, including by isCached.
        val player = simpleExoPlayer
        // The player is released first and the listener is removed after; the proxy is shut down
        // only if something built it.
        player.release()
        player.removeListener(this)
        if (proxyServerLazy.isInitialized()) proxyServer.shutdown()
        // After this, the companion pause() no longer reaches this instance.
        inUse.remove(this)
    }

    fun setPlayerEventListener(listener: IPlayerEventListener?) {
        this.eventListener = listener
    }

    /**
     * 到指定位置
     */
    fun seekTo(position: Long) {
        simpleExoPlayer.seekTo(position)
    }

    fun setRepeat(isRepeat: Boolean) {
        simpleExoPlayer.setRepeatMode(if (isRepeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
    }

    fun setVolume(volume: Float) {
        simpleExoPlayer.volume = volume
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        simpleExoPlayer.playWhenReady = playWhenReady
    }

    fun stop() {
        simpleExoPlayer.stop()
    }

    fun clearStateListener() {
        stateListener = null
    }

    override fun onCues(cues: MutableList<Cue>) {
        super.onCues(cues)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            //5、自动播放下一段音乐
            stateListener?.onPlayerStateChange(5)
        }
    }

    companion object {
        /**
         * The pool holds only instances passed to recycle(), up to 12 of them.
         */
        private val pools : Lazy<SimplePool<MusicPlayer>> = lazy {
            SimplePool<MusicPlayer>(12)
        }

        /**
         * 对象池
         */
        private val pool: SimplePool<MusicPlayer>
            get() = pools.value

        /**
         * Players built and not yet released, held weakly; pause() reaches each of them.
         */
        private val inUse: MutableSet<MusicPlayer> = Collections.newSetFromMap(WeakHashMap())

        /**
         * 应用进入后台时暂停所有播放器（ProcessLifecycleObserver）
         */
        fun pause() {
            // A player whose ExoPlayer was never built has nothing to pause.
            inUse.toList().filter { it.playerLazy.isInitialized() }.forEach { it.pause() }
        }

        private fun fileNameFromUrl(url:String): String {
            return url.substring(url.indexOf("/") + 1)
        }

        /**
         * 生成MusicPlayer
         */
        fun obtain(): MusicPlayer {
            // Pooled instances are reused first; a new one is built with the application context,
            // never an activity's.
            return pool.acquire() ?: MusicPlayer(MindfulnessApplication.context)
        }


        /**
         * 释放对象池，不再引用对象
         */
        fun releasePool() {
            Logger.info("release Pool")
            // Drains the pool, releasing each player, until acquire returns null; release() also
            // drops each player from inUse.
            do {
                val audioPlayer = pool.acquire()
                audioPlayer?.release()
            } while (audioPlayer != null)
        }
    }
}

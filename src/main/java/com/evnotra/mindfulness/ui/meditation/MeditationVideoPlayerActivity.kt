/*
 * Previews a recorded meditation video with ExoPlayer and exports it through a bottom share
 * dialog. handleIntent stores the original and optional mask paths, and doBusiness builds the
 * player and wires the buttons; doBusiness reads maskVideoPath, so it relies on handleIntent
 * having run first. An export runs handleShare → saveVideoToAlbum → doSaveVideoToAlbum →
 * addVideoEnd, which merges an end clip into any "_temp" files on an IO thread. resolveTempFiles
 * then deletes or renames the temp files, playMergedVideo switches playback, and the gallery save
 * runs. currentVideo, the two path fields and merged are shared by all of these steps.
 */
package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.graphics.Bitmap
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.ProgressDialog
import app.databinding.PlayerOverlayBinding
import app.helper.DateUtils
import app.helper.StatusBarUtils
import com.bumptech.glide.load.DecodeFormat
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers as IoSchedulers
import io.reactivex.Observable as ApiPipeline
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import java.io.File
import java.util.LinkedList

/**
 * 冥想视频预览Activity
 */
class MeditationVideoPlayerActivity : BaseViewBindingActivity<PlayerOverlayBinding>() {

    /**
     * Defaults to 0 when the extra is absent; it is passed on unchanged to
     * SendTrendsActivity.startWithMind when sharing to the feed.
     */
    private val shareMind by lazy { intent.getIntExtra("key_share_mind", 0) }
    /**
     * Formatted into the saved file's display name; defaults to 0 when the caller omits it.
     */
    private val mindfulnessStartTime by lazy { intent.getLongExtra("KEY_SHARE_MINDFULNESS_START_TIME", 0L) }

    /**
     * Created in initPlayer from doBusiness, and used by onPause, onResume and onDestroy, so those
     * callbacks need initPlayer to have run.
     */
    private lateinit var player: SimpleExoPlayer
    /**
     * Set from the intent and may carry a "_temp" marker, which addVideoEnd reads as "not merged
     * yet"; resolveTempFiles strips the marker.
     */
    private var maskVideoPath: String? = null
    private var originalVideoPath: String? = null
    /**
     * Once true, addVideoEnd calls back at once, so a second export in the same screen does not
     * merge again.
     */
    private var merged = false//是否已经合成

    /**
     * Main-looper handler for the delayed save (200 ms) and the delayed app launch (2000 ms).
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Path loaded in the player; playVideo compares against it to skip reloading, and exports and
     * feed shares use it.
     */
    private var currentVideo: String? = null

    /**
     * Waits 2000 ms so the toast shown just before by the share callbacks appears ahead of the app
     * switch.
     */
    private fun showDelayedMessage(schema: String, failedMsg: String?) {
        uiHandler.postDelayed({
            launchSchemaOrToast(schema, failedMsg)
        }, 2000)
    }

    /**
     * Hands failedMsg to Tools.openUrlInBrowser inside a lambda that toasts it only when it is
     * non-empty.
     */
    private fun launchSchemaOrToast(schema: String, failedMsg: String?) {
        Tools.openUrlInBrowser(this, schema) {
            showMessageIfNotEmpty(failedMsg)
        }
    }

    /**
     * Null and "" are both skipped, so callers can pass null for "no message".
     */
    private fun showMessageIfNotEmpty(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            showToastText(this, msg)
        }
    }

    /**
     * Non-cancelable; created on first access in addVideoEnd's onSubscribe and dismissed in
     * doSaveVideoToAlbum's delayed block.
     */
    private val loadingDialog: ProgressDialog by lazy { DialogHelper.createDialog(this, cancelable = false) }

    /**
     * Each File is built before the "_temp" marker is stripped from the field, so it points at the
     * temp file. Example: "/v/a_temp.mp4" is deleted on success, or renamed to "/v/a.mp4" on
     * failure. The field becomes "/v/a.mp4" either way, even if the file is missing.
     */
    private fun resolveTempFiles(isSuccess: Boolean) {
        if (originalVideoPath != null) {
            val originalVideoFile = File(originalVideoPath!!)
            originalVideoPath = originalVideoPath?.replace("_temp", "")
            if (originalVideoFile.exists()) {
                if (isSuccess) {
                    Logger.info("删除 ${originalVideoFile.delete()}")
                } else {
                    Logger.info("重命名 ${originalVideoFile.renameTo(File(originalVideoPath!!))}")
                }
            }
        }

        if (maskVideoPath != null) {
            val maskVideoFile = File(maskVideoPath!!)
            maskVideoPath = maskVideoPath?.replace("_temp", "")
            if (maskVideoFile.exists()) {
                if (isSuccess) {
                    maskVideoFile.delete()
                } else {
                    maskVideoFile.renameTo(File(maskVideoPath!!))
                }
            }
        }
        // RESULT_OK is set after both success and failure, so the caller cannot tell the outcomes
        // apart from the result code.
        setResult(Activity.RESULT_OK)
    }

    /**
     * On API 33+ no storage permission is requested. Below that, write and read storage
     * permissions are requested with three tip texts; if any is denied, nothing is saved and
     * successCallback never runs.
     */
    private fun saveVideoToAlbum(successCallback: (() -> Unit)?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            doSaveVideoToAlbum(successCallback)
            PushManager.initPush()
        } else {
            PermissionFlowHelper.requestInActivity(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                PermissionFlowHelper.buildTips("如需导出视频，以静需要获取你手机的“存储”权限哦~",
                    "如需导出视频，以静需要获取你手机的“存储”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开存储权限哦",
                    "没有存储权限，请授权后进行才能下一步操作"),
                { allGranted ->
                    if (allGranted) {
                        doSaveVideoToAlbum(successCallback)
                        PushManager.initPush()
                    }
                })
        }
    }

    /**
     * Null or empty paths are ignored, as is a path equal to currentVideo, so toggling to the
     * video already loaded does not restart it.
     */
    private fun playVideo(path: String?) {
        if (!path.isNullOrEmpty()) {
            if (path != currentVideo) {
                currentVideo = path
                // Builds a progressive source from the path parsed as a URI; playWhenReady is
                // true, so playback starts after prepare without a play call.
                val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(currentVideo)))
                player.setMediaSource(mediaSource)
                player.prepare()
            }
        }
    }

    /**
     * Binds one player to both the video view and the control view. Every listener override except
     * onVideoSizeChanged only calls super.
     */
    private fun initPlayer() {
        player = SimpleExoPlayer.Builder(this).build()

        binding.playerView.player = player
        //设置是否start，否则需要手动播放
        player.playWhenReady = true

        // A timeout of -1 keeps the controls on screen.
        binding.controlView.player = player
        //设置controlView自动隐藏的时间（-1为不自动隐藏）
        binding.controlView.showTimeoutMs = -1

        //监听player
        player.addListener(object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onMediaMetadataChanged(mediaMetadata)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                // 1920×1080 gives 1.78, so mode 1; 1080×1920 gives 0.5625, so mode 2; a square
                // video gives exactly 1 and uses mode 1. A zero height gives Infinity, which picks
                // 1, or NaN for 0×0, which picks 2.
                val div = videoSize.width / videoSize.height.toFloat()//横向/竖向的比值
                //横向视频按宽度适配(1)，竖向视频按高度适配(2)
                binding.playerView.resizeMode = if (div >= 1) 1 else 2
            }

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                super.onPlaybackParametersChanged(playbackParameters)
            }

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                super.onSeekBackIncrementChanged(seekBackIncrementMs)
            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            }

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
                super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                super.onRepeatModeChanged(repeatMode)
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled)
            }

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
                super.onTrackSelectionParametersChanged(parameters)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
            }

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onPlaylistMetadataChanged(mediaMetadata)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                super.onAvailableCommandsChanged(availableCommands)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
            }

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                super.onDeviceInfoChanged(deviceInfo)
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
            }

            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
            }

            override fun onSeekProcessed() {
                super.onSeekProcessed()
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                super.onSurfaceSizeChanged(width, height)
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
                super.onAudioSessionIdChanged(audioSessionId)
            }

            override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {
                super.onCues(cueGroup)
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
            }

            override fun onAudioAttributesChanged(audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes) {
                super.onAudioAttributesChanged(audioAttributes)
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                super.onDeviceVolumeChanged(volume, muted)
            }
        })
    }

    /**
     * Example: currentVideo "/v/a_temp.mp4" plays "/v/a.mp4". A path without the marker maps to
     * itself, so playVideo skips it and the current video keeps playing.
     */
    private fun playMergedVideo() {
        merged = true
        playVideo(currentVideo?.replace("_temp", ""))
    }

    /**
     * If both paths are empty it returns without invoking successCallback, so doSaveVideoToAlbum
     * then saves nothing and the dialog is not dismissed.
     */
    private fun addVideoEnd(successCallback: (() -> Unit)?) {
        if (originalVideoPath.isNullOrEmpty() && maskVideoPath.isNullOrEmpty()) {
            return
        }
        if (merged) {
            successCallback?.invoke()
            return
        }
        // Only paths still containing "_temp" count as unmerged; if neither has the marker, the
        // callback runs at once with no merge.
        val havingVideoName = originalVideoPath?.contains("_temp") == true
        val existMaskVideo = maskVideoPath?.contains("_temp") == true
        if (!havingVideoName && !existMaskVideo) {
            successCallback?.invoke()
            return
        }
        // The end clip lives in the app-specific external "assets" directory and is copied from
        // the packaged assets the first time.
        val endVideo = File(getExternalFilesDir("assets"), "video_end.mp4")
        if (!endVideo.exists()) {
            Tools.copyAssetFile(this, "video_end.mp4")
        }

        // Runs on the IO thread because Glide's submit().get() blocks. Int.MIN_VALUE is Glide's
        // original-size value, so the bitmap keeps the video frame's own size. A null
        // originalVideoPath makes the !! throw inside map, which lands in the error branch.
        ApiPipeline.just(1)
            .subscribeOn(IoSchedulers.io())
            .map {
                GlideUtils.with(this)
                    .asBitmap()
                    .load(Uri.fromFile(File(originalVideoPath!!)))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                    .get() as Bitmap
            }
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ bitmap ->
                val endPath = endVideo.path
                // The end clip is sized to the decoded frame, for example 1080×1920, so it matches
                // the source videos.
                val endWidth = bitmap.width
                val endHeight = bitmap.height
                // The queue order is original first, then mask; a null path is left out.
                val needMergeVideos = LinkedList<String>().apply {
                    originalVideoPath?.let {
                        offer(it)
                    }
                    maskVideoPath?.let {
                        offer(it)
                    }
                }
                val merger = EndVideoMerger.create(endPath, endWidth, endHeight, needMergeVideos)
                merger.subscribe()
                val observable = merger.getEndObservable()
                // The observer runs on the thread where the merger emits; it shows the dialog on
                // subscribe and uses each progress string as the dialog message.
                observable.subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        if (loadingDialog.isShowing.not()) loadingDialog.show()
                    }

                    override fun onNext(t: String) {
                        Logger.info("合成视频：progress = $t")
                        loadingDialog.setMessage(t)
                    }

                    // A failed merge still resolves temps by renaming, switches playback and
                    // continues the export, so the unmerged video is saved.
                    override fun onError(e: Throwable) {
                        Logger.error("合成视频失败：${e.message}")
                        resolveTempFiles(false)
                        playMergedVideo()
                        successCallback?.invoke()
                    }

                    // On success the temp inputs are deleted and playback moves to the unsuffixed
                    // path before the save callback runs.
                    override fun onComplete() {
                        Logger.info("合成视频完成")
                        resolveTempFiles(true)
                        playMergedVideo()
                        successCallback?.invoke()
                    }

                })
            }, { throwable ->
                Logger.error("合成视频失败：${throwable.message}")
                // A failure while extracting the frame is handled the same way as a failed merge.
                resolveTempFiles(false)
                playMergedVideo()
                successCallback?.invoke()
            }, {})
    }

    /**
     * Paths starting with "http" are skipped, since only a local file can be merged and copied to
     * the gallery.
     */
    private fun doSaveVideoToAlbum(successCallback: (() -> Unit)?) {
        if (currentVideo.isNullOrEmpty() || currentVideo!!.startsWith("http")) return
        addVideoEnd {
            // Runs 200 ms after the merge callback, after playMergedVideo has already reloaded
            // currentVideo.
            uiHandler.postDelayed({
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                // "_facekini" is added only when the mask video is the one playing; otherwise the
                // suffix is empty and the name ends in "_.mp4".
                val suffix =
                    if (maskVideoPath?.isNotEmpty() == true) if (maskVideoPath!!.contentEquals(currentVideo!!)) "_facekini" else "" else ""
                val displayName =
                    "以静_冥想视频_${DateUtils.formatTimestamp("yyyyMMdd_HHmmss", mindfulnessStartTime)}_$suffix.mp4"
                // The player's duration is passed along with the path; on failure only a toast
                // appears and successCallback is skipped.
                val saveSuccess = Tools.saveVideoToGallery(this, currentVideo, displayName, player.duration)
                if (saveSuccess) {
                    successCallback?.invoke()
                } else {
                    showToastText(this, getString(R.string.save_fail))
                }
            }, 200)
        }
    }

    /**
     * Only the two paths are copied into mutable fields, because resolveTempFiles rewrites them;
     * the other extras are read lazily.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        maskVideoPath = intent.getStringExtra(KEY_WITH_MASK_VIDEO)
        originalVideoPath = intent.getStringExtra(KEY_ORIGINAL_VIDEO)
    }

    /**
     * When true, the sticker entry and the share button are suppressed and the mask toggle is
     * removed.
     */
    private val isFromDynamic by lazy { intent.getBooleanExtra("KEY_FROM_DYNAMIC", false) }
    /**
     * Topic tags used as the initial text when sharing to the feed; nullToEmpty turns a missing
     * extra into text.
     */
    private val mindShareTags by lazy { intent.getStringExtra("KEY_SHARE_MINDFULNESS_TAGS") }

    override fun doBusiness() {
        val statusBarColor = getColorCompat(R.color.black)
        StatusBarUtils.setStatusBarColor(this@MeditationVideoPlayerActivity, statusBarColor, statusBarColor, false)

        initPlayer()

        binding.imageFirst.setOnClick { finish() }

        //非动态进入且道具序号为-1时，展示道具相机入口
        fun getFaceEnable(): Boolean = !isFromDynamic && FaceStickerHelper.getStickerGender() == -1
        // The sticker camera entry shows only when the screen was not opened from the feed and the
        // sticker gender is -1.
        binding.imageSecond.isVisible = getFaceEnable()
        binding.imageSecond.setOnClick {
            MeditationCameraSettingsActivity.start(this)
        }

        // isInvisible keeps the share button's layout space, while the mask toggle below uses
        // isGone and frees it.
        binding.switchText.isInvisible = isFromDynamic
        binding.switchText.setOnClick {
            Tools.showDialogFragment(
                supportFragmentManager,
                BottomShareDialog.newInstance(onResult = ::handleShare),
                "shareDialog"
            )
        }
        // Hidden when opened from the feed or when there is no mask path. Its listener plays the
        // mask path when checked and the original when unchecked, through playVideo's reload
        // check.
        binding.maskCheckView.isGone = isFromDynamic || maskVideoPath.isNullOrBlank()
        //开启口罩模式
        binding.maskCheckView.onCheckedChangeListener = {
            val videoUrl = if (it) maskVideoPath else originalVideoPath
            playVideo(videoUrl)
            Analytics.reportEvent("Edit", "Select", if (it) "show" else "hide")
        }
        //默认效果
        binding.maskCheckView.showMask(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an OK result whose "extra_is_new" is explicitly false; a missing extra
        // defaults to true and does nothing.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data?.getBooleanExtra("extra_is_new", true) == false) {
                    MainActivity.start(this)
                }
            }
        }
    }

    /**
     * The player is stopped and released after super.onDestroy; a player used after this point
     * would fail.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        player.release()
    }

    /**
     * Pausing here and playing in onResume ties playback to the screen being in the foreground.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.play()
        binding.playerView.onResume()
    }

    companion object {
        /**
         * Intent keys shared by both launchers and handleIntent; the other extras use inline
         * string keys.
         */
        const val KEY_ORIGINAL_VIDEO = "key_original_Video"
        const val KEY_WITH_MASK_VIDEO = "key_with_Mask_Video"

        /**
         * Puts the same six extras as startForResult and adds NEW_TASK when the context is not an
         * Activity, since starting an Activity from another context needs a task.
         */
        fun start(
            context: Context,
            shareType: Int = 0,
            startTime: Long = 0L,
            originalVideo: String,
            maskVideo: String? = null,
            fromDynamic: Boolean = false,
            tags: String? = null,
        ) {
            val intent = Intent(context, MeditationVideoPlayerActivity::class.java)
            intent.putExtra("key_share_mind", shareType)
            intent.putExtra("KEY_SHARE_MINDFULNESS_START_TIME", startTime)//冥想开始时间
            intent.putExtra(KEY_WITH_MASK_VIDEO, maskVideo)
            intent.putExtra(KEY_ORIGINAL_VIDEO, originalVideo)
            intent.putExtra("KEY_FROM_DYNAMIC", fromDynamic)
            intent.putExtra("KEY_SHARE_MINDFULNESS_TAGS", tags)//话题标签
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Same extras as start, but launched through the given ActivityResultLauncher so the
         * caller receives the RESULT_OK set in resolveTempFiles.
         */
        fun startForResult(
            context: Context,
            shareType: Int = 0,
            startTime: Long = 0L,
            originalVideo: String,
            maskVideo: String? = null,
            fromDynamic: Boolean = false,
            tags: String? = null,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, MeditationVideoPlayerActivity::class.java)
            intent.putExtra("key_share_mind", shareType)
            intent.putExtra("KEY_SHARE_MINDFULNESS_START_TIME", startTime)//冥想开始时间
            intent.putExtra(KEY_WITH_MASK_VIDEO, maskVideo)
            intent.putExtra(KEY_ORIGINAL_VIDEO, originalVideo)
            intent.putExtra("KEY_FROM_DYNAMIC", fromDynamic)
            intent.putExtra("KEY_SHARE_MINDFULNESS_TAGS", tags)//话题标签
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityResult.launch(intent)
        }
    }

    /**
     * The share codes are 1, 2, 4, 8 and 16; any other value does nothing. The analytics event is
     * reported at once, before the asynchronous save finishes.
     */
    private fun handleShare(shareType: Int) {
        if (shareType == 1) {
            //转发到动态
            checkLoginOrShowRegister(this) {
                // Runs only after the login check passes; it shares currentVideo as it is, with no
                // end-clip merge.
                SendTrendsActivity.startWithMind(
                    this,
                    shareMind,
                    textContent = nullToEmpty(mindShareTags),
                    video = currentVideo
                )
            }
            Analytics.reportEvent("Edit", "Export", "reshare")
        } else if (shareType == 2) {
            //保存
            saveVideoToAlbum { showToastText(this, getString(R.string.save_successfully)) }
            Analytics.reportEvent("Edit", "Export", "save")
        } else if (shareType == 4) {
            //微信好友
            saveVideoToAlbum {
                // After saving, the messaging app is opened with its scheme after 2 s, or the "not
                // installed" text is shown if it cannot be opened.
                showToastText(this, getString(R.string.save_in_album_and_share_to, "微信"))
                //打开微信
                showDelayedMessage("weixin://", "没有安装微信")
            }
            Analytics.reportEvent("Edit", "Export", "wechat")
        } else if (shareType == 8) {
            //微信朋友圈
            saveVideoToAlbum {
                // Uses the same scheme and failure text as code 4; only the toast target and the
                // analytics label differ.
                showToastText(this, getString(R.string.save_in_album_and_share_to, "朋友圈"))
                //打开微信
                showDelayedMessage("weixin://", "没有安装微信")
            }
            Analytics.reportEvent("Edit", "Export", "moments")
        } else if (shareType == 16) {
            //QQ好友
            saveVideoToAlbum {
                // Same flow as the other app shares, with its own scheme and failure text.
                showToastText(this, getString(R.string.save_in_album_and_share_to, "QQ"))
                //打开QQ
                showDelayedMessage("mqq://", "没有安装QQ")
            }
            Analytics.reportEvent("Edit", "Export", "QQ")
        }
    }
}

/*
 * Shows a cover image over a VideoView. Once the video is prepared, it plays muted and looping and
 * the cover is hidden. setData decides whether the view is shown and whether a new video source
 * must be loaded, then calls play. play and pause check the current state before calling start or
 * pause, so they can be called again without effect. Detaching from the window stops playback and
 * forgets the URL, so the next setData loads the path again.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.evnotra.mindfulness.util.GlideUtil

/**
 * 首页右下角悬浮视频广告：先显示封面，有视频地址时静音循环播放视频。
 * 没有封面也没有视频时隐藏。
 */
class HomeFloatVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val coverImage = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val videoView = VideoView(context)

    private var videoUrl: String? = null

    // 视频是否已准备好，准备好之后封面隐藏
    private var isPrepared = false

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Added after the video so that the cover draws on top and covers the video until it is
        // prepared.
        addView(coverImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // isPrepared becomes true only here. setData relies on it to keep the cover hidden when
        // the same URL is set again.
        videoView.setOnPreparedListener { player: MediaPlayer ->
            // 静音循环播放
            player.isLooping = true
            player.setVolume(0f, 0f)
            isPrepared = true
            coverImage.visibility = View.GONE
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        videoView.setOnErrorListener { _, _, _ ->
            // 播放失败时保留封面
            isPrepared = false
            coverImage.visibility = View.VISIBLE
            true
        }
        // Stays hidden until setData gets a URL or a cover, and play returns early while the view
        // is hidden.
        visibility = View.GONE
    }

    /**
     * @param url 视频地址，为空时只显示封面
     * @param cover 封面图
     */
    fun setData(url: String?, cover: String?) {
        if (url.isNullOrEmpty() && cover.isNullOrEmpty()) {
            videoUrl = null
            videoView.stopPlayback()
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A prepared video whose non-empty URL equals the new url keeps the cover hidden. A new
        // URL, or a cover with no URL, shows the cover.
        coverImage.visibility = if (isPrepared && !url.isNullOrEmpty() && url == videoUrl) View.GONE else View.VISIBLE
        if (!cover.isNullOrEmpty()) {
            GlideUtil.displayImageAny(context, cover, coverImage)
        }
        // An unchanged URL skips setVideoPath, so calling setData again does not reload the video.
        if (url != videoUrl) {
            isPrepared = false
            videoUrl = url
            if (url.isNullOrEmpty()) {
                videoView.stopPlayback()
                videoView.visibility = View.GONE
            } else {
                videoView.visibility = View.VISIBLE
                videoView.setVideoPath(url)
            }
        }
        play()
    }

    fun play() {
        if (visibility != View.VISIBLE || videoUrl.isNullOrEmpty()) return
        if (!videoView.isPlaying) {
            videoView.start()
        }
    }

    fun pause() {
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing videoUrl makes a later setData with the same URL count as new, so the path is
        // set again.
        videoView.stopPlayback()
        isPrepared = false
        videoUrl = null
    }
}

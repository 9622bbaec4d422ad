/*
 * A row widget that inflates the player_control layout into itself and, on each tap of its action
 * text, starts or stops playback of one URL through a lazily obtained MusicPlayer. Callers set it
 * up through chained setters that each return the view, with setMusicUrl called before the first
 * tap, since playMusic reads playUrl at that moment. The isInitPlayer flag records that a tap has
 * happened. setVolume forwards to the player only after that, and onDestroy releases the player
 * only after that, so the player is never created just to be stopped. onDestroy runs only once
 * this view is added as an observer of a Lifecycle.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import app.databinding.PlayerControlBinding

/**
 * 调节音量View
 */
class AdjustVolumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Inflating with this as the root attaches the layout's views to this ConstraintLayout, and
     * bind then looks them up inside it.
     */
    private val binding = PlayerControlBinding.bind(LayoutInflater.from(context).inflate(R.layout.player_control, this))

    private var isInitPlayer = false
    private var playUrl = ""
    /**
     * Stored so that a volume set before the player exists is applied when the lazy player is
     * first created.
     */
    private var volume = 1.0f

    /**
     * Created on first access, which happens in the click handler; the stored volume is applied
     * once here, and later changes go through setVolume.
     */
    private val musicPlayer by lazy { MusicPlayer.obtain().apply { setVolume(this@AdjustVolumeView.volume) } }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AdjustVolumeView).run {
            // Index 0 of the AdjustVolumeView styleable supplies an initial name; a missing
            // attribute leaves the text empty.
            binding.totalTimeText.text = getString(0) ?: ""
            recycle()
        }
        background = context.getDrawableCompat(R.drawable.bg_volume)
        setPadding(
            dipToPx(20f).toInt(),
            dipToPx(10f).toInt(),
            dipToPx(20f).toInt(),
            dipToPx(10f).toInt()
        )
        binding.actionText.setOnClick {
            // Set before musicPlayer is touched, so later setVolume and onDestroy calls know the
            // lazy player exists.
            isInitPlayer = true
            musicPlayer.apply {
                binding.actionText.run {
                    // The icon is chosen from the playing state read before the toggle below;
                    // setBounds is needed because setCompoundDrawables uses the drawable's
                    // existing bounds and does not size it.
                    setCompoundDrawables(
                        context.getDrawableCompat(if (isPlaying()) R.drawable.ic_audio_pause else R.drawable.ic_audio_play)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        },
                        null,
                        null,
                        null
                    )
                    // A playing player is stopped; otherwise playback starts from the current
                    // playUrl.
                    if (isPlaying()) {
                        this@AdjustVolumeView.stopMusic()
                        text = this@AdjustVolumeView.getViewString(R.string.timer_off)
                    } else {
                        this@AdjustVolumeView.playMusic()
                        text = this@AdjustVolumeView.getViewString(R.string.timer_on)
                    }
                }
            }
        }
    }

    private fun playMusic() {
        musicPlayer.apply {
            // The callback updates the button only when the player reports event code 3 or 4 and
            // ignores every other code.
            playUrl(playUrl, object : IPlayerStateChanged {
                override fun onPlayerStateChange(event: Int) {
                    when (event) {
                        3,
                        4 -> {
                            binding.actionText.apply {
                                text = getViewString(R.string.timer_off)
                                setCompoundDrawables(
                                    context.getDrawableCompat(R.drawable.ic_audio_pause)?.apply {
                                        setBounds(0, 0, minimumWidth, minimumHeight)
                                    },
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
            })
            setPlayWhenReady(true)
        }
    }

    private fun stopAndRecycle() {
        musicPlayer.apply {
            // Stop comes before recycle; this path is reached only from onDestroy.
            stop()
            recycle()
        }
    }

    private fun stopMusic() {
        musicPlayer.stop()
    }

    /**
     * 注销player
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Skips cleanup when no tap ever happened, so the lazy player is not created only to be
        // released.
        if (isInitPlayer) {
            stopAndRecycle()
        }
    }

    /**
     * 已开始练习时，禁用该条目
     */
    fun noEditing(): AdjustVolumeView {
        binding.apply {
            actionText.run {
                background = context.getDrawableCompat(R.drawable.bg_volume_active)
                // A disabled view receives no taps, so playback can no longer be toggled from this
                // row.
                isEnabled = false
            }
            iconImage.setImageResource(R.drawable.ic_volume)
        }
        return this
    }

    /**
     * 设置进度描述文字
     */
    fun setDesc(desc: String): AdjustVolumeView {
        binding.currentTimeText.text = desc
        return this
    }

    /**
     * 设置播放地址
     */
    fun setMusicUrl(playUrl: String): AdjustVolumeView {
        this.playUrl = playUrl
        return this
    }

    /**
     * 设置播放条目名称
     */
    fun setName(name: String): AdjustVolumeView {
        binding.totalTimeText.text = name
        return this
    }

    /**
     * 设置播放按钮点击事件
     */
    fun setPlayListener(click: View.OnClickListener? = null): AdjustVolumeView {
        // A view holds one OnClickListener, so this replaces any listener installed through
        // setOnClickListener, and passing null clears it.
        binding.actionText.setOnClickListener(click)
        return this
    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Int): AdjustVolumeView {
        binding.seekBar.progress = progress
        return this
    }

    /**
     * 设置进度条监听
     */
    fun setSeekBarChangeListener(onProgressChanged: ((Int) -> Unit)? = null): AdjustVolumeView {
        // Every progress change, whether from the user or from setProgress, is passed to the
        // callback; fromUser is ignored, and a null callback drops the changes.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onProgressChanged?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        return this
    }

    fun setVolume(volume: Float): AdjustVolumeView {
        this.volume = volume
        if (isInitPlayer) {
            // Before the first tap only the stored value changes, and the lazy initializer applies
            // it when the player is created.
            musicPlayer.setVolume(volume)
        }
        return this
    }
}

/*
 * Runs two endless six-second loops on an inflated icon-and-label frame. The label's horizontal
 * text scale grows to 1.1 over 2 s, holds 1 s and shrinks back over 3 s, while the second icon
 * fades in over 2 s, holds 1 s and fades out over 3 s, and the first icon pulses to half alpha and
 * back across that 4 s tail. Each loop continues only because each animator's end listener starts
 * the next one. Two shared flags control the chain: animCancelled stops every restart and delayed
 * start, and animPaused keeps a delayed start paused.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.R
import app.databinding.IconTextFrameBinding

/**
 * The pause, resume and destroy handlers run only once this view has been added as an observer to
 * a lifecycle; otherwise the loops keep going until cancelAnim is called.
 */
class HomeMeditationAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleObserver {
  private val binding = IconTextFrameBinding.bind(
      LayoutInflater.from(context).inflate(
          R.layout.icon_text_frame, this, true
      )
  )

  private fun initView() {
  }

  init {
    initView()
    // startAnim posts its starts, so the lazy animators declared below this block are first read
    // after construction has set their delegates; reading them here directly would find those
    // delegates not yet initialized.
    startAnim()
  }

  private val scaleInAnim: ValueAnimator by lazy {
    ValueAnimator.ofFloat(1f, 1.1f).apply {
      val self = this
      duration = 2000
      addUpdateListener { updateTextScaleX(self, it) }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          // This is the one-second hold before shrinking, and the posted start goes through
          // startUnlessStopped so a cancel or pause during the hold still applies.
          postDelayed({ startUnlessStopped(scaleOutAnim) }, 1000)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
  }
  private val scaleOutAnim: ValueAnimator by lazy {
    ValueAnimator.ofFloat(1.1f, 1f).apply {
      val self = this
      duration = 3000
      addUpdateListener { updateTextScaleX(self, it) }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          // Closes the 2 s + 1 s + 3 s cycle; cancel() also ends the animator and arrives here, so
          // the flag must already be set to stop the loop.
          if (!animCancelled) scaleInAnim.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
  }

  /**
   * Shared by both scale animators; the reporting animator's current value, between 1 and 1.1,
   * becomes the label's textScaleX.
   */
  private fun updateTextScaleX(self: ValueAnimator, it: ValueAnimator) {
    val floatValue = it.animatedValue as Float
    self.let { binding.labelText.textScaleX = floatValue }
  }

  private val strokeFadeInAnim: ValueAnimator by lazy {
    ValueAnimator.ofFloat(0f, 1f).apply {
      val self = this
      duration = 2000
      addUpdateListener { updateStrokeAlpha(self, it) }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          // solidFadeAnim runs 2 s up and 2 s back, so it finishes at the 6 s mark together with
          // strokeFadeOutAnim, just as the fade-in restarts.
          startUnlessStopped(solidFadeAnim)
          postDelayed({ startUnlessStopped(strokeFadeOutAnim) }, 1000)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
  }
  private val strokeFadeOutAnim: ValueAnimator by lazy {
    ValueAnimator.ofFloat(1f, 0f).apply {
      val self = this
      duration = 3000
      addUpdateListener { updateStrokeAlpha(self, it) }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          if (!animCancelled) strokeFadeInAnim.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
  }

  private fun updateStrokeAlpha(
      self: ValueAnimator,
      it: ValueAnimator
  ) {
    val floatValue = it.animatedValue as Float
    self.let { binding.secondIcon.alpha = floatValue }
  }

  private val solidFadeAnim: ValueAnimator by lazy {
    // repeatCount 1 with REVERSE plays 0→0.5 then 0.5→0, which leaves the first icon invisible at
    // the end; it has no end listener and is restarted each cycle by strokeFadeInAnim.
    ValueAnimator.ofFloat(0f, 0.5f).apply {
      val self = this
      duration = 2000
      repeatCount = 1
      repeatMode = ValueAnimator.REVERSE
      addUpdateListener { updateSolidAlpha(self, it) }
    }
  }

  private fun updateSolidAlpha(
      self: ValueAnimator,
      it: ValueAnimator
  ) {
    val floatValue = it.animatedValue as Float
    self.let { binding.firstIcon.alpha = floatValue }
  }


  /**
   * Set by cancelAnim and cleared by startAnim; the end listeners and delayed starts check it
   * before starting another animator.
   */
  private var animCancelled = false
  /**
   * Needed because pausing the animators cannot reach a start that is still waiting in
   * postDelayed.
   */
  private var animPaused = false

  /** A start posted for after the one-second hold: none once cancelled, held if the screen is paused. */
  private fun startUnlessStopped(anim: ValueAnimator) {
    if (animCancelled) return
    anim.start()
    if (animPaused) anim.pause()
  }

  fun cancelAnim() {
    // Set before cancelling, because cancel() calls each animator's end listener, which would
    // otherwise restart a loop or start solidFadeAnim; reading each lazy property here also builds
    // any animator not yet created.
    animCancelled = true
    scaleInAnim.removeAllUpdateListeners()
    scaleInAnim.cancel()
    scaleOutAnim.removeAllUpdateListeners()
    scaleOutAnim.cancel()
    strokeFadeInAnim.removeAllUpdateListeners()
    strokeFadeInAnim.cancel()
    strokeFadeOutAnim.removeAllUpdateListeners()
    strokeFadeOutAnim.cancel()
    solidFadeAnim.removeAllUpdateListeners()
    solidFadeAnim.cancel()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    cancelAnim()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    animPaused = true
    // pause() does nothing to an animator that is not running, so animators idle during a hold
    // rely on animPaused instead.
    scaleInAnim.pause()
    scaleOutAnim.pause()
    strokeFadeInAnim.pause()
    strokeFadeOutAnim.pause()
    solidFadeAnim.pause()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    animPaused = false
    scaleInAnim.resume()
    scaleOutAnim.resume()
    strokeFadeInAnim.resume()
    strokeFadeOutAnim.resume()
    solidFadeAnim.resume()
  }


  fun startAnim() {
    animCancelled = false
    binding.root.post {
      scaleInAnim.start()
      strokeFadeInAnim.start()
    }
  }

}

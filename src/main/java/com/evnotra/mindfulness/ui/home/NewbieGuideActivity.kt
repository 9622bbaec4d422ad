/*
 * Shows a translucent overlay that walks the user through tips, choosing one of four flows from an
 * int extra set by the two companion starters. Two 300 ms animators drive each step. Pressing the
 * button fades the tip out, the fade-out's end starts the fade-in, and the fade-in's start runs
 * the flow's step function, which writes the next text, button label and arrow and raises the
 * shared step counter. The first tip appears because initView wires the animators and then starts
 * the fade-in directly. When a flow runs out of steps or the user skips, finishGuide hides the
 * overlay, resets step and picks what to open before closing.
 */
package com.evnotra.mindfulness.ui.home

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.util.PrefsUtil

import app.helper.StatusBarUtils

import app.databinding.ButtonFrameBinding

class NewbieGuideActivity : BaseViewBindingActivity<ButtonFrameBinding>() {

    // Runs the given action as soon as the animation starts.
    class StartActionListener(private val start: () -> Unit) : AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            start()
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Fades from 1 to 0 in one 300 ms run; its visual effect and its hand-off to showAnim come
     * only from the listeners that playStepTransition adds.
     */
    private val dismissAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            repeatCount = 0
        }
    }

    /**
     * Fades from 0 to 1; its start listener is where each step's content is applied, so starting
     * it is what moves the guide forward.
     */
    private val showAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            repeatCount = 0
        }
    }

    /**
     * Number of the next step to show, starting at 1; step functions raise it after writing
     * content, and finishGuide sets it back to 1.
     */
    private var step = 1
    /**
     * Read once from the launching intent; a missing extra falls back to the full tour.
     */
    private val type by lazy { intent.getIntExtra(KEY_TYPE, TYPE_SHOW_ALL) }

    override fun getLayoutId(): Int {
        return R.layout.button_frame
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        initView()
    }

    /**
     * Closes with a slide out to the right and no enter animation for the screen underneath,
     * matching the slide-in the starters apply.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_right)
    }


    private fun initView() {
        val binding = binding
        // Drawable alpha runs from 0 to 255, so 0.9 * 255 truncates to 229, leaving the background
        // nearly opaque.
        binding.layout.background.alpha = (0.9 * 255).toInt()
        binding.layout.visibility = View.VISIBLE
        binding.titleView.visibility = View.VISIBLE
        // Each flow gets its own step function for the fade-in to call, plus a tip alignment and
        // skip label; the show helpers then start the fade-in, which applies step 1 at once.
        when (type) {
            TYPE_SHOW_ALL -> {
                playStepTransition(::showNextTip)
                showLeftTip()
            }
            TYPE_SHOW_GUIDE_MESSAGE_ASSISTANT -> {
                playStepTransition { advanceOrFinish(true) }
                showCenteredTip()
            }
            TYPE_SHOW_GUIDE_MESSAGE_NO_ASSISTANT -> {
                playStepTransition { advanceOrFinish(false) }
                showCenteredTip()
            }
            TYPE_SHOW_GUIDE_START_MINDFULNESS -> {
                playStepTransition(::advanceFromSecondStep)
                showCenteredTipAlt()
            }
        }
        // The next button and the skip label share one handler, which tells them apart by view id.
        binding.button.setOnClickListener(::onClickNewUser)
        binding.titleView.setOnClickListener(::onClickNewUser)
    }

    fun onClickNewUser(v: View?) {
        when (v?.id) {
            // Starts only the fade-out; the next tip is written when the chained fade-in begins.
            binding.button.id -> dismissAnim.start()
            binding.titleView.id -> when (type) {
                // Only the full tour asks for confirmation before skipping; the shorter flows
                // close at once as not completed.
                TYPE_SHOW_ALL -> showSkipDialog()
                TYPE_SHOW_GUIDE_START_MINDFULNESS -> finishGuide(false)
                TYPE_SHOW_GUIDE_MESSAGE_ASSISTANT, TYPE_SHOW_GUIDE_MESSAGE_NO_ASSISTANT -> finishGuide(
                    false
                )
            }
        }
    }

    private fun showSkipDialog() {
        // Only the left button is given an action, and it ends the guide as skipped.
        CommonDialogFragment.newInstance()
            .setTitleRes(R.string.title_jumping)
            .setInfoRes(R.string.new_user_dialog_info)
            .setRightButtonRes(R.string.cancel_ok)
            .setLeftButtonRes(R.string.guide_title_jump) {
                finishGuide(false)
            }.show(supportFragmentManager, "NewUserJumpDialog")
    }

    /**
     * The opening fade-in makes the first call, which writes the single message tip; the next
     * button press reaches the else branch and completes the guide, so these flows show one tip.
     */
    private fun advanceOrFinish(hasAssistant: Boolean) {
        if (step == 1) {
            setStepContent(
                if (hasAssistant) R.string.guide_message_assistant_2 else R.string.guide_message_no_assistant_2,
                R.string.new_user_guide_know,
                R.drawable.guide_step_bottom_arrow
            )
            step++
        } else {
            finishGuide(true)
        }
    }

    private fun finishGuide(isComplete: Boolean) {
        showAnim.cancel()
        dismissAnim.cancel()
        binding.layout.visibility = View.GONE
        // Step returns to 1 on every outcome, skipped or completed.
        step = 1
        when (type) {
            TYPE_SHOW_ALL -> {
                val prefs = PrefsUtil
                // The first-open flag is cleared whether the tour was completed or skipped; with
                // no stored access token the caller gets RESULT_OK, the only path here that sets a
                // result.
                if (prefs.isFirstOpen) {
                    prefs.isFirstOpen = false
                    val accessToken = prefs.AccessToken
                    if (accessToken.isNullOrEmpty()) {
                        setResult(Activity.RESULT_OK)
                        finish()
                        return
                    }
                }
            }
            // Message flows open the feedback page only when completed, not when skipped.
            TYPE_SHOW_GUIDE_MESSAGE_ASSISTANT, TYPE_SHOW_GUIDE_MESSAGE_NO_ASSISTANT -> if (isComplete) {
                CommonActivity.startWebPage(this, ApiUrls.feedbackUrl)
            }
            TYPE_SHOW_GUIDE_START_MINDFULNESS -> if (isComplete) {
                LoginActivity.start(this, 0)
            }
        }

        // Reached on every path except the first open with no token, which has already finished
        // and returned.
        finish()
    }

    /**
     * Called from the fade-in's start listener. Steps 1 to 9 each set one tip, and the press after
     * the ninth tip lands on step 10, which completes the guide without raising step.
     */
    private fun showNextTip() {
        when (step) {
            1 -> setStepContent(
                R.string.guide_discover_home,
                R.string.guide_know_this,
                R.drawable.guide_step_bottom_arrow
            )
            2 -> setStepContent(
                R.string.guide_discover_found,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            3 -> setStepContent(
                R.string.guide_discover_column,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            4 -> setStepContent(
                R.string.guide_discover_message,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            5 -> setStepContent(
                R.string.guide_discover_my,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            6 -> setStepContent(
                R.string.guide_signature,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            7 -> setStepContent(
                R.string.guide_daily,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            8 -> setStepContent(
                R.string.guide_edit_data,
                R.string.guide_know_this,
                R.drawable.guide_step_top_arrow
            )
            9 -> {
                setStepContent(R.string.guide_jump, R.string.settings, R.drawable.guide_step_top_arrow)
                // The last tip hides the skip label but keeps its space, since INVISIBLE does not
                // collapse the view the way GONE does.
                binding.titleView.visibility = View.INVISIBLE
            }
            else -> {
                finishGuide(true)
                return
            }
        }
        step++
    }

    // Fades the tip out, then fades it back in while the next step's content is applied.
    private fun playStepTransition(next: () -> Unit) {
        val binding = binding
        dismissAnim.removeAllUpdateListeners()
        // When the fade-out ends, the fade-in starts, so one button press produces a full
        // out-and-in transition.
        dismissAnim.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                showAnim.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        dismissAnim.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.subtitleView.alpha = value
            // The arrow fades with the text only while step is below 3; after that it is pinned at
            // full opacity.
            if (step < 3) {
                binding.imageView.alpha = value
            } else if (binding.imageView.alpha != 1f) {
                binding.imageView.alpha = 1f
            }
        }
        showAnim.removeAllUpdateListeners()
        // next runs when the fade-in starts, before its first frame, so step has already been
        // raised when the updates below read it: the first tip leaves step at 2, which is below 4,
        // so its arrow fades in too.
        showAnim.addListener(StartActionListener(next))
        showAnim.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.subtitleView.alpha = value
            if (step < 4) {
                binding.imageView.alpha = value
            } else if (binding.imageView.alpha != 1f) {
                binding.imageView.alpha = 1f
            }
        }
    }

    /**
     * Same shape as advanceOrFinish for the mindfulness flow: the opening fade-in writes its one
     * tip and the next press completes the guide.
     */
    private fun advanceFromSecondStep() {
        if (step == 1) {
            setStepContent(
                R.string.guide_mindfulness_open,
                R.string.guide_mindfulness_open_button,
                R.drawable.guide_step_bottom_arrow
            )
            step++
        } else {
            finishGuide(true)
        }
    }

    /**
     * Centers the tip and labels the skip text as cancel, then starts the fade-in that applies the
     * first step.
     */
    private fun showCenteredTip() {
        val binding = binding
        binding.subtitleView.gravity = Gravity.CENTER_HORIZONTAL
        binding.titleView.text = getString(R.string.cancel)
        showAnim.start()
    }

    private fun showLeftTip() {
        val binding = binding
        binding.subtitleView.gravity = Gravity.START
        binding.titleView.text = getString(R.string.guide_title_jump)
        showAnim.start()
    }

    private fun showCenteredTipAlt() {
        val binding = binding
        binding.subtitleView.gravity = Gravity.CENTER_HORIZONTAL
        binding.titleView.text = getString(R.string.mindfulness_feedback_btn_str)
        showAnim.start()
    }

    /**
     * Writes one step's tip text, button label and arrow drawable; alpha is left to the animators.
     */
    private fun setStepContent(tipRes: Int, nextRes: Int, imageRes: Int) {
        val binding = binding
        binding.subtitleView.text = getString(tipRes)
        binding.button.text = getString(nextRes)
        binding.imageView.setImageResource(imageRes)
    }

    companion object {
        private const val KEY_TYPE = "key_type"
        /**
         * Values passed as the type extra; any other value matches no branch in initView, so no
         * tip is written and no fade is wired.
         */
        const val TYPE_SHOW_ALL = 0
        const val TYPE_SHOW_GUIDE_MESSAGE_ASSISTANT = 2
        const val TYPE_SHOW_GUIDE_MESSAGE_NO_ASSISTANT = 3
        const val TYPE_SHOW_GUIDE_START_MINDFULNESS = 1

        /**
         * A null context starts nothing; the slide-in is applied only when the context is an
         * Activity.
         */
        fun startGuide(mActivity: Context?, type: Int) {
            if (mActivity != null) {
                val intent = Intent(mActivity, NewbieGuideActivity::class.java)
                intent.putExtra(KEY_TYPE, type)
                mActivity.startActivity(intent)
            }
            if (mActivity is Activity) {
                mActivity.overridePendingTransition(R.anim.slide_in_right, 0)
            }
        }

        /**
         * Uses request code 100 so the caller can receive the RESULT_OK that finishGuide sets on a
         * first open with no access token.
         */
        fun startGuideForResult(activity: Activity?, type: Int) {
            if (activity != null) {
                val intent = Intent(activity, NewbieGuideActivity::class.java)
                intent.putExtra(KEY_TYPE, type)
                activity.startActivityForResult(intent, 100)
            }
            activity?.overridePendingTransition(R.anim.slide_in_right, 0)
        }
    }
}

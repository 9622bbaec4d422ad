/*
 * Shows a full-screen guide overlay that steps through tips with a fade-out and fade-in cycle, in
 * mode 0 (a nine-step tutorial) or mode 1 (a single new-user step). Pressing the next button fades
 * the tip out, and when that fade ends the fade-in starts. The fade-in's start listener binds the
 * next step's text and image and advances step. Once step runs past the last entry, finishGuide
 * stops both fades, hides the overlay, decides whether to call completeAction and dismisses the
 * dialog. playStepAnimations must therefore run before the first fade-in.
 */
package com.evnotra.mindfulness.ui.home.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil

class NewbieGuideDialogFragment private constructor(
    private val mode: Int,
    private val completeAction: () -> Unit
) : BaseDialogFragment() {

    // Used only when the system recreates the fragment; such an instance dismisses itself.
    constructor() : this(-1, {})

    companion object {
        fun show(fm: FragmentManager, mode: Int, completeAction: () -> Unit) {
            NewbieGuideDialogFragment(mode, completeAction).show(fm, "NewbieGuideDialogFragment")
        }
    }

    override val layoutId: Int
        get() = R.layout.dialog_layout_newbie_guide

    override fun setDialogStyle() {
        setStyle(0, R.style.FullScreenDialog)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private val dismissAnim by lazy {
        ObjectAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 300
            repeatCount = 0
        }
    }
    private val showAnim by lazy {
        ObjectAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 300
            repeatCount = 0
        }
    }

    /**
     * Number of the next step to bind, starting at 1. It is incremented right after each bind, so
     * during a fade it is already one ahead of the content on screen.
     */
    private var step = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // The mode and completeAction are not kept across recreation.
            dismissAllowingStateLoss()
            return
        }
        // 255 * 0.9 = 229.5, truncated to a background alpha of 229.
        requireView().findViewById<FrameLayout>(R.id.flyNewUser).background.alpha = (255 * 0.9).toInt()
        requireView().findViewById<FrameLayout>(R.id.flyNewUser).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvJump).visibility = View.VISIBLE
        // Any other mode, such as the -1 of the no-argument constructor, sets up no animation and
        // binds no step content.
        when (mode) {
            0 -> {
                playStepAnimations {
                    runTutorialStep()
                }
                startIntroAnimation()
            }
            1 -> {
                playStepAnimations {
                    runNewUserStep()
                }
                startNewUserAnimation()
            }

        }

    }

    private fun runTutorialStep() {
        when (step) {
            1 -> {
                bindStepContent(R.string.tutorial_tip1, R.string.tutorial_instruction, R.drawable.pic_tutorial_home)
            }
            2 -> {
                bindStepContent(R.string.tutorial_tip2, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            3 -> {
                bindStepContent(R.string.tutorial_tip3, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            4 -> {
                bindStepContent(R.string.tutorial_tip4, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            5 -> {
                bindStepContent(R.string.tutorial_tip5, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            6 -> {
                bindStepContent(R.string.tutorial_tip6, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            7 -> {
                bindStepContent(R.string.tutorial_tip7, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            8 -> {
                bindStepContent(R.string.tutorial_tip8, R.string.tutorial_instruction, R.drawable.pic_tutorial_drawer)
            }
            9 -> {
                // The last tutorial step relabels the button and hides the skip text. The next
                // press then brings step 10 to the else branch, which finishes with true.
                bindStepContent(R.string.tutorial_tip9, R.string.tutorial_ok, R.drawable.pic_tutorial_drawer)
                requireView().findViewById<TextView>(R.id.tvJump).visibility = View.INVISIBLE
            }
            else -> {
                finishGuide(true)
                return
            }
        }
        step++
    }

    private fun runNewUserStep() {
        when (step) {
            1 -> {
                bindStepContent(R.string.newuser_step1, R.string.newuser_step1_b, R.drawable.pic_tutorial_home)
            }

            else -> {
                finishGuide(true)
                return
            }
        }
        step++
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun startIntroAnimation() {
        requireView().findViewById<TextView>(R.id.tvTip).gravity = Gravity.START
        requireView().findViewById<TextView>(R.id.tvJump).text = getString(R.string.text_bg_videoer_i_know)
        showAnim.start()
    }

    private fun startNewUserAnimation() {
        requireView().findViewById<TextView>(R.id.tvTip).gravity = Gravity.CENTER_HORIZONTAL
        requireView().findViewById<TextView>(R.id.tvJump).text = getString(R.string.finish)
        showAnim.start()
    }

    private fun finishGuide(finish: Boolean) {
        // Both animators are cancelled first so that no pending fade callback binds content or
        // finishes again.
        showAnim.cancel()
        dismissAnim.cancel()
        requireView().findViewById<FrameLayout>(R.id.flyNewUser).visibility = View.GONE
        step = 1
        when (mode) {
            0 -> {
                // In tutorial mode, completeAction runs only while the first-open flag is set,
                // whether the guide was finished or skipped. Clearing the flag keeps later runs
                // from repeating it, and finish is not consulted here.
                if (PrefsUtil.isFirstOpen) {
                    PrefsUtil.isFirstOpen = false
                    completeAction.invoke()
                }
            }
            1 -> {
                // In new-user mode, only reaching the end calls completeAction; skipping through
                // tvJump passes false and calls nothing.
                if (finish) {
                    completeAction.invoke()
                }
            }
        }
        this.dismissAllowingStateLoss()
    }

    private fun showJumpConfirmDialog() {
        val fragment = CommonDialogFragment.newInstance()
        fragment.setTitleRes(R.string.confirm_jump)
        fragment.setInfoRes(R.string.cancel)
        fragment.setLeftButtonRes(R.string.jump)
        // Confirming the skip ends the guide with finish false; the left button gets no listener
        // here.
        fragment.setRightButtonRes(R.string.text_bg_videoer_i_know, View.OnClickListener { finishGuide(false) })
        fragment.show(parentFragmentManager, "NewUserJumpDialog")
    }

    fun doBusiness() {

    }

    fun onClickNewUser(v: View?) {
        when (v?.id) {
            // Starting the fade-out is all the next button does; the listeners set in
            // playStepAnimations carry out the rest of the step change.
            R.id.btnNext -> dismissAnim.start()
            R.id.tvJump -> {
                when (mode) {
                    0 -> showJumpConfirmDialog()
                    1 -> finishGuide(false)
                }
            }
        }
    }

    private fun bindStepContent(textId: Int, instructionId: Int, imageId: Int) {
        requireView().findViewById<TextView>(R.id.tvTip).apply {
            text = getString(textId)
        }
        requireView().findViewById<Button>(R.id.btnNext).text = getString(instructionId)
        requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(imageId)
    }

    /**
     * Drives the tip and image alpha from the two animators and chains them: the end of the
     * fade-out starts the fade-in, and the start of the fade-in runs function to bind the next
     * step.
     */
    private fun playStepAnimations(function: () -> Unit) {
        dismissAnim.removeAllUpdateListeners()
        dismissAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                showAnim.start()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        dismissAnim.addUpdateListener {
            val alpha = it.animatedValue as Float
            view?.findViewById<TextView>(R.id.tvTip)?.alpha = alpha
            // The image only fades together with the tip during the first steps
            if (step < 3) view?.findViewById<ImageView>(R.id.ivImage)?.alpha = alpha
        }
        showAnim.removeAllUpdateListeners()
        showAnim.addListener(AnimationStartListener { function.invoke() })
        showAnim.addUpdateListener {
            val alpha = it.animatedValue as Float
            view?.findViewById<TextView>(R.id.tvTip)?.alpha = alpha
            // Because step is already advanced here, the image fades in for contents 1 and 2 (step
            // 2 and 3 here) and fades out only after content 1 (step 2 in the fade-out). From
            // content 3 on, the drawer picture stays at full alpha.
            if (step < 4) view?.findViewById<ImageView>(R.id.ivImage)?.alpha = alpha
        }
    }
}

/*
 * Lets the user pick a guide language or a local pure audio for a quick start, on two ViewPager
 * pages: page 0 for guides and page 1 for local audio. start passes the previous choice as extras,
 * and handleIntentExtras opens the matching page and marks that choice through vpAdapter. The
 * adapter's onSelected and onAudioSelected callbacks put the new choice into a RESULT_OK intent
 * and finish, which returns it to the caller's launcher.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import app.databinding.TabPagerWithImageBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.shortcut.adapter.SelectGuideLanguageVpAdapter

/**
 * 选择引导语/纯音频的语种
 */
class SelectGuideLanguageActivity : BaseViewBindingActivity<TabPagerWithImageBinding>() {

    companion object {
        fun start(
            context: Context?,
            courseId: Int,
            guideId: Int,
            localAudioId: Int,
            timerType: String?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, SelectGuideLanguageActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "key_course_id" to courseId,
                    "key_guide" to guideId,
                    "key_local_audio" to localAudioId,
                    "key_timer_type" to timerType
                )
            )
            launcher.launch(intent)
        }
    }


    private val vpAdapter: SelectGuideLanguageVpAdapter by lazy {
        SelectGuideLanguageVpAdapter(supportFragmentManager).apply {
            // A guide choice returns the course id, guide language and timer type under the same
            // keys start uses for input.
            onSelected = { courseId, guideLanguage, timerType ->
                val intent = Intent()
                intent.putExtra("key_course_id", courseId)
                intent.putExtra("key_guide", guideLanguage)
                intent.putExtra("key_timer_type", timerType)
                this@SelectGuideLanguageActivity.setResult(RESULT_OK, intent)
                finish()
            }

            // An audio choice returns only key_local_audio.
            onAudioSelected = {
                val intent = Intent()
                intent.putExtra("key_local_audio", it)
                this@SelectGuideLanguageActivity.setResult(RESULT_OK, intent)
                finish()
            }
        }
    }


    private fun initClickListeners() {
        binding.imageIcon.setOnClick {
            onBackPressed()
        }
    }

    private fun initViewPager() = with(binding) {
        pager.adapter = vpAdapter
        pager.setScroll(true)
        indicator.setTabTextColorRes(R.color.color_ff9B87E5)
        indicator.setViewPager(pager)
    }

    /**
     * 设置进来的引导语/纯音频
     */
    private fun handleIntentExtras() {
        // When a course id of 0 or more was passed, nothing is preselected and the pager stays on
        // its default page.
        if (intent.getIntExtra("key_course_id", -1) > -1) return

        // A local audio id of 0 or more takes priority over guide extras.
        val localAudio = intent.getIntExtra("key_local_audio", -1)
        if (localAudio > -1) {
            binding.pager.currentItem = 1
            vpAdapter.setFragmentProgress(1, localAudio)
            return
        }

        val lastGuide = intent.getIntExtra("key_guide", -1)
        val lastTimerType = intent.getStringExtra("key_timer_type")
        // A guide id of -1 with a timer type means a timer-only choice, marked by name; otherwise
        // page 0 marks the guide id, which stays -1 when none was passed.
        if (lastGuide == -1 && lastTimerType != null) {
            binding.pager.currentItem = 0
            vpAdapter.setFragmentName(0, lastTimerType)
        } else {
            binding.pager.currentItem = 0
            vpAdapter.setFragmentProgress(0, lastGuide)
        }
    }

    override fun doBusiness() {
        // 沉浸式状态栏
        val color = getColorCompat(R.color.color_ff554c8e)
        StatusBarUtils.setStatusBarColor(this, color, color, false)

        initViewPager()
        initClickListeners()
        // Runs after initViewPager because it sets pager.currentItem and calls into vpAdapter.
        handleIntentExtras()
    }
}

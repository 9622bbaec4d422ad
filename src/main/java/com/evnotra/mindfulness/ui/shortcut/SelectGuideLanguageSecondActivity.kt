/*
 * Hosts a SelectGuideLanguageFragment in an activity that another screen opens for a result, and
 * sends the user's pick back. The caller uses start with an ActivityResultLauncher and passes a
 * course, a timer-type flag and a preselected timer-type name as extras. The lazy properties read
 * those extras back on first use. doBusiness colors the status bar and then builds the view. When
 * the fragment reports a selection, the course id, guide language and timer type go into a result
 * Intent with RESULT_OK, and the activity finishes.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import app.databinding.FrameItemBinding
import app.helper.StatusBarUtils

class SelectGuideLanguageSecondActivity : BaseViewBindingActivity<FrameItemBinding>() {
    /**
     * The extra is read lazily, once the activity's intent exists; a missing extra yields null.
     */
    private val course: CourseEntity? by lazy { intent.getSerializableExtra("key_course") as CourseEntity? }
    /**
     * Defaults to false when the caller omits the extra, which puts the label in course-title
     * mode.
     */
    private val isTimerType: Boolean by lazy { intent.getBooleanExtra("key_is_timer_types", false) }
    private val defaultTimerType: String? by lazy { intent.getStringExtra("key_default_timer_types") }

    override fun doBusiness() {
        val bgColor = getColorCompat(R.color.bg_container)
        StatusBarUtils.setStatusBarColor(this, bgColor, bgColor, false)

        initView()
    }

    private fun initView() {
        binding.icon.setOnClick {
            onBackPressed()
        }
        // Timer-type mode shows a fixed title; otherwise nullToEmpty covers a missing course or
        // title.
        binding.label.text = if (isTimerType) getString(R.string.timer_types_manager) else nullToEmpty(course?.title)

        supportFragmentManager.beginTransaction()
            .replace(
                binding.container.id,
                SelectGuideLanguageFragment.create(0, course, isTimerType, { courseId, guideLanguage, timerType ->
                    val data = Intent().apply {
                        // These keys are what the launching screen reads from the result data, so
                        // renaming them on one side only loses the values.
                        putExtra("key_course_id", courseId)
                        putExtra("key_guide", guideLanguage)
                        putExtra("key_timer_type", timerType)
                    }
                    // The result has to be set before finish so that the launcher's callback
                    // receives RESULT_OK and this data.
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }).apply {
                    // Preselects the name the caller passed, which may be null when none was
                    // given.
                    setSelectedName(defaultTimerType)
                }
            )
            .commit()
    }

    companion object {

        fun start(
            context: Context?,
            course: CourseEntity?,
            isTimerType: Boolean,
            defaultTimerType: String?,
            activityResult: ActivityResultLauncher<Intent>,
        ) {
            Intent(context, SelectGuideLanguageSecondActivity::class.java)
                .apply {
                    putExtra("key_course", course)
                    putExtra("key_is_timer_types", isTimerType)
                    putExtra("key_default_timer_types", defaultTimerType)
                }.also {
                    // Launching through the registered launcher, rather than startActivity, routes
                    // the result back to the caller's callback.
                    activityResult.launch(it)
                }
        }
    }
}

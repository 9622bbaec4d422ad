/*
 * Shows a list of prompt tones loaded from GuideConfigHelper and returns the quick-start
 * configuration from the launching intent as the activity result when the user leaves. doBusiness
 * first applies the "mind_timer" access check, which resets non-default prompt tone settings for
 * users without access and shows a header offering it. Only then is the list built and filled. The
 * adapter receives the config and observes the activity lifecycle, and onBackPressed reads the
 * adapter's quickStartConfig back into the result.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setMargins
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationPromptToneAdapter
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.ListLayoutBinding

class MeditationPromptToneActivity : BaseViewBindingActivity<ListLayoutBinding>() {

    companion object Launcher {

        /**
         * Starts for result with request code 1000. A null activity starts nothing.
         */
        fun start(activity: Activity?) {
            activity?.startActivityForResult(
                Intent(activity, MeditationPromptToneActivity::class.java),
                1000
            )
        }
    }

    private val promptToneList by lazy {
        GuideConfigHelper.loadPromptTones()
    }
    /**
     * Null when the intent has no such extra. onBackPressed reads the result from the adapter, not
     * from this field.
     */
    private val quickStartConfig by lazy { intent.getSerializableExtra("key_quick_start_config") as GuideConfigEntity? }
    private val promptToneAdapter by lazy { MeditationPromptToneAdapter(quickStartConfig) }

    private fun initVip() {
        // Comparing with true treats missing user info as having no access.
        val isVip = PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_timer") == true
        if (!isVip) {
            // Without VIP access, custom prompt tones fall back to the default configuration
            quickStartConfig?.let {
                if (!it.promptToneConfig.isDefault()) {
                    // Assigns a new PromptToneConfig with reset() applied rather than changing the
                    // existing one.
                    it.promptToneConfig = PromptToneConfig().apply { reset() }
                }
            }
            PrefsUtil.let { p ->
                if (!p.promptToneConfig.isDefault()) {
                    // The stored config is reset as well, so later reads through PrefsUtil see the
                    // default.
                    p.setPromptToneConfig(PromptToneConfig())
                }
            }
        }
        binding.headerLayout.isVisible = !isVip
        // The header is hidden only when the sheet's callback reports true. The configs reset in
        // the branch above stay reset.
        binding.titleText.setOnClick {
            showModuleVipBottomView("mind_timer") {
                if (it) {
                    binding.headerLayout.isVisible = false
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MeditationPromptToneActivity, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val dividerItemDecoration = DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                dipToPx(6f).toInt()
            )
            // The divider drawable is transparent with a 1px intrinsic size, so nothing visible is
            // drawn.
            dividerItemDecoration.setDrawable(PaintDrawable(this@MeditationPromptToneActivity.getColorCompat(R.color.transparent)).apply {
                intrinsicWidth = 1
                intrinsicHeight = 1
            })
            addItemDecoration(dividerItemDecoration)
            adapter = promptToneAdapter
            promptToneAdapter.replaceAll(promptToneList)
            lifecycle.addObserver(promptToneAdapter)
            // Posted so the first row has been laid out and has a height before adjustVipPosition
            // measures it.
            post { adjustVipPosition() }
        }
    }

    private fun adjustVipPosition() {
        // If row 0 is not laid out, nothing changes. Otherwise the header's top margin is twice
        // the row height, e.g. a 60px row gives 120px.
        binding.recyclerView.layoutManager?.findViewByPosition(0)?.let { adjustView ->
            binding.headerLayout.setMargins(0, adjustView.height.times(2), 0, 0)
        }
    }

    override fun doBusiness() {
        // Runs before setupRecyclerView so the list is first drawn from the already reset config.
        initVip()
        setupRecyclerView()
        binding.imageView.setOnClickListener(::onBackClick)
    }

    override fun getLayoutId() = R.layout.list_layout

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        when {
            // When dismissBottomSheet returns true, the press only closes the sheet and the
            // activity stays open.
            dismissBottomSheet() -> {}
            else -> {
                val intent = Intent()
                intent.putExtra("key_quick_start_config", promptToneAdapter.quickStartConfig)
                // RESULT_OK is set on every exit that does not close a sheet, whether or not
                // anything changed.
                setResult(RESULT_OK, intent)
                super.onBackPressed()
            }
        }
    }
}

/*
 * Lets the user pick a face sticker and returns the choice to a caller that launched it through an
 * ActivityResultLauncher. stickerSelectView drives the screen through two callbacks. onItemSelect
 * shows, swaps or hides the thirdImage preview. onSave puts the sticker type into
 * "key_selected_sticker_type", sets RESULT_OK and finishes. The status bar takes the card_bg
 * colour.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import app.databinding.FaceStickerSettingsBinding
import app.helper.StatusBarUtils

class MeditationSettingsFaceStickerActivity : BaseDataBindingActivity<FaceStickerSettingsBinding>() {

    companion object Launcher {

        fun start(context: Context?, activityResult: ActivityResultLauncher<Intent>) {
            activityResult.launch(
                Intent(
                    context,
                    MeditationSettingsFaceStickerActivity::class.java
                )
            )
        }
    }

    private val girlStickerMargin by lazy { dipToPx(88f).toInt() }
    private val boyStickerMargin by lazy { dipToPx(84f).toInt() }

    /**
     * Stays -1 until stickerSelectView reports its first selection.
     */
    private var selectedStickerType = -1

    override fun doBusiness() {
        binding.setVariable(1, this)

        // 设置状态相关
        getColorCompat(R.color.card_bg).run {
            StatusBarUtils.setStatusBarColor(this@MeditationSettingsFaceStickerActivity, this, this, false)
        }

        // Type 0 hides the preview. Type 1 shows cat with 84dp left, top and right margins, and
        // type 2 shows sea_turtle with 88dp. The bottom margin is 0 in both cases, and any other
        // value leaves the preview unchanged.
        binding.stickerSelectView.onItemSelect = {
            selectedStickerType = it
            when (it) {
                0 -> {
                    binding.thirdImage.isVisible = false
                }
                1 -> {
                    binding.thirdImage.apply {
                        isVisible = true
                        setImageResource(R.drawable.cat)
                        // The cast requires the parent to supply MarginLayoutParams. Assigning
                        // layoutParams back requests a new layout so the changed margins take
                        // effect.
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(boyStickerMargin, boyStickerMargin, boyStickerMargin, 0)
                        layoutParams = params
                    }
                }
                2 -> {
                    binding.thirdImage.apply {
                        isVisible = true
                        setImageResource(R.drawable.sea_turtle)
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(girlStickerMargin, girlStickerMargin, girlStickerMargin, 0)
                        layoutParams = params
                    }
                }
            }
        }
        // The result carries the type passed to onSave, not selectedStickerType.
        binding.stickerSelectView.onSave = { stickerType ->
            val intent = Intent().also {
                it.putExtra("key_selected_sticker_type", stickerType)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutId() = R.layout.meditation_settings_face_sticker_activity
}

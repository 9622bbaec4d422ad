/*
 * Shows a bottom share dialog built on BottomShareDialog, with an extra content view inflated into
 * its frameDialogContainer. The content has two toggles, both starting selected. Tapping the frame
 * flips subtitleText between two labels and reports the new state through onSelectionChanged.
 * Tapping the container flips a gold state held in firstDivider's selection, recolours the divider
 * and reports through onGoldChanged. newInstance stores the callbacks and puts the display flags
 * into the arguments bundle.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.share.BottomShareDialog
import app.databinding.FrameListBinding

/**
 * 冥想分享弹窗
 */
class MeditationShareDialog : BottomShareDialog() {
    private var onSelectionChanged: ((Boolean) -> Unit)? = null
    private var onGoldChanged: ((Boolean) -> Unit)? = null
    private var contentBinding: FrameListBinding? = null

    companion object {
        fun newInstance(
            showType: Int = 0x001f,
            showOptions: Boolean = false,
            touchOutsideEvent: Boolean = false,
            handler: ((type: Int) -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            onCheckedChanged: ((Boolean) -> Unit)? = null,
            onDisplayModeChanged: ((Boolean) -> Unit)? = null,
        ): MeditationShareDialog {
            return MeditationShareDialog().also { dialog ->
                dialog.setResultCallback(handler)
                dialog.setDismissCallback(onDismiss)
                dialog.onSelectionChanged = onCheckedChanged
                dialog.onGoldChanged = onDisplayModeChanged
                // The display flags go into the arguments under these string keys.
                dialog.arguments = bundleOf(
                    "key_show_title_tip" to showOptions,
                    "key_show_Type" to showType,
                    "key_touch_outside_event" to touchOutsideEvent
                )
            }
        }
    }

    /**
     * Updates the views only when content was inflated, but always notifies the callback.
     */
    private fun updateGoldState(isGold: Boolean) {
        contentBinding?.run {
            firstDivider.isSelected = isGold
            titleText.isSelected = isGold
            firstDivider.setBackgroundResource(if (isGold) R.color.share_gold_background else R.color.share_default_background)
        }
        onGoldChanged?.invoke(isGold)
    }

    override fun initContent() {
        // If the dialog or container is absent, nothing is inflated and contentBinding stays null.
        val background = dialog?.findViewById<FrameLayout>(R.id.frameDialogContainer)
        background?.let {
            FrameListBinding.bind(LayoutInflater.from(requireContext()).inflate(R.layout.frame_list, it)).apply {
                contentBinding = this
                this.subtitleText.isSelected = true
                frame.setOnClick {
                    this.subtitleText.isSelected = !this.subtitleText.isSelected
                    // The label follows the new selection: selected shows R.string.user,
                    // unselected shows R.string.yunpiancheng.
                    this.subtitleText.text = getString(if (this.subtitleText.isSelected) R.string.user else R.string.yunpiancheng)
                    onSelectionChanged?.invoke(this.subtitleText.isSelected)
                }
                firstDivider.isSelected = true
                titleText.isSelected = true
                container.setOnClick {
                    // firstDivider's selection holds the current gold state, so each tap inverts
                    // it.
                    updateGoldState(!firstDivider.isSelected)
                }
            }
        }
    }
}

/*
 * Dialog that records the battery alert as shown as soon as its view is created. It offers a close
 * action, and an action that closes the dialog and then calls BatteryOptimiseUtil to request
 * ignoring battery optimisations.
 */
package com.evnotra.mindfulness.energyalarm.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.EnergyAlarmDialogBinding

class EnergyAlarmDialogFragment : BaseViewBindingDialogFragment<EnergyAlarmDialogBinding>() {

    companion object {
        fun newInstance(): EnergyAlarmDialogFragment {
            val fragment = EnergyAlarmDialogFragment()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set when the dialog is displayed rather than when a choice is made, so closing it any
        // way still counts as shown.
        PrefsUtil.isHasShowBatteryAlert = true
        binding.firstText.setOnClickListener(::onClick)
        binding.secondText.setOnClickListener(::onClick)
    }

    private fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_view -> {
                dismissAllowingStateLoss()
            }
            R.id.second_text_2 -> {
                dismissAllowingStateLoss()
                BatteryOptimiseUtil.requestIgnoreBatteryOptimizations(context)
            }
        }
    }

    /**
     * Fills the width, wraps the height and makes the window background transparent so only the
     * layout's own drawing shows; touches outside the dialog do not cancel it.
     */
    override fun adjustWindowSize() {
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }
}

/*
 * Shows a consent dialog that cannot be cancelled. Its four text views act as buttons: two open
 * the agreement and privacy URLs and leave the dialog up. The other two run the host-assigned
 * onCancel or onConfirm callback and then close it. Both callbacks start as no-op lambdas, so an
 * unassigned one just dismisses the dialog.
 */
package com.evnotra.mindfulness.ui.splash

import android.os.Bundle
import android.view.View
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import app.databinding.TextGridBinding

class PolicyDialogFragment : BaseViewBindingDialogFragment<TextGridBinding>() {

    var onCancel: () -> Unit = {}
    var onConfirm: () -> Unit = {}

    companion object {
        fun newInstance(): PolicyDialogFragment {
            return PolicyDialogFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps can no longer close the dialog, so it stays until one of
        // the two choice views is tapped.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            textFirst.setOnClickListener(::onClick)
            textFourth.setOnClickListener(::onClick)
            textSecond.setOnClickListener(::onClick)
            textThird.setOnClickListener(::onClick)
        }
    }

    fun onClick(v: View?) {
        // Views are matched by id, and a null view or any other id does nothing. The callback runs
        // before dismissal, and dismissAllowingStateLoss does not throw if state has already been
        // saved.
        when (v?.id) {
            binding.textFirst.id -> {
                BatteryOptimiseUtil.openUrl(requireContext(), ApiUrls.agreementUrl)
            }
            binding.textSecond.id -> {
                onCancel()
                this.dismissAllowingStateLoss()
            }
            binding.textThird.id -> {
                onConfirm()
                this.dismissAllowingStateLoss()
            }
            binding.textFourth.id -> {
                BatteryOptimiseUtil.openUrl(requireContext(), ApiUrls.privacyUrl)
            }
        }
    }
}

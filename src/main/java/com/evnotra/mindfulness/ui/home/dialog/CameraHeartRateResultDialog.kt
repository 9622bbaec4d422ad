/*
 * Shows a measured heart rate in a full-screen, transparent dialog. An unlock footer runs the VIP
 * check-and-pay flow from the host activity. newInstance puts the rate and the starting VIP flag
 * in the arguments, but keeps the dismiss listener only as a field. The VIP flag starts from the
 * arguments, can be replaced by the pay callback, and is passed to the listener when the dialog
 * closes. The footer is hidden whenever that flag is true.
 */
package com.evnotra.mindfulness.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.home.CameraHeartRateActivity
import com.evnotra.mindfulness.util.Analytics
import app.databinding.DetailPanelBinding

class CameraHeartRateResultDialog : BaseViewBindingDialogFragment<DetailPanelBinding>() {

    /**
     * Lazy, so the arguments are read once. It is null only when no arguments bundle is set.
     */
    private val heartRate: Int? by lazy { arguments?.getInt(KEY_HEART_RATE) }
    private var isVip = false
    private var onDismissListener: ((isVip: Boolean) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the latest flag, so a purchase made through the footer reaches the caller.
        onDismissListener?.invoke(isVip)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if (activity is CameraHeartRateActivity) {
            // Runs on every resume, including the return from a payment screen, and only when the
            // host is CameraHeartRateActivity.
            activity.setTryLimitReached(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isVip = arguments?.getBoolean(KEY_IS_VIP) ?: false
        binding.statLabel1.text = getString(R.string.camera_heart_result, heartRate.toString())
        binding.badgeImage.setOnClick {
            dismissAllowingStateLoss()
        }
        binding.footerLayout.setOnClick {
            Analytics.reportEvent("heartrate", "try", "unlock")
            val activity = requireActivity()
            // The callback's second value is ignored. The first value replaces isVip, and the
            // footer disappears once it is true.
            activity.checkVipAndPay { _isVip, _ ->
                isVip = _isVip
                binding.footerLayout.visibility = if (isVip) View.GONE else View.VISIBLE
            }
        }
        // Sets the starting visibility from the flag read from the arguments.
        binding.footerLayout.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    override fun adjustWindowSize() {
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            // -1 is MATCH_PARENT for both width and height.
            setLayout(-1, -1)
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.DeepThemeDialog)
    }

    companion object {

        private const val KEY_HEART_RATE = "key_heart_rate"
        private const val KEY_IS_VIP = "key_is_vip"

        fun newInstance(
            heartRate: Int,
            isVip: Boolean,
            onDismissListener: ((isVip: Boolean) -> Unit)?,
        ): CameraHeartRateResultDialog {
            val args = bundleOf(KEY_HEART_RATE to heartRate, KEY_IS_VIP to isVip)
            return CameraHeartRateResultDialog().apply {
                arguments = args
                this.onDismissListener = onDismissListener
            }
        }
    }
}

/*
 * A full-screen bottom dialog picks a loop interval of 1 to 60 minutes and a repeat count of 1 to
 * 3. It also has a switch for looping with no interval, and reports all three values through
 * ILoopSettingListener. initView sets up the wheels and the switch. The switch toggles between the
 * wheel group and a hint text. Saving follows the same "mind_energy" VIP gate as the close-setting
 * dialog: with access it confirms and dismisses; otherwise it calls onBuyVip and runs
 * checkModuleVip.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import adapter.ListWheelAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.setCompoundDrawablesWithBounds
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.EnergyAlarmBinding

class AlarmBellLoopSettingDialog : BaseViewBindingBottomDialogFragment<EnergyAlarmBinding>() {

    interface ILoopSettingListener {
        fun onCancel()
        fun onConfirm(intervalMinute: Int, times: Int, isNoIntervalLoop: Boolean)
        fun onBuyVip()
    }

    private var listener: ILoopSettingListener? = null

    /**
     * Index 0 selects the first value of each list, so the defaults are 1 minute and 1 time, with
     * the switch off.
     */
    private var intervalIndex = 0
    private var timesIndex = 0
    private var noIntervalLoop = false

    private val intervalData by lazy { (1..60).toList() }
    private val timesData by lazy { (1..3).toList() }

    companion object {
        fun newInstance() = AlarmBellLoopSettingDialog()
    }

    private fun refreshSaveButton() {
        val isVip = PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_energy") == true
        binding.actionButton.setCompoundDrawablesWithBounds(right = if (isVip) null else requireContext().getDrawableCompat(R.drawable.drawable_right_vip_text))
    }

    private fun initView() {
        binding.leftWheel.apply {
            isCyclic = false
            adapter = ListWheelAdapter(intervalData)
            currentItem = intervalIndex
            setShowItemCount(5)
        }
        binding.rightWheel.apply {
            isCyclic = false
            adapter = ListWheelAdapter(timesData)
            currentItem = timesIndex
            setShowItemCount(5)
        }
        binding.switchView.isOn = noIntervalLoop
        // Initial visibility follows the same rule as the switch listener below, so the layout
        // matches the switch before any toggle.
        binding.groupView.visibility = if (!noIntervalLoop) View.VISIBLE else View.GONE
        binding.hintText.visibility = if (!noIntervalLoop) View.GONE else View.VISIBLE
        // byUser is ignored, so the same branches run whether the switch changes by code or by
        // touch.
        binding.switchView.setOnSwitchStateChangeListener { isOn, byUser ->
            // Without an interval the loop settings are hidden and a tip is shown instead
            if (isOn) {
                binding.groupView.visibility = View.GONE
                binding.hintText.visibility = View.VISIBLE
            } else {
                binding.groupView.visibility = View.VISIBLE
                binding.hintText.visibility = View.GONE
            }
        }
        binding.titleText.setOnClick {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }

        binding.actionButton.setOnClick {
            if (PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_energy") == true) {
                intervalIndex = binding.leftWheel.currentItem
                timesIndex = binding.rightWheel.currentItem
                // Both wheel values are still reported when the switch is on, even though their
                // group is hidden.
                noIntervalLoop = binding.switchView.isOn
                // For example, left index 4 and right index 1 with the switch off give
                // onConfirm(5, 2, false).
                listener?.onConfirm(
                    intervalData[intervalIndex],
                    timesData[timesIndex],
                    noIntervalLoop,
                )
                dismissAllowingStateLoss()
            } else {
                listener?.onBuyVip()
                // The trailing lambda updates the save button's VIP icon.
                checkModuleVip("mind_energy", true, null) {
                    refreshSaveButton()
                }
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setLoopSettingListener(loopSettingListener: ILoopSettingListener): AlarmBellLoopSettingDialog {
        listener = loopSettingListener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        refreshSaveButton()
    }

    override fun adjustWindowSize() {
        super.adjustWindowSize()
        // Overrides the base window size so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Full-screen dialog style.
     */
    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }
}

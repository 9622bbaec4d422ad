/*
 * A full-screen bottom dialog with two wheels: the left picks a count and the right picks its
 * unit, minutes or hours. The chosen span is passed to ICloseSettingListener as minutes. After
 * super.onViewCreated, initView wires the wheels and buttons, then refreshSaveButton sets the save
 * label's VIP icon. Changing the unit refills the shared intervalList that feeds the left wheel.
 * Saving needs "mind_energy" module VIP access; without it the dialog calls onBuyVip and starts
 * checkModuleVip, and the dialog stays open.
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
import app.databinding.WheelPickerBinding

class AlarmBellCloseSettingDialog : BaseViewBindingBottomDialogFragment<WheelPickerBinding>() {

    interface ICloseSettingListener {
        fun onCancel()
        fun onConfirm(intervalMinute: Int)
        fun onBuyVip()
    }

    private var listener: ICloseSettingListener? = null

    private var unitIndex = 0
    /**
     * Index 9 of minuteData (1..60) is 10, so the dialog opens on 10 minutes.
     */
    private var intervalIndex = 9

    private val minuteData by lazy { (1..60).toList() }
    private val hourData by lazy { (1..24).toList() }
    /**
     * A mutable copy that starts as the minute values; the unit listener clears and refills this
     * same list in place rather than giving the left wheel a new adapter.
     */
    private val intervalList by lazy { ArrayList(minuteData) }
    private val unitList by lazy {
        listOf(getString(R.string.energy_minute), getString(R.string.energy_hour))
    }

    companion object {
        fun newInstance() = AlarmBellCloseSettingDialog()
    }

    /**
     * The VIP drawable is shown on the right of the save text only when access is missing; a null
     * user info counts as no access.
     */
    private fun refreshSaveButton() {
        val isVip = PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_energy") == true
        binding.rightText.setCompoundDrawablesWithBounds(right = if (isVip) null else requireContext().getDrawableCompat(R.drawable.drawable_right_vip_text))
    }

    private fun initView() {

        binding.leftWheel.apply {
            setCyclic(false)
            adapter = ListWheelAdapter(intervalList)
            currentItem = intervalIndex
            setItemsVisibleCount(5)
        }
        binding.rightWheel.apply {
            setCyclic(false)
            adapter = ListWheelAdapter(unitList)
            currentItem = unitIndex
            setItemsVisibleCount(5)
            setOnItemSelectedListener { position ->
                intervalList.clear()
                // Position 0 is minutes; any other position is hours.
                if (position == 0) {
                    intervalList.addAll(minuteData)
                } else {
                    intervalList.addAll(hourData)
                }
                // Keep the selection inside the list of the chosen unit
                binding.leftWheel.currentItem = if (binding.leftWheel.currentItem >= intervalList.size) {
                    // For example, index 39 (40 minutes) becomes index 23 (24 hours) after
                    // switching to hours, because hourData has only 24 entries.
                    intervalList.size - 1
                } else {
                    binding.leftWheel.currentItem
                }
                binding.leftWheel.invalidate()
            }
        }
        binding.leftText.setOnClick {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }

        binding.rightText.setOnClick {
            if (PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_energy") == true) {
                // Stored in the fields that initView reads when it positions the wheels.
                intervalIndex = binding.leftWheel.currentItem
                unitIndex = binding.rightWheel.currentItem
                // The interval is always reported in minutes
                val interval = if (binding.rightWheel.currentItem == 0) {
                    // The left wheel index is used directly, so it must lie inside the list of the
                    // selected unit, as the unit listener keeps it.
                    minuteData[binding.leftWheel.currentItem]
                } else {
                    // For example, index 2 in hours gives hourData[2] = 3, and 3 * 60 = 180
                    // minutes.
                    hourData[binding.leftWheel.currentItem] * 60
                }
                listener?.onConfirm(interval)
                dismissAllowingStateLoss()
            } else {
                listener?.onBuyVip()
                // The trailing lambda refreshes the save button's VIP icon.
                checkModuleVip("mind_energy", true, null) {
                    refreshSaveButton()
                }
            }
        }
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    fun setCloseSettingListener(loopSettingListener: ICloseSettingListener): AlarmBellCloseSettingDialog {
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
        // Runs after the base sizing so the window fills the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }
}

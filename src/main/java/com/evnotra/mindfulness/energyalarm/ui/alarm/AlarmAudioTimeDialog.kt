/*
 * Shows a full-screen bottom dialog with wheel pickers in one of two modes. Type 0 picks a start
 * and end time of day, and type 1 picks a reminder interval and a frequency. newInstance puts the
 * presets in the arguments bundle, and onViewCreated reads them back and builds the wheels for the
 * chosen type. On save, the dialog passes two strings to the caller's onSave callback. Users
 * without VIP access for the "mind_energy" module are held to narrower choices, and the cached
 * userInfo is re-read after an upgrade prompt so these checks see the new status.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import adapter.ListWheelAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setCompoundDrawablesWithBounds
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.databinding.AlarmTimePickerBinding

/**
 * The four wheels change meaning by type. In type 0, secondWheel and hourWheel hold the start and
 * end hours, and periodWheel and minuteWheel hold the start and end minutes. In type 1,
 * periodWheel holds the interval and minuteWheel holds the frequency.
 */
class AlarmAudioTimeDialog : BaseViewBindingBottomDialogFragment<AlarmTimePickerBinding>() {

    companion object {
        /**
         * For type 0, startTime and endTime must each be "H:M" or empty. With the empty defaults,
         * the parsed hours and minutes stay 0.
         */
        fun newInstance(
            type: Int,
            startTime: String = "",
            endTime: String = "",
            interval: Int = 5,
            frequency: Int = 1,
            onSave: (String, String) -> Unit,
            onDismiss: () -> Unit
        ): AlarmAudioTimeDialog {
            val dialog = AlarmAudioTimeDialog()
            dialog.onSave = onSave
            dialog.onDismiss = onDismiss
            dialog.arguments =
                bundleOf(
                    "key_type" to type,
                    "key_start_time" to startTime,
                    "key_end_time" to endTime,
                    "key_interval" to interval,
                    "key_frequency" to frequency
                )
            return dialog
        }
    }

    /**
     * The mode read from the arguments: 0 is the time range, 1 is interval and frequency.
     */
    private var type = 0

    private var interval = 0
    private var frequency = 0
    /**
     * These start at 0 and are changed only by parsing the preset strings in type 0. They set the
     * initial wheel positions.
     */
    private var startHour = 0
    private var startMinute = 0
    private var endHour: Int = 0
    private var endMinute = 0
    /**
     * The callbacks are stored in fields. They are not placed in the arguments bundle.
     */
    private var onSave: ((String, String) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Type 0 fills hourItems with "00".."23". Type 1 fills hourItems with the interval labels
     * "01".."120" and minuteItems with the frequency labels "01".."03".
     */
    private val hourItems = arrayListOf<String>()
    private val minuteItems = arrayListOf<String>()
    private var startTime = ""
    private var endTime = ""

    /**
     * In type 1 a wheel index maps to a value by adding the range's first. For example, interval
     * index 4 gives 4 + 1 = 5.
     */
    private val intervalRange = IntRange(1, 120)
    private val frequencyRange = IntRange(1, 3)
    private val minuteRange = IntRange(0, 59)
    private val hourRange = IntRange(0, 23)

    /**
     * This is read once when the fragment is built. It is re-read only in the upgrade callbacks,
     * and the VIP checks read this copy.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    override fun applyStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_FullScreen)
    }

    /**
     * Cancelling and dismissing both notify the caller through the same onDismiss callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun adjustWindowSize() {
        super.adjustWindowSize()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 when a key is missing. The ?: fallbacks apply only when there is no
        // arguments bundle at all.
        type = arguments?.getInt("key_type") ?: 0
        startTime = arguments?.getString("key_start_time") ?: "8:0"
        endTime = arguments?.getString("key_end_time") ?: "18:0"
        interval = arguments?.getInt("key_interval") ?: 5
        frequency = arguments?.getInt("key_frequency") ?: 1

        // A string is split on ":" and both parts must parse as integers. For example, "8:30"
        // gives hour 8 and minute 30. A string without a colon or with non-numeric parts throws
        // here.
        if (type == 0) {
            if (startTime.isNotEmpty()) {
                startTime.split(":").let {
                    startHour = it[0].toInt()
                    startMinute = it[1].toInt()
                }
            }
            if (endTime.isNotEmpty()) {
                endTime.split(":").let {
                    endHour = it[0].toInt()
                    endMinute = it[1].toInt()
                }
            }
        }

        // The wheels must exist and have positions before the listeners run, because the save
        // button reads their current items.
        updateViewsForType()
        initListeners()
    }

    private fun updateViewsForType() {
        when (type) {
            0 -> {
                binding.amLabel.text = getString(R.string.alarm_time)
                binding.contentLayout.isVisible = false
                binding.container.setBackgroundResource(R.drawable.bg_dialog_round5_white)
                binding.actionButton.setCompoundDrawables(null, null, null, null)
                binding.actionButton.setTextColor(Color.WHITE)
                initHourWheels()
                initWheels(0)
            }

            // Only periodWheel and minuteWheel stay visible in this mode.
            1 -> {
                binding.amLabel.text = getString(R.string.halted_reminder_cycle)
                binding.pmLabel.isVisible = false
                binding.secondWheel.isVisible = false
                binding.hourWheel.isVisible = false
                binding.container.setBackgroundResource(R.drawable.bg_dialog_gray_round5)
                binding.actionButton.setTextColor(requireContext().getColorCompat(R.color.text_primary))
                initWheels(1)
                // This sets the VIP icon from the preset values before the user moves a wheel, so
                // it runs after initWheels.
                updateSaveButton()
            }
        }
    }

    private fun initListeners() {
        binding.timeLabel.setOnClick {
            dismiss()
        }

        binding.actionButton.setOnClick {
            if (type == 0) {
                // In type 0 the wheel indices equal the values, because the lists start at 00.
                val startHour = binding.secondWheel.currentItem
                val endHour = binding.hourWheel.currentItem
                // Start must be strictly before end. For example, 9:00 to 8:59 fails on the hours,
                // and 9:30 to 9:30 fails on the minutes.
                if (startHour > endHour) {
                    showFragmentToast(this@AlarmAudioTimeDialog, R.string.time_setting_error_hint)
                    return@setOnClick
                }

                val startMinute = binding.periodWheel.currentItem
                val endMinute = binding.minuteWheel.currentItem
                if (startHour == endHour && startMinute >= endMinute) {
                    showFragmentToast(this@AlarmAudioTimeDialog, R.string.time_setting_error_hint)
                    return@setOnClick
                }

                // Without VIP, the range may span at most two hours. For example, 8:15 to 10:15
                // gives diff 2 with equal minutes, which is allowed. 8:15 to 10:16 is rejected,
                // and so is any diff of 3 or more.
                if (userInfo?.isModuleVipAccess("mind_energy") != true) {
                    val diff = endHour - startHour
                    if (diff > 2 || diff == 2 && endMinute > startMinute) {
                        val dialog =
                            CommonDialogFragment.newInstance()
                                .setTitleRes(R.string.bz_notice)
                                .setInfoRes(R.string.halted_reminder_energy_alarm_timer_setting_tips)
                                .setLeftButtonRes(R.string.i_understand)
                                .setRightButtonRes(R.string.notvip_upgrade_btn_text) {
                                    onUpgradeClick(it)
                                }
                        Tools.replaceDialogFragment(childFragmentManager, dialog, "showUpgradeDialog")
                        return@setOnClick
                    }
                }

                // The values are written without zero padding, such as "8:5". This is the same
                // "H:M" form that onViewCreated parses, so a saved value can be passed back in as
                // a preset.
                onSave?.invoke("$startHour:$startMinute", "$endHour:$endMinute")
                dismiss()
            } else {
                val exceedsLimit = exceedsFreeLimit()
                if (!exceedsLimit) {
                    // Both values are sent as plain numbers. For example, interval index 9 and
                    // frequency index 0 send "10" and "1".
                    onSave?.invoke(
                        "${binding.periodWheel.currentItem + intervalRange.first}",
                        "${binding.minuteWheel.currentItem + frequencyRange.first}"
                    )
                    dismiss()
                } else {
                    showNotVipTipDialog()
                }
            }
        }
    }

    /**
     * The parameter shadows the type field, and callers pass the mode explicitly. Items are
     * appended to the shared lists, so each list is filled only once per view.
     */
    private fun initWheels(type: Int) {
        when (type) {
            0 -> {
                minuteRange.forEach {
                    minuteItems.add("%02d".format(it))
                }
                binding.periodWheel.apply {
                    setCyclic(true)
                    adapter = ListWheelAdapter(minuteItems)
                    // Minute index equals minute value, so a parsed minute of 30 selects "30".
                    currentItem = startMinute
                    setShowItemCount(5)
                    setMarginOffset(-dipToPx(15f).toInt())
                }
                binding.minuteWheel.apply {
                    setCyclic(true)
                    adapter = ListWheelAdapter(minuteItems)
                    currentItem = endMinute
                    setShowItemCount(5)
                    setMarginOffset(-dipToPx(20f).toInt())
                }
            }

            else -> {
                intervalRange.forEach {
                    hourItems.add("%02d".format(it))
                }
                frequencyRange.forEach {
                    minuteItems.add("%02d".format(it))
                }
                binding.periodWheel.apply {
                    setCyclic(true)
                    adapter = ListWheelAdapter(hourItems)
                    // A preset below the range is clamped to index 0 (interval 1). There is no
                    // upper clamp.
                    currentItem = (interval - intervalRange.first).coerceAtLeast(0)
                    setShowItemCount(5)
                    setOnItemSelectedListener {
                        onHourWheelChanged(it)
                    }
                }
                binding.minuteWheel.apply {
                    setCyclic(true)
                    adapter = ListWheelAdapter(minuteItems)
                    currentItem = (frequency - frequencyRange.first).coerceAtLeast(0)
                    setShowItemCount(5)
                    setOnItemSelectedListener {
                        onMinuteWheelChanged(it)
                    }
                }
            }
        }
    }

    /**
     * Used only in type 0. Both hour wheels share one 00–23 list and start at the parsed hours.
     */
    private fun initHourWheels() {
        hourRange.forEach {
            hourItems.add("%02d".format(it))
        }
        binding.secondWheel.apply {
            setCyclic(true)
            adapter = ListWheelAdapter(hourItems)
            currentItem = startHour
            setShowItemCount(5)
            setMarginOffset(dipToPx(20f).toInt())
        }
        binding.hourWheel.apply {
            setCyclic(true)
            adapter = ListWheelAdapter(hourItems)
            currentItem = endHour
            setShowItemCount(5)
            setMarginOffset(dipToPx(15f).toInt())
        }
    }

    /**
     * The index argument is ignored. Any wheel change re-runs the limit check from the current
     * wheel positions.
     */
    private fun onHourWheelChanged(index: Int) {
        updateSaveButton()
    }

    private fun onMinuteWheelChanged(index: Int) {
        updateSaveButton()
    }

    /**
     * A VIP icon appears on the right of the button while the selection exceeds the free limit,
     * and it is cleared otherwise.
     */
    private fun updateSaveButton() {
        binding.actionButton.setCompoundDrawablesWithBounds(
            right = if (!exceedsFreeLimit()) null else requireContext().getDrawableCompat(R.drawable.icon_vip)
        )
    }

    // Non-VIP users may only pick an interval up to 5 and a frequency of 1
    private fun exceedsFreeLimit(): Boolean {
        // This is meaningful only in type 1, because it reads periodWheel and minuteWheel as
        // interval and frequency.
        val isVip = userInfo?.isModuleVipAccess("mind_energy") == true

        val selectedHour = binding.periodWheel.currentItem + intervalRange.first
        val selectedMinute = binding.minuteWheel.currentItem + frequencyRange.first

        // For example, without VIP, an interval of 6 (index 5) or a frequency of 2 (index 1)
        // returns true. With VIP it always returns false.
        return !isVip && (selectedHour > 5 || selectedMinute > 1)
    }

    /**
     * Shown from the type 1 save path when exceedsFreeLimit is true. The save is skipped and the
     * current picks stay in place.
     */
    private fun showNotVipTipDialog() {
        val dialog =
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.halted_reminder_vip_has_expired_tips)
                .setInfoRes(R.string.halted_reminder_energy_alarm_is_non_vip_tips)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.notvip_upgrade_btn_text) {
                    onNotVipTipClick(it)
                }
        Tools.replaceDialogFragment(childFragmentManager, dialog, "NotVipTipDialog")
    }

    /**
     * The callback re-reads the stored user info and refreshes the icon, so a later save can pass
     * the limit check.
     */
    private fun onNotVipTipClick(view: View) {
        checkModuleVip("mind_energy", true, null) {
            // 更新会员信息
            userInfo = PrefsUtil.getUserInfo()
            updateSaveButton()
        }
    }

    /**
     * Type 0 shows no VIP icon, so only the cached userInfo is refreshed here for the next range
     * check.
     */
    private fun onUpgradeClick(view: View) {
        checkModuleVip("mind_energy", true, null) {
            // 更新会员信息
            userInfo = PrefsUtil.getUserInfo()
        }
    }
}

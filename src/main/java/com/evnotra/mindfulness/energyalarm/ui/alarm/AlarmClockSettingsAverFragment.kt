/*
 * Shows the interval ("average") mode of the alarm settings screen, built on the shared
 * AlarmClockSettingsFragment, which supplies the binding, adapter, alarmConfig and result launcher
 * used here. initViews shows the interval row with the current interval and ring count. Tapping
 * that row opens a dialog whose save callback writes both values into alarmConfig and calls
 * loadData(true) to regenerate the list. Tapping a list item opens the edit screen in mode 0 for
 * that sub-alarm.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmClockSettingsAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.Tools

/**
 * 平均闹钻设置
 */
class AlarmClockSettingsAverFragment : AlarmClockSettingsFragment() {
    companion object {
        fun newInstance(alarmConfig: AlarmConfigEntity): AlarmClockSettingsAverFragment {
            return AlarmClockSettingsAverFragment().apply {
                // The config travels in the arguments bundle under this key, so bundleOf requires
                // the entity to be a type a Bundle can hold, such as Parcelable or Serializable.
                arguments = bundleOf(
                    "extra_alarm_config" to alarmConfig
                )
            }
        }
    }

    private fun showIntervalDialog() {
        // The current interval and ring count prefill the dialog, so reopening it shows the last
        // saved values rather than blank fields.
        val time = alarmConfig.intervalTime
        val frequency = alarmConfig.bellRingCount
        // type 1 selects the interval mode; the two options after it keep their defaults
        val dialog = AlarmAudioTimeDialog.newInstance(1,
            interval = time,
            frequency = frequency,
            onSave = { intervalTime, bellRingCount ->
                alarmConfig.intervalTime = intervalTime.toInt()
                alarmConfig.bellRingCount = bellRingCount.toInt()
                binding.alarmConfigView.rightText = (
                    String.format(
                        getString(R.string.lg_interval_unit),
                        intervalTime,
                        bellRingCount
                    )
                )
                loadData(true)
            }) {}
        Tools.replaceDialogFragment(childFragmentManager, dialog, "AlarmAudioTimeDialog")
    }

    override fun initListeners() {
        super.initListeners()
        binding.alarmConfigView.setOnClick {
            showIntervalDialog()
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        dataAdapter.onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // When the row has no state, a default sub-alarm is built at the config's start
                // minute, using its ring count and audio, with the standard notification text.
                val data =
                    dataAdapter.getItem(position) as AlarmClockSettingsAdapter.AlarmSettingsState?
                AlarmClockSettingsEditActivity.start(
                    requireContext(),
                    0,
                    alarmConfig.startTimeMinutes,
                    alarmConfig.endTimeMinutes,
                    data?.subAlarmConfig ?: SubAlarmConfigEntity(
                        ringMinute = alarmConfig.startTimeMinutes,
                        ringTimes = alarmConfig.bellRingCount,
                        ringTip = requireContext().getString(R.string.lg_notification_txt),
                        bowlId = alarmConfig.audioId
                    ),
                    if (data?.type == 1) -1 else position,
                    activityResultLauncher
                )
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.alarmConfigView.visibility = View.VISIBLE
        binding.alarmConfigView.rightText = (
            String.format(
                getString(R.string.lg_interval_unit),
                alarmConfig.intervalTime,
                alarmConfig.bellRingCount
            )
        )
    }

    override fun loadData(isResetData: Boolean) {
        // The saved averAlarmList is reused only when no reset is asked for and it has entries. A
        // reset or an empty or null list rebuilds the alarms from the config, so a new interval
        // from the dialog discards earlier per-item edits.
        val sourceList =
            if (!isResetData && !alarmConfig.averAlarmList.isNullOrEmpty()) alarmConfig.averAlarmList!! else AlarmClockHelper.buildIntervalSubAlarms(
                alarmConfig
            )
        // Clearing first keeps rows from accumulating when the list is reloaded after a save.
        dataAdapter.clearItems()
        dataAdapter.addAll(sourceList.map {
            AlarmClockSettingsAdapter.AlarmSettingsState(0, it)
        })
    }

}

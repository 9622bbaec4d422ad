/*
 * Shows the custom mode of the alarm settings screen: a list of sub-alarms built by
 * buildEdgeSubAlarms or restored from customAlarmList, followed by one trailing "append" row of
 * type 1. Tapping any row opens the edit screen in mode 1. An existing row is edited at its
 * position, and the append row passes -1 to request a new entry. Appending once three alarms exist
 * needs module VIP access for "mind_energy"; without it, a dialog offering VIP is shown instead.
 * The interval row is hidden because this mode does not use it.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmClockSettingsAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools

/**
 * 自定义闹钻设置
 */
class AlarmClockSettingsCustomFragment : AlarmClockSettingsFragment() {
    companion object {
        fun newInstance(alarmConfig: AlarmConfigEntity): AlarmClockSettingsCustomFragment {
            return AlarmClockSettingsCustomFragment().apply {
                arguments = bundleOf(
                    "extra_alarm_config" to alarmConfig
                )
            }
        }
    }

    /**
     * The user info is read once, when the fragment is created, and is refreshed only by the VIP
     * purchase callback below. A change made elsewhere is not seen until the fragment is
     * recreated.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    private fun showNotVipTipDialog() {
        //进入开通VIP弹窗
        val dialog = CommonDialogFragment.newInstance().setTitleRes(R.string.lg_energy_alarm_vip_title)
            .setInfoRes(R.string.lg_energy_alarm_vip_desc)
        Tools.replaceDialogFragment(
            childFragmentManager,
            dialog.setLeftButtonRes(R.string.bz_lg_common_ok).setRightButtonRes(R.string.bz_mindful_vip_txt) {
                (requireActivity() as FRxAppCompatActivity).showModuleVipBottomView("mind_energy") {
                    // Re-reading the user info after the VIP view finishes lets the next append
                    // tap pass the access check without reopening the screen.
                    userInfo = PrefsUtil.getUserInfo()
                }
            },
            "NotVipTipDialog"
        )
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        dataAdapter.onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val data =
                    dataAdapter.getItem(position) as AlarmClockSettingsAdapter.AlarmSettingsState?
                val isAppend = data?.type == 1
                // The append row is excluded from the count. For example, three alarms plus the
                // append row give itemCount 4, and 4 - 1 >= 3 is true.
                val isHaveMoreThanCount = dataAdapter.itemCount - 1 >= 3
                // && binds tighter than ||, so the edit screen opens when the user is a VIP, when
                // an existing row is tapped, or when fewer than three alarms exist. Only an append
                // tap by a non-VIP user with three or more alarms reaches the dialog.
                if (userInfo != null && userInfo!!.isModuleVipAccess("mind_energy") || !isAppend || !isHaveMoreThanCount) {
                    AlarmClockSettingsEditActivity.start(
                        requireContext(),
                        1,
                        alarmConfig.startTimeMinutes,
                        alarmConfig.endTimeMinutes,
                        data?.subAlarmConfig ?: SubAlarmConfigEntity(
                            ringMinute = alarmConfig.startTimeMinutes,
                            ringTimes = alarmConfig.bellRingCount,
                            ringTip = requireContext().getString(R.string.lg_notification_txt),
                            bowlId = alarmConfig.audioId
                        ),
                        if (isAppend) -1 else position,
                        activityResultLauncher
                    )
                } else {
                    //进入开通VIP弹窗
                    showNotVipTipDialog()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Custom mode has no interval setting, so GONE removes the row from the layout entirely.
        binding.alarmConfigView.visibility = View.GONE
    }

    override fun loadData(isResetData: Boolean) {
        val sourceList =
            if (!isResetData && !alarmConfig.customAlarmList.isNullOrEmpty()) alarmConfig.customAlarmList!! else AlarmClockHelper.buildEdgeSubAlarms(
                alarmConfig
            )
        dataAdapter.clearItems()
        dataAdapter.addAll(sourceList.map {
            AlarmClockSettingsAdapter.AlarmSettingsState(0, it)
        })
        // The append row is added after the alarms so it always stays last. It carries no
        // sub-alarm config, so tapping it falls back to the default entity built in the click
        // handler.
        dataAdapter.appendItem(AlarmClockSettingsAdapter.AlarmSettingsState(type = 1))
    }

}

/*
 * Lists the user's saved energy alarms, keeps their system schedules in step, and limits adding
 * alarms to members of the mind_energy module. First setup, resume, becoming visible again and an
 * AlarmRefreshEvent all go through loadAlarms. loadAlarms first deletes stored configs that a
 * non-member may not keep, then rebinds the adapter and switches between the empty and content
 * groups. Resume also re-reads the cached user info; for non-members it loads the module list to
 * show a purchase bottom sheet, or sets a flag that the add button uses. Bowl taps play audio
 * through one shared player that is stopped on pause and released on destroy.
 */
package com.evnotra.mindfulness.energyalarm.ui.home

import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockEditActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmDetailsActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmUtil
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.home.adapter.HomeAlarmAdapter
import com.evnotra.mindfulness.extension.checkLoginAndShowModuleVipBuyDialog
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.loadModuleList
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.vip.widget.MultipleVipBottomView
import com.evnotra.mindfulness.ui.vip.widget.SingleVipBottomView
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.widget.BottomSheetView
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.ItemTitleBinding
import app.databinding.RecordListBinding
import event.AlarmRefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EnergyAlarmClockFragment : BaseViewBindingFragment<RecordListBinding>() {

    /**
     * The adapter is created on first use, and its bowl click passes the item's audio URL to
     * playAudio.
     */
    private val alarmAdapter by lazy { HomeAlarmAdapter().apply { setBowlClickListener { playAudio(it) } } }
    private val alarmLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) }
    /**
     * Built on the application context rather than the fragment's. It is released in onDestroy.
     */
    private val audioPlayer by lazy { MusicPlayer(MindfulnessApplication.mContext) }
    /**
     * The activity's root content frame, where the purchase bottom sheets are attached.
     */
    private val contentView by lazy { requireActivity().window.decorView.findViewById<FrameLayout>(android.R.id.content) }
    /**
     * Set once a purchase or retry sheet has been built; while it is non-null, checkModuleVip
     * returns without building another.
     */
    private var bottomSheet: BottomSheetView? = null
    /**
     * Cached user info, refreshed on resume and in purchase callbacks and read by checkModuleVip.
     */
    private var userInfo = PrefsUtil.getUserInfo()
    /**
     * Becomes true when the first module item has the VIP guide enabled; onAddAlarmClick then
     * opens the payment check for non-members.
     */
    private var moduleVipGranted = false

    override fun getLayoutId(): Int = R.layout.record_list

    /**
     * The EventBus registration here is paired with the unregister in onDestroy.
     * checkBatteryOptimise also reschedules every open alarm.
     */
    override fun doBusiness() {
        EventBus.getDefault().register(this)
        initRecyclerView()
        loadAlarms()
        checkBatteryOptimise()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // checkModuleVip reads the cached userInfo, so it must be refreshed first.
        userInfo = PrefsUtil.getUserInfo()
        checkModuleVip("mind_energy")
        loadAlarms()
    }

    override fun onPause() {
        super.onPause()
        stopAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopAudio()
        audioPlayer.release()
    }

    /**
     * Fragments switched by show and hide do not get onResume, so the list is reloaded when this
     * one is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadAlarms()
        }
    }


    /**
     * Reloads the list and then, unless the event carries -1, scrolls smoothly to the position it
     * names.
     */
    @Subscribe
    fun refreshAlarmData(event: AlarmRefreshEvent) {
        loadAlarms()
        if (event.position != -1) {
            binding.recyclerView.smoothScrollToPosition(event.position)
        }
    }

    private fun initClickListeners() {
        binding.run {
            iconImage.setOnClickListener(this@EnergyAlarmClockFragment::onClick)
            dateText.setOnClickListener(this@EnergyAlarmClockFragment::onClick)
            headerLayout.setOnClickListener(this@EnergyAlarmClockFragment::onClick)
            noteText.setOnClickListener(this@EnergyAlarmClockFragment::onClick)
        }
    }

    /**
     * Stops the current clip before loading the new URL, and setPlayWhenReady(true) starts
     * playback as soon as it is ready.
     */
    private fun playAudio(audioUrl: String) {
        stopAudio()
        audioPlayer.playUrl(audioUrl, null)
        audioPlayer.setPlayWhenReady(true)
    }

    /**
     * 在后台线程中重新设置所有已开启的闹铃
     */
    private fun initAlarm() {
        // Each open alarm is cancelled by its id and then scheduled again; closed alarms are not
        // touched.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                for (entity in PrefsUtil.getAlarmConfigDatas()) {
                    if (entity.isOpen) {
                        AlarmUtil.cancelTask(entity.id)
                        AlarmUtil.scheduleAlarm(entity)
                    }
                }
            }
        }
    }

    /**
     * Rescheduling always runs. The battery dialog is added only if it has not been shown before,
     * Tools reports that this device needs it, and the app is not already exempt from battery
     * optimisation.
     */
    private fun checkBatteryOptimise() {
        initAlarm()
        val hasShow = PrefsUtil.isHasShowBatteryAlert
        if (!hasShow && Tools.isShowBatteryOptimise()) {
            val batteryOptimize = BatteryOptimiseUtil.isIgnoringBatteryOptimizations(context)
            if (!batteryOptimize) {
                Tools.replaceDialogFragment(childFragmentManager, EnergyAlarmDialogFragment.newInstance(), "BatteryAlertDialog")
            }
        }
    }

    private fun initRecyclerView() {
        alarmAdapter.setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val entity = alarmAdapter.getItem(position) as AlarmConfigEntity
                AlarmDetailsActivity.start(context, entity)
            }
        })

        binding.recyclerView.run {
            layoutManager = alarmLayoutManager
            // The footer is inflated with the RecyclerView as its parent but not attached, then
            // added as a footer. The local binding shadows the fragment's binding, so inside this
            // block it refers to the footer only.
            val footView = LayoutInflater.from(context).inflate(R.layout.item_title, this, false)
            val binding = ItemTitleBinding.bind(footView)
            binding.titleText.setClickAction { CommonActivity.startWebPage(context, "https://www.vendor.example/app/mindfulness/guide/#/detail/71") }

            binding.contentLayout.setClickAction { CommonActivity.startWebPage(context, "https://www.vendor.example/app/mindfulness/appalive/#/") }
            addFooterView(footView)
            // The divider is 20dp, drawn as a divider-coloured PaintDrawable whose intrinsic
            // height is also 20dp.
            addItemDecoration(DividerItemDecoration(
                    context, 1, dipToPx(20f).toInt()).apply {
                setDrawable(PaintDrawable(context.getColorCompat(R.color.divider)).apply {
                    intrinsicHeight = dipToPx(20f).toInt()
                    intrinsicWidth = 1
                })
            })
            adapter = alarmAdapter
        }
    }

    private fun stopAudio() {
        audioPlayer.stop()
    }

    /**
     * Order matters: invalid configs are removed first, so the list and the count show only what
     * remains in storage.
     */
    private fun loadAlarms() {
        removeInvalidAlarms()
        val list = PrefsUtil.getAlarmConfigDatas()
        alarmAdapter.setData(list)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // The header title shows the adapter's item count, passed as a string into
        // energy_alarm_selected.
        binding.titleText.text = getString(R.string.energy_alarm_selected, alarmAdapter.getData().size.toString())
        // When the adapter is empty, emptyGroup is shown; when it has items, contentGroup is
        // shown. The visibility checks skip redundant updates.
        if (alarmAdapter.isEmpty()) {
            if (binding.emptyGroup.visibility != View.VISIBLE) {
                binding.emptyGroup.visibility = View.VISIBLE
                binding.contentGroup.visibility = View.GONE
            }
        } else {
            if (binding.emptyGroup.visibility != View.GONE) {
                binding.emptyGroup.visibility = View.GONE
                binding.contentGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 非会员的闹铃配置超出免费限制时，清空闹铃配置
     */
    private fun removeInvalidAlarms() {
        if (PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_energy") == true) {
            return
        }
        val alarmConfigDatas = PrefsUtil.getAlarmConfigDatas()
        // More than one stored alarm clears them all. A single alarm survives only within the free
        // rules: at most two hours long, an interval of at most 5, a ring count of at most 1, and
        // a repeatDate of seven comma-separated entries. An empty list is left alone.
        if (alarmConfigDatas.size > 1) {
            PrefsUtil.clearAlarmConfig()
        } else if (alarmConfigDatas.size == 1) {
            val entity = alarmConfigDatas[0]
            if (isDurationOverTwoHours(entity.startTime, entity.endTime)
                    || entity.intervalTime > 5
                    || entity.bellRingCount > 1
                    || entity.repeatDate.split(',').size != 7) {
                PrefsUtil.clearAlarmConfig()
            }
        }
    }

    /**
     * Splits each time on ':' and parses the parts as hour and minute. Text without a minute part,
     * or with a non-numeric part, throws.
     */
    private fun isDurationOverTwoHours(startTime: String, endTime: String): Boolean {
        val startParts = startTime.split(":")
        val endParts = endTime.split(":")
        val startHour = startParts[0].toInt()
        val duration = endParts[0].toInt() - startHour

        // Hours are compared first, and minutes only when the hours differ by exactly two. 07:00
        // to 09:30 gives 2, and 30 > 0, so the result is true; 07:30 to 09:30 gives false. An end
        // hour earlier than the start gives a negative duration and false.
        return duration > 2 || (duration == 2 && endParts[1].toInt() > startParts[1].toInt())
    }

    /**
     * Handles clicks from the views wired in initClickListeners; any other id is ignored.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.icon_image -> requireActivity().onBackPressed()
            R.id.header_layout_4 -> {
                onAddAlarmClick()
            }
            R.id.note_text -> {
                CommonActivity.startWebPage(context, "https://www.vendor.example/app/mindfulness/appalive/#/")
            }
            R.id.date_text -> {
                CommonActivity.startWebPage(context, "https://www.vendor.example/app/mindfulness/guide/#/detail/71")
            }
        }
    }

    private fun onAddAlarmClick() {
        //会员或尚无闹钟时才可新增，非会员最多只能有1个
        if (PrefsUtil.getUserInfo()?.isModuleVipAccess("mind_energy") == true
                || PrefsUtil.getAlarmConfigDatas().size < 1
        ) {
            // Even members are capped at ten alarms.
            if (PrefsUtil.getAlarmConfigDatas().size < 10) {
                AlarmClockEditActivity.show(context)
            } else {
                showFragmentToast(this, R.string.energy_alarm_limit_tip)
            }
        } else {
            // For a non-member who already has an alarm, the payment check opens only when
            // moduleVipGranted is set, and the tip toast is shown in either case.
            if (moduleVipGranted) {
                val activity = requireActivity() as FRxAppCompatActivity
                activity.checkVipAndPay { _, _ ->
                    userInfo = PrefsUtil.getUserInfo()
                }
            }
            showFragmentToastText(this, getString(R.string.add_alarm_vip_tip))
        }
    }


    /**
     * For members, any open sheet is dismissed through a post to the root view. Otherwise, if no
     * sheet exists yet, the module list is loaded. A guide-enabled first item only sets
     * moduleVipGranted. Fewer than two items use the single-product sheet, and two or more use the
     * multi-product sheet. A load failure shows a single sheet in its failed state, whose retry
     * calls this method again.
     */
    private fun checkModuleVip(key: String) {
        val info = this.userInfo
        if (info?.isModuleVipAccess(key) == true) {
            binding.root.post { dismissBottomSheet() }
            return
        }
        if (bottomSheet != null) {
            return
        }
        val activity = requireActivity() as FRxAppCompatActivity
        activity.loadModuleList(
                key,
                {
                    val item = it.firstOrNull()
                    if (item?.isVipGuideEnabled == true) {
                        moduleVipGranted = true
                        return@loadModuleList
                    }
                    //显示内购框
                    bottomSheet = if (it.size < 2) {
                        SingleVipBottomView(activity).apply {
                            isShowMask = false
                            isShowAnim = false
                            setData(it.firstOrNull())
                            // When the buy dialog calls back, the cached user info is reloaded,
                            // and the sheet closes only if access to this key is now granted.
                            onClickBuyVip = { item ->
                                activity.checkLoginAndShowModuleVipBuyDialog(item) {
                                    userInfo = PrefsUtil.getUserInfo()
                                    if (userInfo?.isModuleVipAccess(key) == true) {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    } else {
                        MultipleVipBottomView(activity).apply {
                            isShowMask = false
                            isShowAnim = false
                            setData(it)
                            onClickBuyVip = { item ->
                                activity.checkLoginAndShowModuleVipBuyDialog(item) {
                                    userInfo = PrefsUtil.getUserInfo()
                                    if (userInfo?.isModuleVipAccess(key) == true) {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    }
                    // The sheet is attached to the activity's content frame rather than to the
                    // fragment's own views.
                    bottomSheet!!.show(contentView)
                },
                {
                    bottomSheet = SingleVipBottomView(activity).apply {
                        isShowMask = false
                        isShowAnim = false
                        onFailedRetry = {
                            checkModuleVip("mind_energy")
                        }
                        failed()
                    }
                    bottomSheet!!.show(contentView)
                }
        )
    }

    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads what it needs from PrefsUtil.
         */
        fun newInstance(): EnergyAlarmClockFragment {
            return EnergyAlarmClockFragment()
        }
    }
}

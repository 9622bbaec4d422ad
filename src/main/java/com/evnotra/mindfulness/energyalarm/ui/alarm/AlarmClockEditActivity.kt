/*
 * Lets the user create or edit one alarm configuration: pick a bowl sound from a looping pager
 * that previews the audio, then set the time window, name, repeat days and ring pattern, and save
 * or delete. handleIntent loads the config from the intent or builds a default window, and
 * doBusiness then wires the pager, click handlers and labels. Each dialog or sub-screen callback
 * changes the shared alarmConfig field and refreshes its label. doSave checks the window, limits
 * longer windows to module VIP users, writes the list through PrefsUtil, reschedules through
 * AlarmUtil, posts an AlarmRefreshEvent and returns the config as the result.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmBowlPreviewAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import app.databinding.AlarmClockEditActivityBinding
import event.AlarmRefreshEvent
import com.evnotra.mindfulness.util.ScalePageTransformer
import app.helper.DateUtils
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import kotlin.math.floor
import kotlin.math.min

class AlarmClockEditActivity : BaseViewBindingActivity<AlarmClockEditActivityBinding>() {

    /**
     * Index into the adapter's real data of the sound committed to alarmConfig; the pager position
     * for it is this value plus 2.
     */
    private var selectedPosition = 0
    /**
     * Assigned in handleIntent before doBusiness reads it, and replaced as a whole when the
     * settings screen returns a result.
     */
    private lateinit var alarmConfig: AlarmConfigEntity
    private var userInfo: UserInfo? = null
    /**
     * Last position reported by onPageSelected, read when scrolling stops to decide on a silent
     * jump.
     */
    private var pageIndex = 0
    /**
     * Stops confirmOrShowVipDialog from opening a second dialog while one is up; either button
     * clears it.
     */
    private var dialogShowing = false
    private val vpAdapter by lazy { AlarmBowlPreviewAdapter() }
    private val compositePageTransformer by lazy {
        CompositePageTransformer().apply {
            addTransformer(ScalePageTransformer(0.8f))
        }
    }
    private val alarmAudioDatas by lazy { AlarmClockHelper.getAlarmAudios() }
    private val audioPlayer by lazy { MusicPlayer(MindfulnessApplication.mContext) }
    /**
     * URL last passed to playAudio, so landing on the same sound again does not restart playback.
     */
    private var playingUrl = ""

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // 滚动到两端时取消动画效果，执行跳转
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                if (pageIndex == 1) {
                    binding.viewPager.setCurrentItem(vpAdapter.getBaseItemCount() + pageIndex, false)
                } else if (pageIndex == vpAdapter.getBaseItemCount() + 2) {
                    binding.viewPager.setCurrentItem(2, false)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pageIndex = position
            // getDataPosition maps the pager position to an index into vpAdapter.data.
            val realPosition = vpAdapter.getDataPosition(position)
            // Only a change away from the committed sound plays audio and asks for a decision, so
            // landing back on it after a cancel or a jump does nothing.
            if (realPosition != selectedPosition) {
                val audio = (vpAdapter.data[realPosition] as AlarmAudioEntity)
                playAudio(audio.audioUrl)
                binding.textTwo.text = audio.bowlName
                alarmConfig.run {
                    // The preview plays before this decision. If either sub-alarm list mixes bowl
                    // ids, a dialog asks first: back scrolls the pager to the committed sound, and
                    // the other button applies the new one. Otherwise the new sound is applied at
                    // once.
                    confirmOrShowVipDialog(
                        hasDifferentAudioIds(customAlarmList) || hasDifferentAudioIds(
                            averAlarmList
                        ), {
                            binding.viewPager.setCurrentItem(
                                selectedPosition + 2, false
                            )
                        }, {
                            // Applying the sound also overwrites the bowlId of every sub-alarm in
                            // both lists, so both lists become uniform.
                            audioId = audio.audioId
                            customAlarmList =
                                withAudioId(customAlarmList, audioId)
                            averAlarmList =
                                withAudioId(averAlarmList, audioId)
                            selectedPosition = realPosition
                            binding.pagerIndicator.setSelectedPosition(selectedPosition)
                        })
                }
            }
        }
    }

    /**
     * 自定义闹铃或平均闹铃中的铃声id是否有不同
     */
    private fun hasDifferentAudioIds(alarmList: ArrayList<SubAlarmConfigEntity>?): Boolean {
        if (alarmList == null) return false
        val firstAudioId = alarmList.first().bowlId
        return alarmList.any { it.bowlId != firstAudioId }
    }

    private fun playAudio(url: String) {
        if (url == playingUrl) return

        // Playback stops before the new URL starts, so two sounds never overlap.
        stopAudio()
        audioPlayer.apply {
            playUrl(url, null)
            setPlayWhenReady(true)
        }
        playingUrl = url
    }

    private fun withAudioId(
        list: ArrayList<SubAlarmConfigEntity>?, newAudioId: Int
    ): ArrayList<SubAlarmConfigEntity>? {
        // apply changes each existing element in place, and the result is a new ArrayList holding
        // those same objects; a null list stays null.
        return list?.map { it.apply { bowlId = newAudioId } }?.let { ArrayList<SubAlarmConfigEntity>(it) }
    }

    /**
     * Runs confirmAction straight away when no dialog is needed. Otherwise it opens at most one
     * dialog at a time, and calls made while that dialog is open run neither action.
     */
    private fun confirmOrShowVipDialog(
        shouldShowDialog: Boolean, cancelAction: () -> Unit, confirmAction: () -> Unit
    ) {
        if (!shouldShowDialog) {
            confirmAction()
            return
        }

        if (!dialogShowing) {
            dialogShowing = true
            val fragmentManager = supportFragmentManager
            val dialog = CommonDialogFragment.newInstance().setTitleRes(R.string.common_txt_tips)
                .setInfoRes(R.string.common_txt_not_vip_tip)
                .setLeftButtonRes(R.string.common_txt_back) { _ ->
                    cancelAction()
                    dialogShowing = false
                }.setRightButtonRes(R.string.common_txt_vip_discount_info) { _ ->
                    confirmAction()
                    dialogShowing = false
                }
            // With cancel disabled, the two buttons are the only way out, and each one resets
            // dialogShowing.
            dialog.isCancelable = false
            Tools.replaceDialogFragment(
                fragmentManager, dialog, "NotVipTipDialog"
            )
        }
    }

    /**
     * On save, stores the new window and rebuilds each non-empty sub-alarm list from the updated
     * config, then refreshes the time labels and the ring-pattern summary. On dismiss, rereads the
     * user info from prefs.
     */
    private fun showChooseTimeDialog() {
        Tools.replaceDialogFragment(
            supportFragmentManager, AlarmAudioTimeDialog.newInstance(
                0, alarmConfig.startTime, alarmConfig.endTime, onSave = { startTime2, endTime2 ->
                    alarmConfig.apply {
                        startTime = startTime2
                        endTime = endTime2
                        if (!customAlarmList.isNullOrEmpty()) {
                            customAlarmList = AlarmClockHelper.buildEdgeSubAlarms(this)
                        }
                        if (!averAlarmList.isNullOrEmpty()) {
                            averAlarmList = AlarmClockHelper.buildIntervalSubAlarms(this)
                        }

                        startTime2.split(":").let {
                            binding.textEight.text = String.format("", it[0].toInt(), it[1].toInt())
                        }

                        endTime2.split(":").let {
                            binding.textSix.text = String.format("", it[0].toInt(), it[1].toInt())
                        }

                        // Shows the custom list size when that list is non-empty, and otherwise
                        // the interval and ring count; bindAlarmConfig and onAlarmSettingsResult
                        // use the same rule.
                        binding.alarmConfigView2.rightText = (
                            if (!customAlarmList.isNullOrEmpty()) {
                                getString(R.string.alarm_custom_list_size).format(
                                    customAlarmList!!.size
                                )
                            } else {
                                getString(R.string.lg_interval_unit).format(
                                    intervalTime, bellRingCount
                                )
                            }
                        )
                    }
                }, onDismiss = {
                    userInfo = PrefsUtil.getUserInfo()
                }), "AlarmAudioTimeDialog"
        )
    }

    private fun stopAudio() {
        audioPlayer.stop()
    }

    /**
     * 计算下次提醒的时间
     */
    private fun computeNextAlarmTime(alarmInfo: AlarmConfigEntity) {
        if (alarmInfo.repeatDate.isNotEmpty()) return

        val startTime = alarmInfo.startTime
        val endTime = alarmInfo.endTime
        val interval = alarmInfo.intervalTime

        // Both calendars start from now and keep today's date; only hour, minute and second are
        // replaced.
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startTime.split(":").let {
            val hour = it[0].toInt()
            val minute = it[1].toInt()
            startCalendar.set(Calendar.HOUR_OF_DAY, hour)
            startCalendar.set(Calendar.MINUTE, minute)
            startCalendar.set(Calendar.SECOND, 0)
        }

        endTime.split(":").let {
            val hour = it[0].toInt()
            val minute = it[1].toInt()
            endCalendar.set(Calendar.HOUR_OF_DAY, hour)
            endCalendar.set(Calendar.MINUTE, minute)
            endCalendar.set(Calendar.SECOND, 0)
        }

        // Despite its name, this holds a count of whole intervals, not seconds.
        val starSeconds =
            ((System.currentTimeMillis() - startCalendar.timeInMillis) / 60000.0f / interval.toFloat()).let {
                floor(it) + 1
            }
        startCalendar.add(Calendar.MINUTE, starSeconds.toInt() * interval.toInt())
        val result = if (startCalendar.timeInMillis > endCalendar.timeInMillis) {
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }.timeInMillis
        } else {
            Calendar.getInstance().timeInMillis
        }

        alarmInfo.notRepeatDate = result
    }

    private fun showDeleteDialog() {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance().setTitleRes(R.string.common_txt_tips)
                .setInfoRes(R.string.energy_alarm_delete_confirm_hint)
                .setLeftButtonRes(R.string.common_txt_back)
                .setRightButtonRes(R.string.common_txt_delete, this::deleteAlarm),
            "DeleteDialog"
        )
    }

    /**
     * Removes the config from the stored list by equals, writes the list back and cancels the
     * scheduled task by id. It returns RESULT_OK with no data.
     */
    private fun deleteAlarm(view: View) {
        // 删除逻辑
        val datas = PrefsUtil.getAlarmConfigDatas()
        datas.remove(alarmConfig)
        PrefsUtil.setAlarmConfigDatas(datas)
        AlarmUtil.cancelTask(alarmConfig.id)
        setResult(RESULT_OK)
        finish()
    }

    private fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_one -> {
                // Leaves without saving and sets no result.
                super.onBackPressed()
            }

            R.id.image_two -> {
                showChooseTimeDialog()
            }

            R.id.text_four -> {
                showDeleteDialog()
            }

            R.id.layout_one -> {
                doSave()
            }

            R.id.alarmConfigView1 -> {
                Tools.replaceDialogFragment(
                    supportFragmentManager,
                    AlarmNameDialog.newInstance(alarmConfig.id, alarmConfig.alarmName) {
                        // Only the in-memory config changes here; nothing is stored until doSave.
                        alarmConfig.alarmName = it
                        binding.alarmConfigView1.rightText = it
                    },
                    "AlarmNameDialog"
                )
            }

            R.id.alarmConfigView3 -> {
                Tools.replaceDialogFragment(
                    supportFragmentManager, AlarmRepeatDialog.newInstance(alarmConfig.repeatDate) {
                        // repeatDate is the comma-separated weekday string that formatRepeatDate
                        // turns into a label.
                        alarmConfig.repeatDate = it
                        binding.alarmConfigView3.rightText = formatRepeatDate(it)
                    }, "AlarmRepeatDialog"
                )
            }

            R.id.alarmConfigView2 -> {
                // The result comes back through activityResultLauncher into onAlarmSettingsResult.
                AlarmClockSettingsActivity.start(this, alarmConfig, activityResultLauncher)
            }
        }
    }

    private fun doSave() {
        val startParts = alarmConfig.startTime.split(":")
        val endParts = alarmConfig.endTime.split(":")
        val startHour = startParts[0].toInt()
        val endHour = endParts[0].toInt()
        // 验证开始时间不能大于结束时间
        if (startHour > endHour) {
            showToastByType(this, R.string.energy_alarm_setting_time_interval_tip_3)
            return
        } else if (startHour == endHour && (startParts[1].toInt() >= endParts[1].toInt())) {
            showToastByType(this, R.string.energy_alarm_setting_time_interval_tip_3)
            return
        }

        // 当前闹铃时间段大于2小时，判断VIP
        if (userInfo?.isModuleVipAccess("mind_energy") != true) {
            val interval = endHour - startHour
            if (interval > 2 || (interval == 2 && endParts[1].toInt() > startParts[1].toInt())) {
                Tools.replaceDialogFragment(
                    supportFragmentManager,
                    CommonDialogFragment.newInstance()
                        .setTitleRes(R.string.energy_alarm_vip_expire_tips)
                        .setInfoRes(R.string.energy_alarm_vip_expire_upgrade_tip)
                        .setLeftButtonRes(R.string.energy_alarm_i_think_about_it)
                        .setRightButtonRes(R.string.energy_alarm_upgrade, this::onUpgradeVip),
                    "showUpgradeDialog"
                )
                return
            }
        }

        val alarmConfigDatas = PrefsUtil.getAlarmConfigDatas()
        // 修改或者新增
        var position = alarmConfigDatas.indexOf(alarmConfig)
        if (position != -1) {
            // 修改
            if (alarmConfig.isOpen) {
                // 如果开启，先关闭老的闹铃任务
                AlarmUtil.cancelTask(alarmConfig.id)
            }
            // The cancel above checks the isOpen state from before this save; the line below it
            // sets isOpen.
            alarmConfigDatas[position] = alarmConfig
        } else {
            // 新增
            alarmConfigDatas.add(alarmConfig)
            // The serial number is advanced only when a new alarm is added.
            PrefsUtil.setAlarmSerialNumber()
            position = alarmConfigDatas.size - 1
        }

        // Every save turns the alarm on, so the isOpen check before scheduling always passes.
        alarmConfig.also {
            // 保存时打开闹铃，刷新setRepeat与NotRepeat,对应的闹铃任务
            computeNextAlarmTime(it)
            it.isOpen = true
        }
        // The list is saved before the alarm is scheduled.
        PrefsUtil.setAlarmConfigDatas(alarmConfigDatas)
        if (alarmConfig.isOpen) {
            AlarmUtil.scheduleAlarm(alarmConfig)
        }

        // The event carries the list index of the saved alarm, and the result intent carries the
        // config for callers that used showForResult.
        EventBus.getDefault().post(AlarmRefreshEvent(position))
        val intent = Intent()
        intent.putExtra("extra_alarm_config", alarmConfig)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * After the VIP view's callback, the user info is reread so that the next doSave sees the new
     * status.
     */
    private fun onUpgradeVip(view: View) {
        showModuleVipBottomView("mind_energy") {
            userInfo = PrefsUtil.getUserInfo()
        }
    }

    /**
     * Registered as a property initializer, during construction, which is before the activity
     * starts, as the Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAlarmSettingsResult(result)
        }

    /**
     * Results other than OK, and a missing extra, are ignored. Otherwise the returned config
     * replaces the current one as a whole, including any name, window or sound chosen earlier on
     * this screen.
     */
    private fun onAlarmSettingsResult(result: ActivityResult) {
        if (RESULT_OK == result.resultCode) {
            result.data?.let {
                (it.getSerializableExtra("extra_alarm_config") as AlarmConfigEntity?)?.let {
                    alarmConfig = it
                    binding.alarmConfigView2.rightText = (
                        if (!it.customAlarmList.isNullOrEmpty()) {
                            getString(R.string.alarm_custom_list_size).format(it.customAlarmList!!.size)
                        } else {
                            getString(R.string.lg_interval_unit).format(
                                it.intervalTime, it.bellRingCount
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Maps comma-separated weekday indexes through DateUtils.chineseWeekdayLabels; seven entries
     * mean daily, and "1,3" becomes the labels for 1 and 3 joined by a space.
     */
    private fun formatRepeatDate(repeatDate: String) = when {
        repeatDate.isEmpty() -> getString(R.string.lg_no_repeat)
        else -> {
            val dates = repeatDate.split(",")
            when {
                dates.isEmpty() -> getString(R.string.lg_no_repeat) // 与repeatDate为空功能一致
                dates.size == 7 -> getString(R.string.alarm_repeat_daily)
                else -> dates.map { DateUtils.chineseWeekdayLabels[it.toInt()] }.joinToString(" ")
            }
        }
    }

    /**
     * Without an extra, builds a two-hour window starting at the current hour, capped at 22: at
     * 15:xx it gives "15:0" to "17:0", and at 23:xx it gives "22:0" to "23:59". The minute is
     * written as a bare "0" and read back with toInt.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        alarmConfig =
            (intent.getSerializableExtra("extra_alarm_config") as AlarmConfigEntity?) ?: AlarmConfigEntity().apply {
                val hour = min(22, DateUtils.currentDateTime().hour)
                startTime = "$hour:0"
                endTime = if (hour == 22) "23:59" else "${hour + 2}:0"
            }
        userInfo = PrefsUtil.getUserInfo()
    }

    /**
     * handleIntent must run before this method, because all three steps read alarmConfig.
     */
    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarColorRes(this, R.color.c_eff0f3, R.color.c_eff0f3, false)

        initViewPager()

        bindClickListeners()

        bindAlarmConfig()
    }

    /**
     * Padding on the inner RecyclerView with clipToPadding off lets the neighbouring pages show at
     * the sides, scaled by the 0.8 transformer.
     */
    private fun initViewPager() = binding.run {
        viewPager.apply {
            adapter = vpAdapter
            setPageTransformer(compositePageTransformer)
            // 内部的recyclerView，设置padding和clipToPadding，完成多张图片的展示效果
            (getChildAt(0) as? RecyclerView)?.run {
                setPadding(dipToPx(92f).toInt(), 0, dipToPx(92f).toInt(), 0)
                clipToPadding = false
            }
        }
        // 数据加载
        vpAdapter.addAll(alarmAudioDatas)
        pagerIndicator.setIndicatorCount(vpAdapter.getBaseItemCount())
        // audioId is used directly as the data index, so audioId 3 opens on page 5.
        selectedPosition = alarmConfig.audioId
        // 默认设置到左边第2页，不触发page回调
        viewPager.setCurrentItem(selectedPosition + 2, false)
        // 修改名字
        textTwo.text = (vpAdapter.data[selectedPosition] as AlarmAudioEntity).bowlName
        // The callback is registered only after the first jump, so opening the screen neither
        // plays a sound nor asks for a decision.
        pagerIndicator.setSelectedPosition(selectedPosition)
        // 注册滑动监听事件
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // 设置预加载的数量
        viewPager.offscreenPageLimit = 1
    }

    private fun bindClickListeners() = binding.run {
        // All seven views share onClick, which dispatches on view id.
        imageOne.setOnClickListener(::onClick)
        alarmConfigView2.setOnClickListener(::onClick)
        alarmConfigView3.setOnClickListener(::onClick)
        alarmConfigView1.setOnClickListener(::onClick)
        imageTwo.setOnClickListener(::onClick)
        layoutOne.setOnClickListener(::onClick)
        textFour.setOnClickListener(::onClick)
    }

    /**
     * Fills the time, ring-pattern, repeat and name labels from alarmConfig.
     */
    private fun bindAlarmConfig() = binding.run {
        alarmConfig.run {
            startTime.split(":").let {
                textEight.text = String.format("", it[0].toInt(), it[1].toInt())
            }

            endTime.split(":").let {
                textSix.text = String.format("", it[0].toInt(), it[1].toInt())
            }

            binding.alarmConfigView2.rightText = (
                if (!customAlarmList.isNullOrEmpty()) {
                    getString(R.string.alarm_custom_list_size).format(customAlarmList!!.size)
                } else {
                    getString(R.string.lg_interval_unit).format(
                        intervalTime, bellRingCount
                    )
                }
            )

            alarmConfigView3.rightText = formatRepeatDate(repeatDate)
            alarmConfigView1.rightText = alarmName
        }
        // The delete button shows only when the screen was opened with an existing config.
        textFour.isVisible =
            intent.getSerializableExtra("extra_alarm_config") != null
    }

    override fun getLayoutId(): Int = R.layout.energy_alarm

    /**
     * audioPlayer is lazy, so this creates the player if it was never used, only to release it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAudio()
        audioPlayer.release()
    }

    companion object {
        /**
         * A null context is ignored, and a null entity opens the screen in create mode; no result
         * comes back.
         */
        fun show(context: Context?, entity: AlarmConfigEntity? = null) {
            context ?: return
            context.startActivity(Intent(context, AlarmClockEditActivity::class.java).apply {
                putExtra("extra_alarm_config", entity)
            })
        }

        /**
         * 按start启动Activity并接收onActivityResult方法的回调
         */
        fun showForResult(
            context: Context?,
            entity: AlarmConfigEntity?,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            // Unlike show, this does not check the context. The caller's launcher receives the
            // saved config under "extra_alarm_config" after a save, or RESULT_OK without data
            // after a delete.
            activityResult.launch(Intent(context, AlarmClockEditActivity::class.java).apply {
                putExtra("extra_alarm_config", entity)
            })
        }
    }
}

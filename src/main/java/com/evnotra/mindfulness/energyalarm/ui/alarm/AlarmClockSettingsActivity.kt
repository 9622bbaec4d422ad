/*
 * Hosts the sub-alarm editor for one alarm and returns the edited alarm to whoever launched it. It
 * switches between an interval mode and a custom-list mode. start serializes the alarm into the
 * intent, and the activity reads it back lazily. The initial mode depends on whether the alarm's
 * custom list is empty. Each mode's fragment is created once and is afterwards only hidden or
 * shown. On confirm, submitResult copies the visible fragment's sub-alarms into the alarm, clears
 * the other mode's list and returns the alarm with RESULT_OK.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.activity.result.ActivityResultLauncher
import app.databinding.AlarmSettingsBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.util.music.MusicPlayer

/** 闹钟设置页 */
class AlarmClockSettingsActivity : BaseViewBindingActivity<AlarmSettingsBinding>() {

    companion object {
        /** 启动该activity */
        fun start(
            context: Context?,
            alarmConfig: AlarmConfigEntity,
            activityResult: ActivityResultLauncher<Intent>,
        ) {
            // submitResult uses the same key for its result, so the caller reads the edited alarm
            // from the result intent under extra_alarm_config.
            val intent = Intent(context, AlarmClockSettingsActivity::class.java).apply {
                putExtra("extra_alarm_config", alarmConfig)
            }
            activityResult.launch(intent)
        }
    }

    private val alarmConfig
            by lazy { intent.getSerializableExtra("extra_alarm_config") as AlarmConfigEntity }

    private val fragments = SparseArray<AlarmClockSettingsFragment>()

    /**
     * Holds the fragment that was shown last. submitResult reads its mode and sub-alarms, and
     * showFragment hides it on the next switch.
     */
    private var currentFragment: AlarmClockSettingsFragment? = null

    /**
     * Caches one fragment per check id. An unknown id gets its own average fragment rather than
     * sharing the R.id.titleText one.
     */
    private fun getFragment(checkId: Int) = with(fragments) {
        get(checkId) ?: when (checkId) {
            R.id.titleText -> AlarmClockSettingsAverFragment.newInstance(alarmConfig)
            R.id.contentFrame -> AlarmClockSettingsCustomFragment.newInstance(alarmConfig)
            else -> AlarmClockSettingsAverFragment.newInstance(alarmConfig)
        }.also { put(checkId, it) }
    }

    private val audioPlayer by lazy { MusicPlayer(MindfulnessApplication.mContext) }

    /** 停止播放 */
    private fun stopPlaying() {
        audioPlayer.stop()
    }

    /** 测试播放音频 */
    fun playAudio(url: String) {
        // Stops the current preview first, so a new preview replaces the one that is playing.
        stopPlaying()
        with(audioPlayer) {
            playUrl(url, null)
            setPlayWhenReady(true)
        }
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColorRes(
            this,
            R.color.colorCoverBackground,
            R.color.colorCoverBackground,
            false
        )
        initView()
        initClick()
    }

    private fun initView() {
        binding.mOverlayCheckView.apply {
            onCheckedChangeListener = { showFragment(it) }
            // The listener is assigned before the posted select runs, so the first selection can
            // reach showFragment. A null or empty custom list opens interval mode; any other list
            // opens custom mode.
            post {
                select(
                    if (alarmConfig.customAlarmList.isNullOrEmpty()) R.id.titleText
                    else R.id.contentFrame
                )
            }
        }
    }

    private fun initClick() {
        binding.apply {
            mIconOne.setOnClick { onBackPressed() }
            mIconTwo.setOnClick { submitResult() }
        }
    }

    /** 提交返回结果 */
    private fun submitResult() {
        val fragment = currentFragment
        // When a fragment is shown, its alarm is the one edited. With no fragment shown, neither
        // branch below matches and the incoming alarm is returned unchanged.
        val alarmConfig = fragment?.alarmConfig ?: alarmConfig
        when (fragment) {
            is AlarmClockSettingsAverFragment -> {
                // 清空自定义列表
                alarmConfig.customAlarmList = null
                // 添加选中的
                alarmConfig.averAlarmList = ArrayList(fragment.subAlarmConfigs)
            }

            is AlarmClockSettingsCustomFragment -> {
                val subAlarms = fragment.subAlarmConfigs
                // 自定义的闹钟至少要有一个
                if (subAlarms.isEmpty()) {
                    showToastByType(this, R.string.energy_alarm_empty_tip)
                    return
                }
                alarmConfig.customAlarmList = ArrayList(fragment.subAlarmConfigs)
                alarmConfig.averAlarmList = null
                // While the custom list is the active schedule, the interval is reset to 5 and the
                // ring count to 1.
                alarmConfig.intervalTime = 5
                alarmConfig.bellRingCount = 1
            }
        }
        Intent().apply {
            putExtra("extra_alarm_config", alarmConfig)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    /** 显示fragment */
    private fun showFragment(checkId: Int) {
        with(supportFragmentManager.beginTransaction()) {
            currentFragment?.let {
                it.onPause()
                hide(it)
            }
            // A fragment is added to the container only the first time it is shown. After that it
            // is only hidden or shown, so a mode keeps its edits when the user switches back to
            // it.
            val fragment = getFragment(checkId)
            if (!fragment.isAdded) {
                add(R.id.mWindowInsetsLayout, fragment)
            }
            show(fragment)
            commit()
            // Set after commit, so the next switch hides this fragment.
            currentFragment = fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback before releasing the player, so no preview keeps playing after the page
        // closes.
        stopPlaying()
        audioPlayer.release()
    }
}

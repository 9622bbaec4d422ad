/*
 * Runs a developer panel that shows the uid and the current server environment and sends clicks
 * from seven views to one handler by view id. The handler closes the activity, opens test screens,
 * a web page and a video player, or starts analytics. Choosing a different environment clears
 * stored data, saves the new environment code and restarts the app. The restart uses an
 * AlarmManager PendingIntent for SplashActivity, followed by finishing all activities and killing
 * the process.
 */
package com.evnotra.mindfulness.ui.personal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import app.databinding.StatsPanelBinding
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.MindfulnessApplication.Companion.appContext
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.InfoFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.meditation.MeditationVideoPlayerActivity
import com.evnotra.mindfulness.ui.splash.SplashActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.helper.DateUtils
import kotlin.system.exitProcess

/**
 * 开发者模式页
 */
class DevMoreFragment : BaseViewBindingFragment<StatsPanelBinding>() {

    override fun getLayoutId() = R.layout.stats_panel

    override fun doBusiness() {
        binding.apply {
            headerBinding.titleText.text = "开发者模式"
            noteText.text = String.format("uid：%s", PrefsUtil.getUid())
            unitText.text = String.format("切换环境（当前环境：%s）", Tools.getServerEnvName())
            // All seven views share onClick, which picks the action by view id.
            headerBinding.imageFirst.setOnClickListener(this@DevMoreFragment::onClick)
            labelText.setOnClickListener(this@DevMoreFragment::onClick)
            unitText.setOnClickListener(this@DevMoreFragment::onClick)
            valueText.setOnClickListener(this@DevMoreFragment::onClick)
            timeText.setOnClickListener(this@DevMoreFragment::onClick)
            dateText.setOnClickListener(this@DevMoreFragment::onClick)
            statusText.setOnClickListener(this@DevMoreFragment::onClick)
        }
    }


    /**
     * A null view matches no branch, so nothing happens.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_first -> {
                // 关闭
                activity?.finish()
            }
            R.id.valueText -> {
                ScanQrCodeActivity.start(appContext)
            }
            R.id.unitText -> {
                // 切换环境
                activity?.let {
                    // These labels are shown in the dialog; the picked index selects the
                    // environment code below.
                    val dataList = arrayListOf("office", "online", "product")
                    Tools.replaceDialogFragment(
                        it.supportFragmentManager,
                        CommonBottomListDialogFragment.newInstance(
                            "选择环境",
                            dataList,
                            { i ->
                                val newEnv = when (i) {
                                    0 -> 1 // office
                                    1 -> 2 // online
                                    2 -> 3 // product
                                    else -> 1
                                }
                                if (newEnv != ApiUrls.environment) {
                                    // clearDataAndRestart only schedules the restart 500 ms ahead,
                                    // so the environment write on the next line and the toast
                                    // happen before it. The environment is stored after the
                                    // clearing calls have run.
                                    clearDataAndRestart()
                                    PrefsUtil.environment = newEnv
                                    showToastText(
                                        appContext,
                                        "切换到" + dataList[i] + ",系统即将重启"
                                    )
                                }
                            }),
                        CommonBottomListDialogFragment::class.java.simpleName
                    )
                }
            }
            R.id.dateText -> {
                // 测试HTML页面
                CommonActivity.startWebPage(
                    requireContext(),
                    "https://common.office.example/cms/htmlblock.html?cmskey=test-bzHookLeave&cmstype=1"
                )
            }
            R.id.timeText -> {
                // Opens the video player with fixed test arguments and the current time in Unix
                // seconds.
                MeditationVideoPlayerActivity.LAUNCHER.start(
                    requireContext(),
                    id = 0,
                    currentTime = DateUtils.currentUnixSecondsInt(),
                    videoUrl = "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
                    videoPath = "file:///storage/emulated/0/QNShortVideo/composed.mp4",
                    isDownload = true
                )
            }
            R.id.labelText -> {
                CommonActivity.startFragment(appContext, InfoFragment::class.java)
            }
            R.id.statusText -> {
                // Calls Analytics.init with true, then confirms with a toast.
                Analytics.init(true)
                showFragmentToastText(this, "初始化友盟")
            }
        }
    }

    private fun clearDataAndRestart() {
        Tools.clearPreferences()
        PrefsUtil.clearMachineData()
        // Handler() uses the calling thread's looper; when called from the main thread, the
        // restart runs there 500 ms later.
        Handler().postDelayed({ restartApp() }, 500)
    }

    private fun restartApp() {
        val intent = Intent(MindfulnessApplication.context, SplashActivity::class.java)
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added there;
        // older versions get only FLAG_UPDATE_CURRENT.
        val flags =
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val restartIntent = PendingIntent.getActivity(MindfulnessApplication.context, 0, intent, flags)

        val mgr = MindfulnessApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // An RTC alarm at time 0 is already in the past, so the system delivers it at once and
        // SplashActivity opens in a new process.
        mgr[AlarmManager.RTC, 0] = restartIntent

        // Activities are finished before the process is killed, and exitProcess(1) follows in case
        // killProcess has not yet ended the process.
        MindfulnessApplication.finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(1)
    }

}

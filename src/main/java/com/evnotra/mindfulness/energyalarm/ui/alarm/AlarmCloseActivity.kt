/*
 * Full-screen dismiss page for a ringing alarm. It reads the alarm config as JSON and the ring
 * time from the intent, then shows the time as HH:mm. The button stops the player kept for this
 * alarm's id in MindfulnessApplication.alarmPlayerMap and closes the page. If the app is not in
 * the foreground at that point, the button also opens MainActivity in a fresh task with an extra
 * that points to the alarm main page.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.content.Context
import android.content.Intent
import app.databinding.SimpleItemBinding
import app.helper.DateUtils
import app.helper.JsonUtils
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools

class AlarmCloseActivity : BaseViewBindingActivity<SimpleItemBinding>() {

    private lateinit var alarmInfo: AlarmConfigEntity

    override fun getLayoutId(): Int {
        return R.layout.simple_item
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        alarmInfo = JsonUtils.fromJson(
            intent.getStringExtra("key_alarm_info"),
            AlarmConfigEntity::class.java
        )
        // A missing time extra falls back to 0.
        val alarmTime = intent.getLongExtra("key_alarm_time", 0)
        binding.titleText.text = DateUtils.formatMillis(alarmTime, "HH:mm")
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        binding.actionButton.setOnClick {
            Logger.info("alarmId: ${alarmInfo.id},player: ${MindfulnessApplication.alarmPlayerMap[alarmInfo.id]}")
            // If no player is registered for this id, nothing is stopped, but the page still
            // closes.
            MindfulnessApplication.alarmPlayerMap[alarmInfo.id]?.stop()
            finish()
            // Checked after finish(). The main screen is only relaunched when the app is in the
            // background, so a foreground app keeps its current stack.
            if (!Tools.isAppInForeground(this)) {
                startMainActivity(context = this)
            }
        }
    }

    /**
     * 启动应用首页
     */
    private fun startMainActivity(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setClass(context, MainActivity::class.java)
            putExtra(
                "key_alarm",
                "local://{\"type\":\"toAlarmMainPage\"}"
            )
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop the existing
            // task and start MainActivity as its root.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    companion object

}

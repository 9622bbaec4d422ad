/*
 * Hosts the energy alarm screen. On setup it makes the status bar transparent, clears the
 * first-open flag, reports an entry event for users without prime status, and puts the alarm clock
 * fragment in the container. A fragment can register one back action, which runs before the normal
 * back handling.
 */
package com.evnotra.mindfulness.energyalarm.ui.home

import android.content.Context
import android.content.Intent
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.StatusBarUtils

class EnergyAlarmMainActivity : BaseActivity() {

    private var backPressedAction: (() -> Unit)? = null

    companion object {
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, EnergyAlarmMainActivity::class.java)
            context.startActivity(intent)
        }

        fun startClearTop(context: Context?) {
            context ?: return
            val intent = Intent(context, EnergyAlarmMainActivity::class.java)
            // Reuses an existing instance in the task: activities above it are closed and, with
            // single top, it receives the intent instead of being recreated.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_energy_alarm_main

    fun setOnBackPressedAction(action: (() -> Unit)?) {
        backPressedAction = action
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        PrefsUtil.isFirstOpenEnergyAlarm = false
        val userInfo = PrefsUtil.getUserInfo()
        // A missing user counts as not prime.
        if (userInfo == null || !userInfo.isPrime()) {
            Analytics.reportEvent("alarm", "entry", "entry")
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, EnergyAlarmClockFragment.newInstance())
            .commit()
    }

    override fun onBackPressed() {
        backPressedAction?.invoke()
        // Runs after the registered action, so that action still sees the activity before it is
        // closed.
        super.onBackPressed()
    }
}

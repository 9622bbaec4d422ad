/*
 * Acts as a pass-through screen: when launched with extra_type 0 it forwards its extras as a
 * PUSH_CLICK broadcast aimed explicitly at AlarmReceiver, then closes. Callers build the launching
 * intent through createIntent.
 */
package com.evnotra.mindfulness.ui.common

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.energyalarm.receiver.AlarmReceiver

/**
 * 一个空Activity，跳转页
 *
 * - extra_type 0 推送点击
 */
class EmptyActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_empty

    override fun doBusiness() {
        // A missing extra reads as -1, so only an explicit 0 sends the broadcast.
        val type = intent.getIntExtra("extra_type", -1)
        if (type == 0) {
            Intent("com.evnotra.mindfulness.energyalarm.action.PUSH_CLICK").also {
                it.component = ComponentName(this, AlarmReceiver::class.java)
                // All incoming extras, extra_type included, pass on to the receiver.
                intent.extras?.let { bundle ->
                    it.putExtras(bundle)
                }
                sendBroadcast(it)
            }
        }
        // Runs for every type, so the activity never stays open.
        finish()
    }

    companion object {
        fun createIntent(context: Context, type: Int, bundle: Bundle?): Intent {
            return Intent(context, EmptyActivity::class.java).also {
                it.putExtra("extra_type", type)
                // Added after extra_type, so a bundle key with that name replaces the type.
                bundle?.let(it::putExtras)
            }
        }
    }

}

package com.evnotra.mindfulness.ui.home

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 摄像头测心率页面。
 * Written from its callers: HomeFragment opens it with start(), and CameraHeartRateResultDialog
 * marks the free tries as used up with setTryLimitReached().
 */
class CameraHeartRateActivity : AppCompatActivity() {

    // 免费试用次数是否已用完
    private var isTryLimitReached = false

    fun setTryLimitReached(reached: Boolean) {
        isTryLimitReached = reached
    }

    companion object {
        fun start(context: Context?) {
            // A null context launches nothing.
            context ?: return
            context.startActivity(Intent(context, CameraHeartRateActivity::class.java))
        }
    }
}

package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.SWheelView

/**
 * 设置-循环音：等距打钟的间隔时间
 *
 * A wheel of whole minutes, 1 up to the session duration (at most 60); the entry passed in gives
 * the current interval in seconds. Save returns RESULT_OK with `key_duration` (seconds); back
 * returns nothing. Back and save reach [onClick] through CyclicIntervalDurationActivity_ViewBinding.
 */
class CyclicIntervalDurationActivity : BaseActivity() {

    companion object {
        private const val KEY_INTERVAL_ENTITY = "key_interval_entity"
        private const val KEY_QUICK_START_CONFIG = "key_quick_start_config"
        const val KEY_DURATION = "key_duration"

        /**
         * [guideConfig] is the quick-start config when the cyclic sound screen edits one; without
         * it the session duration comes from the stored guide config.
         */
        fun launch(
            activity: Activity,
            intervalEntity: CustomIntervalEntity,
            guideConfig: GuideConfigEntity?,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            val intent = Intent(activity, CyclicIntervalDurationActivity::class.java)
            intent.putExtra(KEY_INTERVAL_ENTITY, intervalEntity)
            intent.putExtra(KEY_QUICK_START_CONFIG, guideConfig)
            launcher.launch(intent)
        }
    }

    private var intervalEntity: CustomIntervalEntity? = null
    private var guideConfig: GuideConfigEntity? = null
    private var minutes: List<Int> = (1..60).toList()

    override fun getLayoutId(): Int = R.layout.activity_cyclic_interval_duration

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        intervalEntity = intent.getSerializableExtra(KEY_INTERVAL_ENTITY) as? CustomIntervalEntity
        guideConfig = intent.getSerializableExtra(KEY_QUICK_START_CONFIG) as? GuideConfigEntity
    }

    override fun doBusiness() {
        // The interval cannot be longer than the session; sessions under a minute still get 1.
        val sessionSeconds = (guideConfig ?: PrefsUtil.getGuideConfigEntityOrDefault()).duration
        val maxMinutes = (sessionSeconds / 60).toInt().coerceIn(1, 60)
        minutes = (1..maxMinutes).toList()
        val wheel = findViewById<SWheelView>(R.id.wv_interval)!!
        wheel.setCyclic(false)
        wheel.adapter = ArrayWheelAdapter(minutes)
        val current = ((intervalEntity?.durationInSeconds ?: 300L) / 60).toInt()
        wheel.currentItem = minutes.indexOf(current.coerceIn(1, maxMinutes)).coerceAtLeast(0)
        findViewById<TextView>(R.id.tv_interval_unit)?.setText(R.string.minute)
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tv_save -> {
                val wheel = findViewById<SWheelView>(R.id.wv_interval)!!
                val minute = minutes.getOrNull(wheel.currentItem) ?: 1
                setResult(RESULT_OK, Intent().putExtra(KEY_DURATION, minute * 60L))
                finish()
            }
        }
    }
}

/*
 * Detail page for one alarm. On every resume it shows one of three tips or a live countdown to the
 * next ring today. The countdown is an Rx Flowable: it is disposed in onPause and rebuilt by
 * initView in onResume, and when it completes it calls initView again so the view picks up the
 * following state. The edit button opens AlarmClockEditActivity for a result. On RESULT_OK this
 * page jumps to EnergyAlarmMainActivity and closes.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.databinding.ConstraintBinding
import app.helper.DateUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.extension.formatHourMinSec
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.NotificationHelper
import com.evnotra.mindfulness.util.RxSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 *
 * @Description: 闹钟详情界面
 *
 */
class AlarmDetailsActivity : BaseViewBindingActivity<ConstraintBinding>() {

    private var alarmConfig: AlarmConfigEntity? = null
    /**
     * Holds the running countdown. It is disposed on pause and before each new countdown, so at
     * most one ticks at a time.
     */
    private var countDownDisposable: Disposable? = null

    override val statusBarColor: Int get() = getColorCompat(R.color.color_F1F1F6)

    override val isStatusBarEnabled: Boolean = false

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Non-null cast: the page needs the "extra_alarm" extra, which start always puts in.
        alarmConfig = intent.getSerializableExtra("extra_alarm") as AlarmConfigEntity
    }

    override fun doBusiness() {
        initClick()
    }

    override fun onPause() {
        super.onPause()
        countDownDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The view is rebuilt on every resume, so returning from the notification settings shows
        // the new permission state.
        initView()
    }

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleSettingsResult(result)
        }

    private fun beginCountDown(nextRingTimeSecond: Long) {
        // Seconds from now until the ring. intervalRange(0, remain, 0, 1s) emits 0 up to remain-1,
        // one value per second, starting at once. For example, remain 90 shows 90, 89, and so on
        // down to 1; completion then calls initView. A remain of 0 completes at once.
        val remain = nextRingTimeSecond - DateUtils.currentUnixSeconds()
        countDownDisposable?.dispose()
        countDownDisposable = Flowable.intervalRange(
            0,
            remain,
            0,
            1,
            TimeUnit.SECONDS
        )
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({ seconds: Long ->
                binding.countDownView.text = formatHourMinSec(remain - seconds)
            }, { error: Throwable -> error.printStackTrace() }, { initView() })
    }

    private fun handleSettingsResult(result: ActivityResult) {
        // Only RESULT_OK leaves the page. A cancelled edit keeps this page as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            EnergyAlarmMainActivity.start(this)
            finish()
        }
    }

    private fun initClick() {
        binding.iconView.setOnClick { onBackPressed() }
        binding.editView.setOnClick {
            AlarmClockEditActivity.showForResult(
                this,
                alarmConfig,
                activityResultLauncher
            )
        }
    }

    /**
     * Checks run in order, and the first match wins: notifications disabled, then alarm switched
     * off, then no ring left today. Only when all three pass does the page show the bowl icon and
     * the countdown.
     */
    private fun initView() {
        //没有通知权限
        if (!NotificationHelper.isNotificationEnabled(this)) {
            binding.groupAlarm.visibility = View.GONE
            binding.tvAlarmTip.visibility = View.VISIBLE
            val text1 = getString(R.string.alarm_details_tip)
            val text2 = getString(R.string.to_open_notification)
            // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
            // highlight hides the pressed-state color.
            binding.tvAlarmTip.movementMethod = LinkMovementMethod()
            binding.tvAlarmTip.highlightColor = Color.TRANSPARENT
            val spannableStringBuilder = SpannableStringBuilder()
                .append(text1)
                .append(text2)
            // The range runs from text1.length to the end, so only the text2 part is colored and
            // clickable, and tapping it opens the notification settings.
            spannableStringBuilder.setColorSpans(
                ForegroundColorSpan(getColorCompat(R.color._fe5e03)),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NotificationHelper.openNotificationSettings(this@AlarmDetailsActivity)
                    }
                },
                text1.length,
                text1.length + text2.length
            )
            binding.tvAlarmTip.text = spannableStringBuilder
            return
        }
        //没有打开闹钟
        if (!alarmConfig!!.isOpen) {
            binding.groupAlarm.visibility = View.GONE
            binding.tvAlarmTip.visibility = View.VISIBLE
            binding.tvAlarmTip.text = getString(R.string.alarm_is_off)
            return
        }
        // calculateNextAlarm gives the ring time in milliseconds plus the sub-alarm it belongs to.
        // Dividing by 1000 turns 1_700_000_000_000 into 1_700_000_000 seconds, the unit
        // beginCountDown expects.
        val (pair, subAlarmData) = AlarmUtil.calculateNextAlarm(alarmConfig!!)
        val alarmTime = (pair / 1000L)
        //没有要执行的闹钟
        if (!DateUtils.isSameDayMillis(
                alarmTime,
                DateUtils.currentUnixSeconds()
            )
        ) {
            binding.groupAlarm.visibility = View.GONE
            binding.tvAlarmTip.visibility = View.VISIBLE
            binding.tvAlarmTip.text = getString(R.string.alarm_day_end_tips)
        } else {
            binding.tvAlarmTip.visibility = View.GONE
            binding.groupAlarm.visibility = View.VISIBLE
            // The bowl icon is looked up by the sub-alarm's bowlId. An id that is missing from the
            // map makes the !! throw.
            val alarmAudioEntity = AlarmClockHelper.getAlarmAudios()[subAlarmData.bowlId]
            binding.alarmIcon.setImageResource(alarmAudioEntity!!.bowlResId)
            beginCountDown(alarmTime)
        }
    }

    companion object {
        fun start(context: Context?, alarmConfig: AlarmConfigEntity) {
            // Does nothing when the context is null. The config travels in the bundle under
            // "extra_alarm", which handleIntent reads.
            context?.let { ctx ->
                val intent = Intent(ctx, AlarmDetailsActivity::class.java).apply {
                    putExtras(
                        bundleOf("extra_alarm" to alarmConfig)
                    )
                }
                ctx.startActivity(intent)
            }
        }
    }
}

/*
 * Lets the user record a past meditation session by hand: they pick a start and an end time, and
 * the session is posted to the server as a manual mindfulness record. Recording is tied to the
 * "mind_new_time_axis" module VIP, so doBusiness first resets the bound texts and then asks the
 * server for that module's goods. The answer decides whether the bottom purchase view covers the
 * screen. beginTime, endTime, isVip and isTrialAvailable are shared across the pickers, the
 * purchase callbacks and save, which checks them all before submitRecord runs. Times are held in
 * Unix seconds, as the comparison with currentUnixSeconds shows.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginAndBuyModuleVip
import com.evnotra.mindfulness.extension.checkLoginAndRefreshVip
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.meditation.dialog.SelectTimeDialog
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.ui.vip.widget.SingleVipBottomView
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.databinding.AddMeditationRecordBinding
import app.helper.DateUtils
import app.helper.StatusBarUtils

class AddMeditationRecordActivity : BaseDataBindingActivity<AddMeditationRecordBinding>() {

    /**
     * Divisor that turns the seconds between start and end into the whole minutes sent by
     * submitRecord.
     */
    private val secondsPerMinute = 60

    /**
     * Zero means the time has not been picked yet, and save refuses to submit while either value
     * is zero.
     */
    private var beginTime = 0L
    private var endTime = 0L
    /**
     * Copied from the first module good's isVipGuideEnabled; while true, the purchase view stays
     * hidden for a user without VIP.
     */
    private var isTrialAvailable = false

    /**
     * These observables are bound to the layout through the binding variable set in doBusiness.
     */
    val isVip = ObservableBoolean(false)
    val guideMusicTitle = ObservableField<String>()
    val beginTimeText = ObservableField<String>()
    val endTimeText = ObservableField<String>()

    /**
     * Built lazily on first use and shown without animation or mask over the content frame.
     */
    private val vipBottomView: SingleVipBottomView by lazy {
        SingleVipBottomView(this).apply {
            isShowAnim = false
            isShowMask = false
        }
    }

    private val contentView: FrameLayout by lazy {
        window.decorView.findViewById(android.R.id.content)
    }

    private fun formatDateTime(time: Long): String {
        return DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", time)
    }

    /**
     * A missing cached user counts as no VIP. Each call also puts the title back to the free label
     * and the two time texts back to their hints, but it leaves the beginTime and endTime fields
     * alone.
     */
    private fun refreshVipState(isHandleVipView: Boolean = true) {
        val isVipAccess = PrefsUtil.getUserInfo()
            ?.isModuleVipAccess("mind_new_time_axis") == true
        isVip.set(isVipAccess)

        guideMusicTitle.set(getString(R.string.label_free))
        beginTimeText.set(getString(R.string.meditation_date_hint))
        endTimeText.set(getString(R.string.meditation_end_date_hint))

        // Startup passes false, so the purchase view is not shown until checkVipAccess has an
        // answer.
        if (isHandleVipView) toggleVipBottomView()
    }

    private fun toggleVipBottomView() {
        if (isVip.get() || isTrialAvailable) {
            vipBottomView.dismiss()
        } else {
            vipBottomView.show(contentView)
        }
    }

    private fun initActivityResultListener() {
        setOnActivityResultListener(object : OnActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Only a RESULT_OK for request code 111 makes the screen re-read the VIP state.
                if (requestCode == 111) {
                    if (resultCode == RESULT_OK) {
                        refreshVipState(true)
                    }
                }
            }
        })
    }

    /**
     * Fills the end only when none is set yet, one minute after the start: a start of 1000 gives
     * an end of 1060. An end picked earlier is kept.
     */
    private fun autoSetEndTime(startTime: Long) {
        if (this.endTime != 0L) return
        this.endTime = startTime + 60 // default 1 minute
        endTimeText.set(formatDateTime(endTime))
    }

    private fun initView() {
        with(binding) {
            confirmButton.setOnClick { save() }
            subtitleText.setOnClick { showTimePicker(true) }
            durationText.setOnClick { showTimePicker(false) }

            // A retry on the failure state runs the goods query again. A buy tap with no good does
            // nothing.
            vipBottomView.onFailedRetry = { checkVipAccess() }
            vipBottomView.onClickBuyVip = { vipGoodEntity ->
                vipGoodEntity?.let { buyVip(it) }
            }
        }
    }

    /**
     * Skipped for VIP users. An empty goods list puts the view into its failed state, and so does
     * a network error, which also clears the trial flag.
     */
    private fun checkVipAccess() {
        if (isVip.get()) return
        val moduleType = "mind_new_time_axis"
        TServerImpl.getModuleVipGood(moduleType)
            .compose(DialogTransformer(this))
            .subscribe(object : LiveDataSingleObserver<List<ModuleVipGoodEntity>>() {
                override fun onNext(t: List<ModuleVipGoodEntity>) {
                    super.onNext(t)
                    if (t.isNotEmpty()) {
                        // Only the first good is read, for both the trial flag and the view data.
                        isTrialAvailable = t.firstOrNull()?.isVipGuideEnabled == true
                        if (isTrialAvailable.not()) {
                            vipBottomView.setData(t.firstOrNull())
                        }
                    } else {
                        vipBottomView.failed()
                    }
                    toggleVipBottomView()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isTrialAvailable = false
                    vipBottomView.failed()
                    toggleVipBottomView()
                }
            })
    }

    /**
     * isVip first takes the purchase result. The profile is then fetched and stored, and
     * refreshVipState derives isVip again from the stored user, so the server's answer wins.
     */
    private fun buyVip(vipGoodEntity: ModuleVipGoodEntity) {
        checkLoginAndBuyModuleVip(this, vipGoodEntity) { purchased ->
            isVip.set(purchased)
            toggleVipBottomView()
            TServerImpl.getProfile(this)
                .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                    override fun onNext(t: UserInfo) {
                        super.onNext(t)
                        PrefsUtil.setUserInfo(t)
                        refreshVipState(true)
                    }
                })
        }
    }

    private fun save() {
        // The refresh only starts here and is not awaited, so the checks below still use the
        // current isVip on this tap.
        if (isVip.get().not() && isTrialAvailable) {
            checkLoginAndRefreshVip { purchased, _ ->
                isVip.set(purchased)
                refreshVipState(true)
            }
        }
        // The checks run in this order and stop at the first failure. For example, a begin of 1000
        // with an end of 1000 stops at the end-too-early message.
        if (isVip.get().not()) return toast(getString(R.string.add_meditation_record_not_vip_tip))
        if (beginTime == 0L) return toast(getString(R.string.activity_start))
        if (endTime == 0L) return toast(getString(R.string.pls_select_meditation_end_time))
        if (guideMusicTitle.get().isNullOrEmpty()) return toast(getString(R.string.pls_input_guide_music_title)
        )
        if (beginTime >= endTime) return toast(getString(R.string.end_time_early_error)
        )
        if (endTime > DateUtils.currentUnixSeconds()) return toast(getString(R.string.end_time_future_error)
        )
        submitRecord()
    }

    private fun toast(text: String) {
        showToastText(this, text)
    }

    /**
     * Integer division truncates the length: 150 seconds between start and end is sent as 2
     * minutes.
     */
    private fun submitRecord() {
        // The fields of TServer.postMindfulness in order; a manual record is type 2 and carries
        // only its start, title and length in minutes.
        TServerImpl.postMindfulness(
            this,
            0, beginTime.toInt(), nullToEmpty(guideMusicTitle.get()), 2, 0, 0,
            (endTime - beginTime).div(secondsPerMinute).toInt(),
            0, null, 0, 0L, 0, 0L,
            0, null, null,
            0, null, 0.0, 0.0, null,
            null, null, 0.0, 0.0,
            0, 0, null, null,
            0, 0, 0, 0,
            null, null, null,
            null,
            0, 0, 0,
            null, null, true, null, null
        )
            .compose(
                DialogTransformer(
                    this
                )
            )
            .subscribe(object : LiveDataSingleObserver<Mindfulness>() {
                // On success, the new record's id opens the result screen, and RESULT_OK reaches
                // callers that used launch.
                override fun onNext(t: Mindfulness) {
                    super.onNext(t)
                    showToastText(this@AddMeditationRecordActivity, getString(R.string.save_successfully))
                    NewEndMeditateActivity.launch(this@AddMeditationRecordActivity, t.id)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // On failure only a toast is shown, and the screen stays open so the user can try
                // again.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    showToastText(this@AddMeditationRecordActivity, getString(R.string.save_fail))
                }
            })
    }

    /**
     * Mode 0 picks the start and mode 1 the end, and the dialog opens on the current value, which
     * is 0 if nothing has been picked yet.
     */
    private fun showTimePicker(isBegin: Boolean) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            SelectTimeDialog.create(
                if (isBegin) 0 else 1,
                if (isBegin) beginTime else endTime
            ) { selectTs ->
                if (isBegin) {
                    beginTime = selectTs
                    beginTimeText.set(formatDateTime(selectTs))
                    autoSetEndTime(selectTs)
                } else {
                    endTime = selectTs
                    endTimeText.set(formatDateTime(selectTs))
                }
            },
            "TimePicker"
        )
    }

    override fun getLayoutId(): Int = R.layout.add_meditation_record_activity

    /**
     * refreshVipState runs before checkVipAccess, so the hints are in place before the server
     * decides whether the purchase view is shown.
     */
    override fun doBusiness() {
        binding.setVariable(1, this)
        val color = getColorCompat(R.color.colorPrimary)
        StatusBarUtils.setStatusBarColor(
            this,
            color,
            color,
            false
        )
        refreshVipState(false)
        initView()
        initActivityResultListener()
        checkVipAccess()
    }

    companion object {

        /**
         * Plain start returns no result to the caller. Use launch when the caller must learn that
         * a record was saved.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, AddMeditationRecordActivity::class.java))
        }

        fun launch(context: Context?, activityResult: ActivityResultLauncher<Intent>) {
            activityResult.launch(Intent(context, AddMeditationRecordActivity::class.java))
        }
    }
}

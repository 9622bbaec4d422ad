/*
 * Keeps a persisted do-not-disturb switch in step with whether the app holds notification policy
 * access. The switch starts from the stored guide config and is written back in onPause. Turning
 * it on without access opens a dialog. The dialog either turns the switch back off or sends the
 * user to the system access settings. The returnedFromSettings flag set there makes onResume turn
 * the switch off again if access was still not granted.
 */
package com.evnotra.mindfulness.ui.meditation

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.databinding.SwitchSettingBinding
import app.helper.StatusBarUtils

/**
 * 勿扰模式
 *
 */
@TargetApi(Build.VERSION_CODES.M)
class DoNotDisturbActivity : BaseViewBindingActivity<SwitchSettingBinding>() {
    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Loaded once; onPause changes and saves this same instance each time.
     */
    private val guideConfig: GuideConfigEntity by lazy { PrefsUtil.getGuideConfigEntityOrDefault() }
    /**
     * Set only by the dialog's settings button, and read and cleared in onResume.
     */
    private var returnedFromSettings = false

    companion object {
        fun launch(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, DoNotDisturbActivity::class.java))
        }

        /**
         * Acts only when the switch is turned on and access is missing. Turning it off, or turning
         * it on with access already granted, does nothing here, and isByUser is not consulted. The
         * dialog cannot be cancelled, so the user has to press one of its two buttons.
         */
        private fun onSwitchChanged(
            activity: DoNotDisturbActivity,
            isOn: Boolean,
            isByUser: Boolean
        ) {
            if (isOn && !activity.notificationManager.isNotificationPolicyAccessGranted) {
                Tools.replaceDialogFragment(
                    activity.supportFragmentManager,
                    CommonDialogFragment
                        .newInstance()
                        .setTitle(activity.getString(R.string.set_do_not_disturb_mode_open))
                        .setInfoRes(R.string.set_do_not_disturb_mode_dialog_info)
                        .setLeftButtonRes(
                            R.string.cancel
                        ) { view -> onDialogCancel(activity, view) }
                        .setRightButton(
                            activity.getString(R.string.live_open)
                        ) { view -> onDialogOpenSettings(activity, view) }
                        .apply { setCancelable(false) },
                    "setDoNotDisturbModeDialog"
                )
            }
        }

        private fun onDialogCancel(activity: DoNotDisturbActivity, view: View) {
            activity.binding.switchView.isOn = false
        }

        /**
         * The flag is set right after settings is started, so the next onResume knows to check
         * access again.
         */
        private fun onDialogOpenSettings(activity: DoNotDisturbActivity, view: View) {
            activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
            activity.returnedFromSettings = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.switch_setting
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, -0x1, -0x1, true)
        initSwitch()
        binding.iconImage.setOnClickListener(::onClick)
    }

    private fun initSwitch() {
        binding.switchView.isOn = guideConfig.isOpenDoNotDisturb
        binding.switchView.setOnSwitchStateChangeListener { isOn, isByUser ->
            onSwitchChanged(
                this@DoNotDisturbActivity,
                isOn,
                isByUser
            )
        }
    }

    fun onClick(view: View?) {
        when (view?.id) {
            binding.iconImage.id -> finish()
        }
    }

    /**
     * Because this runs on every pause, leaving for system settings saves the on state. If the
     * grant fails, onResume turns the switch off and the next pause saves that.
     */
    override fun onPause() {
        super.onPause()
        val entity = guideConfig
        entity.isOpenDoNotDisturb = binding.switchView.isOn
        PrefsUtil.setGuideConfigEntity(entity)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after this check, so only the resume that follows settings turns the
        // switch off while access is still missing.
        if (returnedFromSettings && !notificationManager.isNotificationPolicyAccessGranted) {
            binding.switchView.isOn = false
            showToastText(this, "授权失败无法使用勿扰模式，请重试")
        }
        returnedFromSettings = false
    }
}

/*
 * Builds a settings screen that fills its header from stored user data, sends taps on many rows to
 * other screens or web pages, keeps a push-notification switch in step with a server setting, and
 * shows a clickable licence label. doBusiness runs the setup: it sets visibility from Tools and
 * PrefsUtil, wires each clickable view to the single onClick dispatcher, then sets up the switch
 * and the label. The switch writes PrefsUtil.isPersonalPushOpen only after the server call emits a
 * value, and logout builds a push alias from the stored uid before PrefsUtil.clearAllData wipes
 * it.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.checkUpdate
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.MeditationCameraSettingsActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.Tools
import com.google.gson.JsonElement
import app.databinding.SwitchRowBinding
import app.helper.SystemInfo

class SettingsActivity : BaseViewBindingActivity<SwitchRowBinding>() {

    companion object {
        /**
         * With a null context no screen is started.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    private fun placeholder() {
    }

    override fun doBusiness() {
        binding.apply {
            labelText.text = getString(R.string.current_version, "v3.6.8")
            // The container and the phone line appear only when Tools.hasPendingData is true;
            // within that, the phone line is hidden when the stored user info or its phone is null
            // or empty.
            if (Tools.hasPendingData()) {
                frameContainer.visibility = View.VISIBLE
                val phone = PrefsUtil.getUserInfo()?.phone
                if (phone.isNullOrEmpty()) {
                    statusText.visibility = View.GONE
                } else {
                    statusText.visibility = View.VISIBLE
                    statusText.text = getString(R.string.login_phone, phone)
                }
            } else {
                frameContainer.visibility = View.GONE
                statusText.visibility = View.GONE
            }
            // This row shows only when both conditions hold: the named package is installed and
            // the channel reported by SystemInfo is not "googleplayb". If either fails, the row is
            // hidden.
            timeText.visibility = if (Tools.isPackageInstalled(this@SettingsActivity, "com.huawei.health")
                && !"googleplayb".contentEquals(SystemInfo.getChannel(this@SettingsActivity))
            ) View.VISIBLE else View.GONE
            // bindClickListeners is an extension on SettingsActivity, so calling it inside
            // binding.apply still resolves binding and onClick through the activity.
            bindClickListeners()
        }
        initPushSwitch()
        setupIcpLabel()
    }

    /**
     * Every listener forwards to onClick, which picks the action by view id; a view wired here
     * whose id has no branch in onClick does nothing when tapped.
     */
    private fun SettingsActivity.bindClickListeners() {
        binding.imageView.setOnClickListener { onClick(it) }
        binding.extraText.setOnClickListener { onClick(it) }
        binding.actionText.setOnClickListener { onClick(it) }
        binding.titleText.setOnClickListener { onClick(it) }
        binding.leftText.setOnClickListener { onClick(it) }
        binding.actionButton.setOnClickListener { onClick(it) }
        binding.dateText.setOnClickListener { onClick(it) }
        binding.timeText.setOnClickListener { onClick(it) }
        binding.footerText.setOnClickListener { onClick(it) }
        binding.subtitleText.setOnClickListener { onClick(it) }
        binding.rightText.setOnClickListener { onClick(it) }
        binding.valueText.setOnClickListener { onClick(it) }
        binding.noteText.setOnClickListener { onClick(it) }
        binding.descriptionText.setOnClickListener { onClick(it) }
    }

    private fun setupIcpLabel() {
        if ("粤ICP备19046302号-6A".isEmpty()) {
            binding.hintText.visibility = View.GONE
            return
        }
        binding.hintText.visibility = View.VISIBLE
        val prefix = "增值电信业务经营许可证："
        // The label is the prefix followed by the licence number, and spans are indexed against
        // this builder, so prefix.length marks where the number starts.
        val builder = SpannableStringBuilder(prefix).append("粤ICP备19046302号-6A")
        // Bold covers only the prefix, [0, prefix.length); the gray colour and the click target
        // cover the rest, up to builder.length.
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#777777")),
            prefix.length, builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonActivity.startWebPage(this@SettingsActivity, "https://beian.miit.gov.cn")
            }

            // The empty override stops ClickableSpan's default drawing, which would otherwise
            // apply link colour and an underline over the gray set above.
            override fun updateDrawState(ds: TextPaint) {}
        }, prefix.length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.hintText.text = builder
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // label would not open the page.
        binding.hintText.movementMethod = LinkMovementMethod()
    }

    private fun initPushSwitch() {
        binding.switchView.run {
            // The switch is set from the stored flag before the change listener is attached.
            val isPushOpen = PrefsUtil.isPersonalPushOpen
            if (isPushOpen) {
                setOn(true, false)
            } else {
                setOn(false, false)
            }
            // Only user-initiated changes go to the server, so the setOn calls above never trigger
            // a request.
            setOnSwitchStateChangeListener { isOpen, isUserInitiated ->
                if (!isUserInitiated) return@setOnSwitchStateChangeListener
                setPushEnabled(isOpen)
            }
        }
    }

    /**
     * The stored flag is not written here. PushSubscriber writes it once the request emits a
     * result, so a request that never reaches onNext leaves PrefsUtil unchanged.
     */
    private fun setPushEnabled(isOpen: Boolean) {
        TServerImpl.changePersonalPushSettings(this, isOpen).subscribe(PushSubscriber(isOpen))
    }

    /**
     * The left button, labelled with the device_more_option_delete string, runs logout; the right
     * button is given only a label and no callback here.
     */
    private fun showLogoutDialog() {
        CommonDialogFragment.newInstance()
            .setTitle(getString(R.string.settings_dialog_message))
            .setInfo(getString(R.string.generic_cancel))
            .setLeftButton(
                getString(R.string.device_more_option_delete),
                this::logout
            )
            .setRightButton(getString(R.string.generic_confirm))
            .show(supportFragmentManager, "LogoutConfirmDialog")
    }

    private fun logout(@Suppress("UNUSED_PARAMETER") view: View) {
        // Logout is local: the server has no logout endpoint, so local state is cleared right
        // away.
        // The alias is built from the uid before clearAllData runs. Moving this after the clear
        // would lose the uid.
        val deviceAlias = ApiUrls.envPrefix + PrefsUtil.getUid()
        PushManager.setAlias(this, deviceAlias)
        PrefsUtil.clearAllData()
        PushManager.clearNotifications()
        MainActivity.start(this)
        showToastText(this, getString(R.string.logout_success))
    }

    /**
     * Holds the requested state, so the value saved in onNext is the one that was sent rather than
     * one read back from the switch.
     */
    private class PushSubscriber(private val isOpen: Boolean) :
        LiveDataSingleObserver<JsonElement>() {
        override fun onNext(t: JsonElement) {
            // super.onNext runs first, then the flag is saved; only a value that reaches onNext
            // changes the preference.
            super.onNext(t)
            PrefsUtil.isPersonalPushOpen = isOpen
        }
    }

    /**
     * Dispatches by view id: a null view gives a null id that matches no branch, and unmatched ids
     * do nothing. The agreement and privacy pages come from ApiUrls, while the four fixed pages
     * below differ only in their type query parameter.
     */
    private fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftText -> onBackPressed()
            R.id.subtitleText -> MeditationCameraSettingsActivity.start(this)
            R.id.rightText -> PushSettingsActivity.start(this)
            R.id.footerText -> checkUpdate()
            R.id.titleText -> CommonActivity.startWebPage(this, ApiUrls.agreementUrl)
            R.id.dateText -> CommonActivity.startWebPage(this, ApiUrls.privacyUrl)
            R.id.valueText ->
                CommonActivity.startWebPage(
                    this,
                    "https://www.vendor.example/event/privacy.html?type=zn-zhaiyao"
                )
            R.id.noteText ->
                CommonActivity.startWebPage(
                    this,
                    "https://www.vendor.example/event/privacy.html?type=zn-geren"
                )
            R.id.descriptionText ->
                CommonActivity.startWebPage(
                    this,
                    "https://www.vendor.example/event/privacy.html?type=zn-assistant"
                )
            R.id.extraText ->
                CommonActivity.startWebPage(
                    this,
                    "https://www.vendor.example/event/privacy.html?type=zn-third"
                )
            R.id.actionButton -> showLogoutDialog()
            R.id.timeText -> HealthPermissionSettingsActivity.start(this)
            R.id.actionText -> AppWidgetIntroActivity.start(this)
            R.id.imageView -> placeholder()
        }
    }

    /**
     * Resource id of the screen layout, paired with the SwitchRowBinding type parameter.
     */
    override fun getLayoutId(): Int {
        return R.layout.switch_row
    }
}

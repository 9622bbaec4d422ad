/*
 * Lets the user sign in or register by typing a code sent by SMS to the area code and phone number
 * passed in through the extras that start sets. When the code view reports that entry is complete,
 * codeLogin sends the code, stores the returned uid and token, loads the profile and then routes
 * by the source extra. A 60-second countdown keeps rebuilding the tip text, and at zero its
 * trailing part becomes clickable to request a new code and restart the countdown. The receiver is
 * registered in onResume and unregistered in onPause so the two always pair up, and shouldFinish
 * is reset on each resume and set again on every exit path.
 */
package com.evnotra.mindfulness.ui.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity
import com.evnotra.mindfulness.util.AdEventHelper
import com.evnotra.mindfulness.util.AppStateChecker
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.widget.VerificationCodeView
import app.helper.StatusBarUtils
import app.databinding.VerificationCodeBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VerificationCodeActivity : BaseViewBindingActivity<VerificationCodeBinding>() {

    /**
     * Both fall back to an empty string when the extra is absent; login, resend and the tip text
     * all read them as they are.
     */
    private var phone: String = ""
    private var areaCode: String = ""
    /**
     * Holds the running countdown so that initTip can dispose it before starting another;
     * otherwise two timers would write the tip at the same time.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Stays null until a login succeeds, so a result sent back before then carries null for
     * "extra_is_new".
     */
    private var isNewUser: Boolean? = null
    private var shouldFinish: Boolean = false

    // Marks the screen as left when the user opens the recent-apps view
    private val recentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Matches only when the reason extra is exactly "recentapps"; a missing reason is
            // compared as an empty string and never matches.
            if (intent != null && intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS && "recentapps".contentEquals(
                    intent.getStringExtra("reason") ?: ""
                )
            ) {
                shouldFinish = true
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.verification_code

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        areaCode = intent.getStringExtra(EXTRA_AREA_CODE) ?: ""
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, -1, -1, true)
        initTip()
        binding.codeView.isEnabled = true
        // The typed content is ignored here because codeLogin reads binding.codeView.code itself.
        binding.codeView.onCodeFinishListener = (object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(content: String) {
                codeLogin()
            }
        })
        binding.iconView.setOnClickListener { onBackPressed() }
        AppStateChecker.addCallbackLambda(this) { isBackground: Boolean ->
            if (isBackground) showToastByType(this, R.string.app_background_tip)
        }
    }

    private fun codeLogin() {
        TServerImpl.loginByPhone(this, areaCode, phone, binding.codeView.code)
            .compose(DialogTransformer(this))
            .flatMap { userInfo: UserInfo ->
                PushManager.unsetAlias(this, ApiUrls.envPrefix + PrefsUtil.getUid())
                // The alias removed above was built from the previously stored uid, so these
                // writes must come after that call.
                PrefsUtil.isVisitor = false
                PrefsUtil.setUid(userInfo.appUid)
                PrefsUtil.AccessToken = userInfo.accessToken
                // An isNew of 1 means a new account; values other than 0 or 1 show no toast but
                // still count as not new.
                this.isNewUser = userInfo.isNew == 1
                when (userInfo.isNew) {
                    0 -> showToastText(this, getString(R.string.login_success))
                    1 -> showToastText(this, getString(R.string.register_success))
                }
                // The profile response replaces the login result as the value that onNext
                // receives.
                TServerImpl.getProfile()
            }
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    // Clears the entered digits on any failure so the user can type the code
                    // again.
                    binding.codeView.clear()
                }

                override fun onNext(userInfo: UserInfo) {
                    super.onNext(userInfo)
                    PrefsUtil.setUserInfo(userInfo)
                    TServerImpl.getProfile().subscribe(object : LiveDataSingleObserver<UserInfo>() {})
                    PushManager.setAlias(this@VerificationCodeActivity, ApiUrls.envPrefix + userInfo.appUid)
                    AdEventHelper.onEvent("reged")
                    // Source 0 opens the account center, and source 1 returns RESULT_OK with
                    // isNewUser and finishes; any other value, including the default of -1 when
                    // the extra is missing, opens the main screen.
                    val sourceType = intent.getIntExtra(EXTRA_SOURCE, -1)
                    when (sourceType) {
                        0 -> {
                            shouldFinish = true
                            AccountCenterActivity.start(this@VerificationCodeActivity)
                        }
                        1 -> {
                            shouldFinish = true
                            val result = Intent()
                            result.putExtra("extra_is_new", isNewUser)
                            this@VerificationCodeActivity.setResult(Activity.RESULT_OK, result)
                            finish()
                        }
                        else -> MainActivity.start(this@VerificationCodeActivity)
                    }
                }
            })
    }

    /**
     * Both spans cover only the action part, from title.length to total. For example, at time 0 it
     * uses resend_code in mic_mindfulness and the span is clickable, while at time 45 it uses
     * resent_code formatted with "45" in grey and clicks are ignored.
     */
    private fun buildTipText(time: Int): SpannableStringBuilder {
        val canResent = time == 0
        val title: String = getString(R.string.code_has_been_sent, "+$areaCode $phone")
        val action: String = getString(
            if (canResent) R.string.resend_code else R.string.resent_code,
            time.toString()
        )
        val total = title.length + action.length
        val ssb: SpannableStringBuilder = SpannableStringBuilder()
            .append(title)
            .append(action)
        ssb.setSpan(ResendCodeSpan(canResent), title.length, total, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(getColorCompat(if (canResent) R.color.mic_mindfulness else R.color.bg_999999)),
            title.length,
            total,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    // Counts down from 60 seconds, refreshing the tip text every second
    private fun initTip() {
        binding.run {
            // A transparent highlight prevents a coloured flash on tap, and LinkMovementMethod is
            // required for ClickableSpan to receive clicks at all.
            titleView.highlightColor = Color.TRANSPARENT
            titleView.movementMethod = LinkMovementMethod.getInstance()
            countdownDisposable?.dispose()
            val time = 60L
            // The first tick is emitted immediately and take(61) stops after ticks 0 to 60, so the
            // map yields 60, 59, and so on down to 0, and the final text is the clickable state.
            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .map { time - it }
                .subscribe { titleView.text = buildTipText(it.toInt()) }
        }
    }

    /**
     * canResent is fixed when the tip is built, so each second's span reflects only that second's
     * count.
     */
    private inner class ResendCodeSpan(val canResent: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (canResent) {
                resendCode()
                // The countdown restarts at 60 right away, whether or not the captcha request
                // later succeeds.
                initTip()
            }
        }
    }

    private fun resendCode() {
        TServerImpl.requestCaptcha(this, phonePrefix = areaCode, mobile = phone)
            .subscribe(object : LiveDataSingleObserver<com.google.gson.JsonElement>() {})
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from activities started with REQUEST_CODE are forwarded; the caller then
        // receives isNewUser the same way as in source 1.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            shouldFinish = true
            val intent: Intent = Intent().also { it.putExtra("extra_is_new", isNewUser) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        shouldFinish = true
    }

    override fun onResume() {
        super.onResume()
        shouldFinish = false
        // From Android 13, a receiver registered at runtime must state whether it is exported, so
        // the flagged overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                recentReceiver,
                IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                Context.RECEIVER_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(recentReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here balances the registration in onResume, so each resume registers the
        // receiver exactly once.
        unregisterReceiver(recentReceiver)
    }

    companion object {
        private const val EXTRA_AREA_CODE = "extra_area_code"
        private const val EXTRA_PHONE = "extra_phone"
        private const val EXTRA_SOURCE = "extra_source"
        private const val REQUEST_CODE = 111

        /**
         * A null activity does nothing. The screen is started for a result with REQUEST_CODE so
         * that source 1 can hand its result back to the caller.
         */
        fun start(activity: Activity?, areaCode: String, phone: String, source: Int) {
            if (activity != null) {
                val intent = Intent(activity, VerificationCodeActivity::class.java)
                intent.putExtra(EXTRA_AREA_CODE, areaCode)
                intent.putExtra(EXTRA_PHONE, phone)
                intent.putExtra(EXTRA_SOURCE, source)
                activity.startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }
}

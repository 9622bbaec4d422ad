/*
 * Phone-number login screen, started through the companion with a source code and VIP flags that
 * are later read from the intent. doBusiness wires the views and prepares the one-key auth helper.
 * The action button checks the policy box and the phone field. The area code "+86" goes to the
 * one-key token flow; any other code, and any token or server failure, goes to SMS captcha and the
 * verification screen. A successful token login stores uid and token, moves the push alias to the
 * new uid, loads the profile, then routes by source. isReturning is raised on each deliberate exit
 * and cleared in onResume.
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
import android.view.View
import com.evnotra.lib.utilandview.dialog.areacodepicker.AreaCodeSelectorFragment
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity
import com.evnotra.mindfulness.ui.vip.VipDetailActivity
import com.evnotra.mindfulness.util.AdEventHelper
import com.evnotra.mindfulness.util.AppStateChecker
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.widget.LoadingDialog
import com.google.gson.JsonElement
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.databinding.CheckableFormBinding
import app.helper.StatusBarUtils

class LoginActivity : BaseViewBindingActivity<CheckableFormBinding>() {

    companion object {
        /** The starters under the name most callers reach them by. */
        val launcher get() = this

        /**
         * 跳转登录页
         */
        fun start(
            context: Context?, source: Int,
            showVipDialog: Boolean = false, isJumpVip: Boolean = false
        ) {
            // A null context returns silently, so no screen opens.
            context ?: return
            val intent = Intent(context, LoginActivity::class.java)
            // These three keys are read back later: extra_source when routing after login,
            // show_vip_tip in initDialog and jump_vip in isJumpVip.
            intent.putExtra("extra_source", source)
            intent.putExtra("show_vip_tip", showVipDialog)
            intent.putExtra("jump_vip", isJumpVip)
            context.startActivity(intent)
        }

        fun startForResult(
            activity: Activity?,
            source: Int,
            showVipDialog: Boolean = false
        ) {
            activity ?: return
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("extra_source", source)
            intent.putExtra("show_vip_tip", showVipDialog)
            // Request code 111 is also the code onActivityResult here accepts when relaying a
            // result onward.
            activity.startActivityForResult(intent, 111)
        }
    }

    /**
     * Stays null until the token login or a returned result sets it, so a value already known from
     * the token flow is never overwritten by onActivityResult.
     */
    private var newUser: Boolean? = null
    /**
     * Set true by back, the area picker, both policy links, the recent-apps broadcast and each
     * jump to another screen; onResume resets it to false.
     */
    private var isReturning = false
    /**
     * Built on first access, so no dialog exists unless a login step shows or dismisses it.
     */
    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    private lateinit var mPhoneNumberAuthHelper: PhoneNumberAuthHelper
    private var mVerifyListener: TokenResultListener? = null
    /**
     * Read lazily from the launching intent; it defaults to false when the extra is absent, as
     * with startForResult.
     */
    private val isJumpVip: Boolean by lazy {
        intent.getBooleanExtra("jump_vip", false)
    }

    override fun getLayoutId(): Int = R.layout.checkable_form

    /**
     * sdkInit must run before any click reaches checkPhone, because mPhoneNumberAuthHelper is
     * lateinit and requestToken would throw if it were still unset.
     */
    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true)
        initDialog()
        initAreaSelector()
        initRegisterHint()
        sdkInit()
        binding.leadingIcon.setOnClickListener { onBackPressed() }
        binding.actionButton.setOnClickListener { v: View? -> checkPhone() }
        // The lambda shows the toast only when the callback reports the app has gone to the
        // background.
        AppStateChecker.addCallbackLambda(this) { isBackground: Boolean ->
            if (isBackground) {
                showToastByType(this, R.string.wechat_install_tips)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: a RESULT_OK result with extra_is_new=false while newUser is null sets newUser
        // to false and passes it back. If data is null, newUser stays null. VIP detail opens first
        // when jump_vip was set, then this screen finishes.
        if (111 == requestCode && RESULT_OK == resultCode) {
            if (newUser == null) {
                newUser = data?.getBooleanExtra("extra_is_new", true)
            }
            val intent = Intent()
            intent.putExtra("extra_is_new", newUser)
            setResult(RESULT_OK, intent)
            if (isJumpVip) {
                VipDetailActivity.start(this)
            }
            finish()
        }
    }

    /**
     * The flag is raised after super.onBackPressed, which may already have started finishing the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isReturning = true
    }

    override fun onResume() {
        super.onResume()
        isReturning = false
        // RECEIVER_EXPORTED exists only from API 33, so older versions use the two-argument
        // overload; exported lets the system-sent broadcast reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                recentReceiver,
                IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                recentReceiver,
                IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            )
        }
    }

    /**
     * Unregistering here pairs with registration in onResume, so the receiver is registered at
     * most once and only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(recentReceiver)
    }

    private val recentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent?.getAction()
            // Kotlin's equals on a nullable String returns false for a null action instead of
            // throwing.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // A missing reason becomes an empty string, which never matches "recentapps", so
                // only the recent-apps reason raises isReturning.
                val reason = intent?.getStringExtra("reason") ?: ""
                if (reason.contentEquals("recentapps")) {
                    isReturning = true
                }
            }
        }
    }

    private fun initAreaSelector() {
        // checkPhone compares this text against exactly "+86" to choose the login path, so the
        // default selects one-key login until the picker changes it.
        binding.hintText.text = "+86"
        binding.hintText.setOnClickListener {
            isReturning = true
            AreaCodeSelectorFragment.showSelectorDefault(supportFragmentManager, binding.hintText)
        }
    }

    private fun initDialog() {
        if (intent.getBooleanExtra("show_vip_tip", false)) {
            binding.trailingFrame.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in order: policy checkbox, then a non-empty phone, then route by area code. Each
     * failed check shows a toast and stops.
     */
    private fun checkPhone() { // 手机号验证
        if (!binding.rememberCheckBox.isChecked) {
            binding.inputField.hideKeyboard()
            showToastText(this, getString(R.string.read_policy_tip))
            return
        }
        if (binding.inputField.getText().isNullOrEmpty()) {
            showToastText(this, getString(R.string.pls_input_phone_num))
            return
        }
        // 根据区号判断用户是否为国内
        val phoneEditText = binding.hintText.text.equals("+86")
        // 国内用户走一键登录，国外用户走验证码登录
        if (phoneEditText) {
            loadingDialog.show()
            // The loading dialog stays up until a token callback or the server chain dismisses it.
            requestToken(5000)
        } else {
            netCheckSmsCode()
        }
    }

    /**
     * 设置用户协议与隐私政策的可点击文本
     */
    private fun initRegisterHint() {
        val spanString = getString(R.string.agree_privacy_policy)
        val items = arrayOf(getString(R.string.user_agreement),
                            getString(R.string.privacy_policy))
        // Each title must occur inside the agreement text. indexOf returns -1 when it does not,
        // and setSpan with a negative start throws. If a title sits at index 10 with length 4, the
        // span covers [10, 14). Only its first occurrence is linked.
        val spannableString = SpannableStringBuilder().append(spanString)
        for (item in items) {
            val start = spanString.indexOf(item)
            val end = start + item.length
            // The first title opens the agreement page; the other one opens the privacy page.
            val clickableSpan: ClickableSpan = if (item == items[0]) {
                object : ClickableSpan() {
                    override fun onClick(widget: View) { // 用户协议
                        isReturning = true
                        CommonActivity.startWebPage(this@LoginActivity, ApiUrls.agreementUrl)
                    }
                }
            } else {
                object : ClickableSpan() {
                    override fun onClick(widget: View) { // 隐私政策
                        isReturning = true
                        CommonActivity.startWebPage(this@LoginActivity, ApiUrls.privacyUrl)
                    }
                }
            }
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val chkBox = binding.rememberCheckBox
        chkBox.setText(spannableString)
        chkBox.setHighlightColor(Color.TRANSPARENT) // 设置点击后的颜色为透明
        // Without LinkMovementMethod the ClickableSpans would not get taps; the transparent
        // highlight hides the tap colour.
        chkBox.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun requestToken(timeout: Int) // 取号
    {
        // The listener is attached again on every request because both token callbacks detach it
        // with setAuthListener(null).
        mPhoneNumberAuthHelper.setAuthListener(mVerifyListener)
        mPhoneNumberAuthHelper.getVerifyToken(timeout)
    }

    private fun sdkInit() // 初始化一键登录
    {
        mVerifyListener = object : TokenResultListener {
            // A token failure falls back to SMS captcha login with the same number and area code.
            override fun onTokenFailed(s: String) {
                loadingDialog.dismiss()
                netCheckSmsCode()
                mPhoneNumberAuthHelper.setAuthListener(null)
            }

            override fun onTokenSuccess(s: String) {
                val retModel = TokenRet.fromJson(s)
                // The SDK version, the token and the typed phone number are sent. unsetAlias runs
                // with the old uid before setUid replaces it, so the old push alias is removed
                // first. newUser is true only for isNew == 1; any value other than 0 or 1 shows no
                // toast. The chain then continues with getProfile.
                TServerImpl.sendSmsCodeByAccess(PhoneNumberAuthHelper.getVersion(), retModel.getToken(), binding.inputField.getText().toString())
                    .flatMap { userInfo: UserInfo ->
                        PushManager.unsetAlias(this@LoginActivity, ApiUrls.envPrefix + PrefsUtil.getUid())
                        PrefsUtil.isVisitor = false
                        PrefsUtil.setUid(userInfo.appUid)
                        PrefsUtil.AccessToken = userInfo.accessToken
                        newUser = userInfo.isNew == 1
                        when (userInfo.isNew) {
                            0 -> showToastText(getString(R.string.login_success))
                            1 -> showToastText(getString(R.string.register_success))
                        }
                        TServerImpl.getProfile()
                    }
                    .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                        override fun onNext(t: UserInfo) {
                            // Stores the fetched profile and starts a second getProfile whose
                            // result is not handled here. It binds the push alias to the new uid,
                            // logs the event and closes the loading dialog before routing.
                            super.onNext(t)
                            PrefsUtil.setUserInfo(t)
                            TServerImpl.getProfile().subscribe(object : LiveDataSingleObserver<UserInfo>() {})
                            PushManager.setAlias(this@LoginActivity, ApiUrls.envPrefix + t.appUid)
                            AdEventHelper.onEvent("reged")
                            loadingDialog.dismiss()
                            // 根据请求的来源正确分发回退动作。
                            val source = intent.getIntExtra("extra_source", -1)
                            // Source 0 opens the account centre and keeps this screen. Source 1
                            // returns RESULT_OK with extra_is_new and finishes, opening VIP detail
                            // first if jump_vip was set. Any other value, including the default
                            // -1, opens the main screen.
                            when (source) {
                                0 -> {
                                    isReturning = true
                                    AccountCenterActivity.start(this@LoginActivity)
                                }
                                1 -> {
                                    isReturning = true
                                    val activity = this@LoginActivity
                                    // This local intent shadows the activity's intent and only
                                    // carries the result back.
                                    val intent = Intent().apply {
                                        putExtra("extra_is_new", newUser)
                                    }
                                    activity.setResult(RESULT_OK, intent)
                                    if (isJumpVip) {
                                        VipDetailActivity.start(this@LoginActivity)
                                    }
                                    activity.finish()
                                }
                                else -> {
                                    MainActivity.start(this@LoginActivity) // 跳转首页
                                }
                            }
                        }

                        // Any error in the chain, from the token exchange or from the profile
                        // fetch, closes the dialog and falls back to SMS login.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            loadingDialog.dismiss()
                            netCheckSmsCode()
                        }
                    })
                // The listener is detached as soon as the request is subscribed, not when it
                // completes.
                mPhoneNumberAuthHelper.setAuthListener(null)
            }
        }
        // Creates the helper with the listener, so callbacks can arrive before requestToken sets
        // it again.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this@LoginActivity, mVerifyListener)
        mPhoneNumberAuthHelper.setAuthSDKInfo("AUTH_SDK_INFO_PLACEHOLDER")
    }

    private fun netCheckSmsCode() { // 发送短信验证码
        // "+86" becomes "86": the plus sign is stripped before the code is sent as phonePrefix.
        val areaCode = binding.hintText.text.toString().replace("+", "")
        val phone = binding.inputField.getText().toString()
        TServerImpl.requestCaptcha(this, phonePrefix = areaCode, mobile = phone)
            .compose(DialogTransformer<JsonElement>(this))
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    // A successful captcha request opens the code screen with the area code, phone
                    // and original source, so that screen can route the same way.
                    super.onNext(t)
                    isReturning = true
                    val source = intent.getIntExtra("extra_source", -1)
                    VerificationCodeActivity.start(
                        this@LoginActivity,
                        areaCode,
                        phone,
                        source
                    )
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // Error code 1004 also opens the code screen; every other error code leaves
                    // the user on this screen.
                    if (code == 1004) {
                        isReturning = true
                        val source = intent.getIntExtra("extra_source", -1)
                        VerificationCodeActivity.start(
                            this@LoginActivity,
                            areaCode,
                            phone,
                            source
                        )
                    }
                }
            })
    }
}

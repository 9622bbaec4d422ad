/*
 * Lets the user bind a phone number: they pick an area code, type the number, request a
 * verification code, then submit the number and code to the server. Requesting a code starts a
 * 60-second countdown that disables the request label and shows the seconds left, then re-enables
 * it when the countdown ends. Submission shows a loading dialog while the request runs. On success
 * it writes the returned phone into the cached user info and returns to the account security
 * screen. The countdown is created lazily on first use and cancelled when the activity is
 * destroyed.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import app.databinding.FormLayoutBinding
import app.helper.StatusBarUtils
import com.evnotra.lib.utilandview.dialog.areacodepicker.AreaCodeSelectorFragment
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.google.gson.JsonElement

class BindPhoneActivity : BaseViewBindingActivity<FormLayoutBinding>() {

    //总倒计时时长
    private val timeoutMillis = 60 * 1000L

    // 间隔时间
    private val intervalMillis = 1000L

    // 倒计时
    private val timer by lazy {
        // Ticks once per second for 60 seconds; onTick and onFinish both write to the same label
        // that the click handler in initGetCode disables.
        object : CountDownTimer(timeoutMillis, intervalMillis) {
            /**
             * 倒计时结束回调
             */
            override fun onFinish() {
                // Restores the label to its clickable, highlighted get-code state so another code
                // can be requested.
                with(binding.subtitleText) {
                    isClickable = true
                    setTextColor(getColorCompat(R.color.text_orange_ff))
                    text = getString(R.string.text_get_verify_code)
                }
            }

            /**
             * 倒计时执行回调
             * @param millisUntilFinished：剩余的时长
             */
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                binding.subtitleText.text =
                    getString(R.string.text_reget_vercode, (millisUntilFinished / 1000).toString())
            }
        }
    }
    // 进度条
    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    override fun doBusiness() {
        // 设置 StatusBar
        StatusBarUtils.setStatusBarColor(
            this,
            getColorCompat(R.color.white),
            getColorCompat(R.color.white),
            true
        )
        initPhoneField()
        initGetCode()
        // Posted to the root view's queue, so the keyboard request for the phone input runs 100 ms
        // later, after setup has returned.
        binding.root.postDelayed({ binding.secondInput.showKeyboard() }, 100)
        // 返回
        binding.avatar.setOnClick { onBackPressed() }

        // 绑定手机号
        binding.button.setOnClick { bindPhone() }
    }

    /**
     * 绑定手机号
     */
    private fun bindPhone() {
        // Strips the plus sign from the area code label, so "+86" is sent as "86"; sendVerifyCode
        // repeats the same conversion.
        val area = binding.titleText.text.toString().replace("+", "")
        val phone = binding.secondInput.text.toString()
        if (phone.isEmpty()) {
            val notPhoneStr = getString(R.string.pls_input_new_phone)
            showToastText(this, notPhoneStr)
            return
        }
        // The code is checked after the phone, so each tap shows at most one missing-field toast.
        val code = binding.firstInput.text.toString()
        if (code.isEmpty()) {
            val notCodeStr = getString(R.string.pls_input_verify_code)
            showToastText(this, notCodeStr)
            return
        }
        loadingDialog.show()
        TServerImpl.bindPhone(area, phone, code)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    showToastText(this@BindPhoneActivity, getString(R.string.bind_success))
                    // Takes the bound number from the "phone" field of the response object; the
                    // cached user info is updated only when one exists, but navigation happens
                    // either way.
                    val phoneCode = t.asJsonObject.get("phone").asString
                    val userInfo = PrefsUtil.getUserInfo()
                    if (null != userInfo) {
                        userInfo.phone = phoneCode
                        PrefsUtil.setUserInfo(userInfo)
                    }
                    AccountSecurityActivity.startClearTop(this@BindPhoneActivity)
                }

                // onFinal dismisses the loading dialog shown before the request.
                override fun onFinal() {
                    super.onFinal()
                    loadingDialog.dismiss()
                }
            })
    }

    private fun sendVerifyCode() {
        val area = binding.titleText.text.toString().replace("+", "")
        val phone = binding.secondInput.text.toString()
        if (phone.isEmpty()) {
            val notPhoneStr = getString(R.string.pls_input_new_phone)
            showToastText(this, notPhoneStr)
            return
        }
        // DialogTransformer wraps the captcha request, so no dialog is managed here; "member_bind"
        // is passed with the area and number, and BindPhoneSubscriber adds no handling of its own.
        TServerImpl.requestCaptcha(this, "member_bind", area, phone)
            .compose(DialogTransformer(this))
            .subscribe(BindPhoneSubscriber())
    }

    /**
     * 区号（点击选择）
     */
    private fun initPhoneField() {
        binding.titleText.text = "+86"
        // 选区号
        binding.titleText.setOnClickListener {
            AreaCodeSelectorFragment.showSelectorDefault(
                supportFragmentManager,
                binding.titleText
            )
        }
    }

    // 获取验证码
    private fun initGetCode() {
        binding.subtitleText.setOnClick {
            sendVerifyCode()
            // sendVerifyCode already toasts and returns on an empty number, and this repeated
            // check keeps the countdown from starting in that case; otherwise the countdown starts
            // as soon as the request is issued, not when it succeeds.
            if (binding.secondInput.text.toString().isEmpty()) return@setOnClick
            timer.start()
            with(binding.subtitleText) {
                isClickable = false
                setTextColor(getColorCompat(R.color.text_gray34))
            }
        }
    }

    override fun onDestroy() {
        // Stops further ticks so the countdown no longer updates the label once the activity is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * A null context is ignored and nothing is started.
         */
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }

}

/*
 * Shows the account security screen, which lists the phone number and the WeChat binding state and
 * offers phone verification, WeChat bind or unbind, and account closing. doBusiness fills both
 * fields from the stored user info. It then registers observers on the user-info LiveData and on
 * the view model's loading, error and WeChat streams, and these keep the fields and dialogs
 * current. The layout reads the public ObservableFields and calls the public handlers through the
 * binding variable set in doBusiness.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.personal.vm.AccountVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.AccountSecurityBinding

class AccountSecurityActivity : BaseDataBindingActivity<AccountSecurityBinding>() {

    companion object {

        fun start(context: Context?) {
            if (context == null) return
            val starter = Intent(context, AccountSecurityActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing instance of
         * this screen, so returning here does not leave a trail of screens behind it.
         */
        fun startClearTop(context: Context?) {
            if (context == null) return
            val starter = Intent(context, AccountSecurityActivity::class.java)
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(starter)
        }
    }

    /**
     * These fields are public so the data-bound layout can read them and refresh when set() is
     * called.
     */
    val phoneField by lazy { ObservableField<String>() }
    val weChatNameField by lazy { ObservableField<String>() }
    private val viewModel by lazy {
        // NewInstanceFactory builds AccountVModel through a no-argument constructor. The instance
        // is scoped to this activity and survives configuration changes.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[AccountVModel::class.java]
    }
    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    private val config by lazy { PrefsUtil.getConfig() }

    private fun observeState() {
        // 用户信息
        PrefsUtil.userInfoLiveData.observe(this, Observer {
            // A null emission leaves the last shown phone number in place.
            if (it != null) phoneField.set(it.phone)
        })
        // loading dialog
        viewModel.loadingLiveService.run {
            // Clearing this owner's observers first means a second observeState call does not
            // attach a duplicate observer, which would show the dialog twice.
            removeObservers(this@AccountSecurityActivity)
            observe(this@AccountSecurityActivity, Observer {
                if (it) loadingDialog.show() else loadingDialog.dismiss()
            })
        }
        // 错误信息
        viewModel.errorLiveService.run {
            removeObservers(this@AccountSecurityActivity)
            observe(this@AccountSecurityActivity, Observer {
                // Null or empty error strings are ignored, so no blank toast appears.
                if (!it.isNullOrEmpty()) {
                    showToastText(this@AccountSecurityActivity, it)
                }
            })
        }
        // 微信状态
        viewModel.weChatLiveService.run {
            removeObservers(this@AccountSecurityActivity)
            observe(this@AccountSecurityActivity, Observer {
                if (it == null) return@Observer
                if (it.isBind) {
                    // If the state is bound but data is null, nothing changes and no toast is
                    // shown.
                    it.data?.run {
                        weChatNameField.set(nickname)
                        showToastText(this@AccountSecurityActivity, msg)
                    }
                } else {
                    // The unbound branch resets the label to the bind prompt and confirms the
                    // unbind, whatever triggered the emission.
                    weChatNameField.set(getString(R.string.click_and_bind))
                    showToastText(this@AccountSecurityActivity, getString(R.string.unbind_success))
                }
            })
        }
    }

    override fun doBusiness() {
        // 绑定布局变量
        binding.setVariable(1, this)

        val userInfo: UserInfo? = PrefsUtil.getUserInfo()
        val weChat = userInfo?.oauth?.wechat
        // Only authorized == 1 counts as bound. A missing user, oauth block or WeChat entry, or
        // any other value, shows the bind prompt.
        weChatNameField.set(
            if (weChat != null && weChat.authorized == 1) weChat.nickname
            else getString(R.string.click_and_bind)
        )
        phoneField.set(PrefsUtil.getUserInfo()?.phone)

        // Observers are registered after the initial values, so later LiveData emissions overwrite
        // what was read from prefs.
        observeState()
    }

    fun openCheckPhone() {
        CheckPhoneActivity.start(this)
    }

    /**
     * 未授权时登录微信,已授权时确认解除微信绑定
     */
    fun onUnbindRequest() {
        // The branch depends on the view model's flag, not on the text shown in weChatNameField.
        if (!viewModel.isWeChatBind) {
            viewModel.loginWithWeChat()
        } else {
            val params = CommonDialogFragment.newInstance()
                .setTitleRes(R.string.account_security_unbind_wechat_title)
                .setInfoRes(R.string.account_security_unbind_wechat_hint)
                .setConfirmButtonRes(R.string.unbind) { viewModel.unbindWeChat() }
            params.setLeftButtonRes(R.string.cancel)
                .show(supportFragmentManager, "CommonDialogFragment")
        }
    }

    /**
     * 注销账号
     */
    fun openAccountClose() {
        // The configured closing URL is used only when it is non-empty. A null config, a missing
        // accountClose or a blank url all fall back to the feedback page.
        val url = if (!config?.accountClose?.url.isNullOrEmpty()) {
            config?.accountClose?.url
        } else {
            ApiUrls.getFeedbackUrl()
        }
        CommonActivity.startWebPage(this, url)
    }

    override fun getLayoutId(): Int = R.layout.account_security_activity
}

/*
 * A settings screen with one switch for notification push that follows both the system
 * notification permission and the user info saved in PrefsUtil. updatePushState sets the switch on
 * creation and on every resume, so returning from system settings shows the current state. User
 * toggles either open the system settings or upload the choice and save the UserInfo the server
 * returns.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.NotificationHelper
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.SwitchItemBinding

class PushSettingsActivity : BaseViewBindingActivity<SwitchItemBinding>() {

    override fun doBusiness() {
        updatePushState()
        bindSwitchListener()
        binding.icon.setOnClickListener(::onBackClicked)
    }

    override fun onResume() {
        super.onResume()
        updatePushState()
    }

    override fun getLayoutId(): Int = R.layout.switch_item

    private fun bindSwitchListener() {
        binding.switchView.setOnSwitchStateChangeListener { isOn, fromUser ->
            onSwitchChanged(isOn, fromUser)
        }
    }

    private fun updatePushState() {
        // With system notifications off, the hint shows and the switch is forced off whatever the
        // saved flag; missing user info also reads as off.
        if (!NotificationHelper.isNotificationEnabled(this)) {
            binding.titleView.visibility = View.VISIBLE
            binding.switchView.setOn(false, false)
        } else {
            binding.titleView.visibility = View.GONE
            val isPush = PrefsUtil.getUserInfo()?.isOpenNotificationPush ?: false
            binding.switchView.setOn(isPush, false)
        }
    }

    private fun onSwitchChanged(isChecked: Boolean, isPressed: Boolean) {
        // Changes not made by the user stop here, so only a user toggle can open settings or
        // upload.
        if (!isPressed) return
        if (!NotificationHelper.isNotificationEnabled(this)) {
            // Turning the switch on while notifications are blocked opens system settings instead
            // of uploading, and turning it off then does nothing.
            if (isChecked)
                NotificationHelper.openNotificationSettings(this)
        } else {
            uploadPushSetting(isChecked)
        }
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun uploadPushSetting(isPush: Boolean) {
        TServerImpl.changePushSettings(this, isPush)
          .compose(DialogTransformer(this))
          .subscribe(PushSubscriber())
    }

    private class PushSubscriber : LiveDataSingleObserver<UserInfo>() {
        override fun onNext(t: UserInfo) {
            super.onNext(t)
            // Saving the returned UserInfo makes updatePushState show the server's value on the
            // next resume.
            PrefsUtil.setUserInfo(t)
        }
    }

    companion object {

        fun start(context: Context?) {
            context?.startActivity(Intent(context, PushSettingsActivity::class.java))
        }

    }
}

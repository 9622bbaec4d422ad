/*
 * Shows one switch for the health data authorization and keeps it in step with the auth manager.
 * On start a silent sign-in sets the switch from the current state. A user tap either launches the
 * authorization screen through an activity-result launcher or cancels authorization. Each callback
 * sets the switch back to the real outcome without treating it as a click.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.util.HuaweiAuthManager
import com.evnotra.mindfulness.util.Logger
import app.databinding.SwitchItemBinding

class HealthPermissionSettingsActivity : BaseViewBindingActivity<SwitchItemBinding>() {

    companion object {
        fun start(activity: Context?) {
            activity?.startActivity(Intent(activity, HealthPermissionSettingsActivity::class.java))
        }
    }

    private val authManager: HuaweiAuthManager by lazy { HuaweiAuthManager.getInstance() }

    private var authorized = false

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started.
     */
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAuthActivityResult(it)
    }

    /**
     * The switch has already been flipped by the tap, so each branch sets it to the actual
     * outcome: on after success, off after failure.
     */
    private fun onAuthActivityResult(result: ActivityResult) {
        authManager.handleAuthResult(result.data, {
            val toast = getString(R.string.heart_rate_auth_success)
            showToastText(this, toast)
            binding.switchView.setOn(true, false)
        }, {
            val error = getString(R.string.heart_rate_auth_fail_tip)
            showToastText(this, error)
            binding.switchView.setOn(false, false)
        })
    }


    /**
     * On failure a toast is shown and the switch is set back on. The authorized flag is not changed here.
     */
    private fun requestCancelAuth() {
        // On success the switch is turned off and the authorized flag cleared.
        authManager.cancelAuthorization(this, {
            binding.switchView.setOn(false, false)
            this.authorized = false
        }) {
            showToastText(this@HealthPermissionSettingsActivity, "取消授权失败，请稍后再试")
            binding.switchView.setOn(true, false)
        }
    }

    /**
     * Runs without user interaction, so failures are only logged and the switch is left off.
     */
    private fun checkAuthStatus() {
        // The boolean parameter keeps its default value
        authManager.silentSignIn(this, successAction = {
            binding.switchView.setOn(true, false)
        }, errorAction = {
            binding.switchView.setOn(false, false)
            Logger.error("检测失败，错误代码：$it")
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.switch_item
    }

    override fun doBusiness() {
        checkAuthStatus()
        setupSwitchListener()
        binding.icon.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun setupSwitchListener() {
        // Only changes flagged as by click start an action, so changes reported with byClick false
        // trigger nothing.
        binding.switchView.setOnSwitchStateChangeListener { choice, byClick ->
            if (!byClick) return@setOnSwitchStateChangeListener
            if (choice) {
                launchAuthIntent()
            } else {
                requestCancelAuth()
            }
        }
    }

    /**
     * The result returns to onAuthActivityResult through authLauncher.
     */
    private fun launchAuthIntent() {
        val intent = authManager.getAuthorizationIntent()
        authLauncher.launch(intent)
    }

}

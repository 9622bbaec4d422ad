package com.evnotra.mindfulness.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmUtil
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.PushMessage
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.SplashAdvertiseHelper
import com.evnotra.mindfulness.util.Tools
import com.mob.MobSDK
import app.databinding.TitleIconItemBinding
import app.helper.StatusBarUtils
import app.helper.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashActivity : BaseViewBindingActivity<TitleIconItemBinding>() {

    /**
     * Read from the launching intent in handleIntent and null when the extra is absent;
     * navigateNext forwards it to SplashAdActivity or PushManager.
     */
    private var mPushMessage: PushMessage? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so this
            // splash becomes the only activity in it.
            context.startActivity(Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }

    /**
     * 应用签名校验
     */
    private fun isSignatureValid(): Boolean {
        // Exact string equality with the value Tools.getSignatureSha1 returns, so any difference
        // in case or separators counts as a failure.
        return "14:2A:A9:A8:9E:2F:8E:45:94:24:99:93:28:CA:E8:38:1A:5F:F2:45:" == Tools.getSignatureSha1(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.title_icon_item
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        mPushMessage = intent.getSerializableExtra("extra_push_msg") as PushMessage?
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)

        // On failure the activity finishes before any splash image, timer or routing starts.
        if (!isSignatureValid()) {
            ToastUtils.postShortToast("应用签名校验失败!")
            finish()
            return
        }

        // Activity 被带到前台时直接走路由流程
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // The app is already running in this task, so only the intent's VIEW link is routed
            // and no splash or timer starts.
            handleSchemeIntent(intent)
            finish()
            return
        }

        binding.root.post {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            binding.titleText.text = "- Copyright © $year 清禾 -"
        }
        loadSplashImage()

        startDelayTimer()
    }

    /**
     * The timer sets pendingDelay when it fires while paused, and onResume then starts a fresh
     * timer.
     */
    private var isPaused = false
    private var pendingDelay = false
    private var delayDisposable: Disposable? = null

    private fun loadSplashImage() {
        try {
            val inputStream = assets.open("splash.png")
            val bitmap = BitmapFactory.decodeStream(inputStream)
            binding.closeImage.setImageBitmap(bitmap)
            inputStream.close()
        } catch (ignore: IOException) {
            Log.e("SplashActivity", "no splash image found")
        }
    }

    private fun startDelayTimer() {
        // The timer emits one item and completes, and the routing runs in the completion callback
        // on the main thread. onDestroy disposes it so it cannot fire after the activity is gone.
        delayDisposable = Observable
            .timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() }) {
                // Once consent is stored, every later launch skips the dialog.
                if (PrefsUtil.isAgreePolicy) {
                    enterApp()
                } else {
                    if (!isPaused) {
                        showPolicyDialog()
                    } else {
                        pendingDelay = true
                    }
                }
            }
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onDestroy() {
        delayDisposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Example: the timer fires during a pause, so pendingDelay becomes true; on return a new
        // 1000 ms timer starts and the dialog appears about a second later.
        if (pendingDelay) {
            startDelayTimer()
            pendingDelay = false
        }
    }

    private fun showPolicyDialog() {
        PolicyDialogFragment.newInstance().apply {
            // Declining stores false, reports refusal to MobSDK and closes the splash without
            // entering the app.
            onCancel = {
                PrefsUtil.isAgreePolicy = false
                MobSDK.submitPolicyGrantResult(false)
                finish()
            }
            // Accepting takes the same enterApp path as a returning user, which is where consent
            // is saved.
            onConfirm = { enterApp() }
        }.let { dialog ->
            Tools.showDialogFragment(this, dialog, "PolicyDialog")
        }
    }

    private fun enterApp() {
        PrefsUtil.isAgreePolicy = true
        fetchConfig()
        // 初始化闹钟
        initAlarms()
        navigateNext()
        finish()
    }

    private fun fetchConfig() {
        // Each delivered ConfigEntity is saved through PrefsUtil and handed to advertiseHelper.
        TServerImpl.getConfig(this).subscribe(object : LiveDataSingleObserver<ConfigEntity>() {
            override fun onNext(t: ConfigEntity) {
                super.onNext(t)
                PrefsUtil.setConfig(t)
                advertiseHelper.updateConfig(t)
            }
        })
    }

    private fun initAlarms() {
        // 首次打开能量闹钟时无需初始化；否则对已开启的闹钟重新定时
        if (PrefsUtil.isFirstOpenEnergyAlarm) {
            return
        }
        // The preference read and the rescheduling run on Dispatchers.IO inside this activity's
        // lifecycleScope.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val alarmConfigs = PrefsUtil.getAlarmConfigDatas(false)
                for (config in alarmConfigs) {
                    if (config.isOpen) {
                        // Cancelling first keeps a second schedule from being added for the same
                        // id; alarms that are not open are left untouched.
                        AlarmUtil.cancelTask(config.id)
                        AlarmUtil.scheduleAlarm(config)
                    }
                }
            }
        }
    }

    /**
     * Built on first use, by either fetchConfig's result or navigateNext.
     */
    private val advertiseHelper by lazy {
        SplashAdvertiseHelper(this)
    }

    private fun navigateNext() {
        // With an ad, the push message and the VIEW uri go to SplashAdActivity; without one,
        // MainActivity starts and push and scheme handling run here.
        if (advertiseHelper.isAdAvailable()) {
            val hasDataScheme = Intent.ACTION_VIEW == intent.action
            val uri: Uri? = if (hasDataScheme) {
                intent.data
            } else {
                null
            }
            SplashAdActivity.start(this, mPushMessage, uri)
        } else {
            MainActivity.start(this)
            registerPush()

            handleSchemeIntent(intent)
        }
    }

    private fun handleSchemeIntent(intent: Intent) {
        // Only ACTION_VIEW intents with non-null data are routed, and the full uri string is
        // passed to SchemeHelper.
        val hasDataScheme = Intent.ACTION_VIEW == intent.action
        if (hasDataScheme) {
            val data = intent.data
            if (data != null) {
                val path = data.toString()
                SchemeHelper.handleMindScheme(this, path)
            }
        }
    }

    private fun registerPush() {
        PushManager.openMessage(this, mPushMessage)
    }

}

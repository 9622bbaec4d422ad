/*
 * Shows a timed splash advertisement, then hands off to the main screen. A helper supplies the ad
 * entity, its bitmap and a display duration. If any of these is missing, or the duration is not
 * positive, the activity moves on at once. Otherwise it fills the views, runs a once-per-second
 * countdown on the skip label and wires up clicks. Every exit goes through skipToMain, which stops
 * the timer, opens MainActivity, forwards the push message and the intent's URI, and finishes.
 */
package com.evnotra.mindfulness.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.databinding.SplashAdBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.PushMessage
import com.evnotra.mindfulness.entity.SplashAdEntity
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.SplashAdvertiseHelper
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashAdActivity : BaseViewBindingActivity<SplashAdBinding>() {

    // 广告数据
    private val advertiseHelper by lazy { SplashAdvertiseHelper(this) }
    /**
     * Loaded at most once, on first access, and null when the helper has no ad.
     */
    private val adEntity: SplashAdEntity? by lazy { advertiseHelper.loadAd() }
    /**
     * Lazy, so the bitmap is only loaded when first read; showAd reads it only after confirming
     * adEntity is non-null.
     */
    private val adBitmap: Bitmap? by lazy { advertiseHelper.loadBitmap(adEntity) }
    private val skipText by lazy { getString(R.string.splash_skip) }

    // 广告跳过计时器
    private var timerDisposable: Disposable? = null
    // 推送消息
    private var pushMessage: PushMessage? = null

    companion object {
        // 启动广告页，携带推送消息和 scheme 数据
        fun start(
            context: Context?,
            pushMessage: PushMessage?,
            data: Uri?,
        ) {
            // A null context makes the call a no-op.
            context ?: return
            Intent(context, SplashAdActivity::class.java).run {
                putExtra("extra_push_msg", pushMessage)
                setData(data)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_ad
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The key must match the one written in start; without that extra, pushMessage stays null.
        pushMessage = (intent.getSerializableExtra("extra_push_msg") as PushMessage?)
    }

    override fun doBusiness() {
        showAd()
    }

    // 显示广告
    private fun showAd() {
        val binding = binding
        val adEntity = adEntity
        val duration = advertiseHelper.getDuration(adEntity)
        // 图片只在有广告数据时才加载
        val adBitmap = if (adEntity != null) adBitmap else null
        // Any missing piece skips the ad entirely, so no timer is started and no report is sent.
        if (adEntity == null || adBitmap == null || duration <= 0) {
            skipToMain()
            return
        }
        //设置底部广告文字
        binding.textTitle.text = "- Copyright © ${Calendar.getInstance().get(Calendar.YEAR)} 以静 -"

        // 是否显示全屏 --- 隐藏底部的 图标和文字
        if (adEntity.isProportion) {
            binding.linearContainer.visibility = View.GONE
        }

        // 是否可点击 --- 隐藏跳转按钮
        if (adEntity.type == 0) {
            // Type 0 also makes image clicks do nothing in clickAD.
            binding.frameContainer.visibility = View.GONE
        }
        //设置广告图片
        binding.splashImage.setSplashAdvBitmap(adBitmap)
        advertiseHelper.report(2, adEntity.id)
        startCountdown(duration.toLong())
        binding.splashImage.setOnClickListener { clickAD(it) }
        binding.textSkip.setOnClickListener { clickAD(it) }
        binding.frameContainer.setOnClickListener { clickAD(it) }

    }

    // 启动计时器，duration单位：ms
    private fun startCountdown(delayTime: Long) {
        val binding = binding
        // Integer division drops the remainder: 3500 ms gives 3 seconds, and anything under 1000
        // ms gives 0.
        val sTotalSeconds = delayTime / 1000 //时间转换为 秒
        binding.textSkip.text = "$skipText $sTotalSeconds"
        // Ticks 0 to sTotalSeconds are emitted, the first immediately. With 3 seconds, ticks 0, 1
        // and 2 show 3, 2 and 1, and tick 3 goes to main. With 0 seconds, the first tick goes to
        // main at once.
        timerDisposable =
            Observable.interval(
                0,
                1,
                TimeUnit.SECONDS
            )
                .take(sTotalSeconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { aLong: Long ->
                        if (aLong < sTotalSeconds) {
                            binding.textSkip.text = "$skipText " + (sTotalSeconds - aLong)
                        } else {
                            binding.textSkip.text = skipText
                            skipToMain()
                        }
                    },
                    { it.printStackTrace() },
                    {  }
                )
    }

    // 处理url scheme
    private fun handleScheme(intent: Intent) {
        val data = intent.data
        if (data != null) {
            val url = data.toString()
            SchemeHelper.handleMindScheme(this, url)
        }
    }

    // 跳转主页
    private fun skipToMain() {
        // Disposing first stops a pending tick from calling this again after a manual skip.
        timerDisposable?.dispose()
        MainActivity.start(this)
        // Push handling and scheme handling both run after MainActivity has been started and
        // before this activity finishes.
        dispatchPushMessage()
        val intent = intent
        handleScheme(intent)
        finish()
    }

    private fun dispatchPushMessage() {
        PushManager.openMessage(this, pushMessage)
    }

    // 点击广告
    fun clickAD(v: View?) {
        // Clicks from views other than the skip label and the ad image fall through and do
        // nothing.
        when (v?.id) {
            binding.textSkip.id -> skipToMain()
            binding.splashImage.id -> {
                val adEntity = adEntity ?: return
                // Report 3 is only sent for types other than 0. Only type 1 leaves the screen
                // here, opening the ad's data as a web page after the main screen has been
                // started.
                if (adEntity.type == 0) return
                advertiseHelper.report(3, adEntity.id)
                if (adEntity.type == 1) {
                    timerDisposable?.dispose()
                    skipToMain()
                    CommonActivity.startWebPage(this, adEntity.data)
                    finish()
                }
            }
        }
    }

    /**
     * The timer is stopped before teardown so no later tick touches the views; the bitmap is
     * released after super.onDestroy.
     */
    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
        binding.splashImage.recycleBitmap()
    }
}

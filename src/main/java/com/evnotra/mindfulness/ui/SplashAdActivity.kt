/*
 * Shows the ad from SplashAdHelper with a skip countdown, then opens MainActivity and replays the
 * push message and deep link handed over by SplashActivity. initView goes straight to skipToNext
 * when there is no ad, no bitmap or a non-positive duration. The countdown's end, a skip tap or a
 * link-type ad click each reach skipToNext, which disposes timerDisposable first. onDestroy
 * disposes it again for other exits.
 */
package com.evnotra.mindfulness.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.entity.PushMessage
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.SplashAdHelper
import com.evnotra.mindfulness.util.UriHandler
import com.evnotra.mindfulness.widget.SplashAdvImageView

import io.reactivex.disposables.Disposable
import io.reactivex.e_2
import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 启动页广告界面
 */
class SplashAdActivity : BaseActivity() {

  private val advertiseHelper by lazy { SplashAdHelper(this) }
  /**
   * Lazy chain: the bitmap is loaded from this entity on first use, so each is loaded at most once
   * per activity.
   */
  private val adEntity by lazy { advertiseHelper.loadAd() }
  private val adBitmap by lazy { advertiseHelper.loadAdBitmap(adEntity) }
  private val skipText by lazy { getString(R.string.string_skip) }
  private var pushMessage: PushMessage? = null
  private var timerDisposable: Disposable? = null

  @SuppressLint("SetTextI18n")
  private fun startCountdown(duration: Long) {
    // Duration is in milliseconds, and integer division drops the remainder, so 5500 gives 5.
    val count = duration / 1000
    val skipView = findViewById<TextView>(R.id.tvSkip)
    skipView.text = "$skipText $count"
    timerDisposable = e_2.K(0, 1, TimeUnit.SECONDS).f0(count + 1)
      .R(io.reactivex.h.b.a.a())
      .b0(Consumer { t: Long? ->
        if (t!! < count) {
          skipView.text = "$skipText ${count - t!!}"
        } else {
          skipView.text = skipText
          skipToNext()
        }
      }, TimerErrorConsumer, EmptyAction)
  }

  private fun handleDeepLink(intent: Intent) {
    intent.data?.let {
      UriHandler.handleUri(this, it.toString())
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    val duration = advertiseHelper.getAdDuration(adEntity)
    if (adEntity != null && adBitmap != null && duration > 0) {
      findViewById<TextView>(R.id.tvTip).text =
        "- Copyright © ${Calendar.getInstance()[Calendar.YEAR]} 自在正念 -"
      if (adEntity!!.isProportion) {
        findViewById<LinearLayout>(R.id.llyLogo).visibility = View.GONE
      }
      findViewById<SplashAdvImageView>(R.id.sadView).setSplashAdvBitmap(adBitmap)
      // 2: ad shown
      advertiseHelper.reportEvent(2, adEntity!!.id)

      startCountdown(duration.toLong())
    } else {
      skipToNext()
    }
  }

  private fun skipToNext() {
    // Stops further countdown values before leaving, so a late tick cannot reach skipToNext again.
    timerDisposable?.dispose()
    MainActivity.launch(this)
    handlePush()
    handleDeepLink(intent)
    finish()
  }

  private fun handlePush() {
    PushManager.handleMessage(this, pushMessage)
  }

  override fun readIntent(intent: Intent) {
    super.readIntent(intent)
    pushMessage = intent.getSerializableExtra("extra_push_msg") as PushMessage?
  }

  @OnClick(R.id.sadView)
  fun clickAD() {
    // Clicks before an ad is loaded, or on type 0 ads, are ignored and not reported.
    val entity = adEntity ?: return
    // type 0: ad without click target
    if (entity.type == 0) return
    // 3: ad clicked
    advertiseHelper.reportEvent(3, entity.id)
    // type 1: ad opening a link
    if (entity.type == 1) {
      timerDisposable?.dispose()
      skipToNext()
      // The link page is started after MainActivity, so it opens above it.
      CommonActivity.launch(this, entity.data)
      finish()
    }
  }

  @OnClick(R.id.tvSkip)
  fun clickSkip() {
    skipToNext()
  }

  override fun doBusiness() {

    initView()
  }

  override fun onDestroy() {
    timerDisposable?.dispose()
    super.onDestroy()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_splash_ad
  }

  companion object {
    /**
     * A null context starts nothing. The push message travels as a serializable extra and the URI
     * as intent data, matching readIntent and handleDeepLink.
     */
    fun launch(context: Context?, push: PushMessage?, data: Uri?) {
      context?.let {
        val intent = Intent(it, SplashAdActivity::class.java)
        intent.putExtra("extra_push_msg", push)
        intent.data = data
        it.startActivity(intent)
      }
    }
  }
}

/*
 * Runs the launch screen. It draws the year tip and the asset splash image, fetches remote config
 * into PrefsUtil and SplashAdHelper, and after a delayed callback either moves on or asks for
 * policy agreement. Moving on opens SplashAdActivity when the helper wants an ad, passing the push
 * message and view URI along. Otherwise it opens MainActivity and handles both here. The paused
 * and pendingShow flags hold the dialog back while paused and retry it from onResume.
 */
package com.evnotra.mindfulness.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import com.evnotra.lib.utilandview.utils.StatusBarHelper
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.PushMessage
import com.evnotra.mindfulness.https.ApiClient
import com.evnotra.mindfulness.https.ApiSubscriber
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.SplashAdHelper
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.UriHandler
import com.mob.MobSDK

import io.reactivex.e_2

import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class SplashActivity : BaseActivity() {

  private val helper by lazy { SplashAdHelper(this@SplashActivity) }
  private var pushMessage: PushMessage? = null
  /**
   * Set between onPause and onResume, and read by the delayed callback.
   */
  private var paused = false
  /**
   * Records that the callback wanted the dialog while paused; onResume reschedules and clears it.
   */
  private var pendingShow = false

  private fun scheduleNavigation() {
    // Passes 1000 ms with TickConsumer and ErrorConsumer; the closing lambda holds the
    // agree-or-ask decision.
    e_2.h0(1000, TimeUnit.MILLISECONDS).b0(TickConsumer, ErrorConsumer) {
      runOnUiThread {
        // Skips all work once the activity is finishing or destroyed, so nothing navigates or
        // shows a dialog on a dead screen.
        if (isFinishing || isDestroyed) return@runOnUiThread
        if (PrefsUtil.isPolicyAgreed()) {
          navigateNext()
          finish()
        } else {
          if (!paused) {
            showPolicyDialog()
          } else {
            pendingShow = true
          }
        }
      }
    }
  }

  private fun handleViewIntent(intent: Intent) {
    if (Intent.ACTION_VIEW == intent.action) {
      intent.data?.toString()?.let {
        UriHandler.handleUri(this, it)
      }
    }
  }

  private fun fetchConfig() {
    ApiClient.getConfig(this).subscribe(object : ApiSubscriber<ConfigEntity>() {
      override fun onNext(t: ConfigEntity) {
        super.onNext(t)
        PrefsUtil.saveConfig(t)
        helper.updateConfig(t)
      }
    })
  }

  private fun navigateNext() {
    if (helper.shouldShowAd()) {
      // Only a view-action intent forwards its data URI to the ad screen, which handles it after
      // the ad.
      val uri = if (Intent.ACTION_VIEW == this.intent.action) {
        this.intent.data
      } else {
        null
      }
      SplashAdActivity.launch(this, pushMessage, uri)
    } else {
      MainActivity.launch(this)
      handlePush()
      handleViewIntent(this.intent)
    }

  }

  private fun showSplashImage() {
    try {
      val inputStream: InputStream = assets.open("splash.png")
      findViewById<ImageView>(R.id.ivSplash).setImageBitmap(BitmapFactory.decodeStream(inputStream))
      inputStream.close()
    } catch (e: IOException) {
      Log.e("SplashActivity", "no splash image found")
    }

  }

  private fun showPolicyDialog() {
    val dialog = PolicyDialogFragment.create()
    dialog.setOnCancel {
      //不同意 直接关闭app
      PrefsUtil.setPolicyAgreed(false)
      MobSDK.submitPolicyGrantResult(false, null)
      finish()
    }

    dialog.setOnConfirm {
      //同意协议并跳转
      navigateNext()
      PrefsUtil.setPolicyAgreed(true)
      MobSDK.submitPolicyGrantResult(true, null)
      finish()
    }
    Tools.showDialog(this@SplashActivity, dialog, "PolicyDialog")
  }

  private fun handlePush() {
    PushManager.handleMessage(this, pushMessage)
  }

  override fun readIntent(intent: Intent) {
    super.readIntent(intent)
    // Kept for both branches of navigateNext; null when the extra is absent.
    pushMessage = intent.getSerializableExtra("extra_push_msg") as PushMessage?
  }

  @SuppressLint("SetTextI18n")
  override fun doBusiness() {
    StatusBarHelper.setStatusBar(this)
    val flags = intent.flags
    // An intent that only brought an existing task to the front just handles its view URI and
    // closes, with no splash, config fetch or navigation.
    if ((flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      handleViewIntent(this.intent)
      finish()
      return
    }
    findViewById<TextView>(R.id.tvTip).text =
      "- Copyright © ${Calendar.getInstance()[Calendar.YEAR]} 自在正念 -"
    showSplashImage()

    fetchConfig()
    scheduleNavigation()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_splash
  }

  override fun onPause() {
    paused = true
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    paused = false
    if (pendingShow) {
      // Schedules the delayed callback again rather than showing the dialog directly, so the
      // agreement check runs once more after the delay.
      scheduleNavigation()
      pendingShow = false
    }
  }
}

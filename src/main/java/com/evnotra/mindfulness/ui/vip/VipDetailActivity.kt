/*
 * Hosts the general VIP detail fragment in a single frame container, with three ways in: start,
 * startForResult with request code 1, and launch through an ActivityResultLauncher. On back press
 * it always sets RESULT_OK carrying whether the stored user is now prime, then lets the fragment
 * decide through setOnReturn whether to finish. Entries from the web are reported to analytics
 * when the screen is built.
 */
package com.evnotra.mindfulness.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.SimpleFrameBinding
import app.helper.StatusBarUtils

/**
 * VIP界面
 */
class VipDetailActivity : BaseViewBindingActivity<SimpleFrameBinding>() {

  /**
   * launch() never puts this extra, so it is false for screens opened that way.
   */
  private val webEnter by lazy { intent.getBooleanExtra("web_enter", false) }

  companion object {

    /**
     * A null context opens nothing.
     */
    fun start(context: Context?, webEnter: Boolean = false) {
      context?.let {
        val intent = Intent(it, VipDetailActivity::class.java).apply {
          putExtra("web_enter", webEnter)
        }
        it.startActivity(intent)
      }
    }

    /**
     * @param webEnter Boolean 标识网页进入
     */
    fun startForResult(activity: Activity?, webEnter: Boolean = false) {
      activity?.let {
        val intent = Intent(it, VipDetailActivity::class.java).apply {
          putExtra("web_enter", webEnter)
        }
        // The caller has to match request code 1 in its onActivityResult to read the payment flag.
        it.startActivityForResult(intent, 1)
      }
    }

    fun launch(context: Context?, vipActivityResult: ActivityResultLauncher<Intent>) {
      vipActivityResult.launch(Intent(context, VipDetailActivity::class.java))
    }
  }

  override fun doBusiness() {
    val isLightStatusBar = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StatusBarUtils.setLightStatusBar(this, isLightStatusBar)
    } else {
      StatusBarUtils.setDarkStatusIcon(this, isLightStatusBar)
      StatusBarUtils.setTransparentStatusBar(this)
    }
    supportFragmentManager.beginTransaction()
      .replace(
        binding.container.id,
        VipDetailFragment.newInstance(webEnter, false)
      ).commit()
    // The analytics event is sent only for web entries.
    if (webEnter) {
      Analytics.reportEvent("vip", "entry", "web")
    }
  }

  override fun onBackPressed() {
    val isVipSuccess = PrefsUtil.getUserInfo()?.isPrime() == true
    // RESULT_OK is set even for a non-prime user, with the flag false, so callers must read the
    // flag rather than the result code.
    setResult(Activity.RESULT_OK, Intent().apply {
      putExtra("is_pay_successful", isVipSuccess)
    })

    val fragmentList = supportFragmentManager.fragments
    if (fragmentList.isNotEmpty() && fragmentList[0] is VipDetailFragment) {
      (fragmentList[0] as VipDetailFragment).setOnReturn {
        if (it) {
          finish()
        }
      }
      return
    }
    super.onBackPressed()
  }

  override fun onResume() {
    super.onResume()
    // Video resumes only when the hosted fragment at index 0 is a VipDetailFragment.
    val fragmentList = supportFragmentManager.fragments
    if (fragmentList.isNotEmpty() && fragmentList[0] is VipDetailFragment) {
      (fragmentList[0] as VipDetailFragment).resumeVideo()
    }
  }
}

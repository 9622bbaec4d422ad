/*
 * Shows a membership guide for one feature module: it reads the action and module type from the
 * launching intent, requests guide info from the server through a DialogTransformer, and puts
 * either a video detail fragment or a default detail fragment into the frame container. Login,
 * payment and back-press handling decide whether the screen finishes and whether the launcher gets
 * RESULT_OK with "is_pay_successful". The hosted fragment is looked up again as entry 0 of the
 * fragment manager's list, so back handling, login follow-up and playback resume all depend on it
 * sitting at index 0.
 */
package com.evnotra.mindfulness.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.vip.entity.VipGuideEntity
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.SimpleFrameBinding
import event.RefreshEvent
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus

/**
 * 按功能模块展示的会员引导页面
 */
class FunctionalVipGuideActivity : BaseViewBindingActivity<SimpleFrameBinding>(),
  BaseVipDetailFragment.IVipDetailListener {

  /**
   * start() never puts this extra, so it is false for launches made through start().
   */
  private val webEnter by lazy { intent.getBooleanExtra("web_enter", false) }
  /**
   * A missing action becomes "", which can never match the video-fragment case below.
   */
  private val action by lazy { intent.getStringExtra("key_action").orEmpty() }
  /**
   * Stays null when absent and is passed to the server request unchanged.
   */
  private val moduleType by lazy { intent.getStringExtra("key_module_type") }

  private val loadingDialog by lazy { DialogHelper.createDialog(this) }

  companion object {

    /**
     * Launches through a launcher the caller registered, so the caller receives whatever result
     * onBackPressed, onLoginSuccess or onPaySuccess sets.
     */
    fun start(context: Context?, action: String, moduleType: String?, vipActivityResult: ActivityResultLauncher<Intent>) {
      vipActivityResult.launch(Intent(context, FunctionalVipGuideActivity::class.java).apply {
        putExtra("key_action", action)
        putExtra("key_module_type", moduleType)
      })
    }
  }

  private fun loadVipGuide() {
    TServerImpl.getDiffVipGuidesInfo(action, moduleType).compose(DialogTransformer(this))
      .subscribe(object : LiveDataSingleObserver<VipGuideEntity>() {
        override fun onNext(t: VipGuideEntity) {
          super.onNext(t)
          val info = t.info
          val vipFragment: BaseVipDetailFragment<*> = when {
            // Only the "quick_start_page_guide" action with non-null info gets the video fragment.
            // Any other action, or a null info field, falls back to the default fragment.
            info != null && action == "quick_start_page_guide" -> {
              // The goods argument is the first module_goods entry, or null when that list is null
              // or empty.
              VipDetailVideoFragment.newInstance(
                webEnter,
                false,
                info,
                false,
                info.module_goods?.firstOrNull(),
              ).apply {
                // Only the video fragment is given this activity as its listener here; the default
                // fragment gets none from this method.
                setVipDetailListener(this@FunctionalVipGuideActivity)
              }
            }
            else -> {
              DefaultVipDetailFragment.newInstance(webEnter, false)
            }
          }
          replaceFragment(vipFragment)
        }
      })
  }

  private fun replaceFragment(fragment: Fragment) {
    // Replacing in the container drops the previous fragment there, which is why later lookups
    // check index 0.
    supportFragmentManager.beginTransaction()
      .replace(binding.container.id,
        fragment
      ).commit()
  }

  override fun doBusiness() {
    val isLightStatusBar = true
    // On API 23 and up a light status bar is requested; older versions get dark icons plus a
    // transparent bar instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StatusBarUtils.setLightStatusBar(this, isLightStatusBar)
    } else {
      StatusBarUtils.setDarkStatusIcon(this, isLightStatusBar)
      StatusBarUtils.setTransparentStatusBar(this)
    }
    loadVipGuide()
  }

  override fun onBackPressed() {
    // A result is set only for a prime user; otherwise none is set, so the launcher sees the
    // default RESULT_CANCELED.
    val isVipSuccess = PrefsUtil.getUserInfo()?.isPrime() == true
    if (isVipSuccess) {
      setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("is_pay_successful", true)
      })
    }

    val fragmentList = supportFragmentManager.fragments
    if (fragmentList.isNotEmpty() && fragmentList[0] is BaseVipDetailFragment<*>) {
      (fragmentList[0] as BaseVipDetailFragment<*>).checkVipAndRun {
        if (it) {
          finish()
        }
      }
      return
    }
    // Reached only when no detail fragment sits at index 0.
    super.onBackPressed()
  }

  override fun onLoginSuccess() {
    val userInfo = PrefsUtil.getUserInfo()
    // The user is read again after login; a prime user ends the flow at once, while a non-prime
    // user on the video fragment is sent straight on to buying.
    val isVipSuccess = userInfo?.isPrime() == true
    if (isVipSuccess) {
      setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("is_pay_successful", isVipSuccess)
      })
      finish()
    } else {
      val fragmentList = supportFragmentManager.fragments
      if (fragmentList.isNotEmpty() && fragmentList[0] is VipDetailVideoFragment) {
        val videoVipFragment = (fragmentList[0] as VipDetailVideoFragment)
        videoVipFragment.triggerBuyVip()
      }
    }
    // Posted in both branches, including after finish(), because finish() does not stop the rest
    // of this method.
    EventBus.getDefault().post(RefreshEvent(1))
  }

  /**
   * Payment ends the screen with a success result regardless of the stored user state.
   */
  override fun onPaySuccess() {
    setResult(Activity.RESULT_OK, Intent().apply {
      putExtra("is_pay_successful", true)
    })
    finish()
  }

  override fun onVipGoodsEmptyRetry() {
  }

  override fun onResume() {
    super.onResume()
    // Playback is resumed only when the video fragment is the one hosted.
    val fragmentList = supportFragmentManager.fragments
    if (fragmentList.isNotEmpty() && fragmentList[0] is VipDetailVideoFragment) {
      (fragmentList[0] as VipDetailVideoFragment).resumePlayback()
    }
  }
}

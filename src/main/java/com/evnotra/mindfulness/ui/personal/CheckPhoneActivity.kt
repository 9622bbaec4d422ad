/*
 * Collects an area code and the current phone number, requests a verification code and, on
 * success, opens BindPhoneActivity. The area code label defaults to +86 and can be changed through
 * the area-code selector. A loading dialog is shown before the request and dismissed in onFinal,
 * and the keyboard opens shortly after the layout is posted.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import app.databinding.DialogInputBinding
import app.helper.StatusBarUtils
import com.evnotra.lib.utilandview.dialog.areacodepicker.AreaCodeSelectorFragment
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.widget.LoadingDialog
import com.google.gson.JsonElement

/**
 * 校验原手机号，校验通过后进入绑定手机号页面
 * @see BindPhoneActivity
 */
class CheckPhoneActivity : BaseViewBindingActivity<DialogInputBinding>() {

  companion object {

    fun start(context: Context?) {
      context?.run {
        val intent = Intent(context, CheckPhoneActivity::class.java)
        startActivity(intent)
      }
    }
  }

  /**
   * Created lazily, on the first send attempt.
   */
  private val loadingDialog: LoadingDialog by lazy {
    DialogHelper.createDialog(this)
  }


  private fun sendCode() {
    // The plus sign is stripped, so "+86" is sent as "86".
    val countryCode = binding.textOne.text.toString().replace("+", "")
    val phone = binding.editInput.text.toString()

    // Only an empty input is rejected; the number format is not checked here.
    if (phone.isEmpty()) {
      showToastText(this, getString(R.string.pls_input_origin_phone))
      return
    }
    loadingDialog.show()
    // On success the bind page opens, while this activity stays on the back stack.
    TServerImpl.sendCodeByAli(countryCode, phone).subscribe(object: LiveDataSingleObserver<JsonElement>() {
      override fun onNext(t: JsonElement) {
        super.onNext(t)

        BindPhoneActivity.launch(this@CheckPhoneActivity)
      }

      override fun onFinal() {
        super.onFinal()
        loadingDialog.dismiss()
      }
    })
  }

  private fun setupCountryCode() {
    // The selector receives textOne, and sendCode reads whatever code that view shows at submit
    // time.
    binding.textOne.text = "+86"
    binding.textOne.setOnClickListener {
      AreaCodeSelectorFragment.showSelectorDefault(supportFragmentManager, binding.textOne)
    }
  }

  override fun doBusiness() {
    StatusBarUtils.setStatusBarColor(this, getColorCompat(R.color.white), getColorCompat(R.color.white), true)
    setupCountryCode()

    val dialogInputBinding = binding

    // The keyboard request is posted with a 100 ms delay, so it runs after the layout is queued
    // for display rather than during setup.
    dialogInputBinding.root.postDelayed({
      dialogInputBinding.editInput.showKeyboard()
    }, 100)

    dialogInputBinding.imageIcon.setOnClick {
      onBackPressed()
    }

    dialogInputBinding.buttonSubmit.setOnClick {
      sendCode()
    }
  }
}

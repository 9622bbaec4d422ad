/*
 * Lets the user edit the nickname passed in through an intent extra and save it to the server.
 * doBusiness fills the input and binds back and save. Saving requires a length of 2 to 10, calls
 * changeNickname behind a progress dialog, stores the returned UserInfo, posts an EventBus event
 * and closes the page. Back compares the input with the original and asks whether to save only
 * when they differ.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import app.databinding.SearchInputBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil
import org.greenrobot.eventbus.EventBus
import event.MeditationSavedEvent

class ChangeNicknameActivity : BaseViewBindingActivity<SearchInputBinding>() {

  companion object {
    fun start(context: Context?, nickname: String?) {
      context?.run {
        val intent = Intent(this, ChangeNicknameActivity::class.java)
        intent.putExtra("extra_nickname", nickname)
        startActivity(intent)
      }
    }
  }

  /**
   * Read lazily from the extra, with a missing value normalised by nullToEmpty; it is the baseline
   * that onBackPressed compares against.
   */
  private val nickname: String by lazy {
    nullToEmpty(intent.getStringExtra("extra_nickname"))
  }

  private fun saveNickname() {
    // 调用服务，保存此值
    val inputNickname = binding.editText.text.toString()
    // Length counts characters without trimming, so "ab" passes while "a" or an 11-character input
    // only shows a toast, and spaces count.
    if (inputNickname.length in 2..10) {
      TServerImpl.changeNickname(this, binding.editText.text.toString())
        .compose(DialogTransformer(this))
        .subscribe(object : LiveDataSingleObserver<UserInfo>() {
          override fun onNext(t: UserInfo) {
            super.onNext(t)

            // On success the returned user is persisted before the event is posted, so listeners
            // that read PrefsUtil see the new nickname.
            PrefsUtil.setUserInfo(t)
            EventBus.getDefault().post(MeditationSavedEvent())
            finish()
          }
        })
    } else {
      showToastText(this, getString(R.string.nickname_length_error))
    }
  }

  /**
   * Discarding finishes at once; saving with an invalid length shows the toast and leaves the page
   * open.
   */
  private fun showSaveConfirmDialog() {
    CommonDialogFragment.newInstance()
      .setTitleRes(R.string.dialog_title_hint)
      .setInfoRes(R.string.save_nickname)
      .setLeftButtonRes(R.string.save_do_no) {
        finish()
      }
      .setRightButtonRes(R.string.save_save) {
        saveNickname()
      }.show(supportFragmentManager, "SaveDialog")
  }

  override fun doBusiness() {
    val searchInputBinding = binding
    searchInputBinding.editText.setText(nickname)

    searchInputBinding.imageView.setOnClick {
      onBackPressed()
    }

    searchInputBinding.textView.setOnClick {
      saveNickname()
    }
  }

  override fun getLayoutId(): Int = R.layout.search_input

  /**
   * Hides the keyboard first, then finishes directly only when the text still matches the original
   * nickname.
   */
  override fun onBackPressed() {
    val searchInputBinding = binding
    searchInputBinding.editText.hideKeyboard()
    if (!nickname.contentEquals(binding.editText.text)) {
      showSaveConfirmDialog()
    } else {
      finish()
    }
  }
}

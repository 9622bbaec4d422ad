/*
 * Shows and edits the user's birthday and whether it is displayed as lunar (1) or solar (2).
 * Values are read from the cached user info into observable fields exposed to the layout. Picking
 * a date or switching the type sends an update through ProfileVModel. The view model's loading
 * state drives a dialog, and a successful save triggers a reload from the cache.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.BirthdayActivityBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.ui.personal.dialog.DatePickerDialogFragment
import com.evnotra.mindfulness.ui.personal.vm.ProfileVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 生日
 */
class BirthdayActivity : BaseDataBindingActivity<BirthdayActivityBinding>() {

    val birthdayField = ObservableField<String>()
    val showTypeField = ObservableInt(0)

    // Birthday 格式为：yyyy-MM-dd
    private var birthday: String = ""

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ProfileVModel::class.java)
    }

    // 对话框
    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.birthday_activity
    }

    override fun doBusiness() {
        // 绑定布局变量
        binding.setVariable(1, this)
        loadUserInfo()
        // 监听
        observeViewModel()
    }

    private fun loadUserInfo() {
        val userInfo = PrefsUtil.getUserInfo()
        if (null != userInfo) {
            if (!userInfo.birthday.isNullOrEmpty()) {
                birthday = userInfo.birthday!!
            }
            birthdayField.set(if (!userInfo.birthday.isNullOrEmpty()) userInfo.birthday else getString(
                R.string.text_no_set
            ))
            // A stored showType of 0 falls back to 2, the solar type, which is also the default
            // when no user is cached.
            showTypeField.set(if (userInfo.showType == 0) 2 else userInfo.showType)
        } else {
            birthdayField.set(getString(R.string.text_no_set))
            showTypeField.set(2)
        }
    }

    private fun observeViewModel() {
        val loadingLiveData = viewModel.loadingLiveData
        // Existing observers for this owner are removed first, so running this again does not
        // register duplicates.
        loadingLiveData.removeObservers(this)
        loadingLiveData.observe(this, Observer<Boolean> { loading ->
            if (loading) loadingDialog.show() else loadingDialog.dismiss()
        })
        val saveResultLiveData = viewModel.saveResultLiveData
        saveResultLiveData.removeObservers(this)
        // Only a successful save reloads, and the reload re-reads the cache rather than reusing
        // the values that were sent.
        saveResultLiveData.observe(this, Observer<Boolean> { success ->
            if (success) loadUserInfo()
        })
    }

    // 显示日期控件
    fun onClickBirth() {
        val hasSaved = birthday.isNotEmpty()
        // With nothing saved, the picker opens at 2000-01-01 and is told no date was saved.
        val savedDate = if (hasSaved) birthday else "2000-01-01"
        DatePickerDialogFragment.newInstance(savedDate, hasSaved) { confirmed, date ->
            if (confirmed) {
                // The current show type is sent along with the date; the birthday property itself
                // changes only after the save succeeds and loadUserInfo runs.
                viewModel.updateProfile(birthday = date, showType = showTypeField.get())
            }
        }.show(supportFragmentManager, "DatePickerDialogFragment")
    }

    // 農歷 / 公歷 - 农历
    fun setLunarType() {
        // Tapping the type that is already active sends nothing; the field switches before the
        // request, so the new type shows while the request is pending.
        if (showTypeField.get() != 1) {
            showTypeField.set(1)
            viewModel.updateProfile(showType = showTypeField.get())
        }
    }

    // 農歷 / 公歷 - 公历
    fun setSolarType() {
        if (showTypeField.get() != 2) {
            showTypeField.set(2)
            viewModel.updateProfile(showType = showTypeField.get())
        }
    }

    companion object {
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, BirthdayActivity::class.java))
        }
    }

}

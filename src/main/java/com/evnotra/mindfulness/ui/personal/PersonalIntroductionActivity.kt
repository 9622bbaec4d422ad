/*
 * Edits the user's profile introduction. A text watcher copies each edit into observable fields
 * that the bound layout reads, including a length counter. submitIntroduction sends the current
 * text to ProfileVModel.updateProfile. The view model's loading LiveData shows or hides a dialog,
 * and a true save result closes the screen.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.ui.personal.vm.ProfileVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.LoadingDialog
import app.databinding.PersonalIntroBinding

class PersonalIntroductionActivity : BaseDataBindingActivity<PersonalIntroBinding>() {

    /**
     * Used here only to build the counter text.
     */
    val maxLength = 150
    /**
     * Starts at 0 even though a stored introduction is preloaded, and changes only when the text
     * watcher fires.
     */
    val countText = ObservableField("0/$maxLength")
    val introduction = ObservableField("")

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ProfileVModel::class.java
        )
    }

    private val loadingDialog: LoadingDialog? by lazy {
        DialogHelper.createDialog(this)
    }

    private fun observeViewModel() {
        // Removing the old observers first stops a repeated call from registering duplicate
        // observers.
        viewModel.loadingLiveData.removeObservers(this)
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        viewModel.saveResultLiveData.removeObservers(this)
        // A false result keeps the screen open so the text can be submitted again.
        viewModel.saveResultLiveData.observe(this) { result ->
            if (result) {
                finish()
            }
        }
    }

    override fun doBusiness() {
        // Bind this activity as the layout's variable
        binding.setVariable(1, this)

        // Preloads the stored introduction. The value is null when no user is stored.
        introduction.set(PrefsUtil.getUserInfo()?.introduce)

        binding.etIntroduction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    introduction.set(s.toString())
                    // Updated on every change, so 12 characters show as "12/150".
                    countText.set("${s.length}/$maxLength")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        observeViewModel()
    }

    fun submitIntroduction() = with(viewModel) {
        updateProfile(introduce = introduction.get())
    }

    override fun finish() {
        // Hides the keyboard on every finish, including the one triggered by a successful save.
        binding.etIntroduction.hideKeyboard()
        super.finish()
    }

    override fun getLayoutId(): Int = R.layout.personal_interduction_activity

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, PersonalIntroductionActivity::class.java))
        }
    }

}

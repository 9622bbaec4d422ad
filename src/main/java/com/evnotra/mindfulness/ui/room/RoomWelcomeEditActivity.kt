/*
 * Edits a room's welcome message in a text field that can start with a nickname placeholder,
 * controlled by a switch. The switch listener adds or strips that placeholder along with its
 * spans, and WelcomeTextWatcher keeps countField showing the length without it. submit strips the
 * placeholder before passing the text and switch state to the view model. On success the same
 * stripped text and switch state become this activity's result, which RoomWelcomeActivity's
 * launcher reads back.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.room.vm.RoomWelcomeVModel
import com.evnotra.mindfulness.util.ColorTextSpan
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.ReplacementSpanInputFilter
import com.evnotra.mindfulness.util.ReplacementSpanWatcher
import app.databinding.RoomWelcomeEditBinding
import app.helper.StatusBarUtils

class RoomWelcomeEditActivity : BaseDataBindingActivity<RoomWelcomeEditBinding>() {
    /**
     * Read by submit and the success observer, both of which remove a leading nicknameText before
     * use.
     */
    val welcomeField = ObservableField<String>()
    val countField = ObservableField<String>("0/400")

    private val roomId by lazy { intent.getStringExtra("key_room_id") ?: "" }
    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomWelcomeVModel::class.java) }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }
    private val nicknameText by lazy { getString(R.string.room_member_nickname) }
    private val nicknameTextSpan by lazy { ColorTextSpan(nicknameText, getColorCompat(R.color.textSpanColor)) }
    /**
     * Created with whatever Editable the field holds at first use; applyNicknameSpanTo points it
     * at the new Editable with setEditable after each setText.
     */
    private val nicknameTextReplaceSpan by lazy { ReplacementSpanWatcher(binding.editText.text) }
    private val inputFilter by lazy { ReplacementSpanInputFilter() }

    override fun doBusiness() {
        val colorPrimary = getColorCompat(R.color.colorPrimary)
        StatusBarUtils.setStatusBarColor(this, colorPrimary, colorPrimary, false)

        binding.setVariable(1, this)
        initView()
        initObserver()
    }

    private fun initObserver() {
        viewModel.modifyWelcomeLiveData.observeStatus(this, loadingDialog, {
            showToastText(this@RoomWelcomeEditActivity, getString(R.string.save_successfully))
            setResult(Activity.RESULT_OK, Intent().apply {
                // removePrefix strips the placeholder only if the text starts with it, so the
                // caller gets the bare message either way.
                val welcome = welcomeField.get()?.run { removePrefix(nicknameText) } ?: ""
                putExtra("key_room_welcome", welcome)
                putExtra("key_is_insert_nickname", binding.switchView.isOn)
            })
            finish()
        })
    }

    private fun initView() {
        binding.switchView.setOnSwitchStateChangeListener { isOpen, isOn ->
            if (isOpen) {
                applyNicknameSpan()
            } else {
                removeNicknameSpan()
            }
        }
        val isInsertNickname = intent.getBooleanExtra("key_is_insert_nickname", false)
        // With no existing message the switch starts on, so a new welcome defaults to including
        // the nickname; otherwise the switch follows the launch flag.
        binding.switchView.setOn(if (welcomeField.get().isNullOrEmpty()) true else isInsertNickname)

        binding.editText.filters = arrayOf(inputFilter)
        binding.editText.addTextChangedListener(WelcomeTextWatcher(binding, this))
        binding.editText.postDelayed({ focusEditText(binding) }, 100)
    }

    private fun applyNicknameSpan() {
        // The filter's allowed flag is cleared when the placeholder is added and set again in
        // removeNicknameSpan, so the filter state tracks the switch.
        inputFilter.allowed = false
        // Posting defers rebuilding the text to a later pass of the main thread instead of doing
        // it inside the switch callback.
        binding.root.post {
            applyNicknameSpanTo(binding, this)
        }
    }

    private fun removeNicknameSpan() {
        inputFilter.allowed = true
        if (binding.editText.text.isNotEmpty()) {
            // Assumes the text begins with the placeholder and cuts exactly nicknameText.length
            // characters from the start, then detaches both spans that applyNicknameSpanTo
            // attached.
            binding.editText.text.delete(0, nicknameText.length)
            binding.editText.text.removeSpan(nicknameTextSpan)
            binding.editText.text.removeSpan(nicknameTextReplaceSpan)
        }
    }


    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        welcomeField.set(intent.getStringExtra("key_room_welcome") ?: "")
    }

    override fun finish() {
        // Hiding the keyboard here covers every path that calls finish, including the success
        // observer.
        binding.editText.hideKeyboard()
        super.finish()
    }

    fun submit() {
        // The empty check runs on the raw field; only a non-empty field has the placeholder
        // stripped and is sent.
        if (welcomeField.get().isNullOrEmpty()) {
            showToastText(this@RoomWelcomeEditActivity, getString(R.string.content_is_empty))
        } else {
            viewModel.modifyWelcome(roomId, welcomeField.get()?.run { removePrefix(nicknameText) } ?: "", binding.switchView.isOn)
        }
    }

    override fun getLayoutId(): Int = R.layout.room_welcome_edit_activity

    class WelcomeTextWatcher(private val binding: RoomWelcomeEditBinding, private val activity: RoomWelcomeEditActivity) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.run {
                // The nickname prefix does not count towards the limit
                val length = if (binding.switchView.isOn) {
                    length - activity.nicknameText.length
                } else {
                    length
                }
                // Shows the length minus the placeholder when the switch is on; e.g. with a
                // 4-character placeholder and 14 characters in total this shows "10/400".
                activity.countField.set("$length/400")
            }
        }

    }

    private fun focusEditText(binding: RoomWelcomeEditBinding) {
        binding.editText.showKeyboard()
    }

    // Prepends the nickname placeholder and marks it with spans so it is handled as one unit
    private fun applyNicknameSpanTo(binding: RoomWelcomeEditBinding, activity: RoomWelcomeEditActivity) {
        val editable = binding.editText.text
        // Builds a fresh text of placeholder plus current content, so the placeholder always
        // starts at index 0.
        val spannableString = SpannableStringBuilder().append(activity.nicknameText).append(editable)
        spannableString.setSpan(activity.nicknameTextSpan, 0, nicknameText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        // Read before setText, which resets the cursor, and later shifted by the placeholder
        // length; e.g. a cursor at 3 with a 4-character placeholder lands at 7.
        val selectionEnd = binding.editText.selectionEnd
        val editText = binding.editText
        editText.setText(spannableString)
        // setText installs a new Editable, so the watcher span is pointed at it and covers the
        // whole text, while nicknameTextSpan covers only the placeholder.
        editText.text.setSpan(activity.nicknameTextReplaceSpan.apply { setEditable(binding.editText.text) }, 0, binding.editText.text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.setSelection(selectionEnd + nicknameText.length)
    }

    companion object {
        fun launch(context: Context?, roomId: String, welcomeMsg: String, isInsertNickname: Boolean, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, RoomWelcomeEditActivity::class.java).apply {
                val bundle = bundleOf(
                    "key_room_id" to roomId,
                    "key_room_welcome" to welcomeMsg,
                    "key_is_insert_nickname" to isInsertNickname
                )
                putExtras(bundle)
            }
            // Results come back to the launcher's callback, which in RoomWelcomeActivity updates
            // its message and flag.
            activityResult.launch(intent)
        }
    }
}

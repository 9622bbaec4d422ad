/*
 * Lets the user edit a room's introduction, starting from the room id and current text passed in
 * the intent extras. The activity is handed to the layout binding, so introField pre-fills the
 * editor and wordCount shows a live character count. Tapping the title view sends the text through
 * RoomModifyInfoVModel. On success, the edited text is returned to the caller under the same
 * "key_room_intro" key with RESULT_OK, and the screen finishes.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastByType
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.ui.room.vm.RoomModifyInfoVModel
import com.evnotra.mindfulness.util.DialogHelper
import app.databinding.RoomModifyIntroBinding
import app.helper.StatusBarUtils

class RoomModifyIntroActivity : BaseDataBindingActivity<RoomModifyIntroBinding>() {
    companion object {
        fun start(activity: Activity?, roomId: String, roomIntro: String) {
            activity?.apply {
                val intent = Intent(this, RoomModifyIntroActivity::class.java)
                intent.putExtras(bundleOf("key_room_id" to roomId, "key_room_intro" to roomIntro))
                // Started for a result with request code 100, so the calling activity must match
                // that code to pick up the new intro.
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.room_modify_intro_activity

    /**
     * A missing id falls back to an empty string, which is then sent to the view model unchanged.
     */
    private val roomId: String by lazy { intent.getStringExtra("key_room_id") ?: "" }

    val introField = ObservableField<String>() //房间介绍
    /**
     * The count is only displayed and nothing here enforces the limit; for example, typing 12
     * characters shows "12/1000".
     */
    val wordCount = ObservableField("0/1000") // 输入框内容字数

    /**
     * NewInstanceFactory creates the view model with its no-argument constructor, scoped to this
     * activity.
     */
    private val viewModel: RoomModifyInfoVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[RoomModifyInfoVModel::class.java]
    }

    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    /**
     * Pre-fills the editor with the intro passed by start, or with an empty string if none was
     * passed.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        introField.set(intent.getStringExtra("key_room_intro") ?: "")
    }

    override fun doBusiness() {
        val color = getColorCompat(R.color.app_background)
        StatusBarUtils.setStatusBarColor(this, color, color, false)

        binding.setVariable(1, this)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    wordCount.set("${s.length}/1000")
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        bindClickListeners()
        observeViewModel()
    }

    /**
     * 绑定点击监听
     */
    private fun bindClickListeners() {
        binding.imageView.setOnClickListener(this::onClick)
        binding.titleView.setOnClickListener(this::onClick)
    }

    /**
     * 监听ViewModel传递的数据
     */
    private fun observeViewModel() {
        // The loading dialog is handed to observeStatus. The success block reads the editor again,
        // so the returned text is whatever the field holds when the result arrives.
        viewModel.modifyIntroLiveData.observeStatus(this, loadingDialog, {
            showToastByType(this@RoomModifyIntroActivity, R.string.modify_local_success)
            val intent = Intent()
            intent.putExtra("key_room_intro", binding.editText.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    /**
     * Hiding the keyboard here covers every exit, both the back button and a successful save.
     */
    override fun finish() {
        binding.editText.hideKeyboard()
        super.finish()
    }

    /**
     * imageView acts as back, and titleView submits the current editor text for the room.
     */
    fun onClick(v: View?) {
        when (v) {
            binding.imageView -> onBackPressed()
            binding.titleView -> viewModel.modifyRoomIntro(roomId, binding.editText.text.toString())
        }
    }
}

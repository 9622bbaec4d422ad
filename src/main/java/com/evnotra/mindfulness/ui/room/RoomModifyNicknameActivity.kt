/*
 * Edits the user's nickname for one room and hands the new value back to whoever launched the
 * screen. The caller's room id and current nickname arrive as extras, the edited text is sent to
 * the view model, and a successful change comes back through the observer. On success the observer
 * puts the nickname into the result intent and finishes the activity.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.ui.room.vm.RoomModifyInfoVModel
import com.evnotra.mindfulness.util.DialogHelper
import app.databinding.ActivityRoomModifyNicknameBinding
import app.helper.StatusBarUtils

/**
 * 修改圈子昵称
 */
class RoomModifyNicknameActivity : BaseDataBindingActivity<ActivityRoomModifyNicknameBinding>() {

    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomModifyInfoVModel::class.java)
    }

    // nickname
    val nickname = ObservableField("")

    /**
     * Falls back to an empty string when the extra is missing, so the change request is still sent
     * with a blank room id.
     */
    private val roomId by lazy { intent.getStringExtra("key_room_id") ?: "" }

    override fun getLayoutId(): Int = R.layout.room_modify_nickname_activity

    private fun initObserver() {
        // The dialog is handed to observeStatus with the callback. The callback casts the
        // delivered value to String?, so a null value is returned as a null extra.
        viewModel.changeNicknameLiveData.observeStatus(this, loadingDialog, {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("key_nickname", it as String?)
            })
            finish()
        })
    }

    private fun initView() {
        val color = getColorCompat(R.color.color_f7f6fa)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        // Prefills the editable field from the caller's extra, or an empty string if none was
        // passed.
        nickname.set(intent.getStringExtra("key_nickname") ?: "")
    }

    fun submitNickname() {
        viewModel.apply {
            // A null field value is sent as an empty string.
            changeRoomNickname(roomId, nickname.get() ?: "")
        }
    }

    override fun doBusiness() {
        binding.setVariable(1, this)
        initView()
        // The observer is registered after the field has been prefilled.
        initObserver()
    }

    override fun finish() {
        // Overriding finish hides the keyboard on every exit, including the finish after a
        // successful change.
        binding.nicknameInput.hideKeyboard()
        super.finish()
    }

    companion object {
        fun start(context: Context?, roomId: String, nickname: String, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, RoomModifyNicknameActivity::class.java)
            intent.putExtras(bundleOf(
                    "key_room_id" to roomId,
                    "key_nickname" to nickname
            ))
            activityResult.launch(intent)
        }
    }
}

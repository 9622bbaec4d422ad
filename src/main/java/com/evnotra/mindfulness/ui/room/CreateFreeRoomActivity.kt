/*
 * Creates a free room or renames an existing one, depending on whether a room id was passed in.
 * The layout binds to this activity as its vm variable, showing titleText, roomName and actionText
 * and calling submit. submit runs two checks, then hands roomId and the name to
 * CreateRoomVModel.createFreeRoom. The outcome comes back through createRoom, observed in
 * observeViewModel. In edit mode a success returns the name and finishes; in create mode it opens
 * RoomActivity with the new room's id. doBusiness calls initView before observeViewModel, so
 * isEditMode is set before any callback can read it.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.room.entity.CreateRoomEntity
import com.evnotra.mindfulness.extension.showToastByType
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import app.databinding.CreateFreeRoomBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.room.vm.CreateRoomVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import event.ModifyRoomNameEvent

class CreateFreeRoomActivity : BaseDataBindingActivity<CreateFreeRoomBinding>() {
    companion object {
        /**
         * Starts without expecting a result; the default empty roomId gives create mode. The extra
         * keys must match those read by roomId and initView.
         */
        fun start(context: Context?, roomId: String = "", roomName: String = "") {
            context?.let {
                val intent = Intent(it, CreateFreeRoomActivity::class.java)
                intent.putExtras(bundleOf("key_room_id" to roomId, "key_room_name" to roomName))
                it.startActivity(intent)
            }
        }

        /**
         * Uses request code 110. The caller gets RESULT_OK with key_room_name only after a
         * successful edit; a create-mode success finishes without setting a result.
         */
        fun startForResult(activity: Activity?, roomId: String, roomName: String) {
            activity?.let {
                val intent = Intent(it, CreateFreeRoomActivity::class.java)
                intent.putExtras(bundleOf("key_room_id" to roomId, "key_room_name" to roomName))
                it.startActivityForResult(intent, 110)
            }
        }
    }

    /**
     * Built on first use and passed to observeStatus along with the callbacks.
     */
    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    /**
     * NewInstanceFactory builds CreateRoomVModel through a no-argument constructor, scoped to this
     * activity.
     */
    private val viewModel: CreateRoomVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CreateRoomVModel::class.java)
    }
    /**
     * Written only in initView and read by both the success and error callbacks.
     */
    private var isEditMode = false
    /**
     * Public so the layout can reach these fields through the vm variable.
     */
    val titleText = ObservableField("")
    val roomName = ObservableField("")
    val actionText = ObservableField("")

    /**
     * A missing extra becomes an empty string, which initView treats as create mode.
     */
    private val roomId by lazy {
        intent.getStringExtra("key_room_id").orEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.create_free_room_activity
    }

    override fun doBusiness() {
        binding.setVariable(BR.vm, this)
        initView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            // The first lambda receives the success result as an untyped value; onError receives a
            // message that may be null or empty.
            createRoom.observeStatus(this@CreateFreeRoomActivity, loadingDialog, {
                // Edit mode passes the new name back in two ways: as the activity result and
                // through a ModifyRoomNameEvent.
                if (isEditMode) {
                    showToastByType(this@CreateFreeRoomActivity, R.string.toast_modify_success)
                    val intent = Intent()
                    intent.putExtra("key_room_name", binding.editText.text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    binding.editText.hideKeyboard()
                    EventBus.getDefault().post(ModifyRoomNameEvent(roomName.get().orEmpty()))
                    finish()
                } else {
                    (it as CreateRoomEntity?)?.let {
                        RoomActivity.launch(
                            this@CreateFreeRoomActivity,
                            it.roomId,
                            roomName.get().orEmpty(),
                            true
                        )
                        binding.editText.hideKeyboard()
                        finish()
                    }
                }
            }, onError = { _, errorMsg ->
                if (!isEditMode)
                    showOverLimitDialog(errorMsg)
                else if (!errorMsg.isNullOrEmpty())
                    showToastText(this@CreateFreeRoomActivity, errorMsg)
            })
        }
    }

    private fun initView() {
        getColorCompat(R.color.colorPrimary).let {
            StatusBarUtils.setStatusBarColor(this, it, it, false)
        }
        // An existing room id means the room is being edited rather than created
        isEditMode = roomId.isNotEmpty()
        // For example, an empty roomId gives the create_free title and the release button label.
        titleText.set(getString(if (isEditMode) R.string.edit_room else R.string.create_free))
        actionText.set(getString(if (isEditMode) R.string.save else R.string.release))
        // Prefills the current name when editing; when creating, the field starts empty.
        roomName.set(intent.getStringExtra("key_room_name").orEmpty())
    }

    /**
     * Shows nothing for a null or empty message. The right button opens the feedback web page.
     */
    private fun showOverLimitDialog(errorMsg: String?) {
        if (errorMsg?.isNotEmpty() == true) {
            val fragment = CommonDialogFragment.factory.create()
                .setTitleRes(R.string.title_oops)
                .setInfo(errorMsg)
                .setLeftButtonRes(R.string.i_know)
                .setRightButtonRes(R.string.tab_feedback) {
                    CommonActivity.startWebPage(this, ApiUrls.feedbackUrl)
                }
            Tools.replaceDialogFragment(supportFragmentManager, fragment, "RoomOverLimitDialog")
        }
    }

    private fun showNotLoggedInDialog() {
        val fragment = CommonDialogFragment.factory.create()
            .setTitleRes(R.string.title_oops)
            .setInfoRes(R.string.text_not_logged_in_pubroom)
            .setLeftButtonRes(R.string.i_know)
            .setRightButtonRes(R.string.login_now) {
                LoginActivity.launcher.start(this, 0)
            }
        Tools.replaceDialogFragment(supportFragmentManager, fragment, "showNotLoggedInDialog")
    }

    /**
     * Invoked from the layout. If hasPendingData returns false, the not-logged-in dialog is shown
     * and nothing is sent. A name made only of spaces passes the empty check.
     */
    fun submit() {
        if (!Tools.hasPendingData()) {
            showNotLoggedInDialog()
            return
        }

        val roomName = roomName.get()
        if (roomName.isNullOrEmpty()) {
            showToastText(this, getString(R.string.pls_input_room_name))
            return
        }
        // In create mode roomId is an empty string here.
        viewModel.createFreeRoom(roomId, roomName)
    }
}

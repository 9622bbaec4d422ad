/*
 * Screen for creating a room or renaming an existing one, with the mode chosen by whether a room
 * id extra was passed. The launch helpers put the id and name into the intent, and initView reads
 * them to set the mode and the bound title, button and name fields. createRoom checks login and a
 * non-empty name, then hands the id and name to the view model. The observer set up in
 * observeViewModel handles the outcome: in edit mode it returns the new name and posts an event,
 * in create mode it opens the new room, and failures show an upgrade dialog when creating or a
 * toast when editing.
 */
package com.evnotra.mindfulness.ui.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.lib.utilandview.utils.StatusBarHelper
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.event.RoomNameChangeEvent
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.observeWithLoading
import com.evnotra.mindfulness.extension.showToast
import com.evnotra.mindfulness.https.ApiConfig
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.room.vm.CreateRoomVModel
import com.evnotra.mindfulness.util.DialogUtil
import com.evnotra.mindfulness.util.Tools
import org.greenrobot.eventbus.EventBus

/**
 * 新建/修改房间
 */

class CreateRoomActivity : BaseDataBindingActivity() {

    companion object {
        /**
         * The default empty roomId opens the screen in create mode, because initView treats an
         * empty id as not editing.
         */
        fun launch(context: Context?, roomId: String = "", roomName: String = "") {
            context?.startActivity(
                Intent(context, CreateRoomActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "key_room_id" to roomId,
                            "key_room_name" to roomName
                        )
                    )
                }
            )
        }

        /**
         * Uses request code 110. The caller gets RESULT_OK with key_room_name only after a
         * successful save in edit mode.
         */
        fun launchForResult(activity: Activity?, roomId: String, roomName: String) {
            activity?.startActivityForResult(
                Intent(activity, CreateRoomActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "key_room_id" to roomId,
                            "key_room_name" to roomName
                        )
                    )
                },
                110
            )
        }
    }

    /**
     * Set once in initView. It decides the title and button text, the success path and how errors
     * are shown.
     */
    private var editing = false

    private val loadingDialog by lazy { DialogUtil.createLoadingDialog(this) }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CreateRoomVModel::class.java)
    }

    /**
     * A missing extra becomes "", which means create mode and is also the id createRoom sends to
     * the view model.
     */
    private val roomId by lazy { intent.getStringExtra("key_room_id") ?: "" }


    val titleText: ObservableField<String> = ObservableField("")
    /**
     * createRoom and the success handler read this field, so the name the user types must reach it
     * to be sent.
     */
    val roomName: ObservableField<String> = ObservableField("")
    val buttonText: ObservableField<String> = ObservableField("")

    override fun getLayoutId(): Int {
        return R.layout.activity_create_room
    }

    override fun doBusiness() {
        // data binding variable id under which this activity is bound
        binding?.setVariable(1, this)

        initView()
        observeViewModel()
    }

    private fun initView() {
        val white = getColorCompat(R.color.white)
        StatusBarHelper.setStatusBarColor(this, white, white, false)

        // For example, launch(ctx) leaves roomId as "", so editing is false and the screen shows
        // the create title and the finish button.
        editing = roomId.isNotEmpty()
        titleText.set(getString(if (editing) R.string.save_modify else R.string.create))
        buttonText.set(getString(if (editing) R.string.save else R.string.finish))
        roomName.set(intent.getStringExtra("key_room_name") ?: "")
    }

    private fun observeViewModel() {
        viewModel.createRoomResult.observeWithLoading(
            this,
            loadingDialog,
            { entity ->
                if (editing) {
                    showToast(R.string.save_success)
                    // The result is set before finish() so the calling activity receives the
                    // edited name.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("key_room_name", findViewById<EditText>(R.id.etRoomName).text.toString())
                    })
                    findViewById<EditText>(R.id.etRoomName).hideKeyboard()
                    EventBus.getDefault().post(RoomNameChangeEvent(roomName.get() ?: ""))
                    finish()
                } else {
                    // A null entity in create mode leaves this screen open and launches nothing.
                    entity?.let {
                        RoomActivity.launch(this, it.roomId, roomName.get() ?: "", true)
                        findViewById<EditText>(R.id.etRoomName).hideKeyboard()
                        finish()
                    }
                }
            },
            { _, msg ->
                if (!editing) {
                    // In create mode any failure message is shown in the over-limit dialog with an
                    // upgrade option.
                    showOverLimitDialog(msg)
                } else if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                }
            }
        )
    }

    private fun showOverLimitDialog(msg: String?) {
        // An empty or null message shows no dialog at all.
        if (msg.isNullOrEmpty())
            return
        val dialog = CommonDialogFragment.newInstance()
        dialog.setTitle(R.string.tips)
        dialog.setContent(msg)
        dialog.setNegativeButton(R.string.cancel)
        dialog.setPositiveButton(R.string.upgrade_vip, View.OnClickListener {
            // The positive button opens the VIP page from ApiConfig in CommonActivity.
            CommonActivity.launch(this@CreateRoomActivity, ApiConfig.vipUrl)
        })
        Tools.showDialog(supportFragmentManager, dialog, "RoomOverLimitDialog")
    }

    private fun showNotLoggedInDialog() {
        val dialog = CommonDialogFragment.newInstance()
        dialog.setTitle(R.string.tips)
        dialog.setContentRes(R.string.must_login)
        dialog.setNegativeButton(R.string.cancel)
        dialog.setPositiveButton(R.string.go_login, View.OnClickListener {
            LoginActivity.launch(this@CreateRoomActivity, 0)
        })
        Tools.showDialog(supportFragmentManager, dialog, "showNotLoggedInDialog")
    }


    fun createRoom() {
        // Login is checked first, so a logged-out user sees this dialog even when the name is
        // empty.
        if (!Tools.isLoggedIn()) {
            showNotLoggedInDialog()
            return
        }
        val name = roomName.get()
        if (name.isNullOrEmpty()) {
            showToast(getString(R.string.pls_input_room_name))
            return
        }

        // The outcome arrives through createRoomResult and is handled by the observer registered
        // in observeViewModel.
        viewModel.createRoom(roomId, name)
    }
}

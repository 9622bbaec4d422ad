/*
 * Shows a room's welcome message, optionally preceded by a coloured nickname placeholder, and lets
 * the user edit or delete it. The message and the nickname flag arrive as intent extras, are kept
 * in welcomeMsg and isInsertNickname, and are drawn by refreshWelcomeText. Editing goes through
 * RoomWelcomeEditActivity via activityResultLauncher, whose result overwrites that state and is
 * passed on as this activity's own result. Deleting goes through the view model and, on success,
 * returns an empty message to the caller and finishes.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.room.vm.RoomWelcomeVModel
import com.evnotra.mindfulness.util.DialogHelper
import app.databinding.ThreeTextItemBinding
import app.helper.StatusBarUtils

class RoomWelcomeActivity : BaseViewBindingActivity<ThreeTextItemBinding>() {

    /**
     * Falls back to an empty string when the caller supplied no room id, so the view model
     * receives "" rather than null.
     */
    private val roomId by lazy { intent.getStringExtra("key_room_id") ?: "" }
    /**
     * Scoped to this activity's own ViewModelStore, so this instance is separate from the one the
     * edit screen creates.
     */
    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomWelcomeVModel::class.java) }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    private var isInsertNickname = false
    private var welcomeMsg = ""

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; only an OK result that carries data changes anything.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            it.data?.let { intent ->
                welcomeMsg = intent.getStringExtra("key_room_welcome") ?: ""
                isInsertNickname = intent.getBooleanExtra("key_is_insert_nickname", false)
                refreshWelcomeText()

                //通知更新欢迎词
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The pending result is set again each time an edit comes back, so the
                        // caller gets the latest message even if the user then leaves with back.
                        putExtra("key_room_welcome", welcomeMsg)
                        putExtra("key_is_insert_nickname", isInsertNickname)
                    }
                )
            }
        }
    }

    override fun doBusiness() {
        isInsertNickname = intent.getBooleanExtra("key_is_insert_nickname", false)
        welcomeMsg = intent.getStringExtra("key_room_welcome") ?: ""
        val colorPrimary = getColorCompat(R.color.colorPrimary)
        StatusBarUtils.setStatusBarColor(this, colorPrimary, colorPrimary, false)

        refreshWelcomeText()
        initClick()
        initObserver()
    }

    private fun initObserver() {
        // Only the delete action calls modifyWelcome here, so success always reports an empty
        // message with the nickname flag off.
        viewModel.modifyWelcomeLiveData.observeStatus(this, loadingDialog, {
            showToastText(this@RoomWelcomeActivity, getString(R.string.save_successfully))
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("key_room_welcome", "")
                putExtra("key_is_insert_nickname", false)
            })
            finish()
        })
    }

    private fun initClick() {
        //返回
        binding.iconImage.setOnClick {
            onBackPressed()
        }

        //删除
        binding.titleText.setOnClick {
            viewModel.modifyWelcome(roomId, "", false)
        }

        //点我编辑
        binding.countText.setOnClick {
            RoomWelcomeEditActivity.launch(this, roomId, welcomeMsg, isInsertNickname, activityResultLauncher)
        }
    }

    private fun refreshWelcomeText() {
        val spannableStringBuilder = SpannableStringBuilder()
        if (isInsertNickname) {
            val nicknameStr = getString(R.string.room_member_nickname)
            spannableStringBuilder.append(nicknameStr)
            // The span covers exactly the placeholder, 0 until its length, so the message appended
            // next stays uncoloured; e.g. a 4-character placeholder followed by "Hi" colours only
            // 0..4.
            spannableStringBuilder.setColorSpans(ForegroundColorSpan(getColorCompat(R.color.divider)), null, 0, nicknameStr.length)
        }
        spannableStringBuilder.append(welcomeMsg)
        binding.countText.text = spannableStringBuilder
    }

    companion object {
        fun launch(context: Context?, roomId: String, welcomeMsg: String, isInsertNickname: Boolean, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, RoomWelcomeActivity::class.java).apply {
                val bundle = bundleOf(
                    "key_room_id" to roomId,
                    "key_room_welcome" to welcomeMsg,
                    "key_is_insert_nickname" to isInsertNickname
                )
                putExtras(bundle)
            }
            // Launching through the caller's launcher delivers whatever this activity passes to
            // setResult to that caller's callback.
            activityResult.launch(intent)
        }
    }
}

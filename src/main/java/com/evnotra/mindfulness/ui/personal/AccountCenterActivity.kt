/*
 * Account center screen that binds observable nickname, avatar and uid fields to the layout and
 * keeps them in step with the stored user info. doBusiness hands the activity to the binding and
 * subscribes to the shared user-info LiveData, which refreshes the fields through updateViews.
 * Tapping the avatar opens a two-entry list. Either entry picks one cropped image, re-encodes it
 * in place, uploads it, then updates the avatar on the server and saves the returned user. Other
 * click handlers copy the uid or open sibling screens.
 */
package com.evnotra.mindfulness.ui.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import androidx.databinding.ObservableField
import app.databinding.AccountCenterBinding
import app.helper.BitmapUtils
import app.helper.FileUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class AccountCenterActivity : BaseDataBindingActivity<AccountCenterBinding>() {
    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, AccountCenterActivity::class.java))
        }

        /**
         * The caller receives request code 111. Because finish is overridden, the result is
         * RESULT_OK however the screen closes.
         */
        fun startForResult(activity: Activity?) {
            activity?.startActivityForResult(
                Intent(activity, AccountCenterActivity::class.java),
                111
            )
        }
    }

    /**
     * Read once at construction, then replaced each time the user-info LiveData emits, so
     * openPersonalCard sees the latest value.
     */
    private var userInfo = PrefsUtil.getUserInfo()
    private val nickname by lazy { ObservableField<String>() }
    private val avatar by lazy { ObservableField("") }
    private val id by lazy { ObservableField("") }

    fun getNicknameField(): ObservableField<String> {
        return nickname
    }

    fun getAvatarField(): ObservableField<String> {
        return avatar
    }

    fun getUidField(): ObservableField<String> {
        return id
    }
    override fun getLayoutId(): Int {
        return R.layout.account_center_activity
    }

    override fun doBusiness() {
        // Exposes this activity to the layout so its fields and click handlers can be bound. It
        // must run before observeUserInfo fills the fields.
        binding.setVariable(1, this)
        observeUserInfo()
    }

    /** 更新视图信息 */
    private fun updateViews() {
        userInfo?.run {
            // A stored nickname is shown only when isChangeNickname is true; otherwise the unset
            // placeholder is shown even if a nickname exists.
            getNicknameField().set(if (isChangeNickname) this.nickname else getString(R.string.unset))
            getAvatarField().set(this.avatar)
            getUidField().set(this.appUid.toString())
        } ?: run {
            getNicknameField().set(getString(R.string.unset))
            getAvatarField().set("")
            getUidField().set("")
        }
    }

    /** 监听用户信息 */
    private fun observeUserInfo() {
        PrefsUtil.userInfoLiveData.reobserve(this) {
            userInfo = it
            updateViews()
        }
    }

    /**
     * 从相册选择
     */
    private fun pickAvatarFromGallery() {
        ImageSelector.create(this)
            .setCallBack { list: List<LocalMedia> ->
                onGalleryResult(
                    list
                )
            }
            .setCropEnabled(true)
            .setSingleSelection(true)
            .requestImageGallery()
        PushManager.initPush()
    }

    private fun onGalleryResult(list: List<LocalMedia>) {
        if (list.isEmpty()) {
            return
        }
        // Only the first returned path is used, because selection is limited to a single image.
        uploadAvatar(File(ImageSelector.extractPaths(list)[0]).path)
    }

    private val pickPhotoList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.pick_from_gallery),
            getString(R.string.take_photo_capture)
        )
    }

    /**
     * 显示拍照选项
     */
    private fun showPickPhotoDialog() {
        CommonBottomListDialogFragment.newInstance(
            "",
            pickPhotoList,
            { position ->
                if (position == 0) {
                    pickAvatarFromGallery()//从相册选择
                } else if (position == 1) {
                    takeAvatarPhoto()//拍照
                }
            },
            R.color.text_secondary
        ).show(supportFragmentManager, "pickPhotoDialog")
    }

    /**
     * 拍照
     */
    private fun takeAvatarPhoto() {
        ImageSelector.create(this)
            .setCallBack { list: List<LocalMedia> ->
                onCameraResult(
                    list
                )
            }
            .setCropEnabled(true)
            .setSingleSelection(true)
            .requestCameraWithPermission()
        PushManager.initPush()
    }

    private fun onCameraResult(list: List<LocalMedia>) {
        if (list.isEmpty()) {
            return
        }
        uploadAvatar(File(ImageSelector.extractPaths(list)[0]).path)
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(path: String?) {
        path?.let {
            MediaScannerConnection.scanFile(this, arrayOf(path), null, null)
            // The image is decoded at reduced size and then rotated by its EXIF data. If decoding
            // yields null, no rotation is done and newBitmap stays null.
            val bitmap = BitmapUtils.decodeSampledBitmap(path, 460, 460, 80)
            val newBitmap = bitmap?.let {
                BitmapUtils.rotateBitmapByExif(
                    path,
                    it
                )
            }
            val file = File(path)
            // The processed bitmap overwrites the selected file, so that file is what gets
            // uploaded.
            FileUtils.saveBitmap(newBitmap, file)
            TServerImpl.uploadFile(this, file)
                .compose(DialogTransformer(this))
                .flatMap { TServerImpl.updateAvatar(this, it.url) }
                .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                    override fun onNext(it: UserInfo) {
                        super.onNext(it)
                        // The field is set directly for an immediate refresh. Saving to PrefsUtil
                        // also lets other observers of the user info see the new avatar.
                        getAvatarField().set(it.avatar)
                        PrefsUtil.setUserInfo(it)
                    }

                    override fun onFinal() {
                        super.onFinal()
                        // The file that was overwritten and uploaded is deleted from disk once the
                        // request chain reaches its final callback.
                        FileUtils.deleteFileReturnSize(file)
                    }
                })
        }
    }

    /**
     * 复制uid到剪切板
     */
    fun copyUid() {
        val uidField = getUidField().get()
        // When no user is loaded the field holds an empty string, which still gets copied; the
        // toast appears only if copyToClipboard reports success.
        if (uidField != null) {
            if (copyToClipboard(uidField)) showToastText(this, getString(R.string.copy_success))
        }
    }

    /**
     * 头像点击
     */
    fun onAvatarClick() {
        showPickPhotoDialog()
    }

    /** 修改昵称 */
    fun openChangeNickname() {
        val nicknameField = getNicknameField()
        // The placeholder text is swapped for an empty string so the nickname editor does not open
        // prefilled with it.
        val nickname =
            if (nicknameField.get()?.contentEquals(getString(R.string.unset)) == true) "" else getNicknameField().get()
        ChangeNicknameActivity.start(this, nickname)
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    fun openMoreInfo() {
        MoreInfoActivity.start(this)
    }

    /**
     * 个人介绍
     */
    fun openPersonalIntroduction() {
        PersonalIntroductionActivity.start(this)
    }


    fun openPersonalCard() {
        // Falls back to 0 as the uid when no user info is loaded.
        NewPersonalCardActivity.start(this, userInfo?.appUid ?: 0)
    }

    fun openAccountSecurity() {
        AccountSecurityActivity.start(this)
    }

}

/*
 * Builds a room invitation card showing the room name, the owner, the room code and a QR code. It
 * lets the user save the card to the gallery, share it to WeChat friends or Moments, or copy an
 * invite text. Arguments from newInstance feed lazy properties, and doBusiness scales the layout,
 * wires the clicks, observes the view model and requests invitation data. Saving and sharing both
 * pass a storage-permission gate and then runWithBitmapAsync. That method captures the card once
 * into the bitmap field, and later actions reuse it.
 */
package com.evnotra.mindfulness.ui.room

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.databinding.InviteCardFragmentBinding
import app.helper.FileUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.room.entity.InviteUsersEntity
import com.evnotra.mindfulness.ui.room.vm.RoomInvitationVModel
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.google.zxing.client.result.ParsedResultType
import com.mylhyl.zxing.scanner.encode.QREncode
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.HashMap

class InviteCardFragment : BaseViewBindingFragment<InviteCardFragmentBinding>() {
    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_ROOM_NAME = "key_room_name"
        private const val KEY_ROOM_OWNER = "key_room_owner"

        /**
         * Packs the four values into the arguments bundle, which the lazy properties below read
         * back on first access.
         */
        fun newInstance(type: Int, roomId: String, roomName: String, roomOwner: String) =
            InviteCardFragment().apply {
                arguments = bundleOf(
                    KEY_TYPE to type,
                    KEY_ROOM_ID to roomId,
                    KEY_ROOM_NAME to roomName,
                    KEY_ROOM_OWNER to roomOwner
                )
            }
    }

    //邀请卡片截图，首次保存或分享时生成
    private var bitmap: Bitmap? = null

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[RoomInvitationVModel::class.java]
    }

    private val roomId: String? by lazy {
        arguments?.getString(KEY_ROOM_ID)
    }

    /**
     * Falls back to 3 only when there is no arguments bundle at all. A bundle without the key
     * yields getInt's default of 0. Only type 2 changes what handleStatus does.
     */
    private val type: Int by lazy {
        arguments?.getInt(KEY_TYPE) ?: 3
    }

    private val roomName: String? by lazy {
        arguments?.getString(KEY_ROOM_NAME)
    }

    private val roomOwner: String? by lazy {
        arguments?.getString(KEY_ROOM_OWNER)
    }

    private var inviteText = ""

    /**
     * Ratio of 203dp in pixels to imageFirst's drawn width; design sizes are divided by it. For
     * example, 609 px over a 406 px image gives 1.5, so a size of 20 becomes about 13.3. Being
     * lazy, it is computed once, on first read, and that read happens inside root.post after
     * layout.
     */
    private val areaScale by lazy {
        dipToPx(203f) / binding.imageFirst.width
    }

    /**
     * 初始化控件点击事件
     */
    private fun initClick() = binding.run {
        layoutFirst.setOnClick { saveToAlbum() }
        layoutThird.setOnClick { shareToPlatform(Wechat.NAME) }
        layoutFourth.setOnClick { shareToPlatform(WechatMoments.NAME) }
        layoutSecond.setOnClick {
            // Copies whatever inviteText holds at click time: the default password text set in
            // requestInvite, or the QR message once a type-2 result arrives.
            if (mContext.copyToClipboard(inviteText)) {
                showFragmentToast(this@InviteCardFragment, R.string.html_copy_success)
            }
        }

    }

    private fun observeStatus() {
        // Every status result from the view model's invitation LiveData is routed to handleStatus.
        viewModel.userInvitationsLiveData.reobserve(this) { result ->
            handleStatus(result)
        }
    }

    private fun handleStatus(result: StatusResult) {
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                // Other types keep the default invite text and leave imageSecond without a QR
                // bitmap.
                when (type) {
                    2 -> {
                        // A missing entity or URL falls back to an empty string, which then serves
                        // as both the link in the message and the QR contents.
                        val inviteUsersEntity = result.data as InviteUsersEntity?
                        val url = inviteUsersEntity?.home_invite_url ?: ""
                        inviteText = mContext.getString(
                            R.string.invite_room_qr_code_msg,
                            roomName,
                            roomId.toString(),
                            url,
                        )
                        val qrCode = QREncode.Builder(requireContext())
                            .setParsedResultType(ParsedResultType.URI)
                            .setContents(url)
                            .build()
                            .encodeAsBitmap()
                        Logger.error("qrCode = $qrCode")
                        binding.imageSecond.setImageBitmap(qrCode)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    private fun initLayout() = binding.run {
        // Deferred with post so that imageFirst has been measured before areaScale reads its
        // width.
        root.post {
            textSecond.setTextSize(10f / areaScale)
            textFirst.setTextSize(20f / areaScale)
            textFirst.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(0, (dipToPx(8f) / areaScale).toInt(), 0, 0)
            }
            textThird.setTextSize(10f / areaScale)
            textThird.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(0, 0, 0, (dipToPx(8f) / areaScale).toInt())
            }
            imageSecond.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Each value is the view's current layout value shrunk by the scale, so the XML
                // sizes act as design-space sizes.
                width = (width / areaScale).toInt()
                height = (height / areaScale).toInt()
                marginEnd = (marginEnd / areaScale).toInt()
            }
            codeView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = (marginStart / areaScale).toInt()
            }
            // Disabled so the code boxes only display the room id. The box count follows the id's
            // length, or 0 when the id is null.
            codeView.isEnabled = false
            codeView.setEtSize(
                (dipToPx(14f) / areaScale).toInt(),
                (dipToPx(20f) / areaScale).toInt()
            ).setTextSize(13f / areaScale, 2)
                .setNumber(roomId?.length ?: 0)
                .refresh()
                .setCode(roomId?.toCharArray())
            textFirst.text = roomName
            textSecond.text = getString(R.string.str_invite_card_room_owner_name, roomOwner)
        }
    }

    private fun requestInvite() {

        // Stores the default invite text before the request, so copying works even if no result
        // arrives. The request always passes type 3, whatever this fragment's type is.
        roomId?.let {
            inviteText = mContext.getString(R.string.invite_room_password_default, roomId)
            viewModel.loadUserInvitations(
                roomId = it,
                type = 3,
            )
        }
    }

    private fun withStoragePermission(action: () -> Unit) {
        // On API 33 and above no storage permission is requested, and the action runs at once. In
        // both paths PushManager.initPush runs after the action. When permission is denied,
        // neither runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            action()
            PushManager.initPush()
            return
        }

        PermissionFlowHelper.requestInFragment(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            PermissionFlowHelper.buildTips(
                "如需分享卡片，以静需要获取你手机的“储存”权限哦~",
                "如需分享卡片，以静需要获取你手机的“储存”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开存储权限哦",
                "没有存储权限，请授权后进行才能下一步操作"
            )
        ) { granted ->
            if (granted) {
                action()
                PushManager.initPush()
            }
        }
    }

    /**
     * 保存至相册
     */
    private fun saveToAlbum() {
        withStoragePermission {
            // The gallery file name is timestamped, and the success flag picks which toast message
            // is shown.
            runWithBitmapAsync {
                val success = Tools.saveImageToGallery(
                    requireContext(), bitmap,
                    "以静_分享房间_" + System.currentTimeMillis() + ".jpg",
                )
                val resId = if (success) {
                    R.string.save_successfully
                } else {
                    R.string.save_fail
                }
                showFragmentToastText(this@InviteCardFragment, getString(resId))
            }
        }
    }

    /**
     * 分享到平台
     */
    private fun shareToPlatform(platform: String) {
        withStoragePermission {
            runWithBitmapAsync {
                val dir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // Creates only the final directory level, and only when it is missing. If
                // getExternalFilesDir returns null, dir stays null and the File is built without a
                // parent.
                dir?.takeIf { !it.exists() }?.mkdir()
                val fileName = "以静_分享房间_${System.currentTimeMillis()}.jpg"
                val file = File(dir, fileName)
                // Sharing starts only after the bitmap has been written; a failed write shows the
                // same failure toast as a share error.
                val result = FileUtils.saveBitmap(bitmap, file)
                if (result) {
                    // Each of the three callbacks deletes the temporary file, so it does not
                    // outlive the share attempt. Only onError shows a toast.
                    ShareHelper.shareLink(requireContext(), file.absolutePath, arrayListOf(platform), object : PlatformActionListener {
                        override fun onComplete(platform: Platform?, i: Int, map: HashMap<String, Any>?) {
                            FileUtils.deleteFileReturnSize(file)
                        }

                        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                            throwable?.printStackTrace()
                            FileUtils.deleteFileReturnSize(file)
                            showFragmentToastText(this@InviteCardFragment, getString(R.string.share_long_image_failed))
                        }

                        override fun onCancel(platform: Platform?, i: Int) {
                            FileUtils.deleteFileReturnSize(file)
                        }
                    })
                } else {
                    showFragmentToastText(this@InviteCardFragment, getString(R.string.share_long_image_failed))
                }
            }
        }
    }

    /**
     * run with bitmap
     * */
    private fun runWithBitmapAsync(block: () -> Unit) {
        // subscribeOn the main thread means both the capture and the block run on the main thread,
        // where view capture and toasts are allowed. The bitmap is captured only while the field
        // is null, so all saves and shares reuse the first capture. Only OutOfMemoryError is
        // caught here, and it is reported with a toast.
        Completable.fromAction {
            try {
                if (bitmap == null) {
                    bitmap = Tools.captureViewBitmap(
                        binding.layout,
                        3
                    )
                }
                block()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                showFragmentToastText(this@InviteCardFragment, "图片过大，无法保存")
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Layout work is posted first. The observer is registered before the request, so the result of
     * requestInvite is delivered to handleStatus.
     */
    override fun doBusiness() {
        initLayout()
        initClick()
        observeStatus()
        requestInvite()
    }
}

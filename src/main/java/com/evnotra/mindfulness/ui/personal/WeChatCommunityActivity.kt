/*
 * Shows an image with a save button: a tap takes the bitmap from thumbnailView, asks for storage
 * permission where the platform version needs it, writes the image to the gallery and reports the
 * result in a toast. The back icon closes the screen.
 */
package com.evnotra.mindfulness.ui.personal

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.Tools
import app.databinding.ButtonOverlayBinding
import app.helper.StatusBarUtils
import app.helper.ToastUtils

class WeChatCommunityActivity : BaseViewBindingActivity<ButtonOverlayBinding>() {

    override fun doBusiness() {
        val color = ContextCompat.getColor(this, R.color.color_3d545b)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        binding.iconView.setOnClick { onBackPressed() }
        binding.button.setOnClick {
            val drawable = binding.thumbnailView.drawable
            // With no drawable the tap does nothing; otherwise the drawable is cast to
            // BitmapDrawable inside the permission callback.
            if (drawable != null) {
                requestStoragePermission {
                    saveImage((drawable as BitmapDrawable).bitmap)
                }
            }
        }
    }

    // 申请写出存储卡的权限
    private fun requestStoragePermission(onPermissionGranted: () -> Unit) {
        // From API level 33 these storage permissions are not requested, and the action runs
        // straight away.
        if (Build.VERSION.SDK_INT >= 33) {
            onPermissionGranted()
            return
        }
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionFlowHelper.requestInActivity(
            this,
            permissions,
            PermissionFlowHelper.exportTips
        ) { isGranted ->
            if (isGranted) {
                // A refusal simply drops the action, and no message is shown here.
                onPermissionGranted()
            }
        }
    }

    // 保存到本地Gallery
    private fun saveImage(bitmap: Bitmap) {
        // The name uses whole seconds: 1700000000123 ms gives "mindfulness_1700000000.png", so two
        // saves in the same second get the same name.
        val success = Tools.saveImageToGallery(
            this,
            bitmap,
            "mindfulness_" + (System.currentTimeMillis() / 1000) + ".png"
        )
        ToastUtils.postShortToast(if (success) "保存成功" else "保存失败")
        // initPush runs after every save, whether or not the save succeeded.
        PushManager.initPush()
    }

}

/*
 * Shows a certificate image loaded from a URL passed as an extra, and shares it through the base
 * share-image activity. start launches it and plays a slide-up animation when the context is an
 * Activity. doBusiness runs the base setup, then loads the image and, after layout, sizes a bottom
 * spacer to the share dialog's height so the image can scroll clear of it.
 */
package com.evnotra.mindfulness.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.ui.base.BaseShareImageActivity
import com.evnotra.mindfulness.util.GlideUtil
import app.databinding.NestedScrollBinding

/**
 * 显示并分享证书图片
 */
class CommonShareImageActivity : BaseShareImageActivity<NestedScrollBinding>() {

    companion object {
        private const val KEY_IMAGE_URL = "key_image_url"

        /**
         * 页面跳转
         */
        fun start(
            context: Context?,
            imgUrl: String
        ) {
            // A null context makes start a no-op.
            context?.let {
                Intent(it, CommonShareImageActivity::class.java).apply {
                    putExtra(KEY_IMAGE_URL, imgUrl)
                }.run {
                    it.startActivity(this)
                }
                // overridePendingTransition exists only on Activity, so other contexts get the
                // default transition.
                if (it is Activity) {
                    it.overridePendingTransition(R.anim.slide_from_bottom, 0)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nested_scroll
    }

    override fun doBusiness() {
        super.doBusiness()
        loadShareImage()
    }

    /**
     * 加载Share Image
     */
    private fun loadShareImage() {
        // Posting defers the measurement until after layout, so the share dialog's view has a real
        // height; without that view the spacer height is 0.
        binding.spacer.post { adjustBottomSpace() }

        val imgUrl = intent.getStringExtra(KEY_IMAGE_URL) ?: ""
        GlideUtil.displayImageAny(this, imgUrl, binding.coverImage)
    }

    /**
     * 调整底部空白高度
     */
    private fun adjustBottomSpace() {
        val dialogHeight = shareDialog.view?.height ?: 0
        binding.spacer.setHeight(dialogHeight)
    }

    override fun getShareFileName(): String {
        // The millisecond timestamp gives each shared file a distinct name.
        return "以静_证书_${System.currentTimeMillis()}.jpg"
    }

    override fun getShareDialogFlags(): Int {
        return 30
    }

    override fun getShareView(): View {
        return binding.coverImage
    }

}

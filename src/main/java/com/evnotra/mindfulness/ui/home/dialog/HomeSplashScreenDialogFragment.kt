/*
 * Shows one splash advertisement image over the home screen, using the ad from
 * SplashAdvertiseHelper. onViewCreated closes the dialog at once if there is no ad, the ad is not
 * marked to show, or its drawable cannot be obtained. Otherwise Glide loads the ad's pic into
 * firstImage. Tapping firstImage opens the ad URL in a web page and closes the dialog; tapping
 * secondImage only closes it. Every dismissal stores the ad's time through PrefsUtil and then
 * calls the optional listener.
 */
package com.evnotra.mindfulness.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.SplashAdvertiseHelper
import app.databinding.ImageOnlyBinding

/**
 * 仅支持单广告数据
 */
class HomeSplashScreenDialogFragment : BaseViewBindingDialogFragment<ImageOnlyBinding>() {

    private val splashEntity by lazy {
        arguments?.getSerializable(KEY_DATA) as ConfigEntity.SplashEntity
    }

    private val advertiseHelper by lazy { SplashAdvertiseHelper(requireContext()) }

    /**
     * Resolved once and shared by onViewCreated, onClick and onDismiss, so all three see the same
     * ad.
     */
    private val adEntity by lazy { advertiseHelper.getAdvertise() }

    private val adImage by lazy {
        // Only checked for null below. The image on screen comes from Glide, not from this
        // drawable.
        advertiseHelper.getAdvertiseDrawable(adEntity)
    }

    private var onDismissListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            if (adEntity == null) {
                dismissAllowingStateLoss()
                return
            }
            // An isShow value of null counts as not shown.
            if (adEntity?.isShow != true || adImage == null) {
                dismissAllowingStateLoss()
                return
            }
            GlideUtil.displayImage(
                context,
                adEntity?.pic!!,
                binding.firstImage,
                R.color.image_placeholder
            )
        }
        binding.firstImage.setOnClickListener(this::onClick)
        binding.secondImage.setOnClickListener(this::onClick)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs on the early dismissals. When there is no ad, the stored time is an empty
        // string.
        PrefsUtil.setHomeSplashScreenShowTime(adEntity?.time ?: "")
        onDismissListener?.invoke()
    }

    override fun adjustWindowSize() {
        dialog?.window?.run {
            setLayout(-1, -2)
            // Inside run this resolves to the fragment's setCancelable, so back press and outside
            // taps do not close the dialog.
            setCancelable(false)
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.DeepThemeDialog)
    }

    fun onClick(v: View?) {
        when (v?.id) {
            binding.firstImage.id -> {
                adEntity?.url?.run {
                    // A null or empty URL makes the tap do nothing and leaves the dialog open.
                    if (this.isNotEmpty()) {
                        // 同时退出并跳转
                        CommonActivity.startWebPage(context, this)
                        dismissAllowingStateLoss()
                    }
                }
            }
            binding.secondImage.id -> {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        private const val KEY_DATA = "key_data"

        fun newInstance(
            onDismissListener: (() -> Unit)? = null
        ): HomeSplashScreenDialogFragment {
            return HomeSplashScreenDialogFragment().also {
                it.onDismissListener = onDismissListener
            }
        }

    }
}

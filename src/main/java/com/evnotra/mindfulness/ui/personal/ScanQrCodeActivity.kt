/*
 * Shows a camera scanner and hands any non-empty decoded text to SchemeHelper.openUrl, then closes
 * the screen. An empty or null result shows a toast and restarts the preview, so the user can try
 * again without leaving. The activity forwards its own onResume and onPause to the scanner view.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import app.databinding.ScannerPageBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.util.SchemeHelper

/**
 * 扫一扫：识别二维码（如房间邀请卡）后按链接跳转
 */
class ScanQrCodeActivity : BaseViewBindingActivity<ScannerPageBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ScanQrCodeActivity::class.java))
        }
    }

    override fun doBusiness() {
        binding.imageView.setOnClickListener { finish() }
        // 闪光灯
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.scannerView.toggleLight(isChecked)
        }
        binding.scannerView.setOnScannerCompletionListener { rawResult, _, _ ->
            onScanned(rawResult?.text.orEmpty())
        }
    }

    /**
     * A null scan result reaches here as an empty string because of orEmpty, so both take the
     * toast-and-retry path.
     */
    private fun onScanned(text: String) {
        if (text.isEmpty()) {
            showToastText(this, getString(R.string.scan_qr_code_unknown))
            binding.scannerView.restartPreviewAfterDelay(0L)
            return
        }
        SchemeHelper.openUrl(this, text)
        // finish runs after every openUrl call, so the scanner never stays open behind whatever
        // the link opens.
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.scannerView.onResume()
    }

    override fun onPause() {
        // The scanner is paused before super.onPause, which is the reverse of onResume, where
        // super runs first.
        binding.scannerView.onPause()
        super.onPause()
    }
}

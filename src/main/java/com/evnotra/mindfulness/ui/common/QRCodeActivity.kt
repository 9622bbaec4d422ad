/*
 * Scans QR codes with the back camera, opens the first http or https link it reads in the app's
 * web page screen, and then closes. doBusiness either starts the camera at once or asks for the
 * camera permission first. onResume and onPause restart and stop the camera, and every decoded
 * text goes to onQRCodeRead.
 */
package com.evnotra.mindfulness.ui.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.PointF
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.extension.toast
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.tbruyelle.rxpermissions2.RxPermissions

class QRCodeActivity : BaseActivity(), QRCodeReaderView.OnQRCodeReadListener {

    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
    /**
     * Set once a link has been accepted, so any reads that arrive before finish takes effect open
     * no second page.
     */
    private var handled = false

    override fun getLayoutId(): Int {
        return R.layout.activity_qr_code
    }

    companion object

    private fun setupCamera() {
        val codeReaderView = findViewById<QRCodeReaderView>(R.id.qrCodeView)
        codeReaderView.apply {
            setQRDecodingEnabled(true)
            // Refocuses every 2000 ms.
            setAutofocusInterval(2000L)
            setBackCamera()
            setOnQRCodeReadListener(this@QRCodeActivity)
            startCamera()
        }
    }

    @SuppressLint("CheckResult")
    private fun requestCameraPermission() {
        rxPermissions
            .request(Manifest.permission.CAMERA)
            .subscribe {
                when {
                    // A grant runs the same setup as when the permission was already held; a
                    // refusal only shows a toast and leaves the camera off.
                    it -> setupCamera()
                    else -> toast("已拒绝摄像头权限！")
                }
            }
    }

    override fun doBusiness() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setupCamera()
        } else {
            requestCameraPermission()
        }
        findViewById<TextView>(R.id.tvTitle).text = "扫描二维码"
    }

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<QRCodeReaderView>(R.id.qrCodeView).stopCamera()
    }

    override fun onQRCodeRead(text: String?, points: Array<out PointF>?) {
        if (handled) return
        if (text.isNullOrEmpty()) return
        if (!text.startsWith("http://") && !text.startsWith("https://")) return
        handled = true
        CommonActivity.startWebUrl(this, text)
        finish()
    }

    override fun onResume() {
        super.onResume()
        findViewById<QRCodeReaderView>(R.id.qrCodeView).startCamera()
    }
}

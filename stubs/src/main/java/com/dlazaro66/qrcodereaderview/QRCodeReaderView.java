package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for QRCodeReaderView (com.dlazaro66.qrcodereaderview), which no registry here serves. A
 * plain view with no camera: it keeps its settings and listener and whether the camera is started,
 * and so never reads a code.
 */
public class QRCodeReaderView extends FrameLayout {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener onQRCodeReadListener;
    private boolean qrDecodingEnabled = true;
    private long autofocusInterval;
    private boolean backCamera = true;
    private boolean cameraStarted;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        onQRCodeReadListener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        qrDecodingEnabled = enabled;
    }

    public void setAutofocusInterval(long intervalMs) {
        autofocusInterval = intervalMs;
    }

    public void setBackCamera() {
        backCamera = true;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }
}

package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for zxing-scanner's ScannerView (com.mylhyl.zxing.scanner), which no registry here serves.
 * A plain FrameLayout with no camera: it keeps the completion listener and the light state, and never
 * reports a scan.
 */
public class ScannerView extends FrameLayout {
    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnScannerCompletionListener listener;
    private boolean lightOn;

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void toggleLight(boolean on) {
        lightOn = on;
    }

    public void restartPreviewAfterDelay(long delayMs) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for zxing-scanner's ScannerView (com.mylhyl.zxing.scanner), which no registry here serves.
 * The app only places it in a layout; it is a plain FrameLayout with no camera.
 */
public class ScannerView extends FrameLayout {
    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

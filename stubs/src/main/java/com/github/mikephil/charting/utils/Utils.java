package com.github.mikephil.charting.utils;

import android.os.Build;

/** Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting), which no registry here serves. */
public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}

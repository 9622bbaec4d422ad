/*
 * Reports an analysis result as text with an optional bitmap, or a failure.
 */
package com.evnotra.mindfulness.util.decode

import android.graphics.Bitmap

interface AnalyzeCallback {

    fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String)

    fun onAnalyzeFailed()

}

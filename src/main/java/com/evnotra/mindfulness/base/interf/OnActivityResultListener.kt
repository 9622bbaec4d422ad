/*
 * Callback receiving an activity result's request code, result code and data.
 */
package com.evnotra.mindfulness.base.interf

import android.content.Intent

interface OnActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/*
 * Uses reflection to clear a hidden view reference held by the system InputMethodManager, caching
 * the looked-up Field between calls.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field

object ImeLastViewFixer {
    private var cachedField: Field? = null
    private var reflectionEnabled = true

    // 通过反射清除InputMethodManager持有的mLastSrvView引用
    fun clearLastServedView(context: Context) {
        if (!reflectionEnabled) return

        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
            if (cachedField == null) {
                // This looks only at the runtime class's own declared fields. If the lookup
                // throws, cachedField stays null and the next call tries again.
                cachedField = imm::class.java.getDeclaredField("mLastSrvView")
            }
            if (cachedField == null) {
                reflectionEnabled = false
            }
            cachedField?.isAccessible = true
            cachedField?.set(imm, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}

/*
 * Creates a new Handler bound to the main looper on each invocation.
 */
package com.evnotra.mindfulness.ui.meditation

import android.os.Handler
import android.os.Looper

internal object MainHandlerInit : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}

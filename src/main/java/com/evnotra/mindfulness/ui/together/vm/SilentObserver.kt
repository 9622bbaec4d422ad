/*
 * Subscriber that overrides the code-and-message onError with an empty body, adding no handling
 * there.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.google.gson.JsonElement

class SilentObserver : LiveDataSingleObserver<JsonElement?>() {
    override fun onError(code: Int, message: String?) {
        // no-op
    }

}

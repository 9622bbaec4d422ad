/*
 * Subscribes to praise requests and ignores any reported error, so failures stay silent.
 */
package com.evnotra.mindfulness.widget.trends

import com.evnotra.mindfulness.https.LiveDataSingleObserver

internal class PraiseErrorObserver : LiveDataSingleObserver<Any>() {
    override fun onError(code: Int, message: String?) {
    }
}

/*
 * Declares a callback that is notified when a WebView closes.
 */
package com.evnotra.mindfulness.webview

interface OnWebViewCloseListener {
    fun onWebViewClose()
}

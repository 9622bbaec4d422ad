/*
 * Logs messages prefixed with the caller's method and line number. Each message is tagged with the
 * caller's file name unless a tag is given. isEnabled returns false, so every public method
 * returns before building a stack trace, and nothing is logged. Each method writes caller info
 * into shared fields and then reads it back, so those fields hold whatever the most recent call
 * wrote.
 */
package com.evnotra.mindfulness.util

import android.util.Log

object Logger {

    private var fileName = ""
    private var methodName = ""
    private var lineNumber = 0


    private fun isEnabled() = false

    private fun captureCallerInfo(stackTrace: Array<StackTraceElement>) {
        // Index 0 of a stack trace built inside a public logging method is that method itself, and
        // index 1 is the code that called it.
        fileName = stackTrace[1].fileName
        methodName = stackTrace[1].methodName
        lineNumber = stackTrace[1].lineNumber
    }

    private fun formatMessage(message: String) = "[$methodName:$lineNumber]$message"


    fun debug(message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        Log.d(fileName, formatMessage(message))
    }

    fun debugTag(tag: String?, message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        // A null tag falls back to the caller's file name.
        Log.d(tag ?: fileName, formatMessage(message))
    }

    fun error(message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        Log.e(fileName, formatMessage(message))
    }

    fun errorTag(tag: String?, message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        Log.e(tag ?: fileName, formatMessage(message))
    }

    fun info(message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        Log.i(fileName, formatMessage(message))
    }

    fun infoTag(tag: String?, message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        Log.i(tag ?: fileName, formatMessage(message))
    }

    fun warnTag(tag: String?, message: String) {
        if (!isEnabled()) return
        val stackTrace = Throwable().stackTrace
        captureCallerInfo(stackTrace)
        Log.w(tag ?: fileName, formatMessage(message))
    }
}

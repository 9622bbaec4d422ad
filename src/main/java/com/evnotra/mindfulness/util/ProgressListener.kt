/*
 * Callback contract that reports progress as a single integer value.
 */
package com.evnotra.mindfulness.util

interface ProgressListener {

    fun onProgress(progress: Int)
}

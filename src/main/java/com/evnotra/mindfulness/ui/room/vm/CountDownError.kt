/*
 * Error handler that prints the stack trace of each throwable it receives.
 */
package com.evnotra.mindfulness.ui.room.vm

object CountDownError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }

}

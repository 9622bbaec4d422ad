/*
 * Prints the stack trace of the given throwable and does not rethrow it.
 */
package com.evnotra.mindfulness.ui.meditation

internal object AboutToStartMeditationErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}

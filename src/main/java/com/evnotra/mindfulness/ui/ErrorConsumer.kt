/*
 * Prints the stack trace of any Throwable passed to accept.
 */
package com.evnotra.mindfulness.ui

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }

}

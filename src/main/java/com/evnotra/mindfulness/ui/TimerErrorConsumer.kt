/*
 * Prints the stack trace of each Throwable it receives, and nothing else.
 */
package com.evnotra.mindfulness.ui

import io.reactivex.functions.Consumer

internal object TimerErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }

}

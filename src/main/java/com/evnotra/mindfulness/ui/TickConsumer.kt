/*
 * A Long consumer whose accept ignores its value and does nothing.
 */
package com.evnotra.mindfulness.ui

import io.reactivex.functions.Consumer

internal object TickConsumer : Consumer<Long>{
  override fun accept(t: Long) {

  }

}

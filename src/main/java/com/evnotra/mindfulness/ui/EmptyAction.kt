/*
 * An Action whose run does nothing, for callers needing a no-op.
 */
package com.evnotra.mindfulness.ui

import io.reactivex.functions.Action

internal object EmptyAction : Action{
  override fun run() {
  }

}

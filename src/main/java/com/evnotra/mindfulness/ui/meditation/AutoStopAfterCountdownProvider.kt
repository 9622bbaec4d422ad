/*
 * Reads PrefsUtil.isAutoStopAfterCountdown on each call rather than caching the flag.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.PrefsUtil

internal object AutoStopAfterCountdownProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return PrefsUtil.isAutoStopAfterCountdown
    }
}

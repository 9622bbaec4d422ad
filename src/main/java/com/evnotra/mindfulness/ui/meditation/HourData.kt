/*
 * Lambda that builds a fresh list of the integers 0 through 24 on every call.
 */
package com.evnotra.mindfulness.ui.meditation

internal val HourData = { (0..24).toList() }

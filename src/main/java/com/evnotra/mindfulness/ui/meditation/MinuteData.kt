/*
 * Lambda building a fresh list of integers 0 through 59 per call.
 */
package com.evnotra.mindfulness.ui.meditation

internal val MinuteData = { (0..59).toList() }

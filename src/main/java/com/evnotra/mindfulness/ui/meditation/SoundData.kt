/*
 * Lambda building a fresh list containing 1, 2 and 3 per call.
 */
package com.evnotra.mindfulness.ui.meditation

internal val SoundData = { (1..3).toList() }

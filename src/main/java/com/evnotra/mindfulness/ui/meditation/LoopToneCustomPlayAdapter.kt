/*
 * Lambda returning a new PromptToneAdapter each time it is invoked.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.meditation.adapter.PromptToneAdapter

internal val LoopToneCustomPlayAdapter = { PromptToneAdapter() }

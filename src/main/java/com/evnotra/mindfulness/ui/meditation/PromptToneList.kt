/*
 * Lambda reloading prompt tones on each call and dropping any whose id is 0.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper

internal val PromptToneList = { GuideConfigHelper.loadPromptTones().filter { it.id != 0 } }

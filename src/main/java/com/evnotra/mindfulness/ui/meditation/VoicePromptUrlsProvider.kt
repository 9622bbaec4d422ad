/*
 * Delegates on each call to GuideConfigHelper.getRawResourceUrls and returns that list as is, with
 * no caching in this object.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper

/**
 * 语音提示URL提供者
 */
internal object VoicePromptUrlsProvider : Function0<ArrayList<String>> {
    /**
     * 提供语音提示URL列表
     */
    override fun invoke(): ArrayList<String> {
        return GuideConfigHelper.getRawResourceUrls()
    }
}

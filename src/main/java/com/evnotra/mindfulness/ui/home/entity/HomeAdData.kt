/*
 * Holds one home video ad; link and url may be null.
 */
package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class HomeAdData(val cover: String, val is_show: Int, val link: String?, val update_time: Int, val url: String?) : JsonTag

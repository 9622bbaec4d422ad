/*
 * Holds one knowledge entry keyed by pgc_id; all six fields are non-null.
 */
package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class HomeKnowledgeData(val cover: String, val is_show: Int, val link: String, val pgc_id: Int, val title: String, val introduction: String) : JsonTag

package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 标签列表与推荐标签列表
 */
data class TagsResultEntity(
    @SerializedName("tag_list") val tagList: List<String>,
    @SerializedName("recommend_tag_list") val recommendTagList: List<String>
) : JsonTag

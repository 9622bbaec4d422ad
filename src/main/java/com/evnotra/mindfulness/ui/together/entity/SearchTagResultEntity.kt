package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 搜索标签接口的类型封装
 */
data class SearchTagResultEntity(
    @SerializedName("keyword") val keyword: String,
    @SerializedName("list") val tagList: List<String>,
    @SerializedName("detailed_list") val tagDetailsList: List<TogetherSearchTagEntity>
) : JsonTag

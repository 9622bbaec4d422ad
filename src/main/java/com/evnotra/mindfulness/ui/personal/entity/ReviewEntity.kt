package com.evnotra.mindfulness.ui.personal.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReviewEntity(
        val type: Int, //1 学习，2 冥想，3 呼吸
        val action: String, //动作
        val duration: Int,
        val time: Long
) : Parcelable

package com.evnotra.mindfulness.ui.room.entity

import android.text.SpannableStringBuilder
import com.evnotra.mindfulness.entity.JsonTag

/**
 * 练习完毕后数据
 *
 * @property meditationDesc SpannableStringBuilder  修饰后的描述
 * @property onLikeMeditationMsg   (() -> Unit)? 赞了该条记录
 * @property onJumpLikeList (() -> Unit)? 跳转到赞列表
 * @property onPracticeCallback (() -> Unit)? 补一次练习
 * @property onExpandAllRecordCallback   ((String, String) -> Unit)? 展开全部动态
 */
data class MeditationProcessedData(
    val meditationDesc: SpannableStringBuilder,
    var onLikeMeditationMsg: (() -> Unit)? = null,
    var onJumpLikeList: (() -> Unit)? = null,
    var onPracticeCallback: (() -> Unit)? = null,
    var onExpandAllRecordCallback: ((String, String) -> Unit)? = null,
) : JsonTag {

    /**
     * Overwrites all four callbacks together. Any argument left out resets that callback to null,
     * so pass every handler that is still needed. The expand callback has no default and must
     * always be given, even as null.
     */
    fun setOnEventListener(
        onLikeMeditationMsg: (() -> Unit)? = null,
        onJumpLikeList: (() -> Unit)? = null,
        onPracticeCallback: (() -> Unit)? = null,
        onExpandAllRecordCallback: ((String, String) -> Unit)?,
    ) {
        this.onLikeMeditationMsg = onLikeMeditationMsg
        this.onJumpLikeList = onJumpLikeList
        this.onPracticeCallback = onPracticeCallback
        this.onExpandAllRecordCallback = onExpandAllRecordCallback
    }
}

/*
 * Pairs a styled join-room description with mutable, optional callbacks for nickname clicks and
 * expanding all records, which can be set after construction.
 */
package com.evnotra.mindfulness.ui.room.entity

import android.text.SpannableStringBuilder
import com.evnotra.mindfulness.entity.JsonTag

/**
 * 加入禅房信息
 * @property joinRoomDesc SpannableStringBuilder 修饰后的描述
 * @property onClickNicknameCallback   ((Int) -> Unit)? 点击了昵称
 * @property onExpandAllRecordCallback ((String, String) -> Unit)? 全部展开
 */
data class JoinRoomProcessedData(
    val joinRoomDesc: SpannableStringBuilder,
    var onClickNicknameCallback: ((nickname: Int) -> Unit)? = null,
    var onExpandAllRecordCallback: ((first: String, end: String) -> Unit)? = null,
) : JsonTag {

    /**
     * Overwrites both callbacks together; a null argument clears that callback, and the expand one
     * has no default, so it must be passed.
     */
    fun setOnEventListener(
        onClickNicknameCallback: ((nickname: Int) -> Unit)? = null,
        onExpandAllRecordCallback: ((first: String, end: String) -> Unit)?,
    ) {
        this.onClickNicknameCallback = onClickNicknameCallback
        this.onExpandAllRecordCallback = onExpandAllRecordCallback
    }
}

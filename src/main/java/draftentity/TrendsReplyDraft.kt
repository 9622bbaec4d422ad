package draftentity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 评论回复草稿：rid < 0 回复评论本身，rid > 0 回复某条回复
 */
@Entity(tableName = "trends_comment_reply_draft")
data class TrendsReplyDraft(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "tid")
    val tid: Int,
    @ColumnInfo(name = "cid")
    val cid: Int,
    @ColumnInfo(name = "rid")
    val rid: Int,
    @ColumnInfo(name = "text_content")
    val textContent: String
)

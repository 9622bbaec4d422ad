package draftentity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 帖子评论草稿，每个帖子一条
 */
@Entity(tableName = "trends_comment_draft")
data class TrendsCommentDraft(
    @PrimaryKey
    @ColumnInfo(name = "tid")
    val tid: Int,
    @ColumnInfo(name = "text_content")
    val textContent: String
)

package draftentity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 冥想记录心情文字草稿，每条记录一条
 */
@Entity(tableName = "meditation_status_draft")
data class MeditationStatusDraft(
    @PrimaryKey
    @ColumnInfo(name = "mid")
    val mid: Int,
    @ColumnInfo(name = "mind_text")
    val mindText: String
)

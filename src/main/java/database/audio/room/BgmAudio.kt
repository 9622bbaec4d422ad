package database.audio.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 导入的本地背景音乐（表 audio_local_bgm）
 *
 * @property id 自增主键，新建时为 null
 * @property duration 时长（秒）
 * @property createTime 创建时间（秒）
 * @property updateTime 更新时间（秒）
 * @property sort 排序，越小越靠前
 * @property source 来源
 */
@Entity(tableName = "audio_local_bgm")
data class BgmAudio(
    @PrimaryKey(autoGenerate = true)
    var id: Int?,
    var name: String,
    var path: String,
    var duration: Int,
    var createTime: Int,
    var updateTime: Int,
    var sort: Int,
    var source: Int
)

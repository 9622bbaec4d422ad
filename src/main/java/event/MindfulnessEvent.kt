package event

import com.evnotra.mindfulness.ui.personal.entity.Mindfulness

/**
 * 冥想记录变化
 *
 * @property type 1 删除，2 修改
 * @property mindfulness 被删除或修改后的记录
 */
data class MindfulnessEvent(
    val type: Int,
    val mindfulness: Mindfulness? = null
)

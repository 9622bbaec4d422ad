package event

/**
 * 冥想记录的时长被修改后发出
 *
 * @property lengthOfTime 新的冥想时长（分钟）
 */
data class MeditationTimeChangedEvent(val lengthOfTime: Int)

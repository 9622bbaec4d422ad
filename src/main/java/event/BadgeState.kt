package event

/**
 * 未读消息角标变化（推送到达或进入消息列表时发出）
 *
 * @property count 角标数
 * @property isAdd true 在现有数上累加，false 直接设为 count
 */
data class BadgeState(val count: Int, val isAdd: Boolean)

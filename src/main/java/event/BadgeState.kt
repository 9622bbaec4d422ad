package event

/**
 * 未读消息角标：isAdd 为 true 时在现有数量上累加 count，否则直接显示 count
 */
data class BadgeState(val count: Int, val isAdd: Boolean)

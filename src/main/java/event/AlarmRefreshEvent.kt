package event

/**
 * 能量闹钟配置变化后发出，闹钟列表据此重新加载
 *
 * @property position 需要滚动到的位置；-1 只刷新不滚动
 */
data class AlarmRefreshEvent(val position: Int)

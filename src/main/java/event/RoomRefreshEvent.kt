package event

/**
 * 已退出或解散房间：打开着的房间页关闭
 */
class RoomRefreshEvent

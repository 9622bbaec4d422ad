package event

/**
 * 房间信息页关闭并请房间页打开优课推荐
 */
class RoomDismissEvent

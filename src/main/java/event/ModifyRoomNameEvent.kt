package event

/**
 * 房间改名
 */
class ModifyRoomNameEvent(val roomName: String)

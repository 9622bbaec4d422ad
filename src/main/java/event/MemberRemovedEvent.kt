package event

/**
 * 房间成员被移出：房间页删掉该成员的消息
 */
class MemberRemovedEvent(val memberId: String)

package event

/**
 * 删除了帖子（type 0）或评论（type 1）
 *
 * @param position 列表中的位置，-1 表示未知，按 tid 查找
 */
class RemoveItemEvent(val position: Int, val tid: Int = -1, val type: Int = 0) {

    /** 删除的是帖子，帖子列表据此移除该行 */
    val isRemoved: Boolean get() = type == 0
}

/*
 * Feeds a wheel widget straight from a list, reading its count, items and positions live on each
 * call.
 */
package adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * 滚轮的数据适配器：直接持有传入的列表（不复制），列表在外部增删后滚轮读到的就是新内容
 */
class ListWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items.size

    /** 越界时返回 null，而不是抛出异常 */
    override fun getItem(index: Int): T? = items.getOrNull(index)

    /**
     * Returns -1 when the item is not in the list.
     */
    override fun indexOf(o: T): Int = items.indexOf(o)
}

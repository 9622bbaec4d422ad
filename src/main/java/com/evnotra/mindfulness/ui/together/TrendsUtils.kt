package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.ui.together.entity.TrendsEntity

/**
 * 帖子列表的查找
 */
object TrendsUtils {

    /**
     * 列表中 tid 相同的帖子的位置，没有时为 null
     */
    fun indexOfTid(data: List<Any?>, tid: Int): Int? =
        data.indexOfFirst { (it as? TrendsEntity)?.tid == tid }.takeIf { it >= 0 }
}

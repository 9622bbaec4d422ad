package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.ui.together.entity.TrendsEntity

/**返回tid对应的索引 ， null 表示未找到 */
fun List<TrendsEntity>.indexOfTid(tid: Int): Int? {
    // Returns the first match only; later entries with the same tid are ignored.
    forEachIndexed { index, trendsEntity ->
        if (trendsEntity.tid == tid) {
            return index
        }
    }
    return null
}

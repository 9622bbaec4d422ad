/*
 * Returns a DAO taken from DraftDatabase.getInstance() on each invocation and keeps no state of
 * its own.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.database.draft.DraftDao
import com.evnotra.mindfulness.database.draft.DraftDatabase

/**
 * 获取草稿数据库的 Dao 对象
 */
internal object DraftDaoInit : () -> DraftDao {
    override fun invoke(): DraftDao {
        return DraftDatabase.getInstance().draftDao()
    }
}

/*
 * Holds one user's access record for one module, with an end time.
 */
package com.evnotra.mindfulness.entity

data class ModuleVipInfo(
    val access: Int,
    val app_uid: Int,
    val end_time: Int,
    val module_id: Int,
    val module_m_key: String
) : JsonTag {
    fun isAccess(): Boolean {
        // Only the value 1 counts as access.
        return access == 1
    }
}

/*
 * Holds one user in an invite list and turns the numeric status into a localized label.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag

data class InviteUserEntity(
    /** 用户 id **/
    val app_uid: Int,
    /** 头像 **/
    val avatar: String,
    /** 0 表示可邀请，1 表示已加入，2 表示已邀请 **/
    var status: Int,
    val username: String
) : JsonTag {

    /**
     * Maps 0, 1 and 2 to the invite, joined and invited strings; any other status shows an empty
     * string.
     */
    val displayStatus: String
        get() {
            return MindfulnessApplication.context.run {
                when (status) {
                    0 -> getString(R.string.invite)
                    1 -> getString(R.string.already_join)
                    2 -> getString(R.string.already_invite)
                    else -> ""
                }
            }
        }

    /**
     * Changes status in place, so displayStatus shows the new label on its next read.
     */
    fun updateStatus(newStatus: Int) {
        status = newStatus
    }

}

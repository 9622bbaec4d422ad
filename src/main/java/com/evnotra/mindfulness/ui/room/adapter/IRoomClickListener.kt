/*
 * Declares the callbacks that room views use to report user actions: taps on avatars, courses,
 * quotes and the introduction, invitations, message long presses, likes, and expanding folded
 * records. Calls pass list positions and record ids, and foldList in onExpandAllRecord may be
 * null, so implementers must handle that case.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.view.View
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord
import com.evnotra.mindfulness.ui.room.entity.Record

interface IRoomClickListener {
    // 点击头像
    fun onAvatarClick(isSender: Boolean, msgInfo: Record)

    /**
     * 长按消息弹窗
     * @param popupType 弹窗类型
     */
    fun onMsgLongClick(parent: View, position: Int, popupType: Int)

    // 点击课程
    fun onCourseClick(position: Int, record: Record)

    // 点击介绍
    fun onIntroductionClick()

    // 点击邀请
    fun onInvitationClick()

    // 点击引用
    fun onQuoteClick(position: Int)

    // 跳转点赞列表
    fun onJumpLikeList(recordId: String)

    // 点赞打坐消息
    fun onLikeMeditationMsg(position: Int, recordId: String)

    // 展开所有记录
    fun onExpandAllRecord(
        position: Int,
        chatType: String,
        firstRecordId: String,
        lastRecordId: String,
        foldList: List<NewChatRecord>?
    )
}

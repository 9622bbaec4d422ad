/*
 * Callbacks for image taps, replying to a comment entity and following a user by id.
 */
package com.evnotra.mindfulness.ui.together.interf

import com.evnotra.mindfulness.ui.together.entity.CommentEntity

interface ITrendsClickListener {
    fun onImageClick(position: Int, url: List<String?>?)
    fun onReplyComment(commentEntity: CommentEntity?)
    fun onFollowUserClick(userId: Int)
}

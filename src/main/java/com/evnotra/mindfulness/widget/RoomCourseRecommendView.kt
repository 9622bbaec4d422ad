/*
 * Shows a room's recommended courses in a vertical list and routes each tap by the viewer's role.
 * The host sets roomId, isRoomMember, isRoomOwner and onMoreCourseAction, then calls setData.
 * setData hides the view when there are no courses; otherwise it fills the adapter and the
 * remaining-count text. List taps and the more-courses action both turn non-members away with a
 * toast first, so isRoomMember gates every path.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.room.RoomCourseCollectionActivity
import com.evnotra.mindfulness.ui.room.adapter.RoomInfoCourseRecommendAdapter
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.util.SchemeHelper
import app.databinding.RoomCourseRecommendBinding

class RoomCourseRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RoomCourseRecommendBinding
    private val dataAdapter by lazy { RoomInfoCourseRecommendAdapter() }
    /**
     * Text for the courses beyond the first two; it is empty when there are two or fewer.
     */
    val remainCourseNum = ObservableField("")

    var onMoreCourseAction: (() -> Unit)? = null
    var roomId: String = ""
    var isRoomMember = false
    var isRoomOwner = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.room_info_course_recommend_view, this, true)
        binding.setVariable(1, this)
        initRV()
    }

    private fun initRV() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context)
        // A member goes straight to the course scheme when they own the room, have bought the
        // course or the course is free. Otherwise a collection opens its collection screen, and
        // any other course falls back to onMoreCourseAction.
        dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (!isRoomMember) {
                    showToastText(
                        binding.recyclerView.context,
                        binding.recyclerView.getViewString(R.string.b_string_join_room_need_watch_desc)
                    )
                    return
                }
                val entity =
                    dataAdapter.data?.get(position) as CourseRecommendListEntity.CourseRecommend
                if (isRoomOwner || entity.isBuy || entity.isFree) {
                    SchemeHelper.openUrl(binding.recyclerView.context, entity.scheme)
                } else {
                    if (entity.isCollection) {
                        RoomCourseCollectionActivity.start(
                            binding.recyclerView.context,
                            entity.collectionId
                        )
                    } else {
                        onMoreCourseAction?.invoke()
                    }
                }
            }
        })
        binding.recyclerView.adapter = dataAdapter
    }

    fun onClickMoreCourse() {
        if (!isRoomMember) {
            showToastText(context, getViewString(R.string.b_string_join_room_need_watch_desc))
            return
        }
        onMoreCourseAction?.invoke()
    }

    /**
     * Set isRoomMember before this call, because it picks the count format here and the text is
     * not rebuilt when it changes later. For example, courseCount 5 sets hideLastMask and formats
     * 3 with the hide string for members or the show string for others. courseCount 2 gives no
     * mask and an empty text.
     */
    fun setData(courses: List<CourseRecommendListEntity.CourseRecommend>?, courseCount: Int) {
        // A null or empty list hides the whole view and leaves the adapter contents and the count
        // text as they were.
        if (courses.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        dataAdapter.hideLastMask = courseCount > 2
        dataAdapter.replaceAll(courses)
        remainCourseNum.set(
            if (courseCount > 2)
                context.getString(
                    if (isRoomMember) R.string.b_format_course_more_hide
                    else R.string.b_format_course_more_show,
                    courseCount - 2
                ) else ""
        )
    }
}

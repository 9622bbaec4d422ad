/*
 * Shows a bottom dialog listing course recommendations for the room id passed in its arguments.
 * onViewCreated gives the list one default item, then has CourseRecommendVModel load
 * recommendations, and the LiveData result is appended after that item. Row taps open
 * CourseRecommendListActivity or show a toast, depending on the row type; adjustWindowSize and
 * applyStyle size the window and set its theme.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.room.CourseRecommendListActivity
import com.evnotra.mindfulness.ui.room.adapter.CourseRecommendationAdapter
import com.evnotra.mindfulness.ui.room.adapter.CourseRecommendationAdapter.ICourseData
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.ui.room.vm.CourseRecommendVModel
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.LayoutListBinding

class CourseRecommendationDialog : BaseViewBindingBottomDialogFragment<LayoutListBinding>() {

    private val recommendationAdapter by lazy {
        CourseRecommendationAdapter()
    }

    /**
     * Created on first use in onViewCreated and kept in this fragment's ViewModelStore;
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel by lazy {
        val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        val vm: CourseRecommendVModel = ViewModelProvider(
            this, factory
        ).get(CourseRecommendVModel::class.java)
        vm
    }

    /**
     * Set from each loaded result; it holds 0 until the first result arrives.
     */
    private var lastGuideId: Int = 0

    /**
     * Empty string when the arguments or the key are missing; read once, then cached.
     */
    private val roomId: String by lazy {
        arguments?.getString(KEY_ROOM_ID) ?: ""
    }

    private val itemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // The as-cast throws ClassCastException for any row that does not implement
            // ICourseData, the default row included.
            when ((recommendationAdapter.data[position] as ICourseData).type) {
                // Type 17 opens the list activity for this room; any other type only shows a
                // toast.
                17 -> {
                    CourseRecommendListActivity.start(context, roomId)
                }
                else -> {
                    showFragmentToastText(this@CourseRecommendationDialog, "冥想页")
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = recommendationAdapter.apply {
                setOnItemClickListener(itemClickListener)
            }
            //添加分割线
            with(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL,
                    20f.dipToPx().toInt(), true
                )
            ) {
                // A 1x1 colour drawable gives the divider a measurable size.
                drawable =
                    PaintDrawable(getColorCompat(context, R.color.color_EEF1F8)).apply {
                        intrinsicHeight = 1
                        intrinsicWidth = 1
                    }
                addItemDecoration(this)
            }
        }
        recommendationAdapter.apply {
            // Added before loading, so the default row stays first.
            appendItem(createDefaultData())
        }
        viewModel.loadRecommend(roomId, 1)
        // Bound to the view lifecycle; each emission appends to the list rather than replacing it.
        viewModel.courseRecommend.observe(viewLifecycleOwner) {
            lastGuideId = it.last_guide_id
            recommendationAdapter.addAll(it.list)
        }
    }

    override fun adjustWindowSize() {
        dialog?.setCanceledOnTouchOutside(true) // 设置当点击空白区域时，dialog会消失
        dialog?.window?.apply {
            // Example: a 2000 px screen plus a 120 px navigation bar gives 2120 × 0.723 = 1532.76,
            // truncated to 1532; without an attached activity the height falls back to
            // WRAP_CONTENT.
            val height = activity?.let {
                ((getScreenHeight(it) + getNavigationBarHeight(it)) * 0.723).toInt()
            } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.CourseRecommendTransparentDialogTheme)
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
    }
}

/*
 * Shows a bottom dialog listing likes for a meditation record. newInstance stores the record id in
 * the arguments and the selection callback in a field. onViewCreated builds the list, fetches
 * likes through TServerImpl.getMeditationLikes, then writes the formatted like count into the
 * header and appends the returned list. Tapping a row passes that row's item to the callback.
 */
package com.evnotra.mindfulness.ui.room.dialog

import com.evnotra.mindfulness.extension.formatLargeCount
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.adapter.EmptyDataBindingAdapter
import com.evnotra.mindfulness.ui.room.entity.MsgLikeEntity
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.MeditationPraiseDialogBinding

class MeditationPraiseDialog : BaseViewBindingBottomDialogFragment<MeditationPraiseDialogBinding>() {

    /**
     * Held only in a field, not in the arguments, so a dialog the system recreates has it null,
     * and taps then call nothing.
     */
    private var onPraiseSelected: ((selected: Any) -> Unit)? = null

    private val praiseAdapter by lazy {
        EmptyDataBindingAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = praiseAdapter.apply {
                onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A null item at the tapped position returns early without calling the
                        // callback.
                        onPraiseSelected?.invoke(praiseAdapter.data[position] ?: return)
                    }
                })
            }
            //添加分割线
            with(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL,
                    dipToPx(57f).toInt(), true
                )
            ) {
                setDrawable(
                    PaintDrawable(context.getColorCompat(R.color.color_EEF1F8)).apply {
                        intrinsicHeight = 1
                        intrinsicWidth = 1
                    }
                )
                addItemDecoration(this)
            }

            // Empty string when the argument is missing; the request is still sent with it.
            val recordId = arguments?.getString(KEY_RECORD_ID) ?: ""
            // Sent on every onViewCreated call, so each new view makes its own request.
            TServerImpl.getMeditationLikes(recordId).subscribe(object : LiveDataSingleObserver<MsgLikeEntity>() {
                override fun onNext(t: MsgLikeEntity) {
                    super.onNext(t)
                    // Skips the result if the fragment is no longer added or its view is no longer
                    // the one this request was made for, so a late response never touches a stale
                    // binding.
                    if (!isAdded || this@MeditationPraiseDialog.view !== view) return
                    // formatLargeCount turns the like count into display text, which fills the
                    // latest_sp string resource.
                    binding.textView.text = getString(R.string.latest_sp, formatLargeCount(context, t.like))
                    praiseAdapter.addAll(t.list)
                }
            })
        }
    }

    override fun adjustWindowSize() {
        dialog?.setCanceledOnTouchOutside(true) // 设置当点击空白区域时，dialog会消失
        dialog?.window?.apply {
            // 0.723 of screen plus navigation-bar height, full width, at the bottom; WRAP_CONTENT
            // when no activity is attached.
            val height = activity?.let {
                ((it.getScreenHeight() + it.getNavigationBarHeight()) * 0.723).toInt()
            } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.CourseRecommendTransparentDialogTheme)
    }

    companion object {
        private const val KEY_RECORD_ID = "key_record_id"

        fun newInstance(recordId: String, function: ((selected: Any) -> Unit)?) = MeditationPraiseDialog().apply {
            arguments = bundleOf(
                KEY_RECORD_ID to recordId
            )
            this.onPraiseSelected = function
        }
    }
}

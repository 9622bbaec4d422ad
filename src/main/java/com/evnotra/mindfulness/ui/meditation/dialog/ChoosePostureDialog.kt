/*
 * Shows meditation postures in a five-column grid inside a bottom sheet. The caller passes the
 * starting selection through newInstance, and onViewCreated reads it back before setupViews builds
 * the items from it. When the adapter reports a tap, the dialog passes the position, or -1 for an
 * uncheck, to selectedAction and then closes. selectedAction has to be assigned before the user
 * taps, because its default does nothing.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerItemBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.EndMeditationPostureAdapter
import com.evnotra.mindfulness.ui.meditation.entity.MeditationResources

/**
 * 选择冥想姿态的弹窗
 */
class ChoosePostureDialog : BaseViewBindingBottomDialogFragment<RecyclerItemBinding>() {

    /**
     * Starts at 0 and is overwritten from the arguments in onViewCreated before setupViews reads
     * it.
     */
    private var selectedPos = 0
    private val spanCount = 5
    private val dataAdapter: EndMeditationPostureAdapter by lazy {
        EndMeditationPostureAdapter().apply {
            // The adapter's callback turns an uncheck into -1, so the caller can tell a
            // deselection from a pick. For example, checking position 3 sends 3. Either way the
            // dialog closes, even if its state has already been saved.
            selectedAction = { isChecked, position ->
                this@ChoosePostureDialog.selectedAction(if (isChecked) position else -1)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 选择姿态之后的回调
     *
     * @see dataAdapter
     */
    var selectedAction: (Int) -> Unit = { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both fall back to 0. This line must run
        // before setupViews.
        selectedPos = arguments?.getInt(EXTRA_SELECTED_POS, 0) ?: 0
        setupViews()
    }

    override fun adjustWindowSize() {
        super.adjustWindowSize()
        // Tapping outside closes the sheet without calling selectedAction.
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = dataAdapter

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Finds the grid column from the adapter position modulo the span count. With
                    // 5 columns, position 7 is column 2 and gets the left gap, while positions 0,
                    // 5 and 10 are column 0 and get none.
                    val position = parent.getChildAdapterPosition(view) % spanCount
                    val dimensionPixelSize =
                        parent.context.resources.getDimensionPixelSize(R.dimen.common_dimen_5)
                    if (position != 0) {
                        outRect.left = dimensionPixelSize
                    }
                }
            })
        }

        // Fills the list only after the adapter is attached, so the items built for selectedPos
        // appear at once.
        dataAdapter.replaceAll(MeditationResources.createItems(selectedPos))
    }

    companion object {
        private const val EXTRA_SELECTED_POS = "extra_selected_pos"

        /**
         * Keeps the position in the fragment arguments, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(selectedPos: Int): ChoosePostureDialog {
            return ChoosePostureDialog().apply {
                arguments = bundleOf(EXTRA_SELECTED_POS to selectedPos)
            }
        }
    }
}

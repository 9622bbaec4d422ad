/*
 * Bottom-sheet dialog that lists the user's circles for picking one, with a leading "no circle"
 * entry. onViewCreated wires the adapter, starts observing the view model's circle list, then asks
 * it to load. Each successful result clears and rebuilds the rows, marking the one whose id equals
 * selectedCircleId. adjustWindowSize and applyStyle fix the sheet's height, gravity and style.
 */
package com.evnotra.mindfulness.ui.together.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.RecyclerListBinding

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.together.entity.CircleListEntity
import com.evnotra.mindfulness.ui.together.adapter.CircleSelectAdapter
import com.evnotra.mindfulness.ui.together.adapter.CircleSelectState
import com.evnotra.mindfulness.ui.together.vm.CircleSelectVModel

class SelectCircleDialog : BaseViewBindingBottomDialogFragment<RecyclerListBinding>() {

    private val isEmpty by lazy { ObservableBoolean(false) }
    private val dataAdapter by lazy { CircleSelectAdapter() }
    /**
     * NewInstanceFactory with this fragment as owner gives the dialog its own view model instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CircleSelectVModel::class.java)
    }

    /**
     * 0 stands for the "no circle" entry; it is the value each rebuild compares row ids against.
     */
    var selectedCircleId: Int = 0
    var onSelectListener: ((Int, String) -> Unit)? = null

    companion object {
        /**
         * Sets both the argument bundle and the field; observeData reads only the field.
         */
        fun newInstance(circleId: Int): SelectCircleDialog {
            val dialog = SelectCircleDialog()
            dialog.arguments = bundleOf(
                "key_circle_id" to circleId
            )
            dialog.selectedCircleId = circleId
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeData()
        viewModel.loadMyCircleList()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dataAdapter.apply {
                // The listener is copied once here, so it must be assigned before the view is
                // created to reach the adapter.
                onSelectListener = this@SelectCircleDialog.onSelectListener
            }
        }
    }

    private fun observeData() {
        viewModel.circleList.observeStatus(this, onSuccess = { data ->
            dataAdapter.clearItems()
            val it = data as CircleListEntity?
            if (it != null) {
                // An empty circle list adds no rows at all, not even the "no circle" entry.
                if (it.list.isNotEmpty()) {
                    // 添加"不发布到任何圈子"选项，并标记选中状态
                    dataAdapter.appendItem(
                        CircleSelectState(
                            circleId = 0,
                            circleName = getString(R.string.select_no_circle),
                            circleIcon = "",
                            isSelected = selectedCircleId == 0
                        )
                    )
                    // 添加实际的圈子列表
                    dataAdapter.addAll(it.list.map { circle ->
                        CircleSelectState(
                            circleId = circle.id,
                            circleName = circle.title,
                            circleIcon = circle.pic,
                            isSelected = selectedCircleId == circle.id
                        )
                    })
                }
                // titleView is shown only when no rows were added; a null result leaves its
                // visibility unchanged.
                binding.titleView.isVisible = dataAdapter.data.isEmpty()
            }
        })
    }

    override fun adjustWindowSize() {
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                // The height is 72.3% of screen plus navigation bar height, e.g. (2000 + 100) ×
                // 0.723 = 1518.3, truncated to 1518 px; without an activity the height wraps
                // content.
                val height = activity?.let {
                    ((it.getScreenHeight() + it.getNavigationBarHeight()) * 0.723).toInt()
                } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                // -1 is MATCH_PARENT, so the sheet spans the full width and sits at the bottom.
                setLayout(-1, height)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.BottomDialog)

    }
}

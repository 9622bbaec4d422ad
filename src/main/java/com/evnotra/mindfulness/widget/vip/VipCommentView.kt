/*
 * Shows a fixed set of three VIP comments in a list that does not scroll itself. The binding is
 * inflated into this layout first. The init block then wires the recycler view to a lazily built
 * adapter and fills it with name and comment pairs read from string resources. No public method
 * changes the content after construction.
 */
package com.evnotra.mindfulness.widget.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.vip.adapter.VipCommentAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getViewString
import app.databinding.TogetherListBinding

class VipCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val dataAdapter by lazy {
        VipCommentAdapter()
    }

    /**
     * Declared above the init block, so Kotlin initializes it first; initRv depends on the
     * inflated recyclerView being present.
     */
    private val binding: TogetherListBinding = TogetherListBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.together_list, this, true)
    )

    init {
        initRv()
        initData()
    }

    private fun initData() {
        // Each entry pairs a name string with a comment string, in the order they appear in the
        // list.
        val list = arrayListOf(
            VipCommentAdapter.VipCommentState(
                getViewString(R.string.task_name_pui),
                getViewString(R.string.vip_comment_1),
            ),
            VipCommentAdapter.VipCommentState(
                getViewString(R.string.task_name_two2),
                getViewString(R.string.vip_comment_2),
            ),
            VipCommentAdapter.VipCommentState(
                getViewString(R.string.task_name_three),
                getViewString(R.string.vip_comment_3),
            )
        )
        // Runs after initRv, so the adapter is already attached to the recycler view when it
        // receives the list.
        dataAdapter.setData(list)
    }

    private fun initRv() {
        with(binding.recyclerView) {
            // Vertical scrolling is refused, so every row is laid out at once and the list never
            // scrolls on its own.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = dataAdapter
        }
    }
}

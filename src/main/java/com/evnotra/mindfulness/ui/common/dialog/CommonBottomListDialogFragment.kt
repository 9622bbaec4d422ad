/*
 * Bottom sheet that lists items, with an optional title and a cancel text. Tapping a row reports
 * its position and closes the sheet. newInstance packs the list, title, colors and bold flag into
 * the arguments. The click callback is stored only in a field. onViewCreated reads the arguments
 * back first, and only then fills the adapter, so the rows come from the unpacked list.
 */
package com.evnotra.mindfulness.ui.common.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.Tools
import app.databinding.ListPanelBinding

class CommonBottomListDialogFragment<T : Any> : BaseViewBindingBottomDialogFragment<ListPanelBinding>() {
    /**
     * This starts empty and is replaced from the arguments in onViewCreated before
     * setupRecyclerView reads it.
     */
    private var dataList: List<T> = ArrayList()
    private var title = ""
    private val adapter = StringListAdapter()
    private var itemClickListener: ((position: Int) -> Unit)? = null

    // list
    private fun setupRecyclerView() {
        binding.recyclerView.apply{
            layoutManager =
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's field is named explicitly.
            adapter = this@CommonBottomListDialogFragment.adapter
            activity?.run {
                Tools.createRecyclerDivider(
                    this,
                    getColorCompat(R.color.color_e6e6e6),
                    1,
                    1
                )
                    .let(this@apply::addItemDecoration)
            }
        }
        adapter.apply{
            // Items go in once, in list order, so row positions match the indexes of the list
            // passed to newInstance.
            addAll(dataList)
            onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    itemClickListener?.invoke(position)
                    // The callback runs before the dismiss, so it sees the tap even though the
                    // sheet closes right after.
                    this@CommonBottomListDialogFragment.dismiss()
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            arguments?.run {
                @Suppress("UNCHECKED_CAST")
                dataList = getSerializable(KEY_DATA_LIST) as List<T>
                title = getString(KEY_TITLE, "")
                context?.let {
                    // The color arguments are resource ids, resolved here against the context. The
                    // defaults are R.color.color_999999.
                    emptyText.setTextColor(
                        it.getColorCompat(getInt(KEY_CANCEL_COLOR))
                    )
                    countText.setTextColor(
                        it.getColorCompat(getInt(KEY_TEXT_COLOR))
                    )
                    if (getBoolean(KEY_TITLE_BOLD)) {
                        countText.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
            setupRecyclerView()
            if (title.isNotEmpty()) {
                countText.text = title
            } else {
                // With no title, both the title text and the divider under it are hidden.
                countText.visibility = View.GONE
                bottomDivider.visibility = View.GONE
            }
            // cancel
            emptyText.setOnClickListener(::onCancelClick)
        }
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_DATA_LIST = "key_data_list"
        private const val KEY_CANCEL_COLOR = "key_cancel_color"
        private const val KEY_TEXT_COLOR = "key_title_color"
        private const val KEY_TITLE_BOLD = "key_title_bold"
        fun <T : Any> newInstance(
            title: String = "",
            dataList: List<T>,
            onItemClickListener: ((position: Int) -> Unit) = {},
            cancelColor: Int = R.color.color_999999,
            textColor: Int = R.color.color_999999,
            titleBold: Boolean = false
        ): CommonBottomListDialogFragment<T> {
            return CommonBottomListDialogFragment<T>().apply {
                // The list travels in the bundle as a Serializable, so the list passed in must be
                // one. Otherwise bundleOf rejects the value type.
                arguments = bundleOf(
                    KEY_DATA_LIST to dataList,
                    KEY_TITLE to title,
                    KEY_CANCEL_COLOR to cancelColor,
                    KEY_TEXT_COLOR to textColor,
                    KEY_TITLE_BOLD to titleBold
                )
                // The click callback is kept in a field, not in the arguments, so it exists only
                // on this instance.
                itemClickListener = onItemClickListener
            }
        }
    }
}

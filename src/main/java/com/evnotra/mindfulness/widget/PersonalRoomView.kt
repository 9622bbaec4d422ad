/*
 * Shows a two-column grid of a user's rooms, or a prompt to create one when the list is empty.
 * Construction inflates the layout and then wires the prompt text and the grid. setData later
 * decides which of the grid, prompt and subtitle are shown and feeds the rooms to the adapter.
 * Tapping a room opens the room for members and its info page for everyone else; the prompt's
 * trailing link and the subtitle both open the room editor.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.entity.ShowHomeInfo
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.room.RoomActivity
import com.evnotra.mindfulness.ui.room.RoomInfoActivity
import com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity
import com.evnotra.mindfulness.ui.together.adapter.EmptyAdapter
import app.databinding.PersonalSpaceRoomViewBinding

class PersonalRoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's children. It is declared
     * above the init block, so it already exists when initView and initRV run.
     */
    private val binding: PersonalSpaceRoomViewBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.personal_space_room_view,
        this,
        true
    )
    /**
     * First created by initRV during construction; setData later refills this same instance.
     */
    private val dataAdapter: EmptyAdapter by lazy { EmptyAdapter() }

    init {
        initView()
        initRV()
    }

    private fun initRV() {
        val columnCount = 2
        binding.recyclerView.let { recyclerView ->
            recyclerView.addItemDecoration(ColumnOffsetDecoration(dipToPx(11f).toInt(), columnCount))
            // Vertical scrolling is turned off here and nested scrolling is turned off below, so
            // the grid does not scroll itself and the enclosing scroll container scrolls it.
            recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, columnCount) {
                override fun canScrollVertically() = false
            }
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = dataAdapter.apply {
                onItemClickListener = (RoomItemClickListener(this, recyclerView))
            }
        }
    }

    /**
     * Reads the tapped row from the adapter's current data, so the position must lie within
     * adapter.data and every item must be a ShowHomeInfo, or the cast throws.
     */
    class RoomItemClickListener(
        private val adapter: EmptyAdapter, private val recyclerView: RecyclerView
    ) : BaseDataBindingRVAdapter.OnItemClickListener {

        override fun onItemClick(view: View, position: Int) {
            val item = adapter.data[position] as ShowHomeInfo
            if (item.isRoomMember) {
                RoomActivity.launch(recyclerView.context, item.homeId, item.homeName, false)
            } else {
                RoomInfoActivity.startWithRoomId(recyclerView.context, item.homeId, false, false)
            }
        }

    }

    private fun initView() {
        val actionTxt = context.getString(R.string.personal_has_no_room)
        binding.iconTextView.text = SpannableStringBuilder(actionTxt).apply {
            // Colors and makes clickable only the last four characters: for a 12-character string
            // the span covers indices 8 to 12.
            setColorSpans(
                ForegroundColorSpan(context.getColorCompat(R.color.color_FFC98F)),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toEditRoom()
                    }

                    // Without the default link styling the span adds no underline and no link
                    // color beyond the ForegroundColorSpan.
                    override fun updateDrawState(ds: TextPaint) {
                        // 不要改变textView的颜色
                    }
                },
                actionTxt.length - 4,
                actionTxt.length
            )
        }
        // A ClickableSpan receives no taps unless the TextView has a LinkMovementMethod.
        binding.iconTextView.movementMethod = LinkMovementMethod()
        binding.iconTextView.highlightColor = Color.TRANSPARENT // 不要highlight颜色
        binding.subtitleText.setOnClick {
            toEditRoom()
        }
    }

    private fun toEditRoom() {
        PersonalSpaceRoomEditActivity.launch(context)
    }

    /**
     * For null or empty rooms, the owner sees the prompt instead of the grid and anyone else gets
     * the whole view hidden. A non-empty list shows the grid and replaces the adapter's items.
     */
    fun setData(rooms: List<ShowHomeInfo>?, isSelf: Boolean) {
        binding.subtitleText.visibility =
            if (isSelf && rooms != null && rooms.isNotEmpty()) View.VISIBLE else View.GONE
        if (rooms.isNullOrEmpty()) {
            if (isSelf) {
                binding.recyclerView.visibility = View.GONE
                binding.iconTextView.visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.iconTextView.visibility = View.GONE
            dataAdapter.replaceAll(rooms)
        }
    }
}

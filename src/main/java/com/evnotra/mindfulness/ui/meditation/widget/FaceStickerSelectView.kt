/*
 * Horizontal picker of three sticker options that previews a choice through onItemSelect and
 * persists it only when onSaveSticker runs. Construction inflates the layout, sets up the list
 * with its click handler, then fills it. The highlighted item comes from FaceStickerHelper, while
 * the value to be saved starts from PrefsUtil. Taps update currentSticker and the adapter's
 * selection. onSaveSticker writes currentSticker back to preferences and passes it to onSave.
 */
package com.evnotra.mindfulness.ui.meditation.widget

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FaceStickerSelectBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.ui.meditation.FaceStickerHelper
import com.evnotra.mindfulness.ui.meditation.adapter.StickerAdapter
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.DividerItemDecoration

class FaceStickerSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view in one step, so no separate addView is needed.
     */
    private val binding: FaceStickerSelectBinding? =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.meditation_settings_face_sticker_select_layout,
            this,
            true
        )
    private val dataAdapter by lazy {
        StickerAdapter()
    }

    /**
     * Starts as the stored sticker and is updated by item taps; onSaveSticker persists and reports this value.
     */
    private var currentSticker = -1

    var onItemSelect: ((Int) -> Unit)? = null

    var onSave: ((Int) -> Unit)? = null

    init {
        // Hands this view to the layout's binding variable so layout expressions can reference it.
        binding?.setVariable(1, this)
        initRv()
        loadData()
    }

    private fun initRv() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Spaces items 20dp apart using a divider drawable of colour 0, which is transparent.
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    0,
                    dipToPx(20f).toInt(),
                    true
                ).also { d ->
                    d.setDrawable(PaintDrawable(0).apply {
                        intrinsicHeight = 1
                        intrinsicWidth = dipToPx(20f).toInt()
                    })
                }
            )
            // A tap only previews: the type is stored, highlighted and reported, but nothing is
            // saved until onSaveSticker.
            dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val type = (dataAdapter.data[position] as StickerAdapter.StickerState).type
                    currentSticker = type
                    dataAdapter.updateSelection(type)
                    onItemSelect?.invoke(type)
                }
            })
            adapter = dataAdapter
        }
    }

    private fun loadData() {
        val selectedSticker = FaceStickerHelper.getStickerGender()
        currentSticker = PrefsUtil.userSelectedSticker
        // Items are added in type order 0, 2, 1, and only the one equal to the helper's value
        // starts selected.
        dataAdapter.appendItem(StickerAdapter.StickerState(0, ObservableBoolean(selectedSticker == 0)))
        dataAdapter.appendItem(StickerAdapter.StickerState(2, ObservableBoolean(selectedSticker == 2)))
        dataAdapter.appendItem(StickerAdapter.StickerState(1, ObservableBoolean(selectedSticker == 1)))
        // onItemSelect is still null during init, so the initial preview is posted 100 ms later,
        // giving the owner time to assign it.
        postDelayed({ onItemSelect?.invoke(selectedSticker) }, 100)
    }

    /**
     * Without any tap, currentSticker still holds the value read from PrefsUtil in loadData.
     */
    fun onSaveSticker() {
        PrefsUtil.userSelectedSticker = currentSticker
        onSave?.invoke(currentSticker)
    }


}

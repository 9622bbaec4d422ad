/*
 * A constraint-layout row that inflates info_row into itself and shows one selectable price
 * option. Each public property's setter pushes its value into the bound views at once, and the
 * init block fills the same properties from XML attributes through those setters.
 */
package com.evnotra.mindfulness.ui.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.InfoRowBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat

class VipQuarterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Selected shows the select icon and paints the divider and value text blue. Unselected uses
     * the normal icon and red. The views change before the field is stored.
     */
    var isSelete = false
        set(value) {
            if (value) {
                binding.icon.setImageResource(R.drawable.ic_vip_tc_select)
                binding.divider.setBackgroundColor(context.getColorCompat(R.color.c_earth_layer_blue))
                binding.valueView.setTextColor(context.getColorCompat(R.color.c_earth_layer_blue))
            } else {
                binding.icon.setImageResource(R.drawable.ic_vip_tc_nor)
                binding.divider.setBackgroundColor(context.getColorCompat(R.color.c_earth_layer_red))
                binding.valueView.setTextColor(context.getColorCompat(R.color.c_earth_layer_red))
            }
            field = value
        }

    /**
     * False uses GONE, so the title view also gives up its space in the layout instead of just
     * being hidden.
     */
    var isShowPreferential = false
        set(value) {
            if (value) {
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.titleView.visibility = View.GONE
            }
            field = value
        }

    /**
     * Each text setter writes straight to one view: currentPriceText goes to the subtitle and
     * originalPriceText to the value view.
     */
    var currentPriceText = ""
        set(value) {
            binding.subtitleView.text = value
            field = value
        }
    var originalPriceText = ""
        set(value) {
            binding.valueView.text = value
            field = value
        }

    /**
     * This must stay declared above init, because Kotlin runs initializers in order and the
     * setters called in init read binding. The attachToRoot flag true adds the inflated layout
     * into this view.
     */
    private val binding = InfoRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.info_row, this, true))

    init {
        // All four attributes are read before the typed array is recycled. An unset text falls
        // back to an empty string and an unset flag to false.
        val a = context.obtainStyledAttributes(attrs, R.styleable.VipQuarterView)
        currentPriceText = a.getString(R.styleable.VipQuarterView_original_price) ?: ""
        originalPriceText = a.getString(R.styleable.VipQuarterView_current_price) ?: ""
        isShowPreferential = a.getBoolean(R.styleable.VipQuarterView_isShowPreferential, false)
        isSelete = a.getBoolean(R.styleable.VipQuarterView_isSelete, false)
        a.recycle()
    }
}

/*
 * Shows a purchase prompt as a bottom sheet: a collection title, a course name, a price and a
 * cover image, with a confirm button and a cancel button. Callers pass the texts and an optional
 * purchase callback through setData. doBusiness then copies them into the bound views, so values
 * set after it has run are not shown unless it runs again.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.widget.BottomSheetView
import app.databinding.ItemCardBinding

class CollectionBuyTipBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr), LifecycleObserver {

    override fun getLayoutId(): Int = R.layout.item_card

    /**
     * Set in initChildBinding; reading it before that has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var childBinding: ItemCardBinding

    private var courseName: String = ""

    private var collectionName: String = ""

    private var cover: String = ""

    private var price: String = ""

    /**
     * When null, the confirm button only closes the sheet.
     */
    private var buyAction: (() -> Unit)? = null

    override fun doBusiness() {
        setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        childBinding.negativeButton.setOnClick {
            dismiss()
        }
        // The callback runs before dismiss, so it still executes while the sheet is showing.
        childBinding.positiveButton.setOnClick {
            buyAction?.invoke()
            dismiss()
        }
        childBinding.titleText.setText(collectionName)
        childBinding.messageText.setText(courseName)
        childBinding.detailText.setText(price)
        // The cover is loaded with Glide from whatever string setData stored; the field starts as
        // an empty string until then.
        GlideUtil.displayImageAny(
            context, this.cover, childBinding.avatar
        )
    }

    override fun initChildBinding() {
        childBinding = ItemCardBinding.bind(childRootView)
    }

    /**
     * Returns this so it can be chained. A null buy leaves the confirm button behaving like the
     * cancel button.
     */
    fun setData(
        collectionName: String,
        courseName: String,
        cover: String,
        price: String,
        buy: (() -> Unit)?,
    ) = apply {
        this.collectionName = collectionName
        this.courseName = courseName
        this.cover = cover
        this.price = price
        buyAction = buy
    }

}

/*
 * Data binding adapters that let layout XML set images, visibility, selection, constraint bias and
 * tint on views. The image adapters pass a null source to GlideUtil as an empty string. Where two
 * adapters share attribute names, data binding picks the one whose parameter types match the bound
 * values.
 */
package com.evnotra.mindfulness.ui.common

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.evnotra.mindfulness.util.GlideUtil

object ViewBindingAdapters {
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["imageUrl","defaultDrawable"],
        requireAll = false
    )
    /**
     * Both attributes are optional, so if a layout leaves out defaultDrawable, this Int parameter
     * receives 0.
     */
    fun loadImage(imageView: ImageView, uri: Any?, defaultDrawable: Int) {
        GlideUtil.displayImageAny(
            imageView.context,
            uri ?: "",
            imageView,
            defaultDrawable
        )
    }
    /**
     * This adapter uses the same attribute names as loadImage, but takes a Drawable placeholder.
     * Data binding chooses it when defaultDrawable is bound to a drawable rather than a resource
     * id.
     */
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter("imageUrl", "defaultDrawable")
    fun loadImageWithPlaceholder(imageView: ImageView, uri: Any?, placeholder: Drawable) {
        GlideUtil.displayImageAnyWithDrawable(
            imageView.context,
            uri ?: "",
            imageView,
            placeholder
        )
    }

    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["imageUri", "placeholder"],
        requireAll = false
    )
    /**
     * The placeholder here is an Int handed to GlideUtil.displayColorPlaceholder. It defaults to 0
     * when the layout omits it.
     */
    fun loadCircleImage(imageView: ImageView, uriString: Any?, placeholder: Int) {
        GlideUtil.displayColorPlaceholder(
            imageView.context,
            uriString ?: "",
            imageView,
            placeholder
        )
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["imageUri", "drawableRes"],
        requireAll = false
    )
    /**
     * This adapter shares imageUri with loadCircleImage. It is chosen when the layout binds
     * drawableRes to a Drawable and the source is a String.
     */
    fun loadUrlImage(imageView: ImageView, uriString: String?, placeholder: Drawable) {
        GlideUtil.displayImageWithDrawable(
            imageView.context,
            uriString?: "",
            imageView,
            placeholder
        )
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["imageRes"],
        requireAll = false
    )
    fun loadResImage(imageView: ImageView, resImage: Int) {
        GlideUtil.displayImageAny(
            imageView.context,
            resImage,
            imageView
        )
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["visible"],
        requireAll = false
    )
    /**
     * GONE frees the view's space in the layout, unlike setInvisible, which keeps it.
     */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["invisible"],
        requireAll = false
    )
    /**
     * INVISIBLE hides the view but keeps its space, so the surrounding layout does not shift.
     */
    fun setInvisible(view: View, invisible: Boolean) {
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["android:setSelectedDelayed"],
        requireAll = false
    )
    fun setSelectedDelayed(view: View, flag: Boolean) {
        // Posting defers the change to a later pass of the view's message queue, so it lands after
        // the current binding pass finishes.
        view.post {
            view.isSelected = flag
        }
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter(
        value = ["horizontalBias"],
        requireAll = false
    )
    fun setBias(view: View, horizontalBias: Float) {
        // Bias only means something inside a ConstraintLayout, so views with other parent params
        // are left untouched.
        if (view.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = horizontalBias
            // Assigning layoutParams back makes the view request a new layout, so the new bias
            // takes effect.
            view.layoutParams = layoutParams
        }
    }
    @JvmStatic
    @Suppress("unused")
    @BindingAdapter("tintColor")
    fun setTintColor(view: ImageView, color: Int) {
        // The value must be a resolved color int, not a resource id. valueOf applies that one
        // color to every state.
        view.imageTintList = ColorStateList.valueOf(color)
    }
}

/*
 * Shows this view only when the window reports no navigation bar, and hides it otherwise. On
 * construction it registers a navigation-state listener with NavigationBarHelper. If the view is
 * already attached this happens at once; otherwise a one-shot attach listener does it on first
 * attach. Each later callback sets the view's visibility.
 */
package com.evnotra.mindfulness.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.evnotra.mindfulness.util.NavigationBarHelper
import com.evnotra.mindfulness.util.OnNavigationStateListener

class FullScreenFitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    init {
        if (!isInEditMode) {
            if (ViewCompat.isAttachedToWindow(this)) {
                // The context must be an Activity, because the window is taken from that cast.
                val window = (context as Activity).window
                NavigationBarHelper.attachInsetsListener(window, VisibilityListener(this))
            } else {
                addOnAttachStateChangeListener(AttachListener(this, this))
            }
        }
    }

    private class VisibilityListener(private val fullScreenView: FullScreenFitView) : OnNavigationStateListener {
        override fun onNavigationState(hasNavigationBar: Boolean, navigationBarHeight: Int) {
            // Both conditions must hold: hasNavigationBar false with height 0 gives VISIBLE, while
            // a true flag or any positive height gives GONE.
            val visibility = if (!hasNavigationBar && navigationBarHeight <= 0) {
                VISIBLE
            } else {
                GONE
            }
            fullScreenView.visibility = visibility
        }
    }

    private class AttachListener(private val attachedView: View, private val fullScreenView: FullScreenFitView) :
        OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first means the insets listener is registered only on the first
            // attach, not again on every reattach.
            attachedView.removeOnAttachStateChangeListener(this)
            val window = (this.fullScreenView.context as Activity).window
            NavigationBarHelper.attachInsetsListener(window, VisibilityListener(this.fullScreenView))
        }

        override fun onViewDetachedFromWindow(v: View) {
            // do nothing
        }
    }
}

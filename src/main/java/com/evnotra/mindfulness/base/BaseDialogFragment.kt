/*
 * Provides a dialog fragment base that inflates a layout supplied by the subclass, binds
 * ButterKnife views once the view exists and unbinds them when the view is destroyed. The style
 * hook runs in onCreate, before the dialog is built. The window-size hook runs in onStart, once
 * the dialog window is available, so subclasses can override either one alone.
 */
package com.evnotra.mindfulness.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel

abstract class BaseDialogFragment : DialogFragment() {

    private var unbinder: Unbinder? = null

    protected abstract val layoutId: Int

    open fun setDialogStyle() {
        setStyle(STYLE_NORMAL, R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle()
    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    open fun applyWindowLayout() {
        // Width is 270dp converted to pixels, or -2 (wrap content) when there is no context;
        // height always wraps the content.
        dialog?.window?.setLayout(context?.dpToPixel(270)?.toInt() ?: -2, -2)
    }
}

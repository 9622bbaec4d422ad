/*
 * Shows a full-screen dialog that invites the user to add one of three home-screen widgets, chosen
 * by an integer type stored in the fragment arguments. On view creation it fills the texts and
 * image for that type and wires the two buttons. On Android O and later it then asks the launcher
 * to pin the matching widget provider. The action button label is set to a "go to settings" string
 * during the pin request and to an acknowledgement string on each resume. Any dismissal runs the
 * optional callback given to newInstance.
 */
package com.evnotra.mindfulness.ui.common

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.databinding.ActionCardBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.appwidget.CalendarWidgetBlack
import com.evnotra.mindfulness.appwidget.HeavenWidget
import com.evnotra.mindfulness.appwidget.RoomMessageWidget
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.personal.AppWidgetIntroActivity
import com.evnotra.mindfulness.util.AppStateChecker

class AppWidgetQuickEntryDialog : BaseViewBindingDialogFragment<ActionCardBinding>() {

    companion object {
        /**
         * @param type 0: 房间信息 1: 日历挂件 2: 天堂挂件
         */
        fun newInstance(type: Int, callback: (() -> Unit)? = null): AppWidgetQuickEntryDialog {
            // The type goes into the arguments bundle, which is restored with the fragment, but
            // the callback is a plain field and comes back null if the system recreates the
            // dialog.
            return AppWidgetQuickEntryDialog().apply {
                arguments = bundleOf("key_type" to type)
                dismissCallback = callback
            }
        }
    }

    private var dismissCallback: (() -> Unit)? = null
    /**
     * Lazy because arguments are only assigned after construction. With no arguments the value is
     * null and falls to the else branches; a bundle lacking the key yields 0 from getInt, i.e. the
     * room message widget.
     */
    private val typeLazy = lazy { arguments?.getInt("key_type") }
    private val type get() = typeLazy.value

    private fun initClick() {
        binding.leftImage.setOnClick { dismissAllowingStateLoss() }
        binding.actionButton.setOnClick { AppWidgetIntroActivity.start(context) }
    }

    private fun updateWidgetInfo() {
        // Any type other than 0, 1 or 2 yields empty strings and icon 0.
        val (title, description, icon) = when (type) {
            0 -> Triple(
                getString(R.string.room_message_widget_label),
                getString(R.string.appwidget_show_room_message),
                R.drawable.img_widget_room_message
            )
            1 -> Triple(
                getString(R.string.calendar_widget_label),
                getString(R.string.appwidget_show_month_calendar),
                R.drawable.img_widget_calendar
            )
            2 -> Triple(
                getString(R.string.appwidget_meditation_days),
                getString(R.string.appwidget_show_consecutive_days),
                R.drawable.img_widget_meditation_days
            )
            else -> Triple(
                "", "", 0
            )
        }
        // The widget label is inserted into the "add" format string; the description goes to
        // titleText.
        binding.detailText.text = getString(R.string.appwidget_add_format, title)
        binding.titleText.text = description
        binding.rightImage.setImageResource(icon)
    }

    private fun requestPinWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(requireContext())
            // If the launcher cannot pin widgets, the method stops here and the button label stays
            // unchanged.
            if (!appWidgetManager.isRequestPinAppWidgetSupported) return
            binding.actionButton.setText(R.string.download_go_to_set)

            val myProvider = when (type) {
                0 -> ComponentName(requireContext(), RoomMessageWidget::class.java)
                1 -> ComponentName(requireContext(), CalendarWidgetBlack::class.java)
                2 -> ComponentName(requireContext(), HeavenWidget::class.java)
                else -> null
            }
            // The pin request passes no extras and no success callback, so the dialog is not told
            // whether pinning succeeded. It is skipped for unknown types or when the app is not in
            // the foreground.
            if (myProvider != null && AppStateChecker.isInForeground()) {
                appWidgetManager.requestPinAppWidget(myProvider, null, null)
            }
        }
    }

    /**
     * The callback runs after the base class has handled the dismissal, whichever button or
     * gesture caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * Runs after onViewCreated and again on every return, for example from the launcher's pin
     * prompt or the intro activity.
     */
    override fun onResume() {
        super.onResume()
        binding.actionButton.setText(R.string.i_know)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateWidgetInfo()
        initClick()
        requestPinWidget()
    }

    /**
     * The window gets a translucent background and fills the screen, so the card is drawn over a
     * dimmed full-size layer.
     */
    override fun adjustWindowSize() {
        if (dialog?.window != null) {
            val window = dialog?.window
            window!!.setBackgroundDrawableResource(R.color.alphaBackground)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

}

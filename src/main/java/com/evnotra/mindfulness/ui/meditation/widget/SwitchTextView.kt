/*
 * Cycles the view's text and left icon through a fixed list of three share labels and icons, one
 * pair every two seconds, stopping after the last pair. The init block starts the cycle once the
 * view has been laid out. From then on, ShareSwitchRunnable drives it by reposting itself. The
 * position field, shared with the runnable, records how far the cycle has got.
 */
package com.evnotra.mindfulness.ui.meditation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.evnotra.mindfulness.widget.DrawableCenterTextView
import com.evnotra.mindfulness.R

class SwitchTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DrawableCenterTextView(context, attrs, defStyle) {

    /**
     * Parallel to shareTxts: entry i of each array is shown together, and run() only bounds-checks
     * against this array's size.
     */
    private val shareIcons: Array<Int> = arrayOf(
        R.drawable.vector_drawable_wechat_share,
        R.drawable.vector_drawable_wechat_moments,
        R.drawable.vector_drawable_wechat_mini_program
    )

    private val shareTxts: Array<Int> = arrayOf(
        R.string.share_wechat,
        R.string.share_friends,
        R.string.share_applet
    )

    /**
     * Index of the next pair to show; it only grows, so the cycle runs once per view instance.
     */
    private var position: Int = 0

    /**
     * Shows the next share text and icon, then schedules itself again until all entries have been shown.
     */
    private class ShareSwitchRunnable(private val switchTextView: SwitchTextView) : Runnable {
        override fun run() {
            // Trace: the first run, 2000 ms after start, shows pair 0. Later runs show pair 1 at
            // 4000 ms and pair 2 at 6000 ms, leaving position at 3. The run at 8000 ms fails this
            // check and posts nothing, which ends the chain.
            if (switchTextView.position < switchTextView.shareIcons.size) {
                switchTextView.setText(switchTextView.shareTxts[switchTextView.position])
                // Only the left drawable is set; passing 0 for the other three sides clears them.
                switchTextView.setCompoundDrawablesWithIntrinsicBounds(
                    switchTextView.shareIcons[switchTextView.position],
                    0,
                    0,
                    0
                )
                switchTextView.position++
                switchTextView.postDelayed(this, switchTextView.delay)
            }
        }
    }

    /**
     * Declared above the init block, so it already holds 2000 when init reads it; property
     * initializers and init blocks run in declaration order.
     */
    private val delay = 2000L

    init {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            postDelayed(ShareSwitchRunnable(this), delay)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means only the first layout pass starts a cycle,
                    // not every later resize.
                    v.removeOnLayoutChangeListener(this)
                    postDelayed(ShareSwitchRunnable(this@SwitchTextView), delay)
                }
            })
        }
    }

}

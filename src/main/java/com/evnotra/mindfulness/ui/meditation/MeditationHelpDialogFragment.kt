/*
 * Shows a help dialog in steps that tapping outside or pressing back cannot close, and tapping
 * timeText moves it forward. The first tap switches to the second page. The second tap closes with
 * onKnown(false) if camera permission is already granted; otherwise it shows the permission page,
 * and the next tap closes with onKnown(true). The caller sets onKnown before the dialog is shown.
 */
package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.getScreenWidth
import com.evnotra.mindfulness.extension.setOnClick
import app.databinding.GroupLayoutBinding

class MeditationHelpDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        fun newInstance() = MeditationHelpDialogFragment()
    }

    private lateinit var binding: GroupLayoutBinding
    /**
     * Counts taps on timeText; it is incremented after every branch, including the ones that
     * dismiss.
     */
    private var stage = 0
    /**
     * The default does nothing; the argument is true only after the camera-permission page was
     * shown.
     */
    var onKnown: (goSettingFlag: Boolean) -> Unit = {}

    /**
     * Returns false when the fragment has no context, which sends stage 1 to the permission page.
     */
    private fun hasCameraPermission(): Boolean {
        return context != null && ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.group_layout, container, false)
        binding = GroupLayoutBinding.bind(view)
        return view
    }

    /**
     * Sizes the window to 87% of screen width and 66.7% of screen height; a 1080×2340 screen gives
     * 939×1560. Without a context it falls back to wrap_content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)
        dialog?.window?.let {
            val width = if (context != null) (context?.getScreenWidth()!! * 0.87).toInt()
            else WindowManager.LayoutParams.WRAP_CONTENT
            val height = if (context != null) (context?.getScreenHeight()!! * 0.667).toInt()
            else WindowManager.LayoutParams.WRAP_CONTENT
            it.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stage 0 shows the second page. Stage 1 either finishes or shows the camera page. Any
        // later stage finishes with true.
        binding.timeText.setOnClick {
            when (stage) {
                0 -> {
                    binding.titleText.text = getString(R.string.meditation_help_content_two_title)
                    binding.durationText.text =
                        getString(R.string.meditation_help_content_two_des_one)
                    binding.timeText.text = getString(R.string.meditation_help_content_two_des_two)
                    binding.imageOne.setImageResource(R.drawable.pic_help_track_1)
                }

                1 -> if (hasCameraPermission()) {
                    onKnown(false)
                    dismiss()
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.imageOne.visibility = View.GONE
                    binding.group.visibility = View.VISIBLE
                    binding.durationText.text = getString(R.string.meditation_help_content_three_title)
                    binding.timeText.text = getString(R.string.meditation_help_content_three_des)
                }

                else -> {
                    onKnown(true)
                    dismiss()
                }
            }
            stage += 1
        }
    }

    /**
     * Consuming both the down and up events of back keeps the dialog open; other keys pass
     * through.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}

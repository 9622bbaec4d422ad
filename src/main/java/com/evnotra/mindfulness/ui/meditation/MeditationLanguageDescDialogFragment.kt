/*
 * Displays a title and a scrollable description in a dialog that only its close image can close,
 * because touching outside is turned off. newInstance stores both strings in the fragment
 * arguments, so they are still there when the fragment is recreated.
 */
package com.evnotra.mindfulness.ui.meditation

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getScreenWidth
import com.evnotra.mindfulness.extension.setOnClick
import app.databinding.DialogMeditationLanguageDescBinding

class MeditationLanguageDescDialogFragment : DialogFragment() {

    companion object {
        /**
         * The title and description go into arguments rather than fields, so they survive
         * recreation of the fragment.
         */
        fun newInstance(title: String, desc: String) = MeditationLanguageDescDialogFragment()
            .apply {
                arguments = bundleOf(
                    "key_title" to title,
                    "key_desc" to desc
                )
            }
    }

    private lateinit var binding: DialogMeditationLanguageDescBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDescDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_meditation_language_desc, container, false)
        binding = DialogMeditationLanguageDescBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            // Width is 80.8% of the screen, so 1080 px gives 872; the height always wraps the
            // content.
            val width = if (context != null) (context?.getScreenWidth()!! * 0.808).toInt()
            else WindowManager.LayoutParams.WRAP_CONTENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        arguments?.let {
            // A missing key yields an empty string, and when there are no arguments the layout's
            // own text is kept.
            binding.titleText.text= it.getString("key_title","")
            binding.descText.text=it.getString("key_desc","")
        }

        // Lets a long description scroll inside descText instead of being cut off.
        binding.descText.movementMethod = ScrollingMovementMethod.getInstance()

        binding.closeImage.setOnClick {
            this@MeditationLanguageDescDialogFragment.dismiss()
        }
    }
}

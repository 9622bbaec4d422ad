/*
 * Fragment that shows one posture card built only from its arguments. It shows an image resource,
 * a title and a body text, plus a difficulty label with stars. newInstance packs these values into
 * the bundle, and bindSittingInfo reads them back under the same keys when the view is ready.
 */
package com.evnotra.mindfulness.ui.sitting

import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import app.databinding.RatingScrollBinding

class SittingInfoFragment : BaseViewBindingFragment<RatingScrollBinding>() {

    companion object {

        /**
         * bg is read back as a drawable resource id; difficulty defaults to 0, which hides the
         * difficulty row.
         */
        fun newInstance(bg: Int, title: String, content: String, difficulty: Int = 0) = SittingInfoFragment().apply {
            arguments = bundleOf(
                    "extra_bg" to bg,
                    "extra_title" to title,
                    "extra_content" to content,
                    "extra_difficulty" to difficulty
            )
        }
    }

    override fun getLayoutId() = R.layout.rating_scroll

    override fun doBusiness() {
        bindSittingInfo()
    }

    private fun bindSittingInfo() {
        // Without arguments, none of the views are filled.
        arguments?.apply {
            binding.photoImage.setImageResource(getInt("extra_bg"))
            binding.thirdText.text = getString("extra_title")
            binding.firstText.text = getString("extra_content")
            val difficulty = getInt("extra_difficulty")
            // Difficulty 0 hides both the label and the stars; any other value shows them, so
            // difficulty 3 sets three stars.
            if (difficulty == 0) {
                binding.secondText.visibility = View.GONE
                binding.ratingStars.visibility = View.GONE
            } else {
                binding.secondText.visibility = View.VISIBLE
                binding.ratingStars.visibility = View.VISIBLE
                binding.ratingStars.setStarNum(difficulty)
            }
        }
    }
}

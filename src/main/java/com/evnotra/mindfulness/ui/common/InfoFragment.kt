/*
 * Shows a fixed info title above the error text that PrefsUtil holds, and finishes the host
 * activity when the header's first image is tapped.
 */
package com.evnotra.mindfulness.ui.common

import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.LinearHeaderBinding

class InfoFragment : BaseViewBindingFragment<LinearHeaderBinding>() {
    companion object {
        fun newInstance() = InfoFragment()
    }

    // title
    override fun doBusiness() {
        binding.header.titleText.text = getString(R.string.text_info)
        binding.title.text = PrefsUtil.getError()
        binding.header.imageFirst.setOnClickListener(::closeActivity)
    }
    // close
    private fun closeActivity(view: View) {
        // The activity is null once the fragment is detached, so a late tap then does nothing.
        activity?.finish()
    }
    override fun getLayoutId(): Int {
        return R.layout.linear_header
    }
}

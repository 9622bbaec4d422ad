/*
 * Shows a bottom sheet for inviting friends to a room, with a tabbed pager whose adapter is built
 * for the room id passed in the arguments. onViewCreated reads the arguments first, sets the
 * subtitle and image by the type value, then wires up the pager, the tab indicator and the title
 * click. The window is then sized to a fixed share of the screen height and pinned to the bottom.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.ui.room.adapter.InviteVpAdapter
import databinding.TabPagerBinding

class RoomInviteFriendDialog : BaseViewBindingBottomDialogFragment<TabPagerBinding>() {
    /**
     * Comes from the "extra_type" argument: 0 shows the share subtitle with the image, 1 shows the
     * phone subtitle without it, and any other value clears the subtitle and hides the image.
     */
    private var type: Int = 0
    private var roomId: String = ""

    /**
     * Built on first use, so it captures whatever roomId holds at that moment; it must not be
     * touched before onViewCreated has read the arguments, or the adapter gets an empty room id.
     */
    private val vpAdapter: InviteVpAdapter by lazy {
        InviteVpAdapter(childFragmentManager, roomId, "", "")
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = vpAdapter
            setScroll(false)
            // Keeps up to three pages on each side of the current one alive instead of rebuilding
            // them.
            offscreenPageLimit = 3
        }
        binding.tabIndicator.apply {
            setTabLayoutGravity(Gravity.BOTTOM)
            setTabDrawableRes(R.drawable.selector_pager_tab)
            setTabTextColorRes(R.color.selector_text_tab)
            setViewPager(binding.viewPager)
        }
    }

    private fun setupListeners() {
        binding.titleView.setOnClickListener(this::onClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            type = it.getInt("extra_type")
            // Falls back to "0" only when the key is absent; with no arguments at all, roomId
            // stays empty.
            roomId = it.getString("extra_room_id", "0")
        }

        if (type == 0) {
            binding.subtitleView.text = getString(R.string.share_to_wechat_friend)
            binding.imageView.visibility = View.VISIBLE
        } else if (type == 1) {
            binding.subtitleView.text = getString(R.string.invite_friend_just_phone)
            binding.imageView.visibility = View.GONE
        } else {
            binding.subtitleView.text = ""
            binding.imageView.visibility = View.GONE
        }

        setupViewPager()
        setupListeners()
    }

    fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the title closes the sheet, and allowing state loss lets this work even
            // after state has been saved.
            R.id.title_view -> dismissAllowingStateLoss()
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.TransformDialogStyle)
    }

    /**
     * Example: a 2000 px screen plus a 100 px navigation bar gives 2100 × 0.723 = 1518.3,
     * truncated to 1518 px; with no activity the height wraps its content.
     */
    override fun adjustWindowSize() {
        dialog?.window?.let { w ->
            val a = activity
            // Full width, about 72% of the full screen height (including navigation bar)
            w.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (a != null) (a.getScreenHeight().plus(a.getNavigationBarHeight()) * 0.723).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
            )

            w.setGravity(Gravity.BOTTOM)
        }
    }
}

/*
 * Shows a list of room members and lets the host replace the whole list, remove one member by id,
 * or react to avatar taps. The type argument is read in initArguments and handed to the adapter
 * when the adapter is first created.
 */
package com.evnotra.mindfulness.ui.room

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.ui.room.adapter.OnlineDetailRvAdapter
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity.MemberInfo

class OnlineDetailFragment : BaseViewBindingFragment<RecyclerViewBinding>() {
    companion object {

        fun newInstance(type: Int): OnlineDetailFragment {
            return OnlineDetailFragment().also {
                it.arguments = bundleOf("extra_type" to type)
            }
        }
    }

    var type: Int = 0
        private set
    /**
     * Lazy, so it reads type on first use; initArguments must set type before then, or the adapter
     * is built with 0.
     */
    private val rvAdapter by lazy { OnlineDetailRvAdapter(type) }

    /**
     * When left null, avatar taps do nothing.
     */
    var avatarClickListener: ((MemberInfo, Boolean) -> Unit)? = null

    override fun doBusiness() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }
        rvAdapter.listener = object : OnlineDetailRvAdapter.OnOnlineItemClickListener {
            override fun onClickAvatar(member: MemberInfo, isOnline: Boolean) {
                avatarClickListener?.invoke(member, isOnline)
            }
        }
    }

    override fun initArguments(arguments: Bundle?) {
        super.initArguments(arguments)
        arguments?.apply {
            type = getInt("extra_type")
        }
    }

    fun removeMember(memberId: String): Boolean {
        var hasRemove = false
        for (info in rvAdapter.data) {
            // Stops at the first match, so only one row with that id is removed, and the loop
            // never continues after changing the list it walks; returns false when no row matches.
            if ((info as MemberInfo).member_id == memberId) {
                hasRemove = true
                rvAdapter.data.remove(info)
                rvAdapter.notifyDataSetChanged()
                break
            }
        }
        return hasRemove
    }

    fun setMembers(members: List<MemberInfo>) {
        rvAdapter.replaceAll(members)
    }

    override fun getLayoutId() = R.layout.recycler_view
}

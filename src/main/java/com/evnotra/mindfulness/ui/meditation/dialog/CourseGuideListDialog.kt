/*
 * Lists the guide-language tracks of one course and shows the current play mode in a bottom sheet.
 * The caller must call setCourse, setPlayMode, selectGuide and setOnConfirmListener before the
 * view is created, because onViewCreated reads course and mode only once to fill the views.
 * Picking a different guide or a new mode first goes through the module VIP check in
 * ensureVipAccess, and a VIP guide also needs prime membership. A confirmed guide goes to
 * onConfirm and closes the sheet; a mode change updates the label and goes to onModeChange.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CourseListBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.setCompoundDrawablesWithBounds
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.CourseGuideAdapter
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools

class CourseGuideListDialog : BaseViewBindingBottomDialogFragment<CourseListBinding>() {

    private val guideAdapter: CourseGuideAdapter by lazy {
        CourseGuideAdapter()
    }
    /**
     * The list order matches the mode indices 0 to 2 used by updateModeLabel and by the mode
     * picker's click index.
     */
    private val modeList by lazy {
        arrayListOf<String>(getString(R.string.meditation_choose_mode_1), getString(R.string.meditation_choose_mode_2), getString(R.string.meditation_choose_mode_3))
    }

    private var course: CourseEntity? = null
    /**
     * Any value outside 0 to 2 shows the first mode's label and icon.
     */
    private var mode = 0 // 播放模式，即 modeList 的下标
    var onModeChange: ((Int) -> Unit)? = null
    private var onConfirm: ((Int, String) -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null

    /**
     * Read when the dialog is built, and read again on every ensureVipAccess call.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    companion object {
        fun newInstance(): CourseGuideListDialog {
            return CourseGuideListDialog()
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.DarkDialog)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "CourseGuideListDialog")
    }

    override fun adjustWindowSize() {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            // The sheet takes 66% of the screen height, truncated. For example, a 2000 px screen
            // gives a 1320 px sheet.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (requireContext().getScreenHeight() * 0.66).toInt())
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        bindCourse()
        updateModeLabel()
        initListeners()
    }

    // 选择引导语
    fun selectGuide(guideId: Int) {
        // The click listener ignores a tap on the row whose id equals this value.
        guideAdapter.selectedId = guideId
    }

    fun setPlayMode(mode: Int) {
        this.mode = mode
    }

    fun setCourse(course: CourseEntity) {
        this.course = course
    }

    fun setOnConfirmListener(listener: ((Int, String) -> Unit)?) {
        onConfirm = listener
    }

    /**
     * Reads the user info again so that access gained since the dialog opened counts. Without
     * module access it shows the VIP view and returns false. From that view, leaving for another
     * page runs onCancelAction, and paying refreshes the cached userInfo.
     */
    private fun ensureVipAccess(): Boolean {
        userInfo = PrefsUtil.getUserInfo()
        val hasModuleVipAccess = userInfo?.isModuleVipAccess("mind_timer") == true
        if (hasModuleVipAccess) return true

        showModuleVipBottomView(
            key = "mind_timer",
            onJumpPage = { onCancelAction?.invoke() },
            onVipDefray = { userInfo = PrefsUtil.getUserInfo() }
        )
        return false
    }

    private fun onGuideSelected(guide: CourseGuideAdapter.GuideDataState) {
        // Module access is checked before the prime check, so a user without module access sees
        // the VIP view instead of the toast.
        if (!ensureVipAccess()) return
        // 非会员不能选择 VIP 引导语
        if (guide.isVipGuide() && userInfo?.isPrime() != true) {
            showFragmentToastText(this, getString(R.string.vip_guide_language_tip))
            return
        }
        // Only the callback receives the choice; the dialog does not change selectedId itself
        // before it closes.
        onConfirm?.invoke(guide.id, guide.guideTitle)
        dismissAllowingStateLoss()
    }

    private fun initRecyclerView() {

        binding.recyclerView.apply {

            guideAdapter.setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The cast depends on bindCourse having filled the adapter with GuideDataState
                    // items only.
                    val guide = guideAdapter.getItem(position) as CourseGuideAdapter.GuideDataState
                    // Tapping the current guide again does nothing: there is no VIP check and the
                    // sheet does not close.
                    if (guide.id != guideAdapter.selectedId) {
                        onGuideSelected(guide)
                    }
                }
            })
            layoutManager = LinearLayoutManager(context)
            adapter = guideAdapter
        }

    }

    private fun bindCourse() {
        // With no course set, the titles and list keep their layout defaults.
        course ?: return

        binding.subtitleView.text = course!!.title
        // The count shown is the size of the course's guide list.
        binding.titleView.text = getString(R.string.course_guide_size_tips, course!!.guide_language_list.size.toString())
        val guideList = ArrayList<CourseGuideAdapter.GuideDataState>()

        for (guide in course!!.guide_language_list) {
            // Maps each course guide to a row in the same order, keeping its id, name, duration
            // and VIP flag.
            guideList.add(CourseGuideAdapter.GuideDataState(guide.id, guide.guideName, guide.duration, guide.isVip()))
        }

        guideAdapter.setData(guideList)
    }

    private fun updateModeLabel() {
        // For example, mode 1 shows the second mode string, and mode 2 shows the third.
        val resId = when (mode) {
            1 -> R.string.meditation_choose_mode_2
            2 -> R.string.meditation_choose_mode_3
            else -> R.string.meditation_choose_mode_1
        }
        binding.durationView.text = getString(resId)
        val startDrawableResId = when (mode) {
            0 -> R.drawable.ic_course_player_detail_play_mode_0
            1 -> R.drawable.ic_course_player_detail_play_mode_1
            2 -> R.drawable.ic_course_player_detail_play_mode_2
            else -> R.drawable.ic_course_player_detail_play_mode_0
        }

        binding.durationView.setCompoundDrawablesWithBounds(null, null, requireContext().getDrawableCompat(startDrawableResId), null)
    }

    private fun initListeners() {
        binding.durationView.setOnClick {
            // 展示对话框
            showChooseModeDialog()
        }
    }

    /**
     * 选择播放模式的对话框
     */
    private fun showChooseModeDialog() {
        // Opens the mode picker in the child fragment manager under a fixed tag. The click index
        // it reports is the position in modeList.
        Tools.replaceDialogFragment(
            childFragmentManager, CommonBottomListDialogFragment.newInstance(
            dataList = modeList,
            onItemClickListener = {
                if (ensureVipAccess()) {
                    // The mode changes only after the access check passes; otherwise the label and
                    // onModeChange stay as they were.
                    mode = it
                    updateModeLabel()
                    onModeChange?.invoke(mode)
                }
            }
        ), "ChooseModeDialog"
        )
    }

}

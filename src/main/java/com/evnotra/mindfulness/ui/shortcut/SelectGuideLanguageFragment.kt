/*
 * Shows one list of guide choices filled from one of four sources picked at load time: timer-type
 * names, the guides of a given course, downloaded audio from a local database view model, or a
 * request that returns built-in guides and courses. Both view-model results go through
 * observeStatus into the adapter, and then refreshSelection updates the empty-state views and
 * restores any pending selection. Clicks either report the choice straight through
 * selectionCallback or itemCallback, or start a second-level activity whose result is passed on to
 * selectionCallback. onResume reloads the downloaded list every time, and reloads any list after a
 * purchase link was opened.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity.GuideLanguage
import com.evnotra.mindfulness.ui.shortcut.adapter.SelectGuideLanguageAdapter
import com.evnotra.mindfulness.ui.shortcut.entity.CourseAndGuideEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import com.evnotra.mindfulness.ui.shortcut.viewmodel.CourseAndGuideVModel
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadingDialog
import app.databinding.RecyclerLayoutBinding

class SelectGuideLanguageFragment : BaseViewBindingFragment<RecyclerLayoutBinding>() {

    companion object Factory {
        /**
         * Puts type, course and isTimerType into the arguments bundle, which the lazy properties
         * read later. The two callbacks are only assigned as fields and are not stored in the
         * bundle.
         */
        fun create(
            type: Int,
            course: CourseEntity? = null,
            isTimerType: Boolean = false,
            selectionCallback: ((Int, GuideLanguage?, String?) -> Unit)? = null,
            itemCallback: ((AudioStateEntity) -> Unit)? = null
        ): SelectGuideLanguageFragment {
            val f = SelectGuideLanguageFragment()
            f.arguments = bundleOf(
                KEY_TYPE to type,
                KEY_COURSE to course,
                KEY_IS_TIMER_TYPE to isTimerType
            )
            f.selectionCallback = selectionCallback
            f.itemCallback = itemCallback
            return f
        }

        private const val KEY_TYPE = "key_type"
        private const val KEY_COURSE = "key_course"
        private const val KEY_IS_TIMER_TYPE = "key_is_timer_type"
    }

    /**
     * 0 requests built-in guides and courses, and 1 loads downloaded audio. Missing arguments fall
     * back to 0. Either value is ignored when isTimerType is set or a course is given.
     */
    private val type by lazy { arguments?.getInt(KEY_TYPE) ?: 0 }
    private val timerTypes by lazy {
        // Non-null only in timer mode, which is the only loadData branch that dereferences it with
        // !!.
        if (isTimerType) GuideConfigHelper.getAllTimerTypeNames() else null
    }
    /**
     * May be null. A non-null course takes priority over type in loadData, but timer mode is
     * checked before it.
     */
    private val course by lazy { arguments?.getSerializable(KEY_COURSE) as CourseEntity? }
    private val isTimerType by lazy { arguments?.getBoolean(KEY_IS_TIMER_TYPE, false) ?: false }
    /**
     * NewInstanceFactory with this fragment as owner, so each fragment instance gets its own view
     * model.
     */
    private val videoDBViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[VideoDBVModel::class.java]
    }
    private val courseAndGuideViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CourseAndGuideVModel::class.java]
    }
    /**
     * One dialog instance, passed to both observers.
     */
    private val loadingDialog: LoadingDialog by lazy { DialogHelper.createDialog(requireContext()) }
    private val adapter by lazy { SelectGuideLanguageAdapter() }
    /**
     * A selection request kept until a loaded list contains a matching item. It is cleared only
     * once it has been applied.
     */
    private var pendingCourseId: Int? = null
    private var pendingName: String? = null
    var selectionCallback: ((Int, GuideLanguage?, String?) -> Unit)? = null
    var itemCallback: ((AudioStateEntity) -> Unit)? = null

    // 打开购买链接后，返回页面时需要刷新列表
    private var linkOpened: Boolean = false

    /**
     * May be called before any data has arrived. It takes effect on the next refreshSelection.
     */
    fun setSelectedCourseId(id: Int) {
        pendingCourseId = id
    }

    fun setSelectedName(name: String?) {
        pendingName = name
    }

    /**
     * initRecyclerView must run before loadData, because the timer and course branches fill the
     * adapter and touch binding synchronously.
     */
    override fun doBusiness() {
        initRecyclerView()
        initView()
        initObservers()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // 已下载列表每次都刷新；由外部Link返回时也刷新
        if (type == 1 || linkOpened) {
            // Resetting the flag afterwards stops later resumes from reloading non-downloaded
            // lists again.
            loadData()
            linkOpened = false
        }
    }

    private fun initObservers() {
        // Each AudioStateEntity is wrapped as LocalAudio and the whole list is replaced. On error
        // the previous items stay and only the empty state and selection are refreshed. Null
        // success data returns early, so refreshSelection is skipped too.
        videoDBViewModel.observeGuideList().observeStatus(this,
            loadingDialog = loadingDialog,
            onError = { _, message ->
                message?.let { showFragmentToastText(this, message) }
                refreshSelection()
            },
            onSuccess = {
                if (it == null) return@observeStatus
                @Suppress("UNCHECKED_CAST")
                val items = (it as List<AudioStateEntity>).map { i ->
                    SelectGuideLanguageAdapter.GuideItem.LocalAudio(i)
                }
                adapter.replaceAll(items)
                refreshSelection()
            })

        // Rebuilds the list with the close-guide row first, then the guides, then the courses. For
        // example, 3 guides and 2 courses give 6 rows, with the guides at positions 1 to 3 and the
        // courses at 4 and 5. The lists are cached only after the adapter has been updated, and
        // updateGuideConfig runs after the caching.
        courseAndGuideViewModel.courseAndGuideList.observeStatus(this,
            loadingDialog = loadingDialog,
            onError = { _, message ->
                message?.let { showFragmentToastText(this, message) }
                refreshSelection()
            },
            onSuccess = { data ->
                if (data == null) return@observeStatus
                val it = data as CourseAndGuideEntity
                with(adapter) {
                    // 清空
                    clearItems()
                    // 内置引导和课程前增加一项“关闭引导”
                    appendItem(SelectGuideLanguageAdapter.GuideItem.CloseGuideItem)
                    // 处理内置引导列表
                    val guideItems = it.guide_language_list.map { e ->
                        SelectGuideLanguageAdapter.GuideItem.GuideLanguage(e)
                    }
                    addAll(guideItems)
                    // 处理课程列表
                    val courseItems = it.course_list.map { c ->
                        SelectGuideLanguageAdapter.GuideItem.Course(c)
                    }
                    addAll(courseItems)
                }
                // 刷新列表
                refreshSelection()
                // 缓存列表到本地
                PrefsUtil.setGuideLanguageData(it.guide_language_list)
                PrefsUtil.setCourseGuideLanguageData(it.course_list)
                SharedData.updateGuideConfig()
            }
        )
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectGuideLanguageFragment.adapter
            this@SelectGuideLanguageFragment.adapter.onItemClickListener = object :
                BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position indexes adapter.data directly, so the rows must stay in the
                    // order they were built by loadData or the observers.
                    val item = this@SelectGuideLanguageFragment.adapter.data[position]
                    when (item) {
                        is SelectGuideLanguageAdapter.GuideItem.Course -> { // 课程
                            // A bought course opens the second-level screen through
                            // activityLauncher, and its choice comes back in that result callback.
                            // Otherwise the purchase dialog is shown.
                            if (item.course.user.isBuy) {
                                // 已购买--启动二级界面
                                SelectGuideLanguageSecondActivity.start(
                                    requireContext(),
                                    item.course,
                                    false,
                                    null,
                                    activityLauncher
                                )
                            } else {
                                // 未购买--弹出弹窗
                                showBuyCourseDialog(item.course.link)
                            }
                        }
                        is SelectGuideLanguageAdapter.GuideItem.GuideLanguage -> { // 内置引导
                            this@SelectGuideLanguageFragment.adapter.setSelectedPosition(position)
                            // Reports the fragment's course id, or -1 when no course was passed
                            // in, with no timer name.
                            selectionCallback?.invoke(course?.id ?: -1, item.guideLanguage, null)
                        }
                        is SelectGuideLanguageAdapter.GuideItem.LocalAudio -> { // 已下载引导
                            this@SelectGuideLanguageFragment.adapter.setSelectedPosition(position)
                            // Downloaded audio goes only through itemCallback, never through
                            // selectionCallback.
                            itemCallback?.invoke(item.audioStateEntity)
                        }

                        is SelectGuideLanguageAdapter.GuideItem.TimerType -> { // 计时方式
                            this@SelectGuideLanguageFragment.adapter.setSelectedPosition(position)
                            // Reports only the timer name, with course id -1 and no guide.
                            selectionCallback?.invoke(-1, null, item.typeName)
                        }
                        is SelectGuideLanguageAdapter.GuideItem.CloseGuideItem -> { // 关闭引导
                            // No selection is set here. The second screen gets no course, the true
                            // flag and pendingName, and any choice arrives through
                            // activityLauncher.
                            SelectGuideLanguageSecondActivity.start(
                                requireContext(),
                                null,
                                true,
                                pendingName,
                                activityLauncher
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        binding.button.setOnClick {
            // 进入【管理页】
            VideoManagementActivity.start(requireContext())
        }
    }

    private fun loadData() {
        when {
            // 计时方式列表
            isTimerType -> {
                // Checked first, so course and type are ignored in timer mode.
                val items = timerTypes!!.map { SelectGuideLanguageAdapter.GuideItem.TimerType(it) }
                adapter.replaceAll(items)
                refreshSelection()
            }
            // 指定课程的引导列表
            course != null -> {
                // Shows only this course's guides, without the close-guide row that the built-in
                // list adds.
                val items =
                    course!!.guide_language_list.map { SelectGuideLanguageAdapter.GuideItem.GuideLanguage(it) }
                adapter.replaceAll(items)
                refreshSelection()
            }
            // 内置引导/已下载列表
            type == 1 -> {
                // 已下载--获取数据库中下载过的
                videoDBViewModel.getAllAudios(0)
            }
            // A type other than 0 or 1 matches no branch and leaves the list unchanged.
            type == 0 -> {
                // 内置引导--获取课程列表和内置引导列表
                courseAndGuideViewModel.requestCourseAndGuideList()
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode && it.data != null) {
                // Forwards only on RESULT_OK with a data intent. The course id defaults to -1, and
                // the guide and timer name may each be null.
                val courseId = it.data!!.getIntExtra("key_course_id", -1)
                val guide =
                    it.data!!.getSerializableExtra("key_guide") as GuideLanguage?
                val timerTypeName = it.data!!.getStringExtra("key_timer_type")
                selectionCallback?.invoke(courseId, guide, timerTypeName)
            }
        }

    /**
     * Replaces any dialog already shown under the same tag. Only the right button opens the link.
     */
    private fun showBuyCourseDialog(link: String) {
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.dialog_title_buy_course)
                .setInfoRes(R.string.dialog_f_select_guide_language_message)
                .setLeftButtonRes(R.string.button_task_later)
                .setRightButtonRes(R.string.button_task_go) { openCourseLink(link) },
            "BuyCourseDialog"
        )
    }

    private fun openCourseLink(link: String) {
        // An empty link does nothing and leaves linkOpened false, so returning to the page does
        // not reload.
        if (link.isNotEmpty()) {
            CommonActivity.startWebPage(requireActivity(), link)
            linkOpened = true
        }
    }

    // 刷新列表空状态和选中状态
    private fun refreshSelection() {
        // The downloaded list toggles the import group, while the other lists toggle the title
        // view.
        if (type == 1) {
            // 列表为空时显示导入入口
            binding.group.isVisible = adapter.isEmpty()
        } else {
            // 列表为空时显示空提示
            binding.titleView.isVisible = adapter.isEmpty()
        }
        // 恢复指定的选中项
        pendingCourseId?.let { id ->
            val index = adapter.data.indexOfFirst { (it as SelectGuideLanguageAdapter.GuideItem).id == id }
            // The course id is tried first, and a match returns, so pendingName is not applied
            // that time. If no row has the id, it stays pending and the name is tried next.
            if (index >= 0) {
                adapter.setSelectedPosition(index)
                pendingCourseId = null // 选中后清除标记
                return
            }
        }
        pendingName?.let { itName ->
            val index = adapter.data.indexOfFirst { itName.contentEquals((it as SelectGuideLanguageAdapter.GuideItem).name) }
            // The name match uses contentEquals against each item's name. Like the id, the name is
            // cleared only after a match is found.
            if (index >= 0) {
                adapter.setSelectedPosition(index)
                pendingName = null // 选中后清除标记
                return
            }
        }
    }
}

/*
 * Lists classic guide-language items and paged course series in a four-column grid. onRefresh
 * clears the list, adds the guide section from SharedData and requests page 1; each course page
 * comes back through the view model's LiveData and is appended, with a series title only for page
 * 1. Load-more increments page and asks for the next one, and a null result or a page shorter than
 * its limit stops further loading. The span size of each item type drives both the grid layout and
 * the spacing decoration.
 */
package com.evnotra.mindfulness.ui.home

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.observeWithLoading
import com.evnotra.mindfulness.extension.showPrimeDialog
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter.ItemState
import com.evnotra.mindfulness.ui.home.vm.MeditationCourseVModel
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.RecyclerPageBinding
import com.evnotra.mindfulness.ui.home.entity.CourseListEntity

class MeditationCourseAllFragment : BaseViewBindingFragment<RecyclerPageBinding>() {

    companion object {

        fun newInstance(): MeditationCourseAllFragment {
            return MeditationCourseAllFragment()
        }
    }

    /**
     * NewInstanceFactory builds MeditationCourseVModel through its no-argument constructor, scoped
     * to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MeditationCourseVModel::class.java)
    }
    private val loadingDialog by lazy { DialogHelper.createDialog(requireContext()) }
    private val dataAdapter by lazy { MeditationCourseAdapter() }
    /**
     * Reset to 1 by onRefresh and incremented before each load-more request, so it holds the last
     * page asked for.
     */
    private var page = 1 //页数,记录当前请求的值

    /**
     * Read when the fragment is created and read again only in the prime dialog's callback, so a
     * change in membership is seen from then on.
     */
    private var userInfo = PrefsUtil.getUserInfo()

    override fun getLayoutId() = R.layout.recycler_page

    override fun doBusiness() {
        initRecyclerView()
        initObserver()
        onRefresh()
    }

    private fun initRecyclerView() {
        dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The clicked position indexes dataAdapter.data directly, so it must line up with
                // the adapter's own list.
                val data = dataAdapter.data[position]
                if (data is ItemState.CourseState) {
                    // Course items without a link ignore the click.
                    if (data.clickUrl.isNullOrEmpty()) return
                    CommonActivity.startWebPage(requireContext(), data.clickUrl)
                } else if (data is ItemState.GuideState) {
                    // A VIP guide needs a prime user; otherwise the prime dialog is shown and this
                    // click does not open the meditation screen.
                    if (data.guideLanguage.isShowVip) {
                        if (userInfo == null || !userInfo!!.isPrime()) {
                            requireContext().showPrimeDialog { _, _ ->
                                userInfo = PrefsUtil.getUserInfo()
                            }
                            return
                        }
                    }
                    NewBeginMeditationActivity.launch(
                        context,
                        homeMeditationConfig = HomeMeditationEntity(data.guideLanguage.id, 0)
                    )
                }
            }
        })
        val recyclerView = binding.recyclerView
        recyclerView.apply {
            setHasFixedSize(true)
            // Four spans per row: course cards take 2 (two per row), guides take 1 (four per row),
            // and any other item, such as a title, takes all 4.
            val gridLayoutManager = GridLayoutManager(requireContext(), 4)
            layoutManager = gridLayoutManager
            adapter = LRecyclerViewAdapter(dataAdapter).apply {
                setSpanSizeLookup { _, position ->
                    when (dataAdapter.data[position]) {
                        is ItemState.CourseState -> 2
                        is ItemState.GuideState -> 1
                        else -> 4
                    }
                }
            }
            // Pull refresh is turned off; the listener still sends any refresh to the fragment's
            // onRefresh rather than to the view's own.
            setPullRefreshEnabled(false)
            setOnRefreshListener {
                this@MeditationCourseAllFragment.onRefresh()
            }

            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                // The pre-increment advances the counter before the request, so the first
                // load-more asks for page 2.
                viewModel.loadCourses(++page)
            }
            setNoMoreHint("")

            addItemDecoration(GridSpacingItemDecoration(gridLayoutManager))
        }
    }

    /**
     * Picks margins from the span size and span index the layout manager's lookup gives each
     * position, using the same fixed count of 4 columns.
     */
    class GridSpacingItemDecoration(private val manager: GridLayoutManager) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            when (manager.spanSizeLookup.getSpanSize(position)) {
                2 -> {
                    // A left-column course card gets 20dp at the screen edge and 9dp inside; the
                    // right one mirrors it, leaving 18dp between the two cards.
                    if (manager.spanSizeLookup.getSpanIndex(position, 4) == 0) {
                        outRect.set(20.dpToPxInt(), 0, 9.dpToPxInt(), 18.dpToPxInt())
                    } else {
                        outRect.set(9.dpToPxInt(), 0, 20.dpToPxInt(), 18.dpToPxInt())
                    }
                }
                4 -> {
                    // Full-width items such as titles get only a bottom gap.
                    outRect.set(0, 0, 0, 11.dpToPxInt())
                }
                1 -> {
                    // Looks at the next position: a guide followed by a full-width item, the next
                    // section's title, gets 36dp below it instead of 16dp.
                    val bottom = if (manager.spanSizeLookup.getSpanSize(position + 1) == 4) 36.dpToPxInt() else 16.dpToPxInt()
                    // The outer columns get 20dp at the screen edges, and each inner gap adds up
                    // to 24dp: 8+16, 12+12 and 16+8.
                    when (manager.spanSizeLookup.getSpanIndex(position, 4)) {
                        0 -> {
                            outRect.set(
                                20.dpToPxInt(),
                                0,
                                8.dpToPxInt(),
                                bottom
                            )
                        }
                        1 -> {
                            outRect.set(
                                16.dpToPxInt(),
                                0,
                                12.dpToPxInt(),
                                bottom
                            )
                        }
                        2 -> {
                            outRect.set(
                                12.dpToPxInt(),
                                0,
                                16.dpToPxInt(),
                                bottom
                            )
                        }
                        else -> {
                            outRect.set(
                                8.dpToPxInt(),
                                0,
                                20.dpToPxInt(),
                                bottom
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定经典引导语列表
     */
    private fun bindGuideLanguages() {
        // Returns before adding the title when the shared list is null; an empty list still adds
        // the title with no guides.
        val list = SharedData.guideLanguageDataList ?: return
        dataAdapter.appendItem(ItemState.TitleState(getString(R.string.classic_guide_language)))
        dataAdapter.addAll(list.map {
            ItemState.GuideState(
                HomeListAdapter.HomeListState(
                    type = 4,
                    id = it.id,
                    cover = it.cover ?: "",
                    name = it.guideName,
                    isShowVip = it.isVip()
                )
            )
        })
    }

    private fun onRefresh() {
        // Clearing the list and adding the guides before the request keeps the guide section above
        // the page 1 courses that arrive later.
        dataAdapter.clearItems()
        bindGuideLanguages()
        page = 1
        viewModel.loadCourses(page)
    }

    private fun initObserver() {
        viewModel.getCourseList().observeWithLoading(this, loadingDialog, { result ->
            val it = result as CourseListEntity?
            if (it == null) {
                // A null result ends loading; the empty view is not updated on this path.
                binding.recyclerView.setNoMore(true)
            } else {
                // Checks the page number in the response, not the page field, so later pages
                // continue under the one title.
                if (it.page == 1) dataAdapter.appendItem(ItemState.TitleState(getString(R.string.series_of_courses)))
                dataAdapter.addAll(
                    it.list
                        .map { entity ->
                            ItemState.CourseState(
                                cover = entity.cover,
                                name = entity.title,
                                tip = entity.introduction,
                                clickUrl = entity.link
                            )
                        }
                )
                // A page shorter than its limit is the last one; for example, 7 items with limit
                // 10 turns load-more off.
                binding.recyclerView
                    .setNoMore(it.list.size < it.limit)
                // Passing the item count ends the loading state of the list.
                binding.recyclerView.refreshComplete(it.list.size)
                updateEmptyView()
            }
        })
    }

    private fun updateEmptyView() {
        // The empty text shows only when the adapter holds no items at all, guides and titles
        // included.
        binding.emptyText.isVisible = dataAdapter.isEmpty()
    }

}

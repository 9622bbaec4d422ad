/*
 * Lets the user choose and order recommended courses for a room, then submits that order. Loaded
 * items arrive through the view model's courseRecommend stream, and sortedIds (the ordered chosen
 * id/isCollection pairs) is rebuilt from their serial numbers. Taps add to or remove from
 * sortedIds and keep each chosen item's 1-based serialNum equal to its position there.
 * saveSelection sends the ids plus the positions of collections, and a successful sortedGuideIds
 * result closes the screen. doBusiness sets up the list and observers before asking for data.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.extension.showToastByType
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.room.adapter.CourseRecommendAdapter
import com.evnotra.mindfulness.ui.room.vm.CourseRecommendVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.widget.HeaderFooterAdapter
import app.databinding.CourseRecommendListBinding
import app.databinding.CourseRecommendListFooterBinding
import event.RefreshCourseRecommendEvent
import app.helper.JsonUtils
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus

/**
 * 制定推荐列表，也就是排序修改
 */
class CourseRecommendListActivity : BaseDataBindingActivity<CourseRecommendListBinding>() {

    /**
     * Chosen items in display order as (id, isCollection); the item at index i shows serial number
     * i + 1, so removals and additions must keep the serialNum fields in step with this list.
     */
    private val sortedIds by lazy {
        ArrayList<Pair<Int, Boolean>>()
    }

    /**
     * Positions in sortedIds that hold collection ids; only refreshed by recomputeSortedIndexes
     * just before submitting.
     */
    private val sortedCollectionIdIndexs by lazy {
        ArrayList<Int>()
    }

    /**
     * Reused builder for the title, cleared on every count update.
     */
    private val choseNumSpannable by lazy { SpannableStringBuilder() }
    private var lastGuideId: Int = 0

    companion object {
        /**
         * Does nothing when context is null; the room id travels as the "key_room_id" extra that
         * roomId reads back.
         */
        fun start(context: Context?, roomId: String) {
            context?.run {
                startActivity(Intent(context, CourseRecommendListActivity::class.java).apply {
                    putExtras(bundleOf("key_room_id" to roomId))
                })
            }
        }
    }

    /**
     * NewInstanceFactory needs CourseRecommendVModel to have a no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CourseRecommendVModel::class.java)
    }
    /**
     * A missing extra becomes an empty room id rather than null.
     */
    private val roomId by lazy { nullToEmpty(intent.getStringExtra("key_room_id")) }
    private val recommendationListAdapter by lazy { CourseRecommendAdapter() }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }
    val emptyObservable = ObservableBoolean(false) //用于数据绑定

    private val footerViewBinding by lazy {
        // Inflated against the RecyclerView's parent with attachToRoot false so it gets proper
        // layout params while HeaderFooterAdapter places it as the list footer.
        CourseRecommendListFooterBinding.inflate(LayoutInflater.from(this@CourseRecommendListActivity),binding.recyclerView.parent as ViewGroup,false)
    }

    /**
     * 推荐课程列表点击回调：
     *   - 点击卡片，选中/取消选中，刷新已选择数目
     */
    private val itemClickListener = object : BaseRVAdapter.OnItemClickListener {
        // Adapter data is assumed to hold only CourseRecommend items; the cast fails otherwise.
        override fun onItemClick(view: View, position: Int) {
            val recommend = recommendationListAdapter.data[position] as CourseRecommendListEntity.CourseRecommend
            if (recommend.isSelected) { // click to remove
                // serialNum is 1-based, so an item showing 3 sits at index 2 of sortedIds.
                sortedIds.removeAt(recommend.serialNum - 1)
                updateSerialNumsAfterRemove(recommend.serialNum - 1)
                // A removal renumbers every later item, so the whole list is redrawn instead of
                // one row.
                recommendationListAdapter.notifyDataSetChanged()
            } else { // click to add
                // At most 99 items may be chosen; the 100th tap only shows a warning and leaves
                // the count text untouched.
                if (sortedIds.size >= 99) {
                    showToastByType(this@CourseRecommendListActivity, R.string.course_rec_list_item_limit_warning)
                    return
                }
                if (recommend.isCollection) {
                    // Collections are stored by collectionId and flagged true so they can be told
                    // apart from guide ids with the same number.
                    sortedIds.add(recommend.collectionId to true)
                } else {
                    sortedIds.add(recommend.guideId to false)
                }
                // The new item is appended, so its serial number is the new size: with 4 chosen,
                // it becomes 5.
                recommend.serialNum = sortedIds.size
                recommendationListAdapter.notifyItemChanged(position)
            }
            updateChoseNumText()
        }
    }


    /**
     * 根据 sortedIds 更新每一项的序列号
     */
    private fun updateSerialNums() {
        // For each item, scans every pair and matches on collectionId or guideId depending on the
        // flag; items with no match keep their old serialNum, and with duplicate pairs the last
        // matching index wins.
        recommendationListAdapter.data.map { it as CourseRecommendListEntity.CourseRecommend }.forEach { item ->
            sortedIds.forEachIndexed { index, pair ->
                if ((pair.second && pair.first == item.collectionId) || (!pair.second && pair.first == item.guideId)) {
                    item.serialNum = index + 1
                }
            }
        }
    }

    /**
     * 更新标题中已选择数目
     */
    private fun updateChoseNumText() {
        choseNumSpannable.clear()
        binding.titleText.apply {
            choseNumSpannable.run {
                val count = sortedIds.size.toString()
                append(getString(R.string.course_rec_list_tip_chose_n_count, count))
                // Colours the count assuming it starts at character offset 3 of the formatted
                // string; a count of "12" colours characters 3 to 5.
                setSpan(ForegroundColorSpan(getColorCompat(R.color.app_primary)), 3, 3 + count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = choseNumSpannable
        }
    }

    /**
     * 删除一个元素后更新序列号
     */
    private fun updateSerialNumsAfterRemove(removedIndex: Int) {
        // removedIndex is 0-based. Removing index 1 from serials 1, 2, 3 sets the removed item to
        // -1 and the item with 3 to 2, leaving 1, 2.
        recommendationListAdapter.data.map { it as CourseRecommendListEntity.CourseRecommend }.forEach { item ->
            when {
                item.serialNum == removedIndex + 1 -> item.serialNum = -1
                item.serialNum > removedIndex + 1 -> item.serialNum--
            }
        }
    }

    /**
     * 重新计算合集在排序中的索引
     */
    private fun recomputeSortedIndexes() {
        // Example: sortedIds of guide 5, collection 7, collection 9 gives indexes 1 and 2.
        sortedCollectionIdIndexs.clear()
        sortedIds.forEachIndexed { index, pair ->
            if (pair.second) {
                sortedCollectionIdIndexs.add(index)
            }
        }
    }

    /**
     * 监听数据
     */
    private fun initObservers() {
        with(viewModel) {

            // Each result replaces the list entirely and rebuilds the selection from the server's
            // serial numbers.
            courseRecommend.reobserve(this@CourseRecommendListActivity) { res ->
                lastGuideId = res.last_guide_id
                recommendationListAdapter.run {
                    clearItems()
                    addAll(res.list)
                }
                sortedIds.run {//如果是true，第一个是collection_id，否则是guide_id
                    clear()
                    // Only positive serial numbers count as chosen; sorting ascending keeps their
                    // order, and updateSerialNums then closes gaps, so server serials 2 and 5
                    // become 1 and 2.
                    addAll(res.list.filter { it.serialNum > 0 }.sortedBy { it.serialNum }.map { //升序
                        if (it.isCollection) {
                            it.collectionId to true
                        } else {
                            it.guideId to false
                        }
                    })
                }
                updateSerialNums()
                updateChoseNumText()
                emptyObservable.set(res.list.isEmpty())
            }

            // loadingDialog is tied to the submit request; on success the change is broadcast
            // through EventBus and the screen is left.
            sortedGuideIds.observeStatus(this@CourseRecommendListActivity, loadingDialog, onSuccess = {
                showToastByType(this@CourseRecommendListActivity, R.string.course_rec_list_success)
                EventBus.getDefault().post(RefreshCourseRecommendEvent())
                onBackPressed()
            })
        }
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@CourseRecommendListActivity)
            // 禁用ItemAnimator
            itemAnimator = null

            recommendationListAdapter.onItemClickListener = (itemClickListener)
            // The footer is added to this wrapper, so the RecyclerView's adapter is the wrapper,
            // not recommendationListAdapter itself.
            val headerFooterAdapter = HeaderFooterAdapter(recommendationListAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            headerFooterAdapter.addFooter(footerViewBinding.root)
            adapter = headerFooterAdapter

            val rawText = getString(R.string.course_recommend_empty_tip)
            val clickWord = getString(R.string.zn_assistant)
            // Locates the tappable word inside the tip so only that range gets the colour and
            // click spans.
            val startIndex = rawText.indexOf(clickWord)
            val ssb = SpannableStringBuilder(rawText)
            ssb.setColorSpans(
                ForegroundColorSpan(getColorCompat(R.color.grey_375)),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping the word copies it, and a toast appears only when the copy
                        // reports success.
                        val result = this@CourseRecommendListActivity.copyToClipboard(clickWord)
                        if (result) {
                            showToastText(this@CourseRecommendListActivity, getString(R.string.copy_success))
                        }
                    }
                }, startIndex, clickWord.length + startIndex
            )
            footerViewBinding.textView.run {
                // LinkMovementMethod is required for the ClickableSpan to receive taps; the
                // transparent highlight hides the press background.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
                text = ssb
            }

            // The same spanned tip is shown in the subtitle as well as the footer.
            binding.subtitleText.run {
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
                text = ssb
            }
        }
    }

    /**
     * 提交排序
     */
    fun saveSelection() {
        // Must run first so the collection positions match the current sortedIds.
        recomputeSortedIndexes()
        // The id list and the collection positions are sent as separate JSON arrays; a null
        // serialisation is sent as an empty string.
        viewModel.updateSortedGuides(
            roomId = roomId,
            sortedIdsJson = JsonUtils.toJsonString(sortedIds.map { it.first }) ?: "",
            collectIndexsJson = JsonUtils.toJsonString(sortedCollectionIdIndexs) ?: ""
        )
    }

    override fun getLayoutId() = R.layout.room_course_recommend_list_activity

    /**
     * Tints the status bar with the login background colour before the page content is set up.
     */
    override fun doBusiness() {
        getColorCompat(R.color.login_bg_color).run {
            StatusBarUtils.setStatusBarColor(this@CourseRecommendListActivity, this, this, false)
        }
        // 将本页面绑定到布局变量（变量 id 为 1）
        binding.setVariable(1, this)
        // The list and observers are set up before loadRecommend so the loaded result has an
        // adapter to fill.
        initRecyclerView()
        initObservers()
        viewModel.loadRecommend(roomId)
    }
}

/*
 * Home screen widget that inflates the room_list layout and shows two horizontal lists: meditation
 * courses in firstList and guide languages in secondList. Callers fill them through setCourseData
 * and setGuideLanguageData. Each call clears its adapter, rebuilds the rows as HomeListState items
 * and replaces the click listener. The listener looks up the tapped row by position and picks its
 * action from the row's type field. The guide list's add tile shares the addText field, which
 * setHasLocalData relabels later.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoomListBinding
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.getString
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.home.MeditationCourseAllActivity
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState
import com.evnotra.mindfulness.ui.home.entity.HomeCourseData
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.util.PrefsUtil

class HomeCourseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val courseAdapter by lazy { HomeListAdapter() }
    private val guideAdapter by lazy { HomeListAdapter() }

    /**
     * Read once at construction and only refreshed inside the VIP payment callback below; a null
     * value counts as not VIP.
     */
    var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    /**
     * Declared before the init block, so the binding already exists when initView and initRV run.
     */
    private val binding = RoomListBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.room_list, this, true)
    )

    /**
     * One field instance is handed to every add tile built by setGuideLanguageData, so
     * setHasLocalData can relabel the tile without rebuilding the list.
     */
    private val addText by lazy { ObservableField(getString(R.string.room_list_add)) }

    init {
        initView()
        initRV()
    }

    private fun initRV() {
        with(binding.firstList) {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = courseAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, position: Int, parent: RecyclerView
                ) {
                    // Adds a 17dp gap to the right of every item, the last one included.
                    outRect.set(
                        0,
                        0,
                        17.dpToPxInt(),
                        0
                    )
                }
            })
        }
        with(binding.secondList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = guideAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, position: Int, parent: RecyclerView
                ) {
                    outRect.set(
                        0,
                        0,
                        17.dpToPxInt(),
                        0
                    )
                }
            })
        }
    }

    private fun initView() {
        //查看全部
        binding.firstText.setClickAction {
            //冥想课程全部
            MeditationCourseAllActivity.start(context)
        }
    }

    fun setCourseData(data: List<HomeCourseData>?) {
        // A null list only hides the list; the adapter keeps its old items. An empty list still
        // shows the list with just the trailing "all courses" tile.
        if (data == null) {
            binding.firstList.isGone = true
            return
        }
        binding.firstList.isVisible = true

        //需要显示
        courseAdapter.run {
            // Clearing first keeps repeated calls from stacking rows onto the previous data.
            clearItems()
            val list = data.map {
                HomeListState(
                    type = 0,
                    id = it.course_id,
                    cover = it.cover,
                    name = it.title,
                    tip = it.introduction,
                    link = it.link
                )
            }
            addAll(list)
            //最后一条是new
            appendItem(
                HomeListState(
                    type = -1,
                    moreText = getString(R.string.meditation_course_all)
                )
            )

            // Assigned on every call, replacing the previous listener; the position indexes
            // straight into adapter data, so the type -1 tile is matched by its type field.
            onItemClickListener = (object :
                BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val item =
                        courseAdapter.data[position] as HomeListState
                    if (item.type == -1) {
                        //跳转全部冥想课程
                        MeditationCourseAllActivity.start(context)
                    } else {
                        // Course rows with an empty link do nothing when tapped.
                        if (item.link.isEmpty()) return
                        CommonActivity.startWebPage(context, item.link)
                    }
                }

            })
        }
    }

    fun setGuideLanguageData(data: List<GuideLanguageAndBgmEntity.GuideLanguage>) {
        guideAdapter.run {
            clearItems()

            // The add tile always sits at position 0, so guide rows shift by one: with three
            // guides the adapter holds four items and the guides sit at positions 1 to 3.
            val newCover = HomeListState(
                type = -4,
                addText = addText
            )
            appendItem(newCover)

            val list = data.map {
                HomeListState(
                    type = 4,
                    id = it.id,
                    cover = it.cover ?: "",
                    name = it.guideName,
                    isShowVip = it.isVip()
                )
            }
            addAll(list)

            onItemClickListener = (object :
                BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val item =
                        guideAdapter.data[position] as HomeListState

                    if (item.type == -4) {
                        VideoManagementActivity.start(context, 0)
                    } else {
                        if (item.isShowVip) {//显示VIP标签
                            // True when userInfo is null or isPrime returns false. The user is
                            // sent to checkVipAndPay and the meditation does not start on this
                            // tap.
                            if (userInfo?.isPrime() != true) {//不是vip
                                // The callback only refreshes the cached userInfo, so after paying
                                // the user must tap the item again to open it.
                                context.checkVipAndPay { _, _ ->
                                    // 获取最新用户信息
                                    userInfo = PrefsUtil.getUserInfo()
                                }
                                return
                            }
                        }

                        // Reached for rows without the VIP tag, or when the cached user is prime.
                        NewBeginMeditationActivity.launch(
                            context,
                            homeMeditationConfig = HomeMeditationEntity(item.id, 0)
                        )
                    }
                }
            })
        }
    }

    fun setHasLocalData(hasLocalData: Boolean) {
        // Changes the shared addText value, so the add tile built in setGuideLanguageData shows
        // the manager label when local data exists and the add label otherwise.
        addText.set(if (hasLocalData) getString(R.string.meditation_item_manager) else getString(R.string.room_list_add))
    }
}

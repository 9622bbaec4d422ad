/*
 * Renders the home white-noise section: a header row showing the total music count, which opens
 * the full list, and a grid of tiles built as LinearLayout rows inside binding.container.
 * setWhiteNoiseData rebuilds the grid on every call. It places an add tile first, one tile per
 * music item, and a more tile last, starting a new row every eight tiles. The add tile's view is
 * inflated once and moved into the new row on each rebuild. Its label comes from the shared
 * addText field, which setHasLocalData switches between two strings without a rebuild. Each tile
 * kind opens its own activity on click.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setMargins
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentActivity
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentListActivity
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.HomeMeditationCircleAddItemBinding
import app.databinding.ImageFilterBinding
import app.databinding.HomeMeditationCircleMoreItemBinding
import app.databinding.TwoTextRowBinding
import org.greenrobot.eventbus.EventBus

/**
 * 首页白噪音
 */
class HomeWhiteNoiseView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = TwoTextRowBinding.bind(
            LayoutInflater.from(context)
                    .inflate(R.layout.two_text_row, this, true)
    )
    /**
     * Cached so the add tile is inflated once per view instance; every later rebuild reuses this
     * same view.
     */
    private var addViewBinding: HomeMeditationCircleAddItemBinding? = null
    var userInfo: UserInfo? = PrefsUtil.getUserInfo()
    /**
     * The same ObservableField is handed to every add-tile HomeListState, so setHasLocalData
     * updates the bound label in place. It starts as the premium string.
     */
    private val addText by lazy {  ObservableField(getViewString(R.string.premium)) }

    init {
        initView()
    }

    private fun getAddView(root: ViewGroup, data: HomeListState): View {
        // The bean is bound only on first inflation; later calls depend on addText being the same
        // observable for label changes.
        if (addViewBinding == null) {
            addViewBinding = DataBindingUtil.inflate<HomeMeditationCircleAddItemBinding>(
                LayoutInflater.from(context),
                R.layout.home_meditation_circle_add_item,
                root,
                false
            )
                .apply {
                    setVariable(BR.bean, data)
                }
        }
        // Margins and the click action are applied again on every call, including for the reused
        // view.
        addViewBinding?.root?.apply {
            // 复用的视图可能还挂在旧的容器上，先移除
            (parent as? ViewGroup)?.removeView(this)
            setMargins(0, 0, 17.dpToPxInt(), 20.dpToPxInt())
            setClickAction {
                VideoManagementActivity.start(context, 1)
            }
        }
        return addViewBinding!!.root
    }

    /**
     * This getter builds new LayoutParams on each access.
     */
    private val containerLp: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

    /**
     * This is a getter, not a stored field: each read creates a new horizontal row, and
     * setWhiteNoiseData starts a row by reading it again.
     */
    private val containerView: LinearLayout
        get() {
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }
        }

    private fun getItemView(root: ViewGroup, data: HomeListState): View {
        return DataBindingUtil.inflate<ImageFilterBinding>(
                LayoutInflater.from(context),
                R.layout.home_white_noise_item,
                root,
                false
        )
            .apply {
                setVariable(BR.bean, data)
                // An empty cover string marks a tile with no image, and its title uses maincolor
                // instead of white.
                titleText.setTextColor(
                    context.getColorCompat(
                        if (data.cover is String && (data.cover as String).isEmpty()) {
                            R.color.maincolor
                        } else {
                            R.color.white
                        }
                    )
                )
            }.root.apply {
                setMargins(0, 0, 17.dpToPxInt(), 20.dpToPxInt())
                setClickAction {
                    MusicPureEnjoymentActivity.start(context, data.id)
                }
            }
    }

    private fun getMoreView(root: ViewGroup, data: HomeListState): View {
        return DataBindingUtil.inflate<HomeMeditationCircleMoreItemBinding>(
                LayoutInflater.from(context),
                R.layout.home_meditation_circle_more_item,
                root,
                false
        )
            .apply {
                setVariable(BR.bean, data)
            }.root.apply {
                setMargins(0, 0, 17.dpToPxInt(), 20.dpToPxInt())
                setClickAction {
                    MusicPureEnjoymentListActivity.start(context)
                }
            }
    }

    private fun initView() {
        binding.apply {
            firstText.setClickAction {
                MusicPureEnjoymentListActivity.start(context)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun setHasLocalData(hasLocalData: Boolean) {
        // Only the observable text changes, so the add tile relabels without calling
        // setWhiteNoiseData.
        addText.set(if (hasLocalData) getViewString(R.string.local_video) else getViewString(R.string.premium))
    }

    /**
     * 设置总数量
     */
    fun setTotalCount(total: Int) {
        binding.apply {
            firstText.text = context.getString(R.string.total_music_count, total.toString())
        }
    }

    /**
     * 设置白噪音数据
     */
    fun setWhiteNoiseData(data: List<MusicEnjoymentEntity.MusicEnjoy>?) {
        // Null data builds a single row holding only the add tile and the more tile.
        val realData = data ?: emptyList()

        // All previous rows are removed first, so each call replaces the grid rather than
        // appending to it.
        binding.container.removeAllViews()
        var currentView = containerView
        binding.container.addView(currentView, containerLp)
        //add view
        currentView.addView(getAddView(currentView, HomeListState(type = -4, addText = addText)))
        // The add tile is position 0, so item index i sits at position i+1, and a new row starts
        // when that position is a multiple of 8. That gives eight tiles per row. With 10 items,
        // the add tile and items 0–6 fill row one, and index 7 opens row two, which takes items
        // 7–9.
        realData.forEachIndexed { index, music ->
            if ((index + 1) % 8 == 0) {
                currentView = containerView
                binding.container.addView(currentView, containerLp)
            }
            currentView.addView(
                    getItemView(
                            currentView,
                            HomeListState(
                                    1,
                                    music.getId(),
                                    nullToEmpty(music.getSquareCover()),
                                    music.getMusicName(),
                                    "",
                                    "",
                                    music.isLocked(),
                                    music.isLocked()
                            )
                    )
            )
        }
        // The more tile follows the same rule at position size+1. With 7 items it lands at
        // position 8 and gets a row of its own; with 10 items (position 11) it joins the last row.
        if ((realData.size + 1) % 8 == 0) {
            currentView = containerView
            binding.container.addView(currentView, containerLp)
        }
        currentView.addView(getMoreView(currentView, HomeListState(type = -2, moreText = context.getString(R.string.more_music))))
    }
}

/*
 * Shows the background music choices for a guide configuration: a four-column grid of bundled
 * tracks for type 0, or a vertical list of local audio loaded from the database for any other
 * type. The type is read from the arguments, and then doBusiness sets up the list, the observers
 * and, for type 1, the audio query. The host must be GuideConfigMusicActivity, because it is cast
 * directly: its selectedTab and selectedPosition decide which item starts highlighted, and it
 * receives every click. Tapping a locked track opens the drainage page and sets needRefresh, so
 * the bundled list is reloaded in onResume through loadCompleteEvent.
 */
package com.evnotra.mindfulness.ui.meditation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuideConfigMusicFragmentBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.observeResult
import com.evnotra.mindfulness.extension.openDrainagePage
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.meditation.adapter.GuideConfigMusicLocalAdapter
import com.evnotra.mindfulness.ui.meditation.adapter.GuideConfigMusicSystemAdapter
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationSelectableAdapter
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.PrefsUtil

class GuideConfigMusicFragment : BaseViewBindingFragment<GuideConfigMusicFragmentBinding>() {

    private val bgmDatas by lazy {
        GuideConfigHelper.loadBgmList()
    }

    /**
     * Lazy, so the adapter type is fixed by musicType on first access; touching it before
     * initArguments runs would always build the system adapter.
     */
    private val adapter: MeditationSelectableAdapter by lazy {
        if (musicType == 0) {
            GuideConfigMusicSystemAdapter().apply {
                addAll(bgmDatas)
            }
        } else {
            GuideConfigMusicLocalAdapter()
        }
    }

    private val dbViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[VideoDBVModel::class.java]
    }

    private val bgmViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[GuideConfigViewModel::class.java]
    }

    /**
     * Set only when a locked track is tapped, and cleared after the single reload it triggers in
     * onResume.
     */
    private var needRefresh = false
    private var musicType = 0
    /**
     * -1 means no selection; it is always copied into adapter.selectedPosition so the highlight
     * matches it.
     */
    private var selectedIndex: Int = -1

    override fun getLayoutId() = R.layout.recycler_text_5

    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)
        // A missing bundle or key falls back to 0, the bundled-track grid.
        musicType = bundle?.getInt("extra_type", 0) ?: 0
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            bgmViewModel.loadGuideConfig()
            needRefresh = false
        }
    }

    /**
     * 初始化 RecyclerView：注入布局管理器、选中态同步与点击行为。
     */
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = when (musicType) {
                0 -> GridLayoutManager(context, 4)
                else -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            adapter = this@GuideConfigMusicFragment.adapter.apply {
                val selectedActivity = activity as GuideConfigMusicActivity
                // Only the fragment whose type matches the activity's active tab restores a
                // highlight here; the local list restores its highlight later, when the database
                // result arrives.
                if (musicType == selectedActivity.selectedTab) {
                    if (musicType == 0) {
                        selectedIndex = selectedActivity.selectedPosition
                        selectedPosition = selectedIndex
                    }
                }
                onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                  override fun onItemClick(view: android.view.View, position: Int) {
                    val i = position
                    // A repeated tap on the selected item of the active tab is ignored. The tab
                    // check still lets through a matching index left over from the inactive tab.
                    if (selectedIndex == i &&
                        musicType == (activity as GuideConfigMusicActivity).selectedTab){
                        return
                    }
                    if (musicType == 0) {
                        val bgm = (this@GuideConfigMusicFragment.adapter as GuideConfigMusicSystemAdapter).data[i] as GuideLanguageAndBgmEntity.BackgroundMusic
                        // A locked track stops playback and leaves the selection unchanged, so the
                        // previous highlight stays.
                        if (bgm.isLocked()) {
                            (activity as GuideConfigMusicActivity).stopMusic()
                            openDrainagePage(requireContext())
                            needRefresh = true
                            return
                        }
                        (activity as GuideConfigMusicActivity).onMusicSelected(i, bgm)
                    } else {
                        (activity as GuideConfigMusicActivity).onAudioSelected(i, this@GuideConfigMusicFragment.adapter.data[i] as AudioStateEntity)
                    }
                    // The selection moves only after the activity has been notified, keeping the
                    // fragment and adapter state in step with it.
                    selectedIndex = i
                    this@GuideConfigMusicFragment.adapter.selectedPosition = selectedIndex
                  }
                }
            }
        }
    }

    /**
     * 根据列表是否为空切换空态视图的可见性。
     */
    private fun updateEmptyView() {
        binding.emptyView.isVisible = adapter.isDataEmpty()
    }

    /**
     * 仅系统音乐列表设置背景色。
     */
    private fun applyBackground() {
        if (musicType == 0) {
            context?.let {
                binding.root.setBackgroundColor(it.getColorCompat(R.color.page_background))
            }
        }
    }

    /**
     * 订阅 ViewModel 的数据与错误信息，更新列表状态。
     */
    private fun initObservers() {
        // Replaces the local list on each emission; the cast to the local adapter holds only when
        // musicType is 1.
        dbViewModel.observeBgmList().observeResult(this, onNext = { audios ->
            if (audios == null) return@observeResult
            (adapter as GuideConfigMusicLocalAdapter).replaceAll(audios as List<AudioStateEntity>)
            if ((activity as GuideConfigMusicActivity).selectedTab == 1) {
                // Finds the row whose id equals the saved bgmId, but only when the saved path type
                // is local; otherwise the id is -1. For example, with ids [5, 8, 12] and a saved
                // local bgmId of 8, index 1 is selected. With duplicate ids, the last match wins.
                var index = 0
                // The saved local music is the guide config's bgm when its path type is local.
                val config = PrefsUtil.getGuideConfigEntityOrDefault()
                val id = if (config.bgmPathType == GuideConfigEntity.TYPE_LOCAL) config.bgmId else -1
                audios.forEach {
                    if (it.id == id) {
                        selectedIndex = index
                        adapter.selectedPosition = selectedIndex
                    }
                    index++
                }
            }
            updateEmptyView()
        }, onError = { _, error ->
            error?.let { showFragmentToastText(this, it) }
            updateEmptyView()
        })

        // Fires after loadGuideConfig, from onResume or reloadBackgroundMusic, and swaps in a
        // fresh bundled list from GuideConfigHelper.
        bgmViewModel.loadCompleteEvent.observe(this) {
            if (musicType == 0) {
                (adapter as GuideConfigMusicSystemAdapter).replaceAll(GuideConfigHelper.loadBgmList())
            }
        }
    }

    /**
     * 重新加载背景音乐配置。
     */
    fun reloadBackgroundMusic() {
        // The result is delivered asynchronously through loadCompleteEvent, which is observed in
        // initObservers.
        bgmViewModel.loadGuideConfig()
    }

    /**
     * 重置当前选中的列表项。
     */
    fun resetSelection() {
        // Clears both the fragment's index and the adapter highlight, so the next tap on any item
        // is not treated as a repeat.
        selectedIndex = -1
        adapter.selectedPosition = selectedIndex
    }

    override fun doBusiness() {
        applyBackground()
        initRecyclerView()
        initObservers()
        // The query runs after initObservers, so its result reaches the observer that fills the
        // local list.
        if (musicType == 1) {
            dbViewModel.getAllAudios(1)
        }
    }

    companion object GuideConfigMusicFactory {
        /**
         * Stores the type under the same key that initArguments reads back.
         */
        fun createWithType(type: Int) =
            GuideConfigMusicFragment().apply {
                arguments = bundleOf("extra_type" to type)
            }
    }
}

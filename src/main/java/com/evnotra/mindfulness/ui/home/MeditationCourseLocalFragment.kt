/*
 * Lists locally imported audio guides and lets the user open one as a meditation session. Each
 * time the fragment resumes it asks the view model for all audios, and the observer turns the
 * result into ImportGuideState rows, replaces the adapter data and then shows or hides the
 * empty-state group. Tapping a row starts the meditation only when the cached user has access to
 * the audio-library module; otherwise it opens the access prompt instead. The action button opens
 * the video management screen, and doBusiness wires the button, then the list, then the observer.
 */
package com.evnotra.mindfulness.ui.home

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.observeData
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.RecyclerPageBinding

class MeditationCourseLocalFragment : BaseViewBindingFragment<RecyclerPageBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoDBVModel::class.java)
    }
    private val loadingDialog by lazy { DialogHelper.createDialog(requireContext()) }

    private val dataAdapter by lazy { MeditationCourseAdapter() }

    /**
     * Read once when the fragment is built and reused by the click handler, so it stays stale
     * until the prompt callback reads it again.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    companion object {
        fun newInstance(): MeditationCourseLocalFragment {
            return MeditationCourseLocalFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.recycler_page

    private fun initObserver() {
        viewModel.observeGuideList().observeData(this, loadingDialog, { state ->
            state?.let { dataAdapter.replaceAll((it as List<AudioStateEntity>).map { MeditationCourseAdapter.ItemState.ImportGuideState(it) }) }
            // Runs after replaceAll so the empty check sees the new list; an empty result shows
            // the import group.
            updateImportVisibility()
        })
    }

    private fun initRV() = with(binding.recyclerView) {
        dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Only ImportGuideState rows react to a tap; any other row type is ignored.
                when (val item = dataAdapter.data[position]) {
                    is MeditationCourseAdapter.ItemState.ImportGuideState -> {
                        // Comparing with true treats a null user the same as no access, so a
                        // missing user always gets the prompt.
                        if (userInfo?.isModuleVipAccess("mind_audio_library") == true) {
                            NewBeginMeditationActivity.launch(
                                this@MeditationCourseLocalFragment.context,
                                homeMeditationConfig = HomeMeditationEntity(item.guideLanguage.id, 1)
                            )
                        } else {
                            // Refresh the cached user after the VIP prompt closes
                            (requireActivity() as FRxAppCompatActivity).showModuleVipBottomView("mind_audio_library") {
                                userInfo = PrefsUtil.getUserInfo()
                            }
                        }
                    }
                    else -> {}
                }
            }
        })
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = LRecyclerViewAdapter(dataAdapter)
        // Pull-to-refresh and load-more are off because the whole list comes from one local query.
        setPullRefreshEnabled(false)
        setLoadMoreEnabled(false)
        // An empty hint keeps the wrapper from showing a no-more-data footer text.
        setNoMoreHint("")
    }

    private fun initView() {
        binding.actionButton.setOnClick {
            VideoManagementActivity.start(requireContext())
        }
    }

    private fun updateImportVisibility() {
        // The group is visible only when the adapter holds no rows, for example after a query that
        // returns nothing.
        binding.groupLayout.visibility = if (dataAdapter.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun doBusiness() {
        initView()
        initRV()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the list pick up audio imported on the management screen
        // once the user comes back.
        viewModel.getAllAudios(0)
    }
}

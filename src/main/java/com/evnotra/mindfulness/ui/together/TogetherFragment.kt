/*
 * Builds the together home tab. It loads home data through TogetherHomeVModel and fills several
 * child views whenever homeLiveData emits. It reloads on pull-to-refresh, on a
 * MeditationSavedEvent from EventBus, and when CircleActivity returns RESULT_OK. doBusiness calls
 * initRefresh before initViews, so the refresh listener already exists when initViews calls
 * autoRefresh, and that first refresh reaches loadTogetherHome. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy.
 */
package com.evnotra.mindfulness.ui.together

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.personal.ScanQrCodeActivity
import com.evnotra.mindfulness.ui.room.RoomModeActivity
import com.evnotra.mindfulness.ui.together.vm.TogetherHomeVModel
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.widget.CommonRefreshHeader
import app.databinding.TogetherFragmentBinding
import event.MeditationSavedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TogetherFragment : BaseViewBindingFragment<TogetherFragmentBinding>() {

    /**
     * As a field initializer this registers during construction, before the fragment is started,
     * which the Activity Result API requires. CircleActivity launches through it. Only a RESULT_OK
     * result reloads the home data; any other code is just logged.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Logger.info("onResult, ${result.data}, ${result.resultCode}")
        if (Activity.RESULT_OK == result.resultCode) {
            viewModel.loadTogetherHome()
        }
    }

    companion object {
        fun newInstance(): TogetherFragment = TogetherFragment()
    }

    /**
     * Lazy, so the ViewModel is fetched on first use. NewInstanceFactory builds TogetherHomeVModel
     * through a no-argument constructor. The provider is owned by this fragment, so the same
     * instance is returned while the fragment's store lives.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TogetherHomeVModel::class.java)
    }

    /**
     * Shared by circleView and findCirclesView. It takes the clicked circle's id and opens
     * CircleActivity through activityResultLauncher, so a RESULT_OK return refreshes this tab.
     */
    private val toCircleActivityAction = { id: Int ->
        CircleActivity.startForResult(requireContext(), id, activityResultLauncher)
    }

    /**
     * All four views share onClick, which tells them apart by comparing the clicked view against
     * the binding fields.
     */
    private fun bindClickListeners() = binding.apply {
        subtitleText.setOnClickListener(::onClick)
        backImage.setOnClickListener(::onClick)
        titleText.setOnClickListener(::onClick)
        container.setOnClickListener(::onClick)
    }

    private fun initViews() = binding.apply {
        EventBus.getDefault().register(this@TogetherFragment)
        subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().getDrawableCompat(R.drawable.ic_main_search)?.apply {
                setTint(requireContext().getColorCompat(R.color.colorTextPrimary22))
            }, null, null, null
        )
        // This fires the refresh listener from initRefresh, which makes the first loadTogetherHome
        // call, so initRefresh must run before this.
        refreshLayout.autoRefresh(0, 100, 0f, false)
    }

    private fun observeData() = binding.apply {
        // container only becomes visible once data has arrived. The empty view shows only when all
        // four checks hold. For example, no follows and empty circleList and tagRecommendList, but
        // one recommended circle, keeps it hidden. threadSpecialInfo plays no part in the check.
        viewModel.homeLiveData.reobserve(this@TogetherFragment) {
            followView.setData(it)
            circleView.setData(it.circleList)
            findContentsView.setData(it.tagRecommendList)
            findCirclesView.setData(it.circleRecommendList)
            specialSubjectView.setData(it.threadSpecialInfo)
            container.visibility = View.VISIBLE
            emptyView.visibility = toVisibility(
                it.isHasFollow.not()
                        && it.circleList.isEmpty()
                        && it.tagRecommendList.isEmpty()
                        && it.circleRecommendList.isEmpty()
            )
        }
    }

    private fun initRefresh() = binding.refreshLayout.apply {
        setEnableRefresh(true)//是否启用下拉刷新功能
        setEnableLoadMore(false)//是否启用上拉加载功能
        setRefreshHeader(CommonRefreshHeader(context!!))
        // finishRefresh runs before the load, so the header closes at once instead of waiting for
        // the response. The new data arrives later through homeLiveData.
        setOnRefreshListener {
            finishRefresh()
            viewModel.loadTogetherHome()
        }
    }

    private fun setCircleClickListeners() = binding.apply {
        circleView.onCircleClickAction = toCircleActivityAction
        findCirclesView.onCircleClickAction = toCircleActivityAction
    }

    override fun doBusiness() {
        initRefresh()
        bindClickListeners()
        initViews()
        observeData()
        setCircleClickListeners()
    }

    /**
     * Any MeditationSavedEvent posted on the default bus triggers the same auto refresh as the
     * first load, which reloads the home data.
     */
    @Subscribe
    fun loginEvent(refreshProfileEvent: MeditationSavedEvent) {
        binding.refreshLayout.autoRefresh(0, 100, 0f, false)
    }

    override fun getLayoutId() = R.layout.together_fragment

    /**
     * subtitleText and titleText open their screens only through checkLoginOrShowRegister.
     * backImage and container start their activities with no login check.
     */
    fun onClick(v: View?) {
        when (v) {
            binding.backImage -> {
                ScanQrCodeActivity.start(requireContext())
            }
            binding.subtitleText -> {
                checkLoginOrShowRegister(requireContext()) {
                    TogetherSearchActivity.start(requireContext())
                }
            }
            binding.titleText -> {
                checkLoginOrShowRegister(requireContext()) {
                    SendTrendsActivity.startEmpty(requireContext())
                }
            }
            binding.container -> {
                RoomModeActivity.start(context)
            }
        }
    }

    /**
     * Pairs with the register call in initViews, so the default bus stops delivering to this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}

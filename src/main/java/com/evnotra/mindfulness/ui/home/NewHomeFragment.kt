/*
 * Runs the home screen. It loads cached and server home data into child views, shows a countdown
 * banner for new users, and handles quick-start launches and guide routes. User info arrives from
 * PrefsUtil.userInfoLiveData and is stored in userInfo. That field decides which quick-start path
 * opens and whether the floating video gets a URL. The fields disposable and lastRegisterTime
 * track the single running banner countdown. Show and hide events and the resume and pause
 * callbacks pause or resume the floating video and the background animator, and onDestroyView
 * cancels the countdown.
 */
package com.evnotra.mindfulness.ui.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.databinding.HomeFragmentBinding
import com.evnotra.lib.utilandview.extension.setAllOnClickListenerLayer
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.home.entity.HomeAdData
import com.evnotra.mindfulness.ui.home.entity.HomeData
import com.evnotra.mindfulness.ui.home.interf.IProfileRefresh
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.MeditationVideoPlayerActivity
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity
import com.evnotra.mindfulness.ui.shortcut.AddQuickStartMeditationActivity
import com.evnotra.mindfulness.ui.vip.FunctionalVipGuideActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.Tools
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NewHomeFragment : BaseViewBindingFragment<HomeFragmentBinding>(), IProfileRefresh {
    /**
     * Countdown subscription for the VIP banner. A non-null value that is not disposed means a
     * countdown is running for the registerTime held in lastRegisterTime. It is set back to null
     * on completion, on close, when the banner is hidden and in onDestroyView.
     */
    private var disposable: Disposable? = null

    /**
     * registerTime of the user whose countdown is running. updateVipPromotion compares it so that
     * a different user restarts the countdown.
     */
    private var lastRegisterTime = 0

    /**
     * Latest value from userInfoLiveData, null until the first delivery. A null here fails the
     * quick-start access checks and counts as non-prime for the floating video.
     */
    private var userInfo: UserInfo? = null

    /**
     * PrefsUtil.getConfig is called once, on first access, and the result is reused for this
     * fragment's lifetime.
     */
    private val configEntity: ConfigEntity? by lazy {
        PrefsUtil.getConfig()
    }

    companion object {
        fun newInstance(): NewHomeFragment {
            return NewHomeFragment()
        }
    }

    /**
     * Scales from 1 to 1.05 and back, 10 seconds each way, with no end. onResume resumes it and
     * onPause pauses it.
     */
    private val backgroundAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.05f).apply {
            duration = 10000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    private val guideViewModel: GuideConfigViewModel by lazy {
        // The fragment is the owner, so the ViewModel lives as long as this fragment.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(GuideConfigViewModel::class.java)
    }

    // 引导语路线
    private var guideLanguageData = GuideConfigHelper.loadGuideLanguages(true)


    /**
     * The launchers are registered while the fragment is being constructed because the Activity
     * Result API rejects registration after the fragment is created.
     */
    private val quickStartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onQuickStartResult(it)
    }

    /**
     * Lets the VIP guide activity start for a result. The result itself is ignored.
     */
    private val emptyResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEmptyResult(it)
    }

    /**
     * refreshGuideLanguage shows the cached routes and asks the ViewModel to reload them.
     * observeGuideLanguage then applies the routes once loading completes.
     */
    override fun doBusiness() {
        observeUserInfo()
        initClick()
        loadHomeData()
        refreshVipPromotion()
        observeAnimView()
        initDefaultGuideConfig()
        SharedData.init()
        clearScreenshotCache()
        refreshGuideLanguage()
        observeGuideLanguage()
    }

    /**
     * Show and hide switches trigger this rather than onPause and onResume. The video stops while
     * the fragment is hidden, and showing it again re-checks the banner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.floatVideoView.pause()
        } else {
            binding.floatVideoView.play()
            updateVipPromotion()
        }

    }

    override fun onProfileRefresh(isShowRegisterGuide: Boolean) {
    }

    /**
     * 首次进入时默认开启结尾提示音
     */
    private fun initDefaultGuideConfig() {
        val prefsUtil = PrefsUtil
        // 第一次进入 进行默认设置
        if (prefsUtil.isFirstOpen) {
            val guideConfigEntity = prefsUtil.getGuideConfigEntityOrDefault()
            // Runs only on first open and only when the end tone is off. It turns the tone on,
            // sets the ring count to 0 and saves the config. A config that already has the tone on
            // is left as it is.
            if (!guideConfigEntity.isOpenEndTone) {
                guideConfigEntity.endToneRingTimes = 0
                guideConfigEntity.isOpenEndTone = true
                prefsUtil.setGuideConfigEntity(guideConfigEntity)
            }
        }
    }

    // 将快速开始的动画视图绑定到生命周期
    private fun observeAnimView() {
        // post moves the call onto the view's message queue before the anim view is registered as
        // a lifecycle observer.
        binding.quickStartView.post {
            lifecycle.addObserver(binding.quickStartView.getAnimView())
        }
    }

    private fun onQuickStartResult(result: ActivityResult) {
        // Only an OK result whose intent carries a config under "key_quick_start_config" adds an
        // entry. A cancel or a missing extra changes nothing.
        if (Activity.RESULT_OK == result.resultCode) {
            val data: Intent? = result.data
            if (null != data) {
                val guideConfigEntity = data.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                guideConfigEntity?.let {
                    binding.quickStartView.addData(it)
                }
            }
        }
    }

    private fun clearScreenshotCache() {
        // Deletes the whole screenshotCache folder every time doBusiness runs. When
        // getExternalFilesDir returns null, nothing is deleted.
        requireActivity().getExternalFilesDir("screenshotCache")?.let {
            Tools.deleteRecursively(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the quick-start entries and the alarms on every resume, so changes made in other
        // screens appear.
        binding.quickStartView.loadData()
        binding.listView.setAlarmData(PrefsUtil.getAlarmConfigDatas(false))
        backgroundAnimator.resume()
    }

    private fun initClick() {
        // The same Tools.hasPendingData check picks the name text in refreshUserTitle.
        binding.layer.setAllOnClickListenerLayer {
            if (Tools.hasPendingData()) {
                AccountCenterActivity.start(context)
            } else {
                LoginActivity.start(context, 0)
            }
        }

        binding.subtitleText.setOnClick {
            CommonActivity.startWebPage(context, "https://www.app.example/app/mindfulness/dailyattendance")
        }


        // Checks run in order. Without mind_timer access, which includes a null userInfo, the
        // guide activity opens. Otherwise, a guidePathType of 1 without mind_audio_library access
        // opens the bottom view. Any other case starts the meditation with this config.
        binding.quickStartView.onGoToMeditation = { guideConfigEntity ->
            if (userInfo?.isModuleVipAccess("mind_timer") != true) {
                // 引导页面
                FunctionalVipGuideActivity.start(
                    requireActivity(),
                    "quick_start_page_guide",
                    "mind_timer",
                    emptyResultLauncher
                )
            } else if (guideConfigEntity?.guidePathType == 1 && userInfo?.isModuleVipAccess("mind_audio_library") != true) {
                (requireActivity() as FRxAppCompatActivity).showModuleVipBottomView(
                    "mind_audio_library"
                )
            } else {
                NewBeginMeditationActivity.launch(requireActivity(), guideConfig = guideConfigEntity)
            }

        }

        binding.quickStartView.onAddQuickStart = {
            AddQuickStartMeditationActivity.launch(requireActivity(), activityResult = quickStartLauncher)
        }
    }

    private fun onEmptyResult(result: ActivityResult) {
    }

    private fun observeUserInfo() {
        // Each new user value updates the greeting and the child views' users, reloads quick start
        // and rebuilds the guide routes from GuideConfigHelper.
        PrefsUtil.userInfoLiveData.reobserve(this) {
            userInfo = it
            refreshUserTitle()
            binding.listView.userInfo = it
            binding.courseView.userInfo = it
            binding.whiteNoiseView.userInfo = it
            binding.quickStartView.loadData()
            // 重新加载路线
            guideLanguageData = GuideConfigHelper.loadGuideLanguages(true)
            // The field was just reloaded, so courseView receives routes for the current user.
            binding.courseView.setGuideLanguageData(guideLanguageData)
        }
    }

    private fun refreshVipPromotion() {
        updateVipPromotion()
    }

    /**
     * 顶部广告
     */
    private fun updateTopAd(data: HomeAdData?) {
        // The header shows only when data is non-null and not equal to the ad saved when the user
        // last closed it. Closing an ad saves it, so a later load returning an equal ad keeps the
        // header hidden.
        val adView = binding.headerLayout
        val ad = PrefsUtil.getHomeTopAd()
        val show = data?.let {
            it != ad
        } ?: false
        adView.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (data == null) {
            return
        }
        GlideUtil.displayImageAny(requireContext(), data.cover, binding.filterImage)
        binding.filterImage.setOnClick {
            // A video url takes precedence over a link. If both are empty, tapping does nothing.
            when {
                !data.url.isNullOrEmpty() -> {
                    // 视频播放全屏
                    MeditationVideoPlayerActivity.start(requireContext(), originalVideo = data.url!!)
                }

                !data.link.isNullOrEmpty() -> {
                    // web页面
                    CommonActivity.startWebPage(requireContext(), data.link!!)
                }
            }
        }

        binding.bannerImage.setOnClick {
            // Saves the dismissed ad so updateTopAd hides it on later loads.
            PrefsUtil.setHomeTopAd(data)
            adView.visibility = View.GONE
        }
    }

    private fun refreshUserTitle() {
        // The time checks run in order: morning, afternoon, evening, early morning. A time
        // matching none of them falls back to the morning greeting.
        binding.actionButton.setText(
            getString(
                when {
                    TimeFormatter.isMorning() -> {
                        R.string.hello_morning
                    }

                    TimeFormatter.isAfternoon() -> {
                        R.string.hello_afternoon
                    }

                    TimeFormatter.isEvening() -> {
                        R.string.hello_night
                    }

                    TimeFormatter.isEarlyMorning() -> {
                        R.string.hello_early_morning
                    }

                    else -> {
                        R.string.hello_morning
                    }
                }
            )
        )

        // Without pending data the visitor name shows. With it, the nickname shows only after the
        // user has changed it, and the default name shows otherwise.
        val nameText = if (Tools.hasPendingData()) {
            if (userInfo?.isChangeNickname == true) {
                nullToEmpty(userInfo?.nickname)
            } else {
                getString(R.string.bz_default_name)
            }
        } else {
            getString(R.string.visitor_default_name)
        }

        binding.titleText.text = nameText
    }

    private fun refreshGuideLanguage() {
        // 重新设置路线
        binding.courseView.setGuideLanguageData(guideLanguageData)
        // 重新请求新的路线数据显示
        guideViewModel.loadGuideConfig()
    }

    private fun observeGuideLanguage() {
        // On each completion the routes are read again from GuideConfigHelper instead of reusing
        // guideLanguageData.
        guideViewModel.loadCompleteEvent.observe(this) {
            // 重新设置路线数据
            binding.courseView.setGuideLanguageData(GuideConfigHelper.loadGuideLanguages(true))
        }
    }

    /**
     * 加载首页数据
     */
    private fun loadHomeData() {
        // isLocal becomes true only when the cached list is non-empty. For example, a cached list
        // of 5 stays on screen and the server list only replaces the cache for the next load.
        var isLocal = false
        PrefsUtil.getHomeMusicEnjoymentList()?.let {
            if (it.isNotEmpty()) {
                binding.whiteNoiseView.setWhiteNoiseData(it)
                isLocal = true
            }
        }

        TServerImpl.getHomeData().subscribe(object : LiveDataSingleObserver<HomeData>() {
            override fun onNext(it: HomeData) {
                super.onNext(it)
                binding.courseView.setCourseData(it.index_study_course_list)
                binding.secondListView.setKnowledgeData(it.index_wiki_pgc_list)
                // Prime users get a null URL and everyone else gets the ad URL. A null userInfo
                // counts as non-prime. The cover is passed in both cases.
                binding.floatVideoView.setData(if (userInfo?.isPrime() != true) {
                    it.index_lower_right_video_ad?.url
                } else {
                    null
                }, it.index_lower_right_video_ad?.cover)

                updateTopAd(it.index_top_video_ad)
                if (!isLocal) {
                    binding.whiteNoiseView.setWhiteNoiseData(it.music_enjoy)
                }
                binding.whiteNoiseView.setTotalCount(it.music_enjoy_count)

                // Saved even when isLocal kept the cached list on screen.
                PrefsUtil.setHomeMusicEnjoymentList(it.music_enjoy)
            }
        })
        // Runs right away, without waiting for the server response.
        binding.listView.setAlarmData(PrefsUtil.getAlarmConfigDatas(false))
    }

    private fun updateVipPromotion() {
        // If the config or the stored user is null, the banner is left untouched. The user comes
        // from PrefsUtil.getUserInfo, not the userInfo field.
        configEntity?.let { configEntity ->
            val userInfo = PrefsUtil.getUserInfo()
            userInfo?.let { userInfo ->
                if (MindfulnessApplication.isShowVipPromotion && !userInfo.isPrime() && userInfo.isNew()) {
                    configEntity.bz_home_vip_promotion?.let { vipPromotion ->
                        if (vipPromotion.isShow && userInfo.userRegisterSecond < vipPromotion.limitSecond) {
                            // A countdown started for a different registerTime is cancelled so
                            // that a new one starts for this user.
                            if (disposable != null && lastRegisterTime != userInfo.registerTime) {
                                disposable?.dispose()
                                disposable = null
                            }
                            // A countdown that is still running for the same user is kept, so
                            // repeated calls do not restart it.
                            if (disposable != null && disposable?.isDisposed == false) {
                                // 如果定时在执行，不需要新定时，只要注册时间不冲掉
                                return
                            }
                            // Example: limitSecond 600 and userRegisterSecond 150 give a count of
                            // 450. intervalRange emits 0 to 449, the first at once and then one
                            // per second, so setTime shows 450 down to 1. Completion then hides
                            // the banner.
                            val count = vipPromotion.limitSecond - userInfo.userRegisterSecond
                            binding.vipView.visibility = View.VISIBLE
                            binding.vipView.setOnCloseBtn(this::onVipCloseClick)
                            binding.vipView.setOnClickListener(this::onVipBannerClick)
                            disposable = Flowable.intervalRange(0, count.toLong(), 0, 1, TimeUnit.SECONDS)
                                .compose(RxSchedulers.flowableSchedulers())
                                .subscribe({
                                    binding.vipView.setTime(count - it.toInt())
                                }, { throwable -> throwable.printStackTrace() }) { hideVipPromotion() }
                            lastRegisterTime = userInfo.registerTime
                            return
                        }
                    }
                }
                // Reached whenever a show condition fails. It hides the banner and cancels any
                // countdown.
                binding.vipView.visibility = View.GONE
                disposable?.dispose()
                disposable = null
            }
        }
    }

    private fun hideVipPromotion() {
        binding.vipView.visibility = View.GONE
        // Clears the finished subscription so a later updateVipPromotion can start a new one.
        disposable = null
    }

    private fun onVipCloseClick(view: View?) {
        disposable?.dispose()
        disposable = null
        binding.vipView.visibility = View.GONE
        // With the application-wide flag false, updateVipPromotion stops showing the banner until
        // the flag changes.
        MindfulnessApplication.isShowVipPromotion = false
    }

    private fun onVipBannerClick(view: View?) {
        // Assumes the host is MainActivity. The cast throws for any other host.
        Analytics.reportEvent("newexclusive", "prime", "send")
        (activity as MainActivity).selectTab(3)
    }

    override fun onPause() {
        try {
            // A NullPointerException from pause is caught so the animator pause and super.onPause
            // still run.
            binding.floatVideoView.pause()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        backgroundAnimator.pause()
        super.onPause()
    }

    fun playFloatVideo() {
        // Lets outside callers resume the floating video.
        binding.floatVideoView.play()
    }

    override fun onDestroyView() {
        // Cancels the countdown before the view goes away, so its callbacks no longer touch
        // binding.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
}

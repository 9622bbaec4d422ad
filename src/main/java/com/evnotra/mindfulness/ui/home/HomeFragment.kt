/*
 * Runs the home screen: it shows a greeting, the streak-day count and a slowly zooming background
 * image, and it shows or hides entry icons from the stored config. It also runs a countdown banner
 * for the new-user VIP offer. doBusiness does the one-time setup: it registers with EventBus,
 * starts the zoom, binds every click to onEntryClick and lays out the entries. onResume,
 * onHiddenChanged and onProfileRefresh each call updateVipPromotion again, so
 * vipPromotionDisposable and lastRegisterTime must stop a second timer from starting. The EventBus
 * registration in doBusiness is paired with the unregister in onDestroy.
 */
package com.evnotra.mindfulness.ui.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.checkAppUpdate
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setWidth
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.home.interf.IProfileRefresh
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.MeditationGuideConfigActivity
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity
import com.evnotra.mindfulness.ui.room.RoomModeActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.Tools
import app.databinding.HomeMenuBinding
import event.GuidePlayStateEvent
import app.helper.SystemInfo
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Flowable

/**
 * Implementing IProfileRefresh lets the host push profile changes in through onProfileRefresh.
 */
class HomeFragment : BaseViewBindingFragment<HomeMenuBinding>(), IProfileRefresh {
    /**
     * Only onProfileRefresh sets this. It stays empty unless the user has changed their nickname,
     * so until then the greeting shows no name.
     */
    private var nickname: String? = null

    /**
     * Holds the running countdown. It is set back to null when the countdown completes, when the
     * banner is closed, or when the offer no longer applies.
     */
    private var vipPromotionDisposable: Disposable? = null
    /**
     * The registerTime of the user whose countdown is running, so that a different registration
     * forces a restart.
     */
    private var lastRegisterTime = 0
    /**
     * Scales iconTwo from 1.0 to 1.05 over 10 s, then back, forever. Being lazy, a single instance
     * is paused and resumed across onPause and onResume.
     */
    private val backgroundAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.05f).apply {
            duration = 10000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Read from prefs once, on first access. Config saved later is not seen by this fragment
     * instance.
     */
    private val configEntity: ConfigEntity? by lazy {
        PrefsUtil.getConfig()
    }

    private var clickEnabled = true
    /**
     * Filled by updateHomeEntries from the matching home_activity2 entry and opened when iconOne
     * is tapped. It stays empty if no entry matched.
     */
    private var activityUrl = ""

    override fun doBusiness() {
        // Registered before anything else, so GuidePlayStateEvent reaches playAnimEvent.
        // updateHomeEntries below also calls updateVipPromotion.
        EventBus.getDefault().register(this)
        loadFirstLearnImage()
        startBackgroundAnim()
        bindClickListeners()

        showNewbieGuideIfNeeded()
        updateConsecutiveDays()
        updateHomeEntries()
        ensureGuideConfig()
        SharedData.init()
        clearScreenshotCache()
        // The auto update check runs only if the last one was not today. A check made yesterday
        // triggers one now.
        if (!DateUtils.isToday(PrefsUtil.lastCheckUpdatesTime)) {
            // 检查更新（当天检查过了的就不检查了）
            context?.checkAppUpdate(false, isAuto = true)
        }
    }

    /**
     * Acts only on RESULT_OK with REQUEST_CODE, and only when the host is MainActivity; it then
     * logs in as a tourist and opens the VIP guide page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE && activity is MainActivity) {
            (activity as MainActivity).loginTourist(shouldOpenVipGuidePage = true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Disposing stops further timer ticks, so no callback touches the views after the fragment
        // is destroyed.
        vipPromotionDisposable?.dispose()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment does not stop the countdown; showing it again re-checks whether the
        // offer still applies.
        if (!hidden) updateVipPromotion()
    }

    override fun onPause() {
        super.onPause()
        // Paused rather than cancelled, so backgroundAnim.resume in onResume continues from the
        // current scale.
        backgroundAnim.pause()
    }

    /**
     * Without stored user info only the promotion is refreshed, and that call also returns early
     * when there is no user.
     */
    override fun onProfileRefresh(isShowRegisterGuide: Boolean) {
        val info = PrefsUtil.getUserInfo()
        if (info != null) {
            nickname = if (info.isChangeNickname) info.nickname else ""
            updateGreeting()
            binding.labelThree.text =
                getString(R.string.mindfulness_days_total, info.consecutiveDays.toString())
        }
        updateVipPromotion()
    }

    override fun onResume() {
        super.onResume()
        updateVipPromotion()
        val id = PrefsUtil.getSelectedMusicEnjoymentId()
        // An id of -1 means nothing is selected. The default drawable is also used when the music
        // data is not loaded or the id is not found in it.
        if (id == -1 || SharedData.musicEnjoymentData == null) {
            binding.iconTwo.setImageResource(R.drawable.ic_homepage_bg_big)
        } else {
            val musicEnjoy = SharedData.musicEnjoymentData?.findMusicEnjoy(id)
            if (musicEnjoy != null) {
                GlideUtil.displayImageAny(
                    requireContext(),
                    musicEnjoy.getBigCover() ?: "",
                    binding.iconTwo,
                    R.drawable.ic_homepage_bg_big
                )
            } else {
                binding.iconTwo.setImageResource(R.drawable.ic_homepage_bg_big)
            }
        }

        backgroundAnim.resume()
        updateGreeting()

    }

    /**
     * While the guide is playing, the four overlay views stop animating. When it stops, they fade
     * back in, sharing one Animation instance, which undoes the fade-out started by beginButton.
     */
    @Subscribe
    fun playAnimEvent(playAnimEvent: GuidePlayStateEvent) {
        if (playAnimEvent.isPlaying) {
            binding.menuView.clearAnimation()
            binding.iconSix.clearAnimation()
            binding.iconThree.clearAnimation()
            binding.iconFour.clearAnimation()
        } else {
            val animation = AnimationUtils.loadAnimation(context, R.anim.transition_fade_in)
            binding.menuView.startAnimation(animation)
            binding.iconSix.startAnimation(animation)
            binding.iconThree.startAnimation(animation)
            binding.iconFour.startAnimation(animation)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_menu
    }

    private fun clearScreenshotCache() {
        // getExternalFilesDir returns null when external storage is unavailable, and the delete is
        // then skipped.
        activity?.getExternalFilesDir("screenshotCache")?.let { file ->
            Tools.deleteRecursively(file)
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            bannerLayout.setOnClickListener { onEntryClick(it) }
            // heartRateEntry and beginButton are found by id as nullable views, so a layout
            // without them skips them quietly.
            root.findViewById<View?>(R.id.heartRateEntry)?.setOnClickListener { onEntryClick(it) }
            labelSix.setOnClickListener { onEntryClick(it) }
            labelFive.setOnClickListener { onEntryClick(it) }
            labelOne.setOnClickListener { onEntryClick(it) }
            labelFour.setOnClickListener { onEntryClick(it) }
            labelThree.setOnClickListener { onEntryClick(it) }
            footerLayout.setOnClickListener { onEntryClick(it) }
            labelTwo.setOnClickListener { onEntryClick(it) }
            actionButton.setOnClickListener { onEntryClick(it) }
            labelSeven.setOnClickListener { onEntryClick(it) }
            root.findViewById<View?>(R.id.beginButton)?.setOnClickListener { onEntryClick(it) }
            iconOne.setOnClickListener { onEntryClick(it) }
        }
    }

    /**
     * Without config this returns at once and the views keep their layout defaults.
     */
    private fun updateHomeEntries() {
        val binding = this.binding
        val configEntity = configEntity ?: return

        updateVipPromotion()

        val channel = SystemInfo.getChannel(MindfulnessApplication.appContext)
        val home2 = configEntity.home_activity2
        // The market, icon, url and newonly fields are read at the same index. The loop stops at
        // the first market value that contains the channel or equals "0". If nothing matches,
        // iconOne keeps its current visibility and activityUrl is unchanged.
        if (home2 != null && home2.isShow) {
            // 各字段按相同下标一一对应
            for ((index, value) in (home2.market?.split(*charArrayOf()) ?: emptyList())
                .withIndex()) {
                if (!value.contains(channel) && "0" != value) continue
                val icon = home2.icon.split(*charArrayOf())[index]
                activityUrl = home2.url.split(*charArrayOf())[index]
                // newonly 0 shows the icon to everyone. Otherwise the icon shows only while
                // joinOfDay ≤ newonly: with newonly 7, a user on day 3 sees it and a user on day
                // 10 does not. activityUrl is set even when the icon is hidden.
                val newonly = home2.newonly.split(*charArrayOf())[index].toInt()
                val days = PrefsUtil.getUserInfo()?.joinOfDay ?: 0
                if (newonly == 0 || newonly >= days) {
                    binding.iconOne.visibility = View.VISIBLE
                    GlideUtil.displayImageAny(requireContext(), icon, binding.iconOne)
                    break
                } else {
                    binding.iconOne.visibility = View.GONE
                    break
                }
            }
        }

        val homeEntry = configEntity.homeEntry
        if (homeEntry?.isShow == true) {
            binding.bannerLayout.visibility = View.VISIBLE
            binding.spaceOne.visibility = View.VISIBLE
            binding.bannerTitle.text = homeEntry.name
            GlideUtil.displayImageAny(
                requireContext(), configEntity.homeEntry?.icon.orEmpty(), binding.bannerIcon
            )
            // With the banner showing, spaceTwo narrows to 92 dp; without it, spaceTwo is 101 dp.
            binding.spaceTwo.setWidth(dipToPx(92f).toInt())
        } else {
            binding.bannerLayout.visibility = View.GONE
            binding.spaceOne.visibility = View.GONE
            binding.spaceTwo.setWidth(dipToPx(101f).toInt())
        }
        // While the first-time flag holds, exactly one marker shows: iconThree without the banner,
        // iconFour with it. When the flag is cleared, both are hidden.
        binding.iconThree.visibility =
        if (PrefsUtil.isFirstInitialMindfulnessIconShow && configEntity.homeEntry?.isShow != true) View.VISIBLE else View.GONE
        binding.iconFour.visibility = if (PrefsUtil.isFirstInitialMindfulnessIconShow && configEntity.homeEntry?.isShow == true) View.VISIBLE else View.GONE
    }

    private fun updateConsecutiveDays() {
        // Shows "0" when there is no stored user info.
        binding.labelThree.text = getString(
            R.string.mindfulness_days_total, PrefsUtil.getUserInfo()?.consecutiveDays?.toString() ?: "0"
        )
    }

    /**
     * The checks run in order (morning, afternoon, evening, early morning), and anything else
     * falls back to morning. In the afternoon with a nickname set, the text is the afternoon
     * string followed by ", " and the nickname.
     */
    private fun updateGreeting() {
        binding.labelFour.text = when {
            TimeFormatter.isMorning() -> getString(R.string.good_morning)
            TimeFormatter.isAfternoon() -> getString(R.string.good_afternoon)
            TimeFormatter.isEvening() -> getString(R.string.good_evening)
            TimeFormatter.isEarlyMorning() -> getString(R.string.good_early_morning)
            else -> getString(R.string.good_morning)
        } + if (!nickname.isNullOrEmpty()) {
            ", $nickname"
        } else {
            ""
        }
    }

    private fun showNewbieGuideIfNeeded() {
        // isFirstOpen is only read here and in ensureGuideConfig; neither one resets it.
        if (PrefsUtil.isFirstOpen) {
            openNewbieGuide()
        }
    }

    private fun loadFirstLearnImage() {
        val binding = this.binding
        // Skipped when the fragment has no context.
        context?.run {
            GlideUtil.displayImageAny(
                this,
                R.drawable.ic_home_first_programme,
                binding.footerIcon
            )
        }
    }

    /**
     * Picks the action by view id, and any other id does nothing. labelThree and footerLayout both
     * open the reports page.
     */
    private fun onEntryClick(v: View?) {
        if (!clickEnabled) return
        when (v?.id) {
            R.id.actionButton -> {
                // 新手教程
                CommonActivity.startWebPage(
                    context, "https://www.app.example/app/mindfulness/guide/#/"
                )
            }

            R.id.bannerLayout -> {
                CommonActivity.startWebPage(context, configEntity?.homeEntry?.url)
            }

            R.id.iconOne -> {
                CommonActivity.startWebPage(context, activityUrl)
            }

            R.id.labelThree, R.id.footerLayout -> {
                CommonActivity.startWebPage(
                    context, ApiUrls.getMyReportsUrl()
                )
            }

            R.id.beginButton -> {
                // Starts the guide config screen with a shared transition from frameBottom, then
                // fades out the four overlay views. They come back through playAnimEvent.
                MeditationGuideConfigActivity.launchWithTransition(
                    activity, binding.frameBottom, getString(R.string.guide_transition_down)
                )
                val animation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out)
                binding.menuView.startAnimation(animation)
                binding.iconSix.startAnimation(animation)
                binding.iconThree.startAnimation(animation)
                binding.iconFour.startAnimation(animation)

            }

            R.id.labelFour -> {
                // The greeting label opens the account center when Tools.hasPendingData is true,
                // and opens the login screen otherwise.
                if (Tools.hasPendingData()) {
                    AccountCenterActivity.start(context)
                } else {
                    LoginActivity.start(context, 0)
                }
            }

            R.id.labelTwo -> {
                MusicPureEnjoymentListActivity.start(context)
            }

            R.id.labelOne -> {
                RoomModeActivity.start(context)
            }

            R.id.labelSix -> {
                //智能闹钟
                EnergyAlarmMainActivity.start(context)
            }

            R.id.heartRateEntry -> {
                //测心率
                CameraHeartRateActivity.start(context)
            }

            R.id.labelFive -> {
                CommonActivity.startWebPage(
                    context, "https://www.app.example/app/mindfulness/dailyattendance"
                )
            }

            R.id.labelSeven -> {
                // Hides both markers now and saves the flag, so later updateHomeEntries calls keep
                // them hidden.
                binding.iconFour.visibility = View.GONE
                binding.iconThree.visibility = View.GONE
                PrefsUtil.setFirstInitialMindfulnessIconShown()
                CommonActivity.startWebPage(
                    context, "https://www.app.example/app/mindfulness/course/beginners?fullpage=1#/"
                )
            }
        }
    }

    private fun openNewbieGuide() {
        NewbieGuideActivity.startGuide(requireActivity(), 0)
    }

    /**
     * The banner shows only if every one of these holds: the app-wide flag is on, the user is not
     * prime, the user is new, the config shows the offer, and the user's registered seconds are
     * under limitSecond. If any fails, the else branch hides the banner and cancels the timer.
     */
    private fun updateVipPromotion() {
        val binding = this.binding
        val configEntity = this.configEntity ?: return

        // 检查新用户VIP专享弹窗
        val userInfo = PrefsUtil.getUserInfo() ?: return

        if (MindfulnessApplication.isShowVipPromotion &&
            !userInfo.isPrime() &&
            userInfo.isNew() &&
            configEntity.bz_home_vip_promotion?.isShow == true &&
            userInfo.userRegisterSecond < configEntity.bz_home_vip_promotion.limitSecond
        ) {
            // 注册时间变化时销毁Disposable
            if (vipPromotionDisposable != null && lastRegisterTime != userInfo.registerTime) {
                vipPromotionDisposable?.dispose()
                vipPromotionDisposable = null
            }

            // 当前Disposable正在运行时不再创建，避免因onResume或其他地方调用时重复创建计时任务
            if (vipPromotionDisposable != null && vipPromotionDisposable?.isDisposed != true) {
                return
            }

            // Remaining seconds: with limitSecond 86400 and userRegisterSecond 86000, this gives
            // 400.
            val limitSeconds =
                configEntity.bz_home_vip_promotion.limitSecond - userInfo.userRegisterSecond
            binding.newcomerVipView.visibility = View.VISIBLE
            // Closing turns off the app-wide flag, so later calls take the else branch until
            // something sets it true again.
            binding.newcomerVipView.setOnCloseBtn {
                vipPromotionDisposable?.dispose()
                vipPromotionDisposable = null
                binding.newcomerVipView.visibility = View.GONE
                MindfulnessApplication.isShowVipPromotion = false
            }
            // Reports the tap, then casts the host to MainActivity and switches to tab index 3.
            binding.newcomerVipView.setOnClickListener {
                Analytics.reportEvent("newexclusive", "prime", "send")
                (activity as MainActivity).selectTab(3)
            }

            // With no initial delay, it emits 0 to limitSeconds−1, one per second, so setTime
            // receives 400, 399, … 1. On completion the banner hides and the field clears, so a
            // later call may start again. Errors are only printed.
            vipPromotionDisposable = Flowable
                .intervalRange(
                    0,
                    limitSeconds.toLong(),
                    0,
                    1,
                    TimeUnit.SECONDS,
                )
                .compose(RxSchedulers.flowableSchedulers())
                .subscribe({
                    binding.newcomerVipView.setTime(limitSeconds - it.toInt())
                }, { it.printStackTrace() }, {
                    binding.newcomerVipView.visibility = View.GONE
                    vipPromotionDisposable = null
                })

            // Stored so the next call can tell whether the registration changed.
            lastRegisterTime = userInfo.registerTime
        } else {
            binding.newcomerVipView.visibility = View.GONE
            vipPromotionDisposable?.dispose()
            vipPromotionDisposable = null
        }
    }

    private fun ensureGuideConfig() {
        // Only on first open: if the end tone is off, it is turned on with 0 ring times and saved.
        // A config that already has it on is left unchanged.
        if (PrefsUtil.isFirstOpen) {
            val entity = PrefsUtil.getGuideConfigEntityOrDefault()
            if (!entity.isOpenEndTone) {
                entity.endToneRingTimes = 0
                entity.isOpenEndTone = true
                PrefsUtil.setGuideConfigEntity(entity)
            }
        }
    }

    private fun startBackgroundAnim() {
        // Clearing the old listeners first means repeat calls never stack update listeners, and
        // the start check below keeps a running animation from restarting.
        backgroundAnim.removeAllUpdateListeners()
        backgroundAnim.removeAllListeners()
        backgroundAnim.addUpdateListener {
            val value = it.animatedValue as Float
            binding.iconTwo.scaleX = value
            binding.iconTwo.scaleY = value
        }
        if (!backgroundAnim.isStarted) {
            backgroundAnim.start()
        }
    }

    companion object {
        /**
         * Matched in onActivityResult.
         */
        private const val REQUEST_CODE = 100
    }

}

/*
 * Hosts the app's four tab fragments inside one activity and runs the startup sequence that
 * follows the privacy-policy prompt. On start, doBusiness builds the tabs, loads the unread badge
 * and gates SDK setup behind policy consent. After consent, either the newbie guide runs and
 * onActivityResult continues the sequence, or the stored session is checked and refreshed. Tourist
 * login, token checks and profile fetches all end in getProfileData, which saves the user, trims
 * alarms and notifies cached fragments. EventBus events and deep-link intents feed into the same
 * badge, profile and URL-opening paths.
 */
package com.evnotra.mindfulness.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.valueIterator
import androidx.fragment.app.Fragment
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkUpdate
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.extension.updateAllWidgets
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.home.NewHomeFragment
import com.evnotra.mindfulness.ui.home.NewbieGuideActivity
import com.evnotra.mindfulness.ui.home.dialog.HomeSplashScreenDialogFragment
import com.evnotra.mindfulness.ui.home.interf.IProfileRefresh
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.personal.MineFragment
import com.evnotra.mindfulness.ui.personal.entity.MessageUnreadEntity
import com.evnotra.mindfulness.ui.splash.PolicyDialogFragment
import com.evnotra.mindfulness.ui.together.TogetherFragment
import com.evnotra.mindfulness.ui.vip.VipDetailFragment
import com.evnotra.mindfulness.ui.vip.entity.VipGuideEntity
import com.evnotra.mindfulness.util.AdEventHelper
import com.evnotra.mindfulness.util.AlarmScheduler
import com.evnotra.mindfulness.util.HuaweiAuthManager
import com.evnotra.mindfulness.util.LocationManager
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.SplashAdvertiseHelper
import com.evnotra.mindfulness.util.ShareConfig
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.google.gson.JsonElement
import com.mob.MobSDK
import app.databinding.WindowInsetsRadioBinding
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.BadgeState
import event.MeditationSavedEvent

class MainActivity : BaseViewBindingActivity<WindowInsetsRadioBinding>() {

    companion object {
        /**
         * Lives in the companion, so it outlasts a recreated activity within the same process and
         * lets initAfterPolicy run its SDK setup only once.
         */
        private var hasInitialized = false

        fun startNewTask(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, MainActivity::class.java).apply { flags = 268468224 })
            }
        }

        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, MainActivity::class.java))
            }
        }

        fun startClearTop(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, MainActivity::class.java).apply { flags = 67108864 })
            }
        }
    }

    private val shouldSyncProfile = true
    /**
     * Keyed by radio button id; filled lazily by getFragmentFor so each tab keeps one fragment
     * instance.
     */
    private val fragmentCache = SparseArray<Fragment?>()
    private var currentFragment: Fragment? = null
    /**
     * Time of the last back press that showed the exit toast; handleBackExit compares the next
     * press against it.
     */
    private var lastBackPressTime: Long = 0L
    private val helper: SplashAdvertiseHelper by lazy { SplashAdvertiseHelper(this) }

    override fun getLayoutId(): Int {
        return R.layout.window_insets_radio
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Order matters here: EventBus registration and tab setup come before loadUnreadCount, whose
     * badge update reaches the Mine tab through getFragmentFor. Policy-dependent setup only starts
     * once checkPolicy invokes its callback.
     */
    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        EventBus.getDefault().register(this)
        initTabs()
        loadUnreadCount()
        checkPolicy {
            initAfterPolicy()
        }
        copyVideoEndAsset()
        scheduleRemind()
    }

    /**
     * With no token, a tourist login runs unless this is the first open, where the newbie guide
     * path logs in instead. With a token, it is first validated on the server and the profile is
     * fetched only on success.
     */
    override fun refreshUserProfile() {
        val token = PrefsUtil.AccessToken.orEmpty()
        if (token.isEmpty()) {
            if (!PrefsUtil.isFirstOpen) {
                loginTourist()
            }
        } else {
            TServerImpl.getCheckToken(this, token).subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onError(errorCode: Int, message: String?) {
                    super.onError(errorCode, message)
                    // For these codes a visitor reuses its stored user info for the tourist login,
                    // while a non-visitor account is registered afresh (shouldRegisterAgain =
                    // true).
                    if (errorCode == 1000 || errorCode == 8002 || errorCode == 8003) {
                        if (PrefsUtil.isVisitor) {
                            loginTourist()
                        } else {
                            loginTourist(true)
                        }
                    }
                    // This code both re-registers a tourist and offers the relogin dialog, so the
                    // app keeps a usable session while the user decides.
                    if (errorCode == 8004) {
                        loginTourist(true)
                        showMultiDeviceDialog()
                    }
                }

                override fun onNext(jsonElement: JsonElement) {
                    super.onNext(jsonElement)
                    getProfileData()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Continues the first-open path that onPolicyAccepted skipped: tourist login with the VIP
        // guide page, then splash ad, VIP notice and daily update check.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loginTourist(shouldOpenVipGuidePage = true)
            showSplashAd()
            checkVipGuide()
            checkDailyRetention()
        }
    }

    override fun onBackPressed() {
        // An open bottom sheet consumes the back press; only otherwise does the double-press exit
        // logic run.
        if (dismissBottomSheet()) return
        handleBackExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Missing key reads as 0, the home tab; selectTab clicks the matching radio button so
            // the normal listener shows the fragment.
            val tab = savedInstanceState.getInt("key_tab")
            selectTab(tab)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // Only the VIP and home tabs need to restart media when the activity returns to the
        // foreground.
        if (currentFragment != null) {
            if (currentFragment is VipDetailFragment) {
                (currentFragment as VipDetailFragment).resumeVideo()
            }
            if (currentFragment is NewHomeFragment) {
                (currentFragment as NewHomeFragment).playFloatVideo()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drop the saved fragment state so the tabs are rebuilt from the cache on restore.
        outState.putParcelable("android:support:fragments", null)
        // Writes the same 0–3 index that selectTab reads back in onCreate; any fragment not
        // matched falls back to 0.
        if (currentFragment !is NewHomeFragment) {
            if (currentFragment is TogetherFragment) {
                outState.putInt("key_tab", 1)
            } else if (currentFragment is MineFragment) {
                outState.putInt("key_tab", 2)
            } else if (currentFragment is VipDetailFragment) {
                outState.putInt("key_tab", 3)
            } else {
                outState.putInt("key_tab", 0)
            }
        } else {
            outState.putInt("key_tab", 0)
        }
    }


    override fun getProfileData(isShowRegisterGuide: Boolean, finishAction: (() -> Unit)?) {
        // Stores the fresh profile first so trimAlarms and every fragment that implements
        // IProfileRefresh read the updated user info.
        TServerImpl.getProfile(this).subscribe(object : LiveDataSingleObserver<UserInfo>() {
            override fun onNext(userInfo: UserInfo) {
                super.onNext(userInfo)
                PrefsUtil.setUserInfo(userInfo)
                trimAlarms()
                for (fragment in fragmentCache.valueIterator()) {
                    if (fragment is IProfileRefresh) {
                        fragment.onProfileRefresh(isShowRegisterGuide)
                    }
                }
            }
        })
    }

    override fun loginTourist(shouldRegisterAgain: Boolean, shouldOpenVipGuidePage: Boolean) {
        // Passing 0 with a null uid when no stored user is used, and 1 with the stored appUid
        // otherwise; forcing re-registration drops the stored user.
        val userInfo = if (shouldRegisterAgain) null else PrefsUtil.getUserInfo()
        TServerImpl.loginTourist(this, if (userInfo == null) 0 else 1, userInfo?.appUid)
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                override fun onNext(userInfo: UserInfo) {
                    super.onNext(userInfo)
                    // Saves token, user, uid and visitor flag before any follow-up calls, so later
                    // requests and refreshUserProfile see the new session.
                    PrefsUtil.AccessToken = userInfo.accessToken
                    PrefsUtil.setUserInfo(userInfo)
                    PrefsUtil.setUid(userInfo.appUid)
                    PrefsUtil.isVisitor = true
                    // The push alias is the environment prefix followed by the uid, so aliases
                    // from different environments do not overlap.
                    PushManager.setAlias(this@MainActivity, ApiUrls.envPrefix + userInfo.appUid)
                    if (shouldSyncProfile) {
                        fetchUserData()
                    }
                    // With the VIP guide requested, the profile is refreshed in the checkVipAndPay
                    // callback instead of immediately.
                    if (shouldOpenVipGuidePage) {
                        this@MainActivity.checkVipAndPay { _, _ ->
                            getProfileData()
                        }
                    } else {
                        getProfileData()
                    }
                }
            })
    }

    override fun showMultiDeviceDialog() {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.common_notice)
                .setInfoRes(R.string.account_login_another_device)
                .setRightButtonRes(R.string.relogin) {
                    // Opens the login screen with argument 0 from the dialog's right button.
                    LoginActivity.start(this@MainActivity, 0)
                },
            "MultiDeviceDialog"
        )
    }

    private fun fetchUserData() {
        TServerImpl.getProfile(this).subscribe(object : LiveDataSingleObserver<UserInfo>() {})
    }

    private fun initTabs() {
        // Shows the home tab before the listener is attached, so this first display does not pass
        // through the VIP-tab check.
        showFragment(R.id.radio_one)
        // Leaving the VIP tab is deferred to VipDetailFragment's setOnReturn. If it answers false,
        // radioFour is checked again; the listener then fires with radio_four, its fragment is the
        // VIP one, and showFragment redisplays it.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (currentFragment is VipDetailFragment && getFragmentFor(checkedId) !is VipDetailFragment) {
                (currentFragment as VipDetailFragment).setOnReturn { shouldClose ->
                    if (shouldClose) {
                        showFragment(checkedId)
                    } else {
                        binding.radioFour.isChecked = true
                    }
                }
            } else {
                showFragment(checkedId)
            }
        }
        // Runs once per tab setup, so the install and retention ad events are evaluated on each
        // activity start.
        toggleAdEvent()
    }

    private fun getFragmentFor(checkedId: Int): Fragment {
        var fragment = fragmentCache[checkedId]
        if (fragment == null) {
            // Ids not listed fall back to a new home fragment, which is then cached under that
            // unknown id.
            fragment = when (checkedId) {
                R.id.radio_one -> NewHomeFragment.newInstance()
                R.id.radio_two -> TogetherFragment.newInstance()
                R.id.radio_three -> MineFragment.newInstance()
                R.id.radio_four -> VipDetailFragment.newInstance(false, true)
                else -> NewHomeFragment.newInstance()
            }
            fragmentCache.put(checkedId, fragment)
        }
        return fragment!!
    }

    private fun showFragment(checkedId: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The outgoing tab gets onPause called directly because hiding a fragment does not change
        // its lifecycle state.
        currentFragment?.let {
            it.onPause()
            fragmentTransaction.hide(it)
        }
        val fragment = getFragmentFor(checkedId)
        // A fragment is added to the container only the first time; afterwards switching tabs just
        // hides and shows.
        if (!fragment.isAdded) {
            fragmentTransaction.add(R.id.insets_layout, fragment)
        }
        fragmentTransaction.show(fragment)
        fragmentTransaction.commit()
        // Set after commit is requested, so later calls see the new tab even before the
        // transaction runs.
        currentFragment = fragment
    }

    private fun handleDeepLink(intent: Intent) {
        // Deep links are handled only after the policy was accepted; initAfterPolicy is guarded by
        // hasInitialized, so repeated intents skip its setup.
        if (Intent.ACTION_VIEW == intent.action && PrefsUtil.isAgreePolicy) {
            if (PrefsUtil.isAgreePolicy) {
                initAfterPolicy()
            }
            // The widget message extra, the alarm extra and the data URI are each opened through
            // SchemeHelper when present, in that order.
            intent.getStringExtra("extra_widget_msg")?.also {
                SchemeHelper.openUrl(this, it)
            }
            intent.getStringExtra("key_alarm")?.also {
                SchemeHelper.openUrl(this, it)
            }
            intent.getData()?.also {
                SchemeHelper.openUrl(this, it.toString())
            }
        }
    }

    private val contentView by lazy { window.decorView.findViewById<FrameLayout>(android.R.id.content) }

    private fun showSplashAd() {
        // When no ad is ready, the dismissal step runs at once, so callers continue the same way
        // in both cases.
        if (getSplashHelper().isAdReady()) {
            Tools.showDialogFragment(
                this,
                HomeSplashScreenDialogFragment.newInstance {
                    onSplashAdDismissed()
                },
                "HomeSplashScreenDialog"
            )
        } else {
            onSplashAdDismissed()
        }
    }

    private fun onSplashAdDismissed() {
    }

    private fun getSplashHelper(): SplashAdvertiseHelper {
        return helper
    }

    private fun loadUnreadCount() {
        val mainBinding = binding
        // Delayed by 100 ms so the radio buttons have been measured. Example: radioFour 200 px,
        // radioThree 200 px and 10 dp = 30 px gives marginEnd 200 + 100 − 30 = 270.
        mainBinding.divider.postDelayed({
            mainBinding.divider.layoutParams = (mainBinding.divider.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = (mainBinding.radioFour.width + mainBinding.radioThree.width / 2 - this@MainActivity.dpToPixel(10)).toInt()
            }
        }, 100)

        TServerImpl.getMessageUnread().subscribe(object : LiveDataSingleObserver<MessageUnreadEntity>() {
            override fun onNext(messageUnreadEntity: MessageUnreadEntity) {
                super.onNext(messageUnreadEntity)
                updateMineBadge(messageUnreadEntity.notification_unread_num, false)
            }

            override fun onError(errorCode: Int, message: String?) {
                // A failed unread request hides the badge dot instead of leaving a stale one.
                mainBinding.divider.visibility = View.GONE
            }
        })
    }


    /**
     * Indexes 0–3 map to the home, together, mine and VIP buttons; other values do nothing.
     * performClick goes through the radio group listener.
     */
    fun selectTab(currentTab: Int) {
        with(binding) {
            when (currentTab) {
                0 -> {
                    radioOne.performClick()
                }

                1 -> {
                    radioTwo.performClick()
                }

                2 -> {
                    radioThree.performClick()
                }

                3 -> {
                    radioFour.performClick()
                }
            }
        }
    }

    private fun showVipNotice(info: String) {
        // Marked as shown before the dialog appears, so checkVipGuide will not show it again even
        // if it is dismissed.
        PrefsUtil.setShownVipGuideNotice()
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.common_notice)
                .setInfo(info)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.go_for_its_detail) {
                    this@MainActivity.checkVipAndPay { _, _ ->
                    }
                },
            "VipNoticeDialog"
        )
    }


    private fun checkPolicy(onConfirmResult: () -> Unit) {
        // Refusing records the denial with MobSDK and exits the app; confirming stores consent and
        // runs the callback. Already-agreed users skip the dialog.
        if (!PrefsUtil.isAgreePolicy) {
            val policyDialog = PolicyDialogFragment.newInstance()
            policyDialog.onCancel = {
                PrefsUtil.isAgreePolicy = false
                MobSDK.submitPolicyGrantResult(false)
                MindfulnessApplication.exitApp()
            }
            policyDialog.onConfirm = {
                PrefsUtil.isAgreePolicy = true
                onConfirmResult()
            }
            Tools.showDialogFragment(this, policyDialog, "PolicyDialog")
        } else {
            onConfirmResult()
        }
    }

    private fun initAfterPolicy() {
        if (hasInitialized) return
        // Every step here needs policy consent, so nothing in this chain starts before the user
        // agrees.
        LocationManager.getInstance().startLocation()
        MobSDK.submitPolicyGrantResult(true)
        ShareConfig.initSharePlatforms()
        PushManager.initPush()
        Analytics.init()
        HuaweiAuthManager.getInstance().silentSignIn(this, true)
        onPolicyAccepted()
        MusicServiceManager.getInstance().startService()
        updateAllWidgets()
        hasInitialized = true
    }

    private fun onPolicyAccepted() {
        // On first open the guide is started for a result; onActivityResult then performs the
        // login and notices that the else branch runs directly here.
        if (PrefsUtil.isFirstOpen) {
            startNewbieGuide()
        } else {
            refreshUserProfile()
            showSplashAd()
            checkVipGuide()
            checkDailyRetention()
        }
    }

    private fun startNewbieGuide() {
        NewbieGuideActivity.startGuideForResult(this, NewbieGuideActivity.TYPE_SHOW_ALL)
    }

    private fun toggleAdEvent() {
        val adActivateTime = PrefsUtil.adActivateTime
        // The stored value moves from -1 to a timestamp in seconds to 0. The install event is sent
        // while the value is -1; the retention event is sent once a day has elapsed since that
        // timestamp. Each new value is saved in the callback passed to onEvent.
        when (adActivateTime) {
            -1 -> {
                AdEventHelper.onEvent("install") {
                    PrefsUtil.setAdActivateTime((System.currentTimeMillis() / 1000).toInt())
                }
            }

            0 -> {
            }

            else -> {
                if (Tools.isDayElapsed(adActivateTime)) {
                    AdEventHelper.onEvent("next_retain") {
                        PrefsUtil.setAdActivateTime(0)
                    }
                }
            }
        }
    }


    @Subscribe
    fun refreshProfileData(refreshProfileEvent: MeditationSavedEvent?) {
        // A null event, or one with isRefresh false, refreshes the profile without the register
        // guide flag.
        getProfileData(refreshProfileEvent != null && refreshProfileEvent.isRefresh)
    }

    @Subscribe
    fun refreshUnreadMsg(badgeState: BadgeState) {
        // EventBus delivers on the posting thread by default, so the view update is moved to the
        // UI thread.
        this.runOnUiThread {
            updateMineBadge(badgeState.count, badgeState.isAdd)
        }
    }

    private fun updateMineBadge(count: Int, isAdd: Boolean) {
        // The divider acts as the badge dot. Count 0 with isAdd false hides it; count 0 with isAdd
        // true, or any positive count, shows it.
        binding.divider.visibility = if (count <= 0 && !isAdd) View.GONE else View.VISIBLE
        (getFragmentFor(R.id.radio_three) as MineFragment).showBadge(count, isAdd)
    }

    fun hideUnreadBadgeView() {
        binding.divider.visibility = View.GONE
    }

    private fun handleBackExit() {
        val currentTime = System.currentTimeMillis()
        // Two presses less than 1000 ms apart exit. Example: a press at 5000 ms stores 5000; a
        // press at 5800 ms gives 800 and the app exits.
        if (currentTime - lastBackPressTime < 1000) {
            MindfulnessApplication.exitApp()
            return
        }
        showToastText(this, getString(R.string.lg_main_double_click_exit))
        lastBackPressTime = System.currentTimeMillis()
    }

    // Without mind_energy access only a single alarm within the free limits is kept.
    private fun trimAlarms() {
        val userInfo = PrefsUtil.getUserInfo()
        // The alarms are cleared when there is more than one, or when the only one exceeds a free
        // limit. Example: repeatDate "1,2,3,4,5" splits into 5 parts, not 7, so it is cleared.
        if (!(userInfo != null && userInfo.isModuleVipAccess("mind_energy"))) {
            val alarmConfigDatas = PrefsUtil.getAlarmConfigDatas(false)
            if (alarmConfigDatas.size > 1
                || alarmConfigDatas.size == 1 && (
                        isWindowLongerThanTwoHours(alarmConfigDatas[0].startTime, alarmConfigDatas[0].endTime)
                                || alarmConfigDatas[0].intervalTime > 5
                                || alarmConfigDatas[0].bellRingCount > 1
                                || alarmConfigDatas[0].repeatDate.split(',').size != 7)
            ) {
                PrefsUtil.clearAlarmConfig()
            }
        }

    }

    /**
     * Compares only hour and minute fields. "08:30"–"10:45" gives hours 2 and 45 > 30, so true;
     * "08:30"–"10:30" gives false; "09:00"–"12:00" gives 3, so true.
     */
    private fun isWindowLongerThanTwoHours(start: String, end: String): Boolean {
        val startParts = start.split(":")
        val endParts = end.split(":")
        val startHour = startParts[0].toInt()
        val hours = endParts[0].toInt() - startHour
        return hours > 2 || (hours == 2 && endParts[1].toInt() > startParts[1].toInt())
    }

    private fun copyVideoEndAsset() {
        Tools.copyAssetToExternal(this, "video_end.mp4")
    }

    private fun scheduleRemind() {
        // An alarm is scheduled only when the daily remind is on, at remindAtSecond, using the
        // application context rather than the activity.
        val dailyRemindConfig = PrefsUtil.dailyRemindConfig
        if (dailyRemindConfig.isOpen) {
            AlarmScheduler.scheduleAlarm(
                MindfulnessApplication.appContext,
                dailyRemindConfig.remindAtSecond
            )
        }
    }

    private fun checkVipGuide() {
        // Without a session token, or once the notice has been shown, nothing is done. A cached
        // notice text is preferred over a server request.
        if (PrefsUtil.AccessToken.isNullOrEmpty()) {
            return
        }
        if (PrefsUtil.getIsShownVipGuideNotice()) {
            return
        }
        val info = PrefsUtil.vipGuideNoticeMsg
        if (info.isNotEmpty()) {
            showVipNotice(info)
        } else {
            // The fetched notice is shown only when both the info object and its noti_msg are
            // present and non-empty.
            TServerImpl.getUserDiffVipGuides().subscribe(object : LiveDataSingleObserver<VipGuideEntity>() {
                override fun onNext(t: VipGuideEntity) {
                    super.onNext(t)
                    val guideInfo = t.info
                    if (guideInfo != null) {
                        val description = guideInfo.noti_msg
                        if (!description.isNullOrEmpty()) {
                            showVipNotice(description)
                        }
                    }
                }
            })
        }
    }

    private fun checkDailyRetention() {
        // The stored last-check time is in milliseconds for DateUtils.isToday, so the update check
        // runs at most once per calendar day. The call passes showNoUpdate = false and saveTime =
        // true.
        if (!DateUtils.isToday(PrefsUtil.lastCheckUpdatesTime)) {
            checkUpdate(showNoUpdate = false, saveTime = true)
        }
    }
}

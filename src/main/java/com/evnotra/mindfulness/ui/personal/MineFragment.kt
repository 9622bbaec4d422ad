/*
 * Shows the user's profile screen: name, membership state, meditation totals, community counts,
 * balance and orders, daily reminder time and an unread-message badge. doBusiness runs the
 * one-time setup: analytics, invite row visibility, a first draw, click wiring and the scroll
 * listener. Each onResume redraws from the profile cached in PrefsUtil, applies any pending badge
 * change, then fetches the profile from the server, saves it and redraws again. Clicks go through
 * four handlers, each of which disables the tapped view for 500 ms. The community and payment
 * handlers run their navigation inside checkLoginOrShowRegister.
 */
package com.evnotra.mindfulness.ui.personal

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.formatLargeCount
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.home.interf.IProfileRefresh
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.AddMeditationRecordActivity
import com.evnotra.mindfulness.ui.order.OrderListActivity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.vip.VipDetailActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.NotificationHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.Tools
import app.databinding.ScrollableDetailBinding
import app.helper.DateUtils
import event.BadgeState
import java.util.Random

class MineFragment : BaseViewBindingFragment<ScrollableDetailBinding>(),
    IProfileRefresh {
    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Loaded once, on first access, and cached by lazy, so config saved later is not seen by this
     * fragment; a null value hides the invite row.
     */
    private val configEntity: ConfigEntity? by lazy { PrefsUtil.getConfig() }
    /**
     * Holds only the latest badge change not yet shown: two showBadge calls while paused keep just
     * the second one.
     */
    private var pendingBadge: BadgeState? = null
    /**
     * Running count shown in text15; an additive change adds to it, any other change replaces it.
     */
    private var badgeCount: Int = 0
    /**
     * Set on every refreshProfile from the notification permission; it decides whether the
     * reminder rows open the reminder screen or the system notification settings.
     */
    private var remindEnabled = false
    private val uid by lazy { PrefsUtil.getUid() }
    /**
     * First read inside the scroll callback, after layout, and then cached, so later moves of
     * icon3 do not change the threshold.
     */
    private val scrollOffset by lazy { binding.icon3.bottom }

    override fun getLayoutId(): Int {
        return R.layout.scrollable_detail
    }

    /**
     * refreshProfile fills the views before bindClicks and the scroll listener attach handlers
     * that read them.
     */
    override fun doBusiness() {
        // 非会员上报一次“我的”入口
        if (PrefsUtil.getUserInfo()?.isPrime() != true) {
            Analytics.reportEvent("me", "entry", "entry")
        }

        updateInviteVisibility()
        refreshProfile()

        bindClicks()

        setupScrollListener()
    }

    private fun updateInviteVisibility() {
        // The row is visible only when config exists, holds appInvite and its isShow is true.
        // shareInvite depends on this, since it is only reached from this row.
        configEntity?.appInvite?.let {
            binding.text19.visibility = if (it.isShow) View.VISIBLE else View.GONE
        } ?: run {
            binding.text19.visibility = View.GONE
        }
    }

    /**
     * The isShowRegisterGuide flag is ignored; any refresh request just redraws from the cached
     * profile.
     */
    override fun onProfileRefresh(isShowRegisterGuide: Boolean) {
        refreshProfile()
    }

    fun showBadge(count: Int, isAdd: Boolean) {
        // A change that arrives while not resumed is stored and applied by updateBadge in
        // onResume.
        pendingBadge = BadgeState(count, isAdd)
        if (isResumed) {
            updateBadge()
        }
    }

    /**
     * 应用待处理的角标变化，应用后清空
     */
    private fun updateBadge() {
        // pendingBadge is read inside the posted block, so a showBadge arriving before the block
        // runs replaces the value that gets applied. It is cleared afterwards even when nothing
        // was pending.
        binding.text15.post {
            pendingBadge?.let {
                // Example: badgeCount 97 with an additive change of 5 gives 102, which shows "..."
                // below; a non-additive change of 5 would give 5.
                badgeCount = if (it.isAdd) badgeCount + it.count else it.count

                // 1 to 99 shows the number with no bottom padding; 100 and up shows "..." with 6
                // dp bottom padding; 0 or below hides the badge.
                if (1 <= badgeCount && badgeCount < 100) {
                    binding.text15.text = badgeCount.toString()
                    binding.text15.visibility = View.VISIBLE
                    binding.text15.setPadding(
                        binding.text15.paddingLeft,
                        binding.text15.paddingTop,
                        binding.text15.paddingRight,
                        0
                    )
                } else if (badgeCount >= 100) {
                    binding.text15.text = "..."
                    binding.text15.visibility = View.VISIBLE
                    binding.text15.setPadding(
                        binding.text15.paddingLeft,
                        binding.text15.paddingTop,
                        binding.text15.paddingRight,
                        dipToPx(6.0f).toInt()
                    )
                } else {
                    hideBadge()
                }
            }
            pendingBadge = null
        }
    }

    private fun refreshProfile() {
        binding.run {
            // Posted to text28 so the reads from prefs and the view updates run on the view's
            // message queue, after any pending layout.
            text28.post {
                val userInfo = PrefsUtil.getUserInfo()
                // hasPendingData false gives the please-login prompt. True gives the nickname only
                // when the user has changed it; otherwise it gives the set-nickname prompt. The
                // header and the collapsed title text2 both show this text.
                val name = if (Tools.hasPendingData()) {
                    if (userInfo != null && userInfo.isChangeNickname) {
                        userInfo.nickname
                    } else {
                        getString(R.string.click_and_set_nickname)
                    }
                } else {
                    getString(R.string.tip_please_login)
                }
                text28.text = name
                text2.text = name

                // The member-only views show only when isPrime is true, and the non-member views
                // hide in that case; a null user shows the non-member set.
                avatarToggle.visibility = if (userInfo?.isPrime() == true) View.VISIBLE else View.GONE
                text12.visibility = if (userInfo?.isPrime() == true) View.VISIBLE else View.GONE
                icon1.visibility = if (userInfo?.isPrime() == true) View.GONE else View.VISIBLE
                text13.visibility = if (userInfo?.isPrime() == true) View.GONE else View.VISIBLE
                if (userInfo != null && userInfo.isPrime()) {
                    // A null validDate is formatted as timestamp 0.
                    text12.text = String.format(
                        getString(R.string.vip_valid_date),
                        DateUtils.formatTimestamp("yyyy-MM-dd", userInfo.validDate?.toLong() ?: 0L)
                    )
                }

                // When no profile is cached, the avatar, stats and counts keep whatever they
                // showed before.
                userInfo?.run {
                    //头像
                    GlideUtil.displayImage(mContext, avatar.orEmpty(), avatarImage, R.drawable.ic_default_avatar)
                    //静心
                    text32.text = thisWeekLengthOfTime.toString()
                    text11.text = thisMonthLengthOfTime.toString()
                    text24.text = todayLengthOfTime.toString()
                    text1.text = consecutiveDays.toString()
                    //正念常数
                    text27.text = getString(R.string.expe_value_tip, lengthOfDay.toString())
                    //计数
                    text3.text = formatLargeCount(context, threadNum)
                    text9.text = formatLargeCount(context, laudNum)
                    text4.text = formatLargeCount(context, fansNum)
                    text6.text = formatLargeCount(context, followNum)
                    //我的余额、我的订单
                    infoLayout.visibility = if (orderNum <= 0 && userCoinAndroid <= 0 && userCoinIOS <= 0) View.GONE else View.VISIBLE
                    titleText.text = formatPrice(context, userCoinAndroid)
                    text16.text = formatLargeCount(context, orderNum)
                }

                if (NotificationHelper.isNotificationEnabled(requireContext())) {
                    remindEnabled = true
                    val config = PrefsUtil.dailyRemindConfig
                    // Example: remindAtSecond 30600 gives hour 8 and minute (30600 − 28800) / 60 =
                    // 30, shown as "08:30".
                    val hour = config.remindAtSecond / 60 / 60
                    val minute = (config.remindAtSecond - hour * 3600) / 60
                    text21.text =
                        if (config.isOpen) String.format("%02d", hour) + ":" + String.format(
                            "%02d",
                            minute
                        )
                        else getString(R.string.close_remind_tip)
                } else {
                    // With notifications off, the row offers to turn them on, and taps go to the
                    // notification settings.
                    remindEnabled = false
                    text21.text = getString(R.string.open_remind_tip)
                }
            }
        }
    }

    private fun setupScrollListener() {
        binding.run {
            // The collapsed title text2 appears only after the scroll passes the bottom of icon3.
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                text2.visibility =
                    if (scrollY > scrollOffset) View.VISIBLE else View.GONE
            })
        }
    }

    /**
     * 按钮点击处理，点击后短暂禁用，防止快速点击叠加效果
     */
    fun onClick(v: View?) {
        // Disables the tapped view and re-enables it 500 ms later through its own postDelayed. A
        // null view skips this and matches no branch below.
        v?.run {
            isEnabled = false
            postDelayed({ isEnabled = true }, 500)
        }

        when (v?.id) {
            R.id.text22 -> { // myCardTv
                // The card tap is reported only for non-members. The VIP screen is launched with
                // payResultLauncher so a completed payment can trigger a redraw.
                if (PrefsUtil.getUserInfo()?.isPrime() != true) {
                    Analytics.reportEvent("me", "me", "card")
                }

                VipDetailActivity.launch(context, payResultLauncher)
            }

            R.id.icon3 -> { // personal_card_tv
                NewPersonalCardActivity.start(context, uid)
            }

            R.id.icon2 -> { // scanCodeTv
                ScanQrCodeActivity.start(context)
            }

            R.id.text7 -> { // positiveReportTv
                CommonActivity.startWebPage(context, ApiUrls.myReportsUrl)
            }

            R.id.text8 -> { // feedbackTv
                CommonActivity.startWebPage(context, ApiUrls.feedbackUrl)
            }

            R.id.text31 -> { // powerOptimiseTv
                BatteryOptimiseUtil.openBatteryOptimiseSettings(context)
            }

            R.id.text5 -> { // protectCardTv
                val hasWeChatInstalled = Tools.isWeChatInstalled(requireContext())
                // With WeChat installed this opens the mini program; without it, it falls back to
                // a web page.
                if (hasWeChatInstalled) {
                    Tools.launchMiniProgram(requireContext(), "YOUR_MINI_PROGRAM_ID", "pages/index/index", 0)
                } else {
                    CommonActivity.startWebPage(
                        context,
                        "https://cdn.example/source/haowan/zhengnengliang/index.html?id=4063"
                    )
                }
            }

            R.id.text19 -> { // invite_tip
                showRecommendDialog()
            }

            R.id.icon4 -> { // settingsImageView
                SettingsActivity.start(context)
            }

            R.id.text14, R.id.text21 -> { // 每日提醒：入口行与其中的提醒时间
                // The choice uses the remindEnabled value from the last refreshProfile, not the
                // current permission state.
                if (remindEnabled) {
                    DailyRemindActivity.start(context)
                } else {
                    NotificationHelper.openNotificationSettings(context)
                }
            }

            R.id.text18 -> {
                PracticeHistoryActivity.start(context)
            }

            R.id.text20 -> {
                AddMeditationRecordActivity.start(context)
            }
        }
    }

    /**
     * Registered in a property initializer, i.e. while the fragment is constructed, which meets
     * the AndroidX rule that registerForActivityResult must be called before the fragment is
     * created.
     */
    private val payResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (Activity.RESULT_OK == result.resultCode) {
                // It redraws only when the result is RESULT_OK and the extra is true; the redraw
                // uses the cached profile, and the onResume that follows fetches the server copy.
                if (result.data?.getBooleanExtra("is_pay_successful", false) == true) {
                    refreshProfile()
                }
            }
        }

    private fun bindClicks() {
        // Views are grouped by handler: profile views to onClickSpace, community views to
        // onClickCommunity, balance and orders to onClickPay, and the rest to onClick.
        binding.run {
            //个人中心
            text2.setOnClickListener(::onClickSpace)
            text28.setOnClickListener(::onClickSpace)
            text27.setOnClickListener(::onClickSpace)
            avatarImage.setOnClickListener(::onClickSpace)
            //社区
            row2.setOnClickListener(::onClickCommunity)
            row5.setOnClickListener(::onClickCommunity)
            row3.setOnClickListener(::onClickCommunity)
            row4.setOnClickListener(::onClickCommunity)
            text10.setOnClickListener(::onClickCommunity)
            nameText.setOnClickListener(::onClickCommunity)
            subtitleText.setOnClickListener(::onClickCommunity)
            text17.setOnClickListener(::onClickCommunity)
            //支付
            row1.setOnClickListener(::onClickPay)
            row6.setOnClickListener(::onClickPay)
            //其它
            icon4.setOnClickListener(::onClick)
            icon2.setOnClickListener(::onClick)
            icon3.setOnClickListener(::onClick)
            text22.setOnClickListener(::onClick)
            text7.setOnClickListener(::onClick)
            text8.setOnClickListener(::onClick)
            text31.setOnClickListener(::onClick)
            text5.setOnClickListener(::onClick)
            text18.setOnClickListener(::onClick)
            text19.setOnClickListener(::onClick)
            text14.setOnClickListener(::onClick)
            text21.setOnClickListener(::onClick)
            text20.setOnClickListener(::onClick)
        }
    }

    /**
     * 个人中心点击处理
     */
    private fun onClickSpace(v: View?) {
        v?.run {
            isEnabled = false
            postDelayed({ isEnabled = true }, 500)
        }
        // hasPendingData decides between the personal space and LoginActivity, the same test
        // refreshProfile uses to choose the name text.
        if (Tools.hasPendingData()) {
            PersonalSpaceActivity.start(context)
        } else {
            LoginActivity.start(context, 0)
        }
    }

    /**
     * 社区点击处理
     */
    private fun onClickCommunity(v: View?) {
        v?.run {
            isEnabled = false
            postDelayed({ isEnabled = true }, 500)
        }

        // This toast is shown before the login check runs, and the when below has no subtitleText
        // branch.
        if (v?.id == R.id.subtitleText) { // integralTv
            showFragmentToastText(this@MineFragment, getString(R.string.tip_integral_development) + "~")
        }

        checkLoginOrShowRegister(requireContext()) {
            when (v?.id) {
                R.id.nameText -> {
                    PersonalSpaceActivity.start(mContext)
                }

                R.id.text10 -> {
                    CollectActivity.start(mContext)
                }

                R.id.row2 -> {
                    FansFollowsActivity.start(context, true)
                }

                R.id.row5 -> {
                    FansFollowsActivity.start(context)
                }

                R.id.row3 -> {
                    LikeActivity.start(context)
                }

                R.id.text17 -> {
                    BrowseHistoryActivity.start(mContext)
                }

                R.id.row4 -> {
                    MyMessagesActivity.start(context)
                    // Clearing both the pending change and the count makes the next additive badge
                    // start from zero. The host's unread badge is hidden too when the host is
                    // MainActivity.
                    pendingBadge = null
                    badgeCount = 0
                    hideBadge()
                    if (activity is MainActivity) {
                        (activity as MainActivity).hideUnreadBadgeView()
                    }
                }
            }
        }
    }

    /**
     * 支付点击处理
     */
    private fun onClickPay(v: View?) {
        v?.run {
            isEnabled = false
            postDelayed({ isEnabled = true }, 500)
        }
        // The id is matched inside the block, so nothing opens unless checkLoginOrShowRegister
        // runs the block.
        checkLoginOrShowRegister(mContext) {
            when (v?.id) {
                R.id.row6 -> { // orderTv
                    OrderListActivity.start(mContext)
                }

                R.id.row1 -> {
                    AccountBalanceActivity.start(mContext)
                }
            }
        }
    }

    /**
     * 对接邀请有礼
     */
    private fun shareInvite(platformName: String) {
        // The !! operators rely on updateInviteVisibility showing the entry row only when config
        // holds appInvite.
        val appInvite = configEntity!!.appInvite!!
        val appInviteTitles = appInvite.title?.split("|")
        val appInviteSubtitles = appInvite.subtitle?.split("|")
        val appInviteUrls = appInvite.url?.split("|")
        // One random index, drawn over the number of titles, picks from all three pipe-separated
        // lists. Any list that is null or too short falls back to its own default. Example: titles
        // "A|B|C", subtitles "X|Y" and index 2 give title C with the default subtitle.
        val randomIndex = if (appInviteTitles.isNullOrEmpty()) -1 else Random().nextInt(appInviteTitles.size)
        val appInviteTitle = if (randomIndex in 0 until (appInviteTitles?.size ?: 0)) {
            appInviteTitles!![randomIndex]
        } else {
            getString(R.string.share_app_title)
        }
        val appInviteSubtitle = if (randomIndex in 0 until (appInviteSubtitles?.size ?: 0)) {
            appInviteSubtitles!![randomIndex]
        } else {
            getString(R.string.share_app_desc)
        }
        val appInviteUrl = if (randomIndex in 0 until (appInviteUrls?.size ?: 0)) {
            appInviteUrls!![randomIndex]
        } else {
            "https://download.example/app/mindfulness/download/?from=myinvite&uid="
        }
        // The uid is appended straight onto the chosen URL, as with the default URL that ends in
        // "uid=".
        ShareHelper.shareWithImage(
            requireContext(),
            appInviteTitle,
            appInviteSubtitle,
            "https://fs.example/2022112517081374480.png",
            "${appInviteUrl}${uid}",
            listOf(platformName)
        )
    }

    /**
     * The text is cleared as well as hidden.
     */
    private fun hideBadge() {
        binding.text15.apply {
            text = ""
            visibility = View.GONE
        }
    }

    private fun showRecommendDialog() {
        // 60 is the sum of the four result codes handled below, 4 + 8 + 16 + 32; any other code
        // does nothing.
        val dialog = BottomShareDialog.newInstance(
            60,
            onResult = {
                when (it) {
                    4 -> shareInvite(Wechat.NAME)
                    8 -> shareInvite(WechatMoments.NAME)
                    16 -> shareInvite(QQ.NAME)
                    32 -> {
                        NewPersonalCardActivity.start(requireContext(), uid)
                    }
                }
            }
        )

        Tools.replaceDialogFragment(childFragmentManager, dialog, "RecommendDialog")
    }

    private fun getUserInfo() {
        // The server profile is saved to prefs before the redraw, because refreshProfile reads
        // only from PrefsUtil.
        TServerImpl.getProfile(this)
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    PrefsUtil.setUserInfo(t)
                    refreshProfile()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The cached profile is drawn first and the pending badge applied, then the network fetch
        // redraws once its result arrives.
        refreshProfile()
        updateBadge()
        getUserInfo()
    }
}

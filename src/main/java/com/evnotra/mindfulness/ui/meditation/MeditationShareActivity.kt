/*
 * Builds a swipeable set of share cards for one finished meditation record and lets the user save
 * or share the card on screen. The companion `start` puts the record and three duration strings
 * into the Intent. `handleIntent` parses the record's JSON fields into lists, and it must run
 * before `doBusiness`, because `setupItems` reads `mindfulness` and those lists. `doBusiness`
 * attaches the pager and then appends one `ShareState` per card. Each `ShareState` is given the
 * same observable fields, so a toggle in the share dialog or a photo pick reaches every card at
 * once. `getShareView` hands the current card's root view to the base class, which produces the
 * image used by `onImageReady`.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewPagerBinding
import app.helper.DateUtils
import app.helper.JsonUtils
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.formatLargeCount
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.getScreenWidth
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.ui.base.BaseShareImageActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter
import com.evnotra.mindfulness.ui.meditation.dialog.MeditationShareDialog
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.ScalePageTransformer
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlin.math.min

class MeditationShareActivity : BaseShareImageActivity<ViewPagerBinding>() {

    /**
     * Set only in `handleIntent`, so reading it before that call throws an uninitialized-property
     * error.
     */
    private lateinit var mindfulness: Mindfulness

    /**
     * Each list stays null when its JSON field is absent, becomes empty when the field is an empty
     * string, and otherwise holds the parsed entries.
     */
    private var stabilityFrowns: List<StabilityEntity>? = null
    private var stabilitySwings: List<StabilityEntity>? = null
    private var heartRates: List<HeartRateEntity>? = null
    /**
     * Parsed only for users who pass the `mind_analysis` check, so for everyone else it stays null
     * and the camera card is never added.
     */
    private var cameraHeartRates: List<HeartRateEntity>? = null

    /**
     * Read from preferences on first access and then reused. A null result makes every VIP check
     * false and makes each card show the app name instead of a nickname.
     */
    private val userInfo by lazy { PrefsUtil.getUserInfo() }
    private val vpAdapter by lazy { MeditationShareVpAdapter() }

    /**
     * These four observables are single instances shared by every card, so one `set()` call
     * updates the matching binding on all pages. `doBusiness` sets `displayMode` to 11, and the
     * dialog switches it between 10 and 11.
     */
    private val displayMode = ObservableInt()
    private val isChecked = ObservableBoolean(true)
    private val isImageEmpty = ObservableBoolean(true)
    private val shareImage = ObservableField<File>()

    /**
     * ViewPager 高度：依可用螢幕高度比例（0.52）計算，上限 417 dp。
     */
    private fun ViewPager2.setupPagerHeight() {
        val ratio = 0.52f
        val maxHeightDp = 417f
        // For example, a 2000 px screen plus a 100 px navigation bar gives 2100 × 0.52 = 1092 px.
        // At a density of 3, 417 dp is 1251 px, so the pager gets 1092 px.
        val height = min(
            (getScreenHeight() + getNavigationBarHeight()) * ratio, dipToPx(maxHeightDp)
        )
        setHeight(height.toInt())
    }

    /**
     * Types 0, 1 and 3 are always added. Type 2 and type 4 need VIP access and a non-empty frown
     * list, type 5 needs VIP access and ring heart rates, type 6 needs VIP access and camera data
     * with no ring data, and type 7 needs `guide_id > 0`. A non-VIP record with no guide therefore
     * gets three pages, while a VIP record with frowns, ring data and a guide gets seven.
     */
    private fun setupItems() {
        val isVip = userInfo?.isModuleVipAccess("mind_analysis") == true
        vpAdapter.run {
            appendItem(
                MeditationShareVpAdapter.ShareState(
                    type = 0,
                    isShowQrCode = isChecked,
                    isShowAddPhoto = isImageEmpty,
                    backgroundType = displayMode,
                    backgroundFile = shareImage,
                    quote = mindfulness.quote_content,
                    quoteAuthor = mindfulness.quote_author,
                )
            )
            // The missing intent extras fall back to "-". The swing ratio list is passed to VIP
            // users even when it is empty, which is unlike the frown cards, where an empty list
            // skips the card.
            appendItem(
                MeditationShareVpAdapter.ShareState(
                    type = 1,
                    isShowQrCode = isChecked,
                    isShowAddPhoto = isImageEmpty,
                    backgroundType = displayMode,
                    backgroundFile = shareImage,
                    avatar = userInfo?.avatar,
                    nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                        R.string.app_name
                    ),
                    guideTitle = getString(R.string.message_clock_template, mindfulness.title),
                    isAssistant = mindfulness.is_assistant != 0,
                    currentDuration = intent.getStringExtra(EXTRA_CURRENT_DURATION) ?: "-",
                    todayDuration = intent.getStringExtra(EXTRA_TODAY_DURATION) ?: "-",
                    continuousDay = intent.getStringExtra(EXTRA_CONTINUOUS_DAY) ?: "-",
                    stabilityVersion = mindfulness.stability_version,
                    frownTime = mindfulness.frown_time,
                    bodyShakingTime = mindfulness.body_shaking_time,
                    startTime = mindfulness.start_time,
                    frownRatioList = null,
                    shakingRatioList = if (isVip) stabilitySwings?.toMutableList() else null,
                )
            )
            // `isNullOrEmpty` treats both an absent JSON field and an empty one as "no frown
            // data", so neither card 2 nor card 4 is added in those cases.
            if (isVip && !stabilityFrowns.isNullOrEmpty()) {
                appendItem(
                    MeditationShareVpAdapter.ShareState(
                        type = 2,
                        isShowQrCode = isChecked,
                        isShowAddPhoto = isImageEmpty,
                        backgroundType = displayMode,
                        backgroundFile = shareImage,
                        avatar = userInfo?.avatar,
                        nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                            R.string.app_name
                        ),
                        guideTitle = getString(R.string.message_clock_template, mindfulness.title),
                        isAssistant = mindfulness.is_assistant != 0,
                        currentDuration = intent.getStringExtra(EXTRA_CURRENT_DURATION) ?: "-",
                        todayDuration = intent.getStringExtra(EXTRA_TODAY_DURATION) ?: "-",
                        continuousDay = intent.getStringExtra(EXTRA_CONTINUOUS_DAY) ?: "-",
                        stabilityVersion = mindfulness.stability_version,
                        frownTime = mindfulness.frown_time,
                        bodyShakingTime = mindfulness.body_shaking_time,
                        startTime = mindfulness.start_time,
                        frownRatioList = stabilityFrowns?.toMutableList(),
                        shakingRatioList = null,
                    )
                )
            }
            // Card 3 takes the same inputs as card 1 and differs only in its type.
            appendItem(
                MeditationShareVpAdapter.ShareState(
                    type = 3,
                    isShowQrCode = isChecked,
                    isShowAddPhoto = isImageEmpty,
                    backgroundType = displayMode,
                    backgroundFile = shareImage,
                    avatar = userInfo?.avatar,
                    nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                        R.string.app_name
                    ),
                    guideTitle = getString(R.string.message_clock_template, mindfulness.title),
                    isAssistant = mindfulness.is_assistant != 0,
                    currentDuration = intent.getStringExtra(EXTRA_CURRENT_DURATION) ?: "-",
                    todayDuration = intent.getStringExtra(EXTRA_TODAY_DURATION) ?: "-",
                    continuousDay = intent.getStringExtra(EXTRA_CONTINUOUS_DAY) ?: "-",
                    stabilityVersion = mindfulness.stability_version,
                    frownTime = mindfulness.frown_time,
                    bodyShakingTime = mindfulness.body_shaking_time,
                    startTime = mindfulness.start_time,
                    frownRatioList = null,
                    shakingRatioList = if (isVip) stabilitySwings?.toMutableList() else null,
                )
            )
            if (isVip && !stabilityFrowns.isNullOrEmpty()) {
                appendItem(
                    MeditationShareVpAdapter.ShareState(
                        type = 4,
                        isShowQrCode = isChecked,
                        isShowAddPhoto = isImageEmpty,
                        backgroundType = displayMode,
                        backgroundFile = shareImage,
                        avatar = userInfo?.avatar,
                        nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                            R.string.app_name
                        ),
                        guideTitle = getString(R.string.message_clock_template, mindfulness.title),
                        isAssistant = mindfulness.is_assistant != 0,
                        currentDuration = intent.getStringExtra(EXTRA_CURRENT_DURATION) ?: "-",
                        todayDuration = intent.getStringExtra(EXTRA_TODAY_DURATION) ?: "-",
                        continuousDay = intent.getStringExtra(EXTRA_CONTINUOUS_DAY) ?: "-",
                        stabilityVersion = mindfulness.stability_version,
                        frownTime = mindfulness.frown_time,
                        bodyShakingTime = mindfulness.body_shaking_time,
                        startTime = mindfulness.start_time,
                        frownRatioList = stabilityFrowns?.toMutableList(),
                        shakingRatioList = null,
                    )
                )
            }
            // Captured before the ring card is added, and used below so the camera card appears
            // only when ring data is missing.
            val isRingHeartRate = !heartRates.isNullOrEmpty()
            if (isVip && !heartRates.isNullOrEmpty()) {
                // The average is taken over the whole list and truncated. For example, rates 60,
                // 63 and 64 average 62.33, which is shown as "62". The `!!` is reached only after
                // the emptiness check on the line above.
                appendItem(
                    MeditationShareVpAdapter.ShareState(
                        type = 5,
                        isShowQrCode = isChecked,
                        isShowAddPhoto = isImageEmpty,
                        backgroundType = displayMode,
                        backgroundFile = shareImage,
                        avatar = userInfo?.avatar,
                        nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                            R.string.app_name
                        ),
                        guideTitle = getString(R.string.message_clock_template, mindfulness.title),
                        currentDuration = intent.getStringExtra(EXTRA_CURRENT_DURATION) ?: "-",
                        startTime = mindfulness.start_time,
                        heartRateList = heartRates?.toMutableList(),
                        averageHeartRate = heartRates!!.map { it.rate }.average().toInt().toString(),
                        highestHeartRate = heartRates?.maxOfOrNull { it.rate }?.toString() ?: "-",
                    )
                )
            }
            // Camera heart rate is only shown when there is no ring heart rate
            if (isVip && !isRingHeartRate && !cameraHeartRates.isNullOrEmpty()) {
                appendItem(
                    MeditationShareVpAdapter.ShareState(
                        type = 6,
                        isShowQrCode = isChecked,
                        isShowAddPhoto = isImageEmpty,
                        backgroundType = displayMode,
                        backgroundFile = shareImage,
                        avatar = userInfo?.avatar,
                        nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                            R.string.app_name
                        ),
                        guideTitle = getString(R.string.message_clock_template, mindfulness.title),
                        currentDuration = intent.getStringExtra(EXTRA_CURRENT_DURATION) ?: "-",
                        startTime = mindfulness.start_time,
                        heartRateList = cameraHeartRates?.toMutableList(),
                        averageHeartRate = cameraHeartRates!!.map { it.rate }.average().toInt().toString(),
                        highestHeartRate = cameraHeartRates?.maxOfOrNull { it.rate }?.toString() ?: "-",
                    )
                )
            }
            // Records without a guide (`guide_id` of 0 or below) get no guide card. The guide
            // count text is built from the template string, the formatted usage count and the user
            // suffix, joined in that order.
            if (mindfulness.guide_id > 0) {
                appendItem(
                    MeditationShareVpAdapter.ShareState(
                        type = 7,
                        isShowQrCode = isChecked,
                        isShowAddPhoto = isImageEmpty,
                        backgroundType = displayMode,
                        backgroundFile = shareImage,
                        avatar = userInfo?.avatar,
                        nickname = if (Tools.hasPendingData() && userInfo != null) userInfo?.nickname else getString(
                            R.string.app_name
                        ),
                        guideTitle = mindfulness.title,
                        guideCount = getString(R.string.course_brief_template) + formatLargeCount(this@MeditationShareActivity, mindfulness.guide_id_usage_times) + getString(
                            R.string.message_clock_user
                        ),
                    )
                )
            }

            // Card types 0 and 1 are always appended first and in that order, so this search
            // resolves to index 1, which opens the pager on the first summary card instead of the
            // quote card.
            val position = data.indexOfFirst { (it as MeditationShareVpAdapter.ShareState).type == 1 }
            // This only takes effect because `initViewPager` has already attached `vpAdapter` and
            // the items were appended just above.
            binding.viewPager.currentItem = position
        }
    }

    /**
     * Only one image can be picked. The first returned path becomes the shared background file and
     * hides the add-photo control. An empty result or a cancelled pick leaves the current
     * background unchanged.
     */
    private fun pickImage() {
        ImageSelector.create(this)
            .setCallBack { result ->
                val paths = ImageSelector.getFilesByPath(result)
                if (paths.isNotEmpty()) {
                    shareImage.set(File(paths[0]))
                    isImageEmpty.set(false)
                }
            }
            .setMaxSelectNum(1)
            .requestImageGallery()
    }

    /**
     * `shareDialog.contentHeight` is read here, so this runs inside a `post` from `doBusiness`.
     * The bottom spacer becomes the dialog height plus 64 dp, and the top spacer is set to 130 px.
     */
    private fun adjustSpacers() = with(binding) {
        bottomSpace.setHeight(shareDialog.contentHeight + dipToPx(64f).toInt())
        topSpace.setHeight(130)
    }

    private fun initViewPager() = with(binding) {
        viewPager.run {
            vpAdapter.addPhotoCallback = { pickImage() }
            // Changing the photo clears the file and shows the add-photo control again. A tap on
            // the image only sets `isImageEmpty` and keeps `shareImage`.
            vpAdapter.changePhotoCallback = {
                shareImage.set(null)
                isImageEmpty.set(true)
            }
            vpAdapter.imageClickCallback = {
                isImageEmpty.set(true)
            }
            adapter = vpAdapter
            // The scale transformer and the margin transformer are applied together to every page
            // as it scrolls.
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(ScalePageTransformer(0.813f))
                addTransformer(MarginPageTransformer(dipToPx(11f).toInt()))
            })
            // ViewPager2's first child is its internal RecyclerView. Padding it by 13.3 % of the
            // screen width on each side (for example, 143 px on a 1080 px screen) and turning off
            // `clipToPadding` lets neighbouring cards show at the edges.
            val padding = (getScreenWidth() * 0.133f).toInt()
            getChildAt(0).let {
                if (it is RecyclerView) {
                    it.setPadding(padding, 0, padding, 0)
                    it.clipToPadding = false
                }
            }
            // With `offscreenPageLimit` set to 1, the pages next to the current one are also
            // created.
            offscreenPageLimit = 1
            // Posted because the height calculation runs as an extension on this pager after the
            // current layout pass.
            post { setupPagerHeight() }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Selecting a card of view type 1 through 6 rebinds that card, so its content
                    // is drawn again from the current state each time it comes into view. Types 0
                    // and 7 are not rebound here.
                    when (vpAdapter.getItemViewType(position)) {
                        1, 2, 3, 4, 5, 6 -> {
                            vpAdapter.notifyItemChanged(position)
                        }
                    }
                }
            })
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The cast assumes the extra is present. `start` only launches this screen when it has a
        // non-null record to put there.
        mindfulness = intent.getSerializableExtra(EXTRA_MINDFULNESS) as Mindfulness
        stabilityFrowns = mindfulness.stability_review_frown?.let { json ->
            if (json.isNotEmpty()) JsonUtils.fromJsonList<StabilityEntity>(
                json, object : TypeToken<List<StabilityEntity>>() {}.type
            ) else emptyList()
        }
        stabilitySwings = mindfulness.stability_review_swing?.let { json ->
            if (json.isNotEmpty()) JsonUtils.fromJsonList<StabilityEntity>(
                json, object : TypeToken<List<StabilityEntity>>() {}.type
            ) else emptyList()
        }
        // The ready-made `heartRateDataList` is used first, and `heart_rate_data?.data` only when
        // it is null. Either source goes through the same null, empty and parse rules as the
        // stability lists.
        heartRates = (mindfulness.heartRateDataList ?: mindfulness.heart_rate_data?.data)?.let { json ->
            if (json.isNotEmpty()) JsonUtils.fromJsonList<HeartRateEntity>(
                json, object : TypeToken<List<HeartRateEntity>>() {}.type
            ) else emptyList()
        }
        // Camera data is parsed only for `mind_analysis` access, so for other users
        // `cameraHeartRates` stays null.
        if (userInfo?.isModuleVipAccess("mind_analysis") == true) {
            cameraHeartRates =
                (mindfulness.cameraHeartRateDataList ?: mindfulness.camera_heart_rate_data?.data)?.let { json ->
                    if (json.isNotEmpty()) JsonUtils.fromJsonList<HeartRateEntity>(
                        json, object : TypeToken<List<HeartRateEntity>>() {}.type
                    ) else emptyList()
                }
        }
    }

    /**
     * The name is the prefix, an underscore, the record's start time formatted with the time
     * pattern, then the current epoch milliseconds appended directly, ending in ".jpg".
     */
    override fun getShareFileName() =
        "${SHARE_FILE_PREFIX}_${
            DateUtils.formatTimestamp(
                SHARE_FILE_TIME_FORMAT,
                mindfulness.start_time.toLong()
            )
        }${System.currentTimeMillis()}.jpg"

    /** Share image type of this screen (2, the record card). */
    private fun getShareImageType() = 2

    private fun isShareImageEnabled() = true

    override fun getLayoutId() = R.layout.view_pager

    /**
     * The dialog handler maps the codes 1, 2, 4, 8 and 16 to posting to trends, saving to the
     * album, or one of three share platforms, and ignores any other code. Dismissing the dialog
     * closes this screen.
     */
    override fun createShareDialog(): BottomShareDialog {
        return MeditationShareDialog.newInstance(getShareDialogFlags(),
            showOptions = true,
            handler = { type ->
                when (type) {
                    1 -> shareToTrends()
                    2 -> saveToAlbum()
                    4 -> shareToPlatform(Wechat.NAME)
                    8 -> shareToPlatform(WechatMoments.NAME)
                    16 -> shareToPlatform(QQ.NAME)
                }
            },
            onDismiss = { finish() },
            onCheckedChanged = {
                isChecked.set(it)
            },
            onDisplayModeChanged = {
                displayMode.set(if (it) 11 else 10)
                vpAdapter.notifyDataSetChanged()
            })
    }

    /**
     * Finds the view of the current page through the pager's internal RecyclerView. It returns
     * null when that page has not been laid out or has no `layout_root`.
     */
    override fun getShareView(): View? {
        val recyclerView: RecyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        val view: View? = layoutManager?.findViewByPosition(binding.viewPager.currentItem)
        return view?.findViewById(R.id.layout_root)
    }

    /**
     * The ring heart-rate average is null when there are no ring readings, and is passed as the
     * `musicName` argument. When `guide_id` is 0, an empty string is passed in place of the record
     * title.
     */
    override fun onImageReady(imgPath: String) {
        val avgHeartRate = heartRates?.takeIf { it.isNotEmpty() }
            ?.let { it.map { entity -> entity.rate }.average().toInt().toString() }
        SendTrendsActivity.startWithMind(
            this,
            mindfulness.id,
            images = listOf(imgPath),
            textContent = TrendsContentFormat.buildCourseShareText(
                mindfulness.mood_text,
                if (mindfulness.guide_id == 0) "" else mindfulness.title,
                mindfulness.posture,
                mindfulness.mood,
                mindfulness.clock_in_msg,
                musicName = avgHeartRate,
            ),
        )
    }

    override fun doBusiness() {
        super.doBusiness()
        // Posted so the spacers are sized after the current layout pass.
        binding.bottomSpace.post {
            adjustSpacers()
        }
        // Defaults are set before the pages are created, so every card starts with display mode 11
        // and the QR code shown.
        displayMode.set(11)
        isChecked.set(true)
        // This must run before `setupItems`, which sets `currentItem` on the pager that this call
        // configures.
        initViewPager()
        setupItems()
    }

    companion object {
        private const val EXTRA_MINDFULNESS = "extra_mindfulness"
        private const val EXTRA_CURRENT_DURATION = "extra_current_duration"
        private const val EXTRA_TODAY_DURATION = "extra_today_duration"
        private const val EXTRA_CONTINUOUS_DAY = "extra_continuous_day"

        private const val SHARE_FILE_PREFIX = "以静_分享"
        private const val SHARE_FILE_TIME_FORMAT = "以静_yyyy-MM-dd-HH-mm-ss"

        fun start(
            context: Context?,
            mindfulness: Mindfulness?,
            currentDuration: String,
            todayDuration: String,
            continuousDay: String,
        ) {
            // A null record launches nothing. When the caller is an Activity, it gets a fade-in
            // transition.
            if (mindfulness != null) {
                context?.startActivity(
                    Intent(context, MeditationShareActivity::class.java).apply {
                        putExtra(EXTRA_MINDFULNESS, mindfulness)
                        putExtra(EXTRA_CURRENT_DURATION, currentDuration)
                        putExtra(EXTRA_TODAY_DURATION, todayDuration)
                        putExtra(EXTRA_CONTINUOUS_DAY, continuousDay)
                    }
                )
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.fade_in, 0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // This acts only on request code 111 with a successful result, and only when
            // `extra_is_new` is explicitly false. A null `data` compares as null rather than
            // false, and a missing extra defaults to true, so neither opens `MainActivity`.
            111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.getBooleanExtra("extra_is_new", true) == false) {
                        MainActivity.start(this@MeditationShareActivity)
                    }
                }
            }
        }
    }
}

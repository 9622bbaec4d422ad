/*
 * Shows the page after a meditation ends, or when a past record is opened, for one Mindfulness
 * record. The record comes either whole from the intent or from the server by id. The page shows
 * the duration figures, the quote, mood, posture, location, two stability charts, a heart-rate
 * chart and a video made from screenshots, and lets the user edit mood, posture and location. Each
 * edit copies the page fields back into the record through fillMindfulness and posts it with
 * saveMindfulness, which moves pageState to 0 while saving, then to 2 on success or back to 1 on
 * failure. Video files are named after mindfulnessId with optional _sticker and _temp suffixes,
 * and savedVideoMindfulnessId records which id the latest names were built for, so copies can be
 * made again after a first save assigns a real id.
 */
package com.evnotra.mindfulness.ui.meditation

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import async.AsyncRunner
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.appwidget.HeavenWidget
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.database.draft.DraftDao
import com.evnotra.mindfulness.database.draft.DraftDatabase
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.AppWidgetQuickEntryDialog
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.CommonShareImageActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.home.NewbieGuideActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.adapter.EndMeditationPostureAdapter
import com.evnotra.mindfulness.ui.meditation.dialog.ChoosePostureDialog
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionResources
import com.evnotra.mindfulness.ui.meditation.entity.MeditationResources
import com.evnotra.mindfulness.ui.meditation.entity.VideoPathsEntity
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.ui.personal.entity.LocationEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.DebouncedClickListener
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.HuaweiAuthManager
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.evnotra.mindfulness.widget.KeyboardStatePopupWindow
import com.evnotra.mindfulness.widget.chart.MeditationChartView
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import databinding.ActivityNewEndMeditateBinding
import databinding.IncludeMoreInfoBinding
import draftentity.MeditationStatusDraft
import event.LocationSelectedEvent
import event.MeditationSavedEvent
import event.MeditationTimeChangedEvent
import event.MindfulnessEvent
import app.helper.DateUtils
import app.helper.FileUtils
import app.helper.JsonUtils
import app.helper.StatusBarUtils
import app.helper.SystemInfo
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Date
import java.util.LinkedList
import kotlin.math.floor
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The lint suppression covers the text built by joining strings and numbers in setText calls, such
 * as the address line and the quote author.
 */
@SuppressLint("SetTextI18n")
class NewEndMeditateActivity : BaseViewBindingActivity<ActivityNewEndMeditateBinding>() {

    /**
     * Bound on the same root, so it reads the included layout's views already inflated by
     * binding.
     */
    private val includeMoreInfoBinding: IncludeMoreInfoBinding by lazy {
        IncludeMoreInfoBinding.bind(binding.root)
    }

    /**
     * Stays 0 while the record has no server id. It is taken from the id extra or from the record,
     * and replaced after each successful save. It keys both the draft rows and the video file
     * names.
     */
    private var mindfulnessId = 0
    /**
     * True until initMindfulness finds a non-zero record id. It decides whether the page saves on
     * open, whether a video is generated or looked up on disk, and whether the duration fields
     * show the "-" placeholders.
     */
    private var isNew = true
    private var mindfulness: Mindfulness? = null
    /**
     * Directory of screenshots for the plain video. stickerScreenshotPath is the same for the
     * sticker video. Both directories are deleted once a merge completes.
     */
    private var screenshotPath: String? = null
    private var stickerScreenshotPath: String? = null
    /**
     * Session length captured in bindViews. onTimeChangedEvent subtracts it from todayTime to swap
     * the old length for the new one.
     */
    private var meditationLength = 0
    private var todayTime = 0
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    /**
     * Parsed stability series. A list stays null when the record's JSON field is null, and becomes
     * empty when the field is an empty string.
     */
    private var frownData: List<StabilityEntity>? = null
    private var swingData: List<StabilityEntity>? = null

    private var videoPath: String? = null
    private var stickerVideoPath: String? = null
    /**
     * Set only once a video exists on disk or a merge completes. The video card ignores taps while
     * it is false, and onDestroy also checks it before deleting the id-0 files.
     */
    private var hasLocalVideo = false
    /**
     * Path of the _temp copy made by copyVideosToTemp. The player is given this path ahead of
     * videoPath. When the player returns RESULT_OK, "_temp" is stripped from the path.
     */
    private var tempVideoPath: String? = null
    private var tempStickerVideoPath: String? = null
    /**
     * -1 until the first getMediaFileName call. Every later call overwrites it with the
     * mindfulnessId current at that moment. Comparing it with mindfulnessId shows whether the
     * files on disk were named under an older id.
     */
    private var savedVideoMindfulnessId = -1
    /**
     * Holds the key=value pairs parsed from the media-info string of the previewed video.
     */
    private val displayVideoDataMap = HashMap<String, String>()

    private var location: LocationEntity? = null
    /**
     * 1-based index of the chosen posture, where 0 means none. Adapter and dialog positions are
     * stored as position + 1.
     */
    private var posture = 0
    /**
     * 1-based expression index, where 0 means none. The editor and the icon lookup use mood - 1,
     * so 0 maps to -1.
     */
    private var mood = 0
    private var moodText = ""
    /**
     * Draft text loaded in the background. It prefills the editor only while moodText is empty.
     */
    private var defaultMoodText = ""
    private var isPostureHidden = true
    private var isLocationHidden = true
    private var isMoodHidden = true

    /**
     * Each click handler returns at once while this is 0, so nothing can start a second request
     * during a save.
     */
    private var pageState = 1  // 0 加载中，1 待保存，2 已保存

    private val spanCount = 5
    /**
     * True when the record had no mood text at load. While it stays true, text-only edits go to
     * the local draft table and are not sent to the server.
     */
    private var isMoodEmpty = false

    // 保存后是否显示底部操作栏
    private var hasSecondaryCard = false

    private var keyboardPopup: KeyboardStatePopupWindow? = null

    /**
     * Shared by the two stability charts and the heart-rate chart. After a purchase, userInfo is
     * read again before rebinding, because both bind methods test module access through userInfo.
     */
    private val onVipPurchaseClick: () -> Unit = {
        Analytics.reportEvent("Result", "hrtrend", "unlock")
        checkModuleVip("mind_analysis", true) {
            // 购买完成后刷新会员状态及图表
            userInfo = PrefsUtil.getUserInfo()
            bindAnalysis()
            bindHeartRate()
        }
    }

    /**
     * Sample series read from the assets and parsed once on first use. It is used only for the
     * locked heart-rate preview. A missing asset gives an empty string to the parser.
     */
    private val cameraHeartRateSampleList: List<HeartRateEntity>? by lazy {
        JsonUtils.fromJsonList<HeartRateEntity>(
            Tools.readAssetFile(this, "heart_rate_sample.json") ?: "",
            object : TypeToken<List<HeartRateEntity>>() {}.type
        )
    }
    /**
     * The record's own heart-rate series. It is null when the record has no series string, and
     * empty when the string is empty or does not parse. cameraHeartRateData follows the same rule
     * for the camera series.
     */
    internal var heartRateData: ArrayList<HeartRateEntity>? = null
    internal var cameraHeartRateData: ArrayList<HeartRateEntity>? = null

    /**
     * True while the heart-rate chart shows the user's own data without the VIP guide. Only in
     * that state do the share texts include the average heart rate.
     */
    internal var isVipLocked = false

    /**
     * The window content frame. adjustContentHeight resizes it to the visible area whenever the
     * keyboard changes the viewport.
     */
    private val contentView: FrameLayout by lazy {
        window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
    }

    // 获取状态栏高度
    private val statusBarHeight: Int by lazy {
        StatusBarHeightInit()
    }

    private val postureAdapter: EndMeditationPostureAdapter by lazy { EndMeditationPostureAdapter() }

    /**
     * Only read inside AsyncRunner blocks, so draft queries stay off the calling thread.
     */
    private val draftDao: DraftDao by lazy { DraftDatabase.database.draftDao() }
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read from the intent on first use. It is passed with every save, and it makes the first save
     * fetch the stored record again.
     */
    private val isManuallyAdd: Boolean by lazy { intent.getBooleanExtra("extra_manually_add", false) }

    /**
     * Built lazily, so the list reflects mindfulness as it is when the menu first opens. With
     * is_assistant 0 it holds two entries, otherwise it holds only the second. showMoreDialog maps
     * positions to this layout.
     */
    private val moreList: ArrayList<String> by lazy {
        arrayListOf<String>().apply {
            if (mindfulness?.is_assistant == 0) {
                add(getString(R.string.end_meditate_menu_first))
            }
            add(getString(R.string.end_meditate_menu_second))
        }
    }

    /**
     * When the player returns RESULT_OK, "_temp" is removed from all four paths, so for example
     * Mindfulness_video_12_temp.mp4 becomes Mindfulness_video_12.mp4. Only the sticker path is
     * replaced case-insensitively. The OK result is then passed on to this page's caller.
     */
    private val saveVideoResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                tempStickerVideoPath = tempStickerVideoPath?.replace("_temp", "")
                tempVideoPath = tempVideoPath?.replace("_temp", "")
                stickerVideoPath = stickerVideoPath?.replace("_temp", "", true)
                videoPath = videoPath?.replace("_temp", "")
                setResult(RESULT_OK)
            }
        }

    // 华为健康授权相关
    private val huaweiAuthManager by lazy {
        HuaweiAuthManager.getInstance()
    }

    /**
     * The auth manager parses the returned data. On success the auth card is hidden. On failure a
     * toast shows the exception message, or an empty string when the error is not an Exception.
     */
    private val authActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            huaweiAuthManager.handleAuthResult(
                it.data,
                { binding.authCardView.visibility = View.GONE },
                { e: Any -> showToastText(this@NewEndMeditateActivity, (e as? Exception)?.message ?: "") })
        }

    /**
     * There are two entry modes. A whole record extra uses its id directly. A non-zero id extra,
     * as sent by launch, starts a server fetch instead, and initMindfulnessData runs again when
     * that fetch returns.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        mindfulness = intent.getSerializableExtra("extra_mindfulness") as Mindfulness?
        screenshotPath = intent.getStringExtra("extra_screenshot_path")
        stickerScreenshotPath = intent.getStringExtra("extra_sticker_screenshot_path")

        // 历史冥想，有 id
        mindfulnessId = intent.getIntExtra("extra_mindfulness_id", 0)
        if (mindfulnessId == 0) {
            mindfulnessId = mindfulness?.id ?: 0
        } else {
            // 通过 id 拉取冥想数据
            loadMindfulnessFromServer()
        }
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, which the time and location
     * handlers depend on. initMindfulnessData runs before bindClickListeners, so a new record's
     * first save is already started before any tap can arrive.
     */
    override fun doBusiness() {
        EventBus.getDefault().register(this)

        StatusBarUtils.setTransparentStatusBar(this)

        // Reports the heart-rate trend entry event only for users who are not prime.
        if (userInfo?.isPrime() != true) {
            Analytics.reportEvent("Result", "hrtrend", "entry")
        }

        // 标题需要处理状态栏
        // Posted so the measured height is known. The status bar height is added once to the
        // laid-out height.
        binding.viewTitle.post {
            binding.viewTitle.setHeight(binding.viewTitle.height + statusBarHeight)
        }

        initScrollListener()
        initEditExpression()
        initPostureRV()
        initMindfulnessData()
        updateVideoNewBadge()
        bindClickListeners()
    }

    override fun getLayoutId(): Int = 2131558663

    /**
     * The title alpha is scrollY divided by the avatar's top offset, clamped to 0..1. For example,
     * with top 400 a scroll of 100 gives 0.25 and a scroll of 800 gives 1. The listener is set
     * inside post so that ivAvatar.top has already been measured.
     */
    private fun initScrollListener() {
        binding.apply {
            nestedScrollView.post {
                val top = ivAvatar.top
                nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                    // 根据滚动距离计算标题栏透明度
                    var alpha = scrollY.toFloat() / top
                    if (alpha < 0) {
                        alpha = 0f
                    } else if (alpha > 1) {
                        alpha = 1f
                    }
                    viewTitle.alpha = alpha
                })
            }
        }
    }

    /**
     * Selecting a posture stores position + 1, rebinds the label and saves at once. A deselect
     * callback (isSelected false) changes nothing.
     */
    private fun initPostureRV() {
        postureAdapter.selectedAction = { isSelected, position ->
            if (isSelected) {
                posture = position + 1
                bindPostureView()
                saveMindfulness(isSendToTrends = false, isUpdateHeartRate = false)
            }
        }
        includeMoreInfoBinding.rvPosture.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = postureAdapter

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only columns 1 to 4 get a left gap. For example, position 7 gives column 7 %
                    // 5 = 2, so it is offset, while positions 0, 5 and 10 sit flush.
                    val column = parent.getChildAdapterPosition(view) % spanCount
                    val spacing = context.resources.getDimensionPixelSize(R.dimen.end_meditate_item_spacing)
                    if (column != 0) {
                        outRect.left = spacing
                    }
                }
            })
        }
        // Fills the grid with the posture items, passing -1 and the accent color to createItems.
        postureAdapter.addAll(
            MeditationResources.createItems(
                -1,
                getColorCompat(R.color.end_meditate_accent)
            )
        )
    }

    /**
     * Keyboard open and close only move the floating save bars. The expression editor's callbacks
     * handle saving mood and text.
     */
    private fun initEditExpression() {
        keyboardPopup = KeyboardStatePopupWindow(this, binding.clResizeRoot).apply {
            setOnKeyboardStateListener(object : KeyboardStatePopupWindow.OnKeyboardStateListener {
                override fun onKeyboardOpened(keyboardHeight: Int) {
                    setOverlayLayouts(true)
                }

                override fun onKeyboardClosed() {
                    setOverlayLayouts(false)
                }
            })
        }

        binding.expressionEditView.expressionListener = object : ExpressionEditView.IExpressionListener {
            override fun onForwardCheckLogin(isNextPageLogin: Boolean) {
                checkLoginOrShowRegister(this@NewEndMeditateActivity, true) {
                    binding.expressionEditView.setCbForwardChecked(isNextPageLogin)
                }
            }

            override fun onHidePanel() {
                setOverlayLayouts(false)
            }

            override fun onSave(
                moodIcon: Int,
                moodText: String,
                isKeyboardShowing: Boolean,
                isOnlyText: Boolean,
            ) {
                // The editor reports -1 for no icon, so mood becomes 0 in that case.
                mood = moodIcon + 1
                this@NewEndMeditateActivity.moodText = moodText
                // A text-only edit on a record that began without text is kept as a local draft
                // and not saved to the server. mood and moodText are still updated in memory.
                if (isOnlyText && isMoodEmpty) {
                    // 仅编辑文字且原本没有心情时，保存为草稿
                    AsyncRunner.runAsync {
                        draftDao.saveMeditationStatusDraft(MeditationStatusDraft(mindfulnessId, moodText))
                    }
                } else {
                    // With no icon and no text, the mood row goes back to its empty placeholder.
                    if (moodIcon == -1 && moodText.isEmpty()) {
                        includeMoreInfoBinding.llMoodCompile.visibility = View.GONE
                        includeMoreInfoBinding.llMoodDefault.visibility = View.VISIBLE
                        isMoodHidden = true
                    } else {
                        bindMoodViews()
                        isMoodHidden = false
                    }

                    // The save asks to send to trends only when an icon edit finishes while the
                    // keyboard is showing.
                    saveMindfulness(!isOnlyText && isKeyboardShowing, false)

                    // After the first real save, the draft is deleted and later text-only edits go
                    // to the server.
                    if (isMoodEmpty) {
                        AsyncRunner.runAsync {
                            draftDao.deleteMeditationStatusDraft(mindfulnessId)
                        }
                        isMoodEmpty = false
                    }
                }
            }
        }
        // Runs after every layout pass. The lastViewportBottom check in adjustContentHeight stops
        // the loop that requestLayout would otherwise restart.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustContentHeight()
        }
    }

    private var lastViewportBottom = 0

    /**
     * Sets the content height to the bottom of the visible frame, so the page shrinks above the
     * keyboard. For example, when the keyboard opens and the bottom moves from 2400 to 1500, the
     * height becomes 1500 and one relayout is requested. An unchanged bottom does nothing.
     */
    private fun adjustContentHeight() {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val bottom = r.bottom
        if (lastViewportBottom != bottom) {
            contentView.layoutParams.height = bottom
            contentView.requestLayout()
            lastViewportBottom = bottom
        }
    }

    // 通过 id 获取冥想记录
    private fun loadMindfulnessFromServer() {
        // On success the fetched record replaces mindfulness and the whole page is rebound. Error
        // code 1004 shows the "record does not exist" view, and closePage then finishes without
        // asking.
        TServerImpl.getSingleMindfulnessData(mindfulnessId)
            .subscribe(object : LiveDataSingleObserver<Mindfulness>() {
                override fun onNext(t: Mindfulness) {
                    super.onNext(t)
                    mindfulness = t
                    initMindfulnessData()
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    if (1004 == errorCode) {
                        binding.llRecordNotExist.visibility = View.VISIBLE
                    }
                }
            })
    }

    // 获取今日时长及连续天数
    private fun loadMindfulnessExtra() {
        // Called only for saved records. It replaces the "-" placeholders with the server's today
        // total and streak, and sets todayTime for later time-change events.
        mindfulness?.let { mindfulness ->
            TServerImpl.getMindfulnessExtraData(mindfulness.id)
                .subscribe(object : LiveDataSingleObserver<MindfulnessExtraEntity>() {
                    override fun onNext(t: MindfulnessExtraEntity) {
                        super.onNext(t)
                        todayTime = t.today_length_of_time
                        mindfulness.today_length_of_time = t.today_length_of_time
                        mindfulness.consecutive_days = t.consecutive_days
                        binding.tvTodayLengthOfTime.text = mindfulness.today_length_of_time.toString()
                        binding.tvConsecutiveDays.text = mindfulness.consecutive_days.toString()
                        updateDurationViews(t.today_length_of_time, t.consecutive_days)
                    }
                })
        }
    }

    /**
     * Opens MainActivity only when request 111 returns OK with extra_is_new explicitly false. A
     * missing extra counts as true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == RESULT_OK &&
            data?.getBooleanExtra("extra_is_new", true) == false
        ) {
            MainActivity.start(this)
        }
    }

    /**
     * Copies the record into the page fields that the binders and fillMindfulness use. A location
     * is built only when the uid or the city is non-empty. Both quote fields fall back to the
     * defaults if either one is empty.
     */
    private fun initMindfulness() {
        mindfulness?.let {
            isNew = it.id == 0
            posture = it.posture
            if (it.location_uid?.isNotEmpty() == true || it.location_city?.isNotEmpty() == true) {
                location = LocationEntity(
                    it.location_uid.orEmpty(),
                    it.latitude,
                    it.longitude,
                    it.location_name.orEmpty(),
                    it.location_addr.orEmpty(),
                    it.location_city.orEmpty(),
                    it.current_latitude,
                    it.current_longitude
                )
            }
            mood = it.mood
            moodText = it.mood_text.orEmpty()
            isMoodEmpty = moodText.isEmpty()
            if (it.quote_content.isNullOrEmpty() || it.quote_author.isNullOrEmpty()) {
                it.quote_content = getString(R.string.default_quote_content)
                it.quote_author = getString(R.string.default_quote_author)
            }

            frownData = it.stability_review_frown?.let { content ->
                if (content.isNotEmpty()) JsonUtils.fromJsonList<StabilityEntity>(
                    content,
                    object : TypeToken<List<StabilityEntity>>() {}.type
                ) else emptyList()
            }
            swingData = it.stability_review_swing?.let { content ->
                if (content.isNotEmpty()) JsonUtils.fromJsonList<StabilityEntity>(
                    content,
                    object : TypeToken<List<StabilityEntity>>() {}.type
                ) else emptyList()
            }

            // For saved records, the heart-rate strings and source are taken from the nested
            // server objects. New records keep whatever these fields already hold.
            if (!isNew) {
                it.heartRateSource = it.heart_rate_data?.source
                it.heartRateDataList = it.heart_rate_data?.data
                it.cameraHeartRateDataList = it.camera_heart_rate_data?.data
            }
            // A null series string leaves heartRateData null. An empty string, or a parse that
            // returns null, gives an empty list.
            heartRateData = it.heartRateDataList?.let { json ->
                arrayListOf<HeartRateEntity>().also { heartRateList ->
                    if (json.isNotEmpty()) {
                        (JsonUtils.fromJsonList<HeartRateEntity>(json, object : TypeToken<List<HeartRateEntity>>() {}.type))
                            ?.let { data ->
                                heartRateList.addAll(data)
                            }
                    }
                }
            }
            cameraHeartRateData = it.cameraHeartRateDataList?.let { json ->
                arrayListOf<HeartRateEntity>().also { heartRateList ->
                    if (json.isNotEmpty()) {
                        (JsonUtils.fromJsonList<HeartRateEntity>(json, object : TypeToken<List<HeartRateEntity>>() {}.type))
                            ?.let { data ->
                                heartRateList.addAll(data)
                            }
                    }
                }
            }

            // 获取文字草稿
            if (isMoodEmpty) {
                // The draft query runs in the background, so defaultMoodText can still be empty if
                // the editor opens before the query finishes.
                AsyncRunner.runAsync {
                    defaultMoodText = draftDao.getMeditationStatusDraft(it.id)?.mindText ?: ""
                }
            }
        }
    }

    /**
     * initMindfulness must run first, because every binder reads the fields it sets. A new record
     * saves immediately, which moves pageState through 0 to 2. A saved record goes straight to 2
     * and offers its certificate image when the widget dialog is dismissed.
     */
    private fun initMindfulnessData() {
        mindfulness?.let {
            initMindfulness()
            bindViews()
            bindAnalysis()
            bindHeartRate()
            updateVideoSection()

            if (isNew) {
                saveMindfulness(isSendToTrends = false, isUpdateHeartRate = false)
                showAppWidgetQuickEntry()
            } else {
                setLoadingState(2)
                showAppWidgetQuickEntry { shareCertificateImage(it.certificate_url) }
            }
        }
    }

    private fun bindViews() {
        mindfulness?.let { mindfulness ->
            GlideUtil.displayImageSimple(this, mindfulness.bgm_big_cover, binding.ivBackground, R.drawable.bg_end_meditate_placeholder)
            // The top spacer is 19.9% of the screen height, for example 477 px on a 2400 px
            // screen.
            binding.spaceOffset.setHeight((getScreenHeight() * 0.199).toInt())
            binding.tvQuoteContent.text = mindfulness.quote_content
            binding.tvQuoteAuthor.text =
                if (!mindfulness.quote_author.isNullOrEmpty()) "——" + mindfulness.quote_author else ""

            GlideUtil.displayImageSimple(this, userInfo?.avatar ?: "", binding.ivAvatar, R.drawable.ic_avatar_default)

            binding.tvNickname.text = if (Tools.isLoggedIn() && userInfo != null) {
                userInfo?.nickname
            } else {
                getString(R.string.end_meditate_title)
            }
            // start_time is in seconds and is multiplied by 1000 for Date. A new record with
            // guide_id -2 shows the free-meditation title instead of its own title.
            binding.tvSummary.text = getString(
                R.string.end_meditate_summary_format,
                DateUtils.formatDate(Date(mindfulness.start_time * 1000L), "HH:mm"),
                if (isNew && mindfulness.guide_id == -2) getString(R.string.free_meditation_title) else mindfulness.title
            )
            meditationLength = mindfulness.length_of_time
            binding.tvLengthOfTime.text = mindfulness.length_of_time.toString()
            // For a new record the today total is the server's earlier total plus this session,
            // for example 20 + 15 = 35. A value of -1 means unknown and shows "-". Saved records
            // show "-" until loadMindfulnessExtra returns.
            binding.tvTodayLengthOfTime.text = if (isNew && mindfulness.today_length_of_time > -1) {
                todayTime = mindfulness.today_length_of_time + mindfulness.length_of_time
                todayTime.toString()
            } else {
                "-"
            }
            binding.tvConsecutiveDays.text =
                if (isNew && mindfulness.consecutive_days > -1) mindfulness.consecutive_days.toString() else "-"
            updateDurationViews(todayTime, mindfulness.consecutive_days)
        }
        if (!isNew) {
            loadMindfulnessExtra()
        }

        // Any posture outside 1..getCount() counts as none.
        isPostureHidden = posture <= 0 || posture > MeditationResources.getCount()
        isLocationHidden = location == null
        isMoodHidden = mood == 0 && moodText.isEmpty()

        includeMoreInfoBinding.let {
            // 心情
            if (!isMoodHidden) {
                bindMoodViews()
            } else {
                it.llMoodDefault.visibility = View.VISIBLE
                it.llMoodCompile.visibility = View.GONE
            }
            // 体式
            if (mindfulness?.timer_type?.isNotEmpty() == true &&
                !getString(R.string.timer_type_meditation).contentEquals(mindfulness?.timer_type ?: "")
            ) {
                it.llActionDefault.visibility = View.GONE
                it.llActionCompile.visibility = View.GONE
            } else if (!isPostureHidden) {
                bindPostureView()
            } else {
                it.llActionDefault.visibility = View.VISIBLE
                it.llActionCompile.visibility = View.GONE
            }

            // 位置
            if (!isLocationHidden) {
                // location cannot be null here, because isLocationHidden was set from location ==
                // null just above.
                bindLocation(location!!)
            } else {
                it.llAddressDefault.visibility = View.VISIBLE
                it.llAddressCompile.visibility = View.GONE
            }
        }
    }

    /**
     * Each chart gets one series: the frown chart gets only frown data and the shaking chart gets
     * only swing data.
     */
    private fun bindAnalysis() {
        binding.apply {
            bindChartView(chartViewFrown, frownData, null)
            bindChartView(chartViewShaking, null, swingData)
        }
    }

    /**
     * Charts are hidden for records with is_assistant 0. Otherwise the record's timing is copied
     * in, and the VIP guide is shown unless the user has mind_analysis access.
     */
    private fun bindChartView(
        chartView: MeditationChartView,
        frownList: List<StabilityEntity>?,
        swingList: List<StabilityEntity>?,
    ) {
        mindfulness?.let {
            if (it.is_assistant == 0) {
                chartView.visibility = View.GONE
                return
            }
            chartView.visibility = View.VISIBLE
            chartView.visibility = View.VISIBLE
            chartView.stabilityVersion = it.stability_version
            chartView.frownTime = it.frown_time
            chartView.bodyTime = it.body_shaking_time
            chartView.meditateStartTime = it.start_time
            chartView.meditateDuration = it.length_of_time
            chartView.isShowVipGuide = !(userInfo?.isModuleVipAccess("mind_analysis") == true)
            chartView.vipPurchaseCallback = onVipPurchaseClick
            chartView.setData(frownList, swingList)
            chartView.refresh()
        }
    }

    /**
     * The auth card is offered only for is_assistant 0 records whose heartRateState is 1, on
     * channels other than the one compared against. Real heart-rate data is preferred over camera
     * data. With neither, a VIP user sees no chart and others see the locked sample preview.
     */
    private fun bindHeartRate() {
        mindfulness?.let { mindfulness ->
            // 检查VIP状态
            val isVip = userInfo?.isModuleVipAccess("mind_analysis") == true

            // 处理华为健康授权状态
            if (mindfulness.is_assistant == 0) {
                val heartRateState = mindfulness.heartRateState
                if (heartRateState != null && heartRateState == 1) {
                    if (!"googleplayb".contentEquals(SystemInfo.getChannel(this))) {
                        showAuthCard()
                    }
                }
            }

            // 优先用真实心率，没有再用相机心率
            when {
                !heartRateData.isNullOrEmpty() -> {
                    bindHeartRateChartView(false, !isVip)
                    isVipLocked = isVip
                }
                !cameraHeartRateData.isNullOrEmpty() -> {
                    bindHeartRateChartView(true, !isVip)
                    isVipLocked = isVip
                }
                else -> {
                    if (isVip) {
                        binding.heartRateChartView.visibility = View.GONE
                    } else {
                        bindHeartRateChartView(true, true)
                    }
                    isVipLocked = false
                }
            }
        }
    }

    /**
     * Shows the card unless the user closed it before, which is stored in PrefsUtil.
     */
    private fun showAuthCard() {
        if (PrefsUtil.isCloseEndPageAuth) {
            binding.authCardView.visibility = View.GONE
        } else {
            binding.authCardView.visibility = View.VISIBLE
            binding.authCardView.showAuth({ launchHuaweiAuth() }, { showCloseAuthDialog() })
        }
    }

    private fun launchHuaweiAuth() {
        val intent = huaweiAuthManager.getAuthorizationIntent()
        authActivityResult.launch(intent)
    }

    /**
     * Confirming stores the close flag, so showAuthCard keeps the card hidden on later visits.
     */
    private fun showCloseAuthDialog() {
        Tools.safeShowDialog(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfoRes(R.string.end_meditate_shorten_content)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.end_meditate_confirm) {
                    PrefsUtil.setCloseEndPageAuth()
                    binding.authCardView.visibility = View.GONE
                },
            "CloseAuthDialog"
        )
    }

    /**
     * The "new" badge needs both preference flags. A tap on the video card clears only the first
     * one.
     */
    private fun updateVideoNewBadge() {
        val isShowMeditationEndVideoNew = PrefsUtil.isShowMeditationEndVideoNew
        val isShowFaceStickerNew = PrefsUtil.isShowFaceStickerNew
        binding.ivVideoNew.visibility =
            if (isShowMeditationEndVideoNew && isShowFaceStickerNew) View.VISIBLE else View.GONE
    }

    /**
     * The video section is hidden for is_assistant 0 records or devices without video support. New
     * records generate a video from screenshots. Saved records look for files already on disk.
     */
    private fun updateVideoSection() {
        if (mindfulness?.is_assistant == 0 || Tools.isVideoUnsupported()) {
            binding.clVideo.visibility = View.GONE
            return
        }
        if (isNew) {
            createMeditationVideo()
        } else if (findExistingVideos()) {
            hasLocalVideo = true
            binding.clVideo.visibility = View.VISIBLE
            loadVideoPreview(videoPath, stickerVideoPath)
        } else {
            binding.clVideo.visibility = View.GONE
        }
    }

    /**
     * 检查本地是否存在本条记录的视频
     */
    private fun findExistingVideos(): Boolean {
        val filePath = getVideoDirectory()
        var existsVideo = false
        if (filePath != null && filePath.isNotEmpty()) {
            val file = File(filePath)
            val vFiles = if (file.isDirectory) file.listFiles() else null
            if (vFiles != null && vFiles.isNotEmpty()) {
                for (child in vFiles) {
                    if (child.name.contains("(^|\\D)$mindfulnessId(\\D|$)".toRegex()) &&
                        child.name.contains("贴纸|sticker".toRegex())
                    ) {
                        stickerVideoPath = child.path
                        tempStickerVideoPath = null
                    } else if (child.name.contains("(^|\\D)$mindfulnessId(\\D|$)".toRegex()) &&
                        !child.name.contains("贴纸|sticker".toRegex())
                    ) {
                        videoPath = child.path
                        tempVideoPath = null
                    }
                    if (stickerVideoPath != null && videoPath != null) {
                        break
                    }
                }
            }
            existsVideo = videoPath != null || stickerVideoPath != null
        }
        return existsVideo
    }

    /**
     * 合成视频并显示
     */
    private fun createMeditationVideo() {
        if (screenshotPath.isNullOrEmpty() && stickerScreenshotPath.isNullOrEmpty()) {
            binding.clVideo.visibility = View.GONE
            return
        }
        binding.clVideo.visibility = View.VISIBLE

        var newVideoPath: String? = null
        var newStickerVideoPath: String? = null
        var coverFile: File? = null
        if (!stickerScreenshotPath.isNullOrEmpty()) {
            val sFile = File(stickerScreenshotPath!!)
            if (sFile.isDirectory) {
                coverFile = sFile.listFiles()?.firstOrNull()
                newStickerVideoPath = getVideoDirectory() + File.separator + getMediaFileName(true, true)
            }
        }

        if (!screenshotPath.isNullOrEmpty()) {
            val vFile = File(screenshotPath!!)
            if (vFile.isDirectory) {
                if (coverFile == null) {
                    coverFile = vFile.listFiles()?.firstOrNull()
                }
                newVideoPath = getVideoDirectory() + File.separator + getMediaFileName(false, true)
            }
        }

        binding.tvVideoState.text = getString(R.string.video_create_progress, "0")
        val bitmap = if (coverFile != null) BitmapFactory.decodeFile(coverFile.path) else null
        val paths = LinkedList<VideoPathsEntity>()
        // The plain pair goes into the queue before the sticker pair.
        newVideoPath?.let { paths.offer(VideoPathsEntity(screenshotPath!!, it)) }
        newStickerVideoPath?.let { paths.offer(VideoPathsEntity(stickerScreenshotPath!!, it)) }
        val merger = ScreenshotVideoMerger.create("jpg", 9, paths)
        merger.subscribe()
        merger.getEndObservable().subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: String) {
                Logger.info("合成视频：progress = $t")
                binding.tvVideoState.text = t
            }

            override fun onError(e: Throwable) {
                Logger.error("合成视频失败：" + e.message)
                showToastText(this@NewEndMeditateActivity, getString(R.string.create_meditation_video_fail))
                binding.tvVideoState.text = getString(R.string.video_create_failed)
                binding.tvRetry.text = getString(R.string.video_retry)
                binding.tvRetry.visibility = View.VISIBLE
                hasLocalVideo = false
            }

            // On success the new paths become current, the screenshot directories are deleted, and
            // temp copies are made again if a save changed mindfulnessId after the names were
            // built.
            override fun onComplete() {
                Logger.info("合成视频完成")
                hasLocalVideo = true
                videoPath = newVideoPath
                stickerVideoPath = newStickerVideoPath
                loadVideoPreview(videoPath, stickerVideoPath)
                FileUtils.deleteRecursively(screenshotPath)
                FileUtils.deleteRecursively(stickerScreenshotPath)
                FileUtils.deleteFile(screenshotPath ?: "")
                FileUtils.deleteFile(stickerScreenshotPath ?: "")
                if (savedVideoMindfulnessId != mindfulnessId) {
                    Logger.info("图片重命名：" + copyVideosToTemp())
                }
            }
        })

        // Without a cover image the section is hidden, even though the merge keeps running.
        if (coverFile != null) {
            GlideUtils.with(this).load(Uri.fromFile(coverFile))
                .placeholder(R.color.text_secondary)
                .into(binding.ivVideoCover)
            binding.ivPlay.visibility = View.GONE
            binding.tvRetry.visibility = View.INVISIBLE
        } else {
            binding.clVideo.visibility = View.GONE
        }

        bitmap?.recycle()
    }

    /**
     * Prefers the sticker video for the preview. Only saved records load the cover from the video
     * file, because new ones already show a screenshot. The media info is split into key=value
     * pairs on ";" and "=". The first token of duration is divided by 1000 and floored, so 65432
     * becomes 65 for the duration label.
     */
    private fun loadVideoPreview(videoPath: String?, stickerVideoPath: String?) {
        val path = stickerVideoPath ?: videoPath
        if (path != null) {
            binding.tvVideoState.text = getString(R.string.video_created)
            if (!isNew) {
                GlideUtils.with(this).load(Uri.fromFile(File(path)))
                    .placeholder(R.color.text_secondary)
                    .into(binding.ivVideoCover)
            }
            binding.ivPlay.visibility = View.VISIBLE
            binding.tvRetry.visibility = View.INVISIBLE
            val mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path)
            for (item in mediaInfo.split(";")) {
                val pair = item.split("=")
                if (pair.size == 2) {
                    displayVideoDataMap[pair[0]] = pair[1]
                }
            }
            val duration = displayVideoDataMap["duration"]?.split(" ")?.firstOrNull()?.toFloat()
            if (duration != null) {
                binding.tvVideoDuration.text = formatMinutesSeconds(floor(duration / 1000f).toLong())
            }
        } else {
            binding.tvVideoDuration.text = ""
            binding.clVideo.visibility = View.GONE
        }
    }

    /**
     * verticalBias 1.2 pushes the bar past its bottom constraint while the keyboard or panel is
     * open, and 0.91 puts it back. The work is posted so it sees the latest visibility, and a
     * hidden bar is left alone.
     */
    private fun adjustTopOverlay(binding: ActivityNewEndMeditateBinding, isOutOfScreen: Boolean) {
        binding.llSaveBar.post {
            if (binding.llSaveBar.visibility == View.VISIBLE) {
                val topOverlayParam = binding.llSaveBar.layoutParams as ConstraintLayout.LayoutParams
                topOverlayParam.verticalBias = if (isOutOfScreen) 1.2f else 0.91f
                binding.llSaveBar.layoutParams = topOverlayParam
            }
        }
    }

    private fun adjustBottomOverlay(binding: ActivityNewEndMeditateBinding, isOutOfScreen: Boolean) {
        binding.llSavedBar.post {
            if (binding.llSavedBar.visibility == View.VISIBLE) {
                val bottomOverlayParam = binding.llSavedBar.layoutParams as ConstraintLayout.LayoutParams
                bottomOverlayParam.verticalBias = if (isOutOfScreen) 1.2f else 0.91f
                binding.llSavedBar.layoutParams = bottomOverlayParam
            }
        }
    }

    /**
     * Defaults to hiding the bars. The saved bar is moved only when hasSecondaryCard is set.
     */
    private fun setOverlayLayouts(isOutOfScreen: Boolean = true) {
        adjustTopOverlay(binding, isOutOfScreen)
        if (hasSecondaryCard) {
            adjustBottomOverlay(binding, isOutOfScreen)
        }
    }

    /**
     * Also closes MeditationGuideConfigActivity when it is the top activity.
     */
    override fun finish() {
        // 关闭冥想引导配置页
        val act = MindfulnessApplication.topActivity
        if (act != null && act is MeditationGuideConfigActivity) {
            act.finish()
        }
        super.finish()
    }

    /**
     * If dismissBottomSheet returns true, the back press is consumed and the page stays open.
     */
    override fun onBackPressed() {
        if (dismissBottomSheet()) return
        closePage()
    }

    /**
     * Where a temp copy path was recorded, the file at the current main path is removed. The four
     * id-0 files are deleted only for a page that came from a fresh meditation (screenshotPath
     * set), had a video, and last named its files under the current id.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (tempVideoPath?.isNotEmpty() == true) {
            if (videoPath?.isNotEmpty() == true) {
                FileUtils.deleteFile(videoPath!!)
            }
        }
        if (tempStickerVideoPath?.isNotEmpty() == true) {
            if (stickerVideoPath?.isNotEmpty() == true) {
                FileUtils.deleteFile(stickerVideoPath!!)
            }
        }
        // 清除本地合成的视频文件
        if (screenshotPath?.isNotEmpty() == true && hasLocalVideo && savedVideoMindfulnessId == mindfulnessId) {
            deleteVideoFiles()
        }
        keyboardPopup?.release()
        keyboardPopup?.dismiss()
    }

    /**
     * State 0 hides both bars. State 1 shows the save bar. State 2 hides the save bar and shows
     * the saved bar only when hasSecondaryCard is set.
     */
    private fun setLoadingState(state: Int) {
        binding.apply {
            pageState = state
            when (state) {
                0 -> {
                    llSaveBar.visibility = View.GONE
                    llSavedBar.visibility = View.GONE
                }

                1 -> {
                    llSaveBar.visibility = View.VISIBLE
                    llSavedBar.visibility = View.GONE
                }

                2 -> {
                    llSaveBar.visibility = View.GONE
                    if (hasSecondaryCard) {
                        llSavedBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun onClickComplete(view: View?) {
        if (pageState == 0) {
            return
        }

        when (view?.id) {
            R.id.btn_save -> {
                if (pageState == 1) {
                    saveMindfulness(isSendToTrends = false, isUpdateHeartRate = false)
                }
            }
            R.id.btn_share_trends -> {
                // The average heart rate goes into the share text only when isVipLocked is true.
                // For example, rates 70, 72 and 75 average 72.33, which rounds to "72". Real data
                // is preferred over camera data.
                checkLoginOrShowRegister(this) {
                    mindfulness?.let { mindfulness ->
                        val heartRateList =
                            if (!heartRateData.isNullOrEmpty()) heartRateData else cameraHeartRateData
                        val averageHeartRate = if (isVipLocked && !heartRateList.isNullOrEmpty()) {
                            heartRateList.map { it.rate }.average().roundToInt().toString()
                        } else {
                            null
                        }
                        val content = TrendsContentFormat.buildCourseShareText(
                            mindfulness.mood_text,
                            if (mindfulness.guide_id == 0) "" else mindfulness.title,
                            mindfulness.posture,
                            mindfulness.mood,
                            mindfulness.clock_in_msg,
                            musicName = averageHeartRate
                        )
                        SendTrendsActivity.startWithMind(
                            this@NewEndMeditateActivity,
                            mindfulness.id,
                            textContent = content
                        )
                    }
                }
            }
            // Sharing the cover card needs a saved record; otherwise the user is asked to save
            // first.
            R.id.cover_view -> {
                if (pageState == 2) {
                    MeditationShareActivity.start(
                        this,
                        mindfulness,
                        binding.tvLengthOfTime.text.toString(),
                        binding.tvTodayLengthOfTime.text.toString(),
                        binding.tvConsecutiveDays.text.toString()
                    )
                } else {
                    showToastText(this@NewEndMeditateActivity, getString(R.string.pls_save))
                }
            }
            R.id.share_button -> showMoreDialog()
        }
    }

    private fun onClickMoreInfo(view: View?) {
        if (pageState == 0) {
            return
        }

        when (view?.id) {
            R.id.tv_mood_edit -> {
                // The editor gets a 0-based icon (-1 for none) and the saved text, or the draft
                // when the text is empty.
                binding.expressionEditView.showEditPanel(mood - 1, moodText.ifEmpty { defaultMoodText })
                setOverlayLayouts()
            }
            R.id.iv_expression -> {
                binding.expressionEditView.showExpressionPanel(false)
                binding.expressionEditView.setEditExpressionByPosition(mood - 1)
                setOverlayLayouts()
            }
            R.id.ll_mood_compile -> {
                binding.expressionEditView.showEditPanel(mood - 1, moodText.ifEmpty { defaultMoodText })
                setOverlayLayouts()
            }
            R.id.ll_address_default, R.id.ll_address_compile -> LocationActivity.start(this, location)
            R.id.ll_action_default, R.id.ll_action_compile -> {
                // The dialog gets the 0-based current posture. A returned position of -1 sets
                // posture to 0 and clears the row; any other position rebinds it. Either way the
                // record is saved.
                val dialog = ChoosePostureDialog.newInstance(posture - 1)
                dialog.selectedAction = { position ->
                    posture = position + 1
                    if (posture != 0) {
                        bindPostureView()
                    } else {
                        clearPosture()
                    }
                    isPostureHidden = posture == 0
                    saveMindfulness(isSendToTrends = false, isUpdateHeartRate = false)
                }
                dialog.show(supportFragmentManager, "ChoosePostureDialog")
            }
        }
    }

    private fun onVideoClick(view: View?) {
        if (pageState == 0) {
            return
        }

        when (view?.id) {
            // The player gets the temp paths ahead of the final ones, together with the same share
            // text the trends button builds. Opening it clears the first "new" badge flag and
            // hides the badge.
            R.id.cl_video_card -> {
                if (!hasLocalVideo) {
                    return
                }
                val heartRateList =
                    if (!heartRateData.isNullOrEmpty()) heartRateData else cameraHeartRateData
                val averageHeartRate = if (isVipLocked && !heartRateList.isNullOrEmpty()) {
                    heartRateList.map { it.rate }.average().roundToInt().toString()
                } else {
                    null
                }
                val content = TrendsContentFormat.buildCourseShareText(
                    mindfulness?.mood_text,
                    if (mindfulness?.guide_id == 0) "" else mindfulness?.title.orEmpty(),
                    mindfulness?.posture ?: 0,
                    mindfulness?.mood ?: 0,
                    mindfulness?.clock_in_msg,
                    getString(R.string.video_share_title),
                    averageHeartRate
                )
                MeditationVideoPlayerActivity.startForResult(
                    this,
                    mindfulnessId,
                    mindfulness?.start_time?.toLong() ?: 0L,
                    tempVideoPath ?: videoPath ?: "",
                    tempStickerVideoPath ?: stickerVideoPath,
                    tags = content,
                    activityResult = saveVideoResultLauncher
                )
                PrefsUtil.isShowMeditationEndVideoNew = false
                binding.ivVideoNew.visibility = View.GONE

                Analytics.reportEvent("Result", "Video", "click")
            }
            R.id.btn_create_video -> createMeditationVideo()
            R.id.iv_delete_video -> {
                // In this dialog the left button deletes and the right button cancels.
                val fragment = CommonDialogFragment.newInstance()
                    .setTitleRes(R.string.tips)
                    .setInfoRes(R.string.end_meditate_delete_video_content)
                    .setLeftButtonRes(R.string.delete) {
                        deleteVideo()
                        Analytics.reportEvent("Result", "Video", "delete")
                    }
                    .setRightButtonRes(R.string.cancel)
                Tools.safeShowDialog(supportFragmentManager, fragment, "DeleteVideoDialog")
            }
        }
    }

    /**
     * While a chart shows the VIP guide, taps are ignored. Otherwise the detail page gets both
     * series, with null replaced by an empty list, and the ratios from both charts.
     */
    private fun onChartClick(view: View) {
        if (pageState == 0) {
            return
        }

        if (view is MeditationChartView) {
            if (view.isShowVipGuide) {
                return
            }
            mindfulness?.let {
                MeditationChartDetailActivity.start(
                    this,
                    view.type,
                    it.start_time,
                    frownData ?: emptyList(),
                    swingData ?: emptyList(),
                    binding.chartViewFrown.frownRatio,
                    binding.chartViewShaking.shakingRatio,
                    it.stability_version
                )
            }
        }
    }

    private fun onCloseClick(view: View) {
        if (pageState == 0) {
            return
        }

        closePage()
    }

    /**
     * Checks run in order. A missing record finishes at once. A saved page finishes, first opening
     * the newbie guide for a new record when the user is not logged in. An unsaved page asks for
     * confirmation. For a saved record that is being edited, the right button saves without heart
     * rate and is debounced against repeated taps.
     */
    private fun closePage() {
        if (binding.llRecordNotExist.visibility == View.VISIBLE) {
            finish()
            return
        }
        if (pageState == 2) {
            if (isNew && !Tools.isLoggedIn()) {
                // 跳转新手引导页
                NewbieGuideActivity.startGuide(this, 1)
            }
            finish()
            return
        }
        val commonDialogFragment = if (isNew) {
            CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.tips))
                .setInfo(getString(R.string.end_meditate_unsaved_content))
                .setLeftButton(getString(R.string.end_meditate_discard)) { finish() }
                .setRightButton(getString(R.string.end_meditate_save))
                .apply { isCancelable = false }
        } else {
            CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.tips))
                .setInfo(getString(R.string.end_meditate_heart_rate_content))
                .setLeftButton(getString(R.string.end_meditate_discard)) { finish() }
                .setRightButton(
                    getString(R.string.end_meditate_save_without_heart_rate),
                    DebouncedClickListener { saveMindfulness(isSendToTrends = false, isUpdateHeartRate = false) })
                .apply { isCancelable = false }
        }
        Tools.safeShowDialog(supportFragmentManager, commonDialogFragment, "discardRecordDialog")
    }

    /**
     * The today total swaps the old session length for the new one: with todayTime 30,
     * meditationLength 10 and a new length of 15 it becomes 35. The baseline values are not
     * changed, so later events are computed from the same starting point.
     */
    @Subscribe
    fun onTimeChangedEvent(event: MeditationTimeChangedEvent) {
        mindfulness?.let {
            it.length_of_time = event.lengthOfTime
            it.today_length_of_time = todayTime - meditationLength + event.lengthOfTime
            binding.tvLengthOfTime.text = it.length_of_time.toString()
            binding.tvTodayLengthOfTime.text = it.today_length_of_time.toString()
            EventBus.getDefault().post(MindfulnessEvent(2, mindfulness))
            updateDurationViews(it.today_length_of_time, it.consecutive_days)
        }
    }

    /**
     * Hides the streak row when the streak is exactly 1. Hides the today row when the today total
     * equals this session's length, for example 15 and 15. spaceMain is shown whenever either row
     * is hidden.
     */
    private fun updateDurationViews(todayTime: Int, consecutiveDays: Int) {
        binding.apply {
            spaceMain.visibility = View.GONE
            if (consecutiveDays == 1) {
                groupContinuousDay.visibility = View.GONE
                spaceMain.visibility = View.VISIBLE
            } else {
                groupContinuousDay.visibility = View.VISIBLE
            }

            if (mindfulness != null && todayTime == mindfulness!!.length_of_time) {
                groupTodayDuration.visibility = View.GONE
                spaceMain.visibility = View.VISIBLE
            } else {
                groupTodayDuration.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe
    fun onLocationSelectedEvent(event: LocationSelectedEvent) {
        // Every location event ends in a save, whether it selects or clears a location.
        isLocationHidden = !event.isSelected
        if (!event.isSelected) {
            clearLocation()
        } else {
            event.location?.let { bindLocation(it) }
        }
        saveMindfulness(isSendToTrends = false, isUpdateHeartRate = false)
    }

    // 取消关联地址
    private fun clearLocation() {
        includeMoreInfoBinding.apply {
            llAddressDefault.visibility = View.VISIBLE
            llAddressCompile.visibility = View.GONE
            tvAddress.text = ""
        }
        location = null
    }

    // 已关联地址
    private fun bindLocation(location: LocationEntity) {
        includeMoreInfoBinding.apply {
            llAddressDefault.visibility = View.GONE
            llAddressCompile.visibility = View.VISIBLE
            // The label is the city, plus " · name" only when the location has a uid, for example
            // "City · Park".
            tvAddress.text = location.locationCity + if (location.locationUid.isNotEmpty()) " · ${location.locationName}" else ""
        }
        this.location = location
    }

    private fun bindMoodViews() {
        includeMoreInfoBinding.apply {
            llMoodCompile.visibility = View.VISIBLE
            llMoodDefault.visibility = View.GONE
            tvMood.visibility = if (moodText.isEmpty()) View.GONE else View.VISIBLE
            tvMood.text = moodText

            // mood 0 gives index -1, which hides the icon. The text row is hidden when the text is
            // empty.
            if (mood - 1 != -1) {
                ivMood.visibility = View.VISIBLE
                ivMood.setImageResource(ExpressionResources.getActiveIconResId(mood - 1))
            } else {
                ivMood.visibility = View.GONE
            }
        }
    }

    private fun bindPostureView() {
        includeMoreInfoBinding.apply {
            llActionDefault.visibility = View.GONE
            llActionCompile.visibility = View.VISIBLE
            // The label text is looked up with posture - 1, so posture must be in 1..getCount().
            tvAction.text = getString(MeditationResources.getNameResId(posture - 1))
        }
    }

    // 取消选择体式
    private fun clearPosture() {
        includeMoreInfoBinding.apply {
            llActionDefault.visibility = View.VISIBLE
            llActionCompile.visibility = View.GONE
            tvAction.text = ""
        }
        posture = 0
        // Resets posture to 0 and clears the grid selection, so both pickers agree.
        postureAdapter.clearSelection()
    }

    private fun showMoreDialog() {
        Tools.showDialog(
            this,
            CommonBottomListDialogFragment.newInstance("", moreList, { position: Int ->
                if (mindfulness?.is_assistant == 1 && position == 0) {
                    showDeleteConfirmDialog()
                } else if (position != 0) {
                    if (position == 1) {
                        showDeleteConfirmDialog()
                    }
                } else {
                    fillMindfulness()
                    CheckMeditationTimeActivity.launch(this, mindfulness)
                }
            }),
            "MoreDialog"
        )
    }

    // 显示删除冥想记录弹窗
    private fun showDeleteConfirmDialog() {
        Tools.showDialog(
            this,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfoRes(R.string.end_meditate_delete_content)
                .setLeftButtonRes(R.string.delete) {
                    // An unsaved record (id 0) only shows the success toast and closes, with no
                    // server call.
                    if (mindfulness?.id == 0) {
                        showToastText(this@NewEndMeditateActivity, getString(R.string.successfully_deleted))
                        finish()
                    } else {
                        deleteMindfulness()
                    }
                }
                .setRightButtonRes(R.string.cancel),
            "DeleteConfirmDialog"
        )
    }

    /**
     * Skipped when a widget of this app is already placed or the prompt was shown before. The flag
     * is stored right after showing, so the prompt appears at most once.
     */
    private fun showAppWidgetQuickEntry(dismissAction: (() -> Unit)? = null) {
        val ids = AppWidgetManager.getInstance(this)
            .getAppWidgetIds(ComponentName(this, HeavenWidget::class.java))
        if (ids.isNotEmpty()) {
            return
        }
        if (PrefsUtil.isAppWidgetQuickEntry("ContinuousDays")) {
            return
        }
        Tools.safeShowDialog(
            supportFragmentManager,
            AppWidgetQuickEntryDialog.newInstance(2, dismissAction),
            "AppWidgetQuickEntry"
        )
        PrefsUtil.setAppWidgetQuickEntry("ContinuousDays")
    }

    private fun shareCertificateImage(certificateUrl: String?) {
        if (!certificateUrl.isNullOrEmpty()) {
            CommonShareImageActivity.start(this, certificateUrl)
        }
    }

    // 删除本地视频
    private fun deleteVideo() {
        var isDelete = false
        if (videoPath?.isNotEmpty() == true) {
            isDelete = FileUtils.deleteFile(videoPath!!)
        }
        if (tempVideoPath?.isNotEmpty() == true) {
            isDelete = isDelete && FileUtils.deleteFile(tempVideoPath!!)
        }
        if (stickerVideoPath?.isNotEmpty() == true) {
            isDelete = FileUtils.deleteFile(stickerVideoPath!!)
        }
        if (tempStickerVideoPath?.isNotEmpty() == true) {
            isDelete = isDelete && FileUtils.deleteFile(tempStickerVideoPath!!)
        }
        deleteTempVideos()
        if (isDelete) {
            showToastText(this@NewEndMeditateActivity, getString(R.string.successfully_deleted))
            binding.clVideo.visibility = View.GONE
            EventBus.getDefault().post(MindfulnessEvent(2))
        }
    }

    // 保存这次冥想记录
    private fun saveMindfulness(isSendToTrends: Boolean = false, isUpdateHeartRate: Boolean = false) {
        fillMindfulness()
        mindfulness?.let {
            setLoadingState(0)
            TServerImpl.postMindfulness(
                this,
                it.id, it.start_time, it.title, it.type, it.album_id, it.tracks_id, it.length_of_time,
                mood, moodText, it.body_shaking_times, it.body_shaking_time, it.frown_times, it.frown_time,
                it.is_assistant, it.stability_review_swing, it.stability_review_frown,
                posture, it.location_uid, it.longitude, it.latitude, it.location_name,
                it.location_addr, it.location_city, it.current_longitude, it.current_latitude,
                it.stability_version, if (it.bgm_id == -1) 0 else it.bgm_id, it.quote_content, it.quote_author,
                it.guide_id, it.warning_tone_id_start, it.warning_tone_id_end, it.cycle_sound_id,
                if (it.id != 0 && (heartRateData?.size ?: 0) <= 0) null else it.heartRateDataList,
                if (it.id != 0 && (heartRateData?.size ?: 0) <= 0) null else it.heartRateSource,
                if (it.id != 0 && (heartRateData?.size ?: 0) <= 0) null else it.isWatchApp(),
                if (it.id == 0) it.cameraHeartRateDataList else null,
                it.warning_tone_id_start_count, it.warning_tone_id_end_count, it.cycle_sound_type,
                it.cycle_sound_config, it.choose_length_of_time, isManuallyAdd, it.study_course_id, it.timer_type
            ).compose(DialogTransformer(this))
                .flatMap(SaveMindfulnessAction(isSendToTrends, this, it)::invoke)
                .subscribe(object : LiveDataSingleObserver<Mindfulness>() {
                    override fun onNext(t: Mindfulness) {
                        super.onNext(t)

                        showToastText(this@NewEndMeditateActivity, getString(R.string.save_successfully))
                        // The server id is copied into the shared record. The first save also
                        // copies the usage count, the clock-in message and the free-meditation
                        // title.
                        it.id = t.id

                        if (mindfulnessId == 0) {
                            it.guide_id_usage_times = t.guide_id_usage_times
                            it.clock_in_msg = t.clock_in_msg
                            if (it.guide_id == -2) {
                                it.title = getString(R.string.free_meditation_title)
                            }
                        }
                        // 通知主界面改变
                        EventBus.getDefault().post(MeditationSavedEvent(!Tools.isLoggedIn()))
                        EventBus.getDefault().post(MindfulnessEvent(2, this@NewEndMeditateActivity.mindfulness))
                        setLoadingState(2)
                        // Only the first save notifies the CommonActivity, after a 500 ms delay.
                        if (mindfulnessId == 0) {
                            finishWithDelay(true)
                        }

                        // 手动添加的记录保存后重新拉取完整数据
                        if (mindfulnessId == 0 && isManuallyAdd) {
                            mindfulnessId = this@NewEndMeditateActivity.mindfulness?.id ?: 0
                            loadMindfulnessFromServer()
                        }
                        mindfulnessId = this@NewEndMeditateActivity.mindfulness?.id ?: 0
                        // Video files named under the old id are copied to _temp names under the
                        // new id.
                        if (screenshotPath?.isNotEmpty() == true && hasLocalVideo && savedVideoMindfulnessId != t.id) {
                            Logger.info("文件重命名：" + copyVideosToTemp())
                        }

                        shareCertificateImage(t.certificate_url)
                    }

                    // A failed save returns to state 1, so the save bar is shown again. A failed
                    // first save still notifies the CommonActivity.
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        showToastText(this@NewEndMeditateActivity, getString(R.string.save_fail))
                        setLoadingState(1)
                        if (mindfulnessId == 0) {
                            finishWithDelay(false)
                        }
                    }

                    override fun onFinal() {
                        super.onFinal()
                        setOverlayLayouts(false)
                    }
                })
        }
    }

    // 把页面上编辑的数据写回冥想记录
    private fun fillMindfulness() {
        mindfulness?.let {
            it.mood = mood
            it.mood_text = moodText
            it.stability_review_swing =
                if (it.is_assistant != 0 && swingData != null) JsonUtils.toJsonString(swingData) else ""
            it.stability_review_frown =
                if (it.is_assistant != 0 && frownData != null) JsonUtils.toJsonString(frownData) else ""
            it.posture = posture
            it.location_uid = location?.locationUid
            it.longitude = location?.locationLon ?: 0.0
            it.latitude = location?.locationLat ?: 0.0
            it.location_name = location?.locationName
            it.location_addr = location?.locationAddr
            it.location_city = location?.locationCity
            it.current_longitude = location?.currentLon ?: 0.0
            it.current_latitude = location?.currentLat ?: 0.0
        }
    }

    /**
     * When locked, the chart draws the sample series over its own first-to-last time span and gets
     * the user's list as the second argument. When unlocked, the duration is length_of_time × 60,
     * so 15 gives 900. The last setData flag is true only for real data from an Android record.
     * isVipLocked is set to the opposite of isShowVipGuide.
     */
    private fun bindHeartRateChartView(isShowCameraHeartRateData: Boolean, isShowVipGuide: Boolean) {
        isVipLocked = !isShowVipGuide
        val chartView = binding.heartRateChartView
        val heartRateList = if (isShowCameraHeartRateData) cameraHeartRateData else heartRateData
        chartView.visibility = View.VISIBLE
        if (isShowVipGuide) {
            // 未解锁时展示样例数据
            cameraHeartRateSampleList?.let { samples ->
                val startTime = samples.first().time
                val stopTime = samples.last().time
                chartView.meditateStartTime = startTime
                chartView.meditateDuration = stopTime - startTime
                chartView.setData(samples, heartRateList, false)
            }
        } else {
            chartView.meditateStartTime = mindfulness!!.start_time
            chartView.meditateDuration = mindfulness!!.length_of_time * 60
            chartView.setData(
                heartRateList,
                heartRateList,
                !isShowCameraHeartRateData && mindfulness?.isFromAndroid() == true
            )
        }
        chartView.showChart(isShowVipGuide, mindfulness!!.is_assistant == 1, onVipPurchaseClick)
    }

    /**
     * App-specific external "video" directory, or null when the storage is unavailable.
     */
    private fun getVideoDirectory(): String? {
        return getExternalFilesDir("video")?.absolutePath
    }

    // 生成视频文件名
    private fun getMediaFileName(
        hasSticker: Boolean,
        isTemp: Boolean = false,
        id: Int = mindfulnessId
    ): String {
        savedVideoMindfulnessId = mindfulnessId
        return "Mindfulness_video_" + id +
                (if (hasSticker) "_sticker" else "") +
                (if (isTemp) "_temp" else "") + ".mp4"
    }

    // 把视频复制为临时文件
    private fun copyVideosToTemp(): Boolean {
        return try {
            if (videoPath?.isNotEmpty() == true) {
                val newTempVideoPath = getVideoDirectory() + File.separator + getMediaFileName(false, true)
                FileUtils.copyFile(videoPath!!, newTempVideoPath)
                tempVideoPath = newTempVideoPath
            }
            if (stickerVideoPath?.isNotEmpty() == true) {
                val newTempStickerVideoPath = getVideoDirectory() + File.separator + getMediaFileName(true, true)
                FileUtils.copyFile(stickerVideoPath!!, newTempStickerVideoPath)
                tempStickerVideoPath = newTempStickerVideoPath
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // 删除冥想记录
    private fun deleteMindfulness() {
        TServerImpl.deleteMindfulness(this, mindfulnessId)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)

                    // 通知主界面改变
                    EventBus.getDefault().post(MeditationSavedEvent(!Tools.isLoggedIn()))
                    EventBus.getDefault().post(MindfulnessEvent(1, mindfulness))

                    showToastText(this@NewEndMeditateActivity, getString(R.string.successfully_deleted))
                    finish()
                }
            })
    }

    // 删除新记录（id 为 0）的视频文件
    private fun deleteVideoFiles() {
        val videoFile = File(getVideoDirectory() + File.separator + getMediaFileName(false, true, 0))
        if (videoFile.exists()) {
            videoFile.delete()
        }

        val videoStickerFile = File(getVideoDirectory() + File.separator + getMediaFileName(true, true, 0))
        if (videoStickerFile.exists()) {
            videoStickerFile.delete()
        }

        val videoTempFile = File(getVideoDirectory() + File.separator + getMediaFileName(false, false, 0))
        if (videoTempFile.exists()) {
            videoTempFile.delete()
        }

        val videoTempStickerFile = File(getVideoDirectory() + File.separator + getMediaFileName(true, false, 0))
        if (videoTempStickerFile.exists()) {
            videoTempStickerFile.delete()
        }
    }

    /**
     * Removes only the _temp names under the current mindfulnessId.
     */
    private fun deleteTempVideos() {
        val videoFile = File(getVideoDirectory() + File.separator + getMediaFileName(false, true))
        if (videoFile.exists()) {
            videoFile.delete()
        }

        val videoStickerFile = File(getVideoDirectory() + File.separator + getMediaFileName(true, true))
        if (videoStickerFile.exists()) {
            videoStickerFile.delete()
        }
    }

    /**
     * Routes each view to its group handler, and every handler ignores taps while pageState is 0.
     */
    private fun bindClickListeners() {
        val moreInfo = includeMoreInfoBinding
        moreInfo.tvMoodEdit.setOnClickListener { onClickMoreInfo(it) }
        moreInfo.ivExpression.setOnClickListener { onClickMoreInfo(it) }
        moreInfo.llMoodCompile.setOnClickListener { onClickMoreInfo(it) }
        moreInfo.llAddressDefault.setOnClickListener { onClickMoreInfo(it) }
        moreInfo.llAddressCompile.setOnClickListener { onClickMoreInfo(it) }
        moreInfo.llActionDefault.setOnClickListener { onClickMoreInfo(it) }
        moreInfo.llActionCompile.setOnClickListener { onClickMoreInfo(it) }

        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvSave.setOnClickListener { onClickComplete(it) }
        binding.tvPublish.setOnClickListener { onClickComplete(it) }
        binding.ivShare.setOnClickListener { onClickComplete(it) }
        binding.ivMore.setOnClickListener { onClickComplete(it) }
        binding.chartViewFrown.setOnClickListener { onChartClick(it) }
        binding.chartViewShaking.setOnClickListener { onChartClick(it) }
        binding.clVideo.setOnClickListener { onVideoClick(it) }
        binding.tvRetry.setOnClickListener { onVideoClick(it) }
        binding.tvDeleteVideo.setOnClickListener { onVideoClick(it) }
    }

    /**
     * The 500 ms delay runs on the main looper. It tells the top CommonActivity whether the first
     * save succeeded.
     */
    private fun finishWithDelay(isFinish: Boolean) {
        handler.postDelayed({ notifyCommonActivity(isFinish) }, 500L)
    }

    companion object {

        @JvmStatic
        fun launch(context: Context?, id: Int) {
            if (context != null) {
                val intent = Intent(context, NewEndMeditateActivity::class.java)
                intent.putExtra("extra_mindfulness_id", id)
                context.startActivity(intent)
            }
        }

        /**
         * Does nothing when the record or the context is null. Screenshot paths lead to video
         * generation for the new record.
         */
        fun launchWithMindfulness(
            context: Context?,
            mindfulness: Mindfulness?,
            extraTime: Int = 0,
            screenshotPath: String? = null,
            stickerScreenshotPath: String? = null,
            endTime: Int = 0,
            isManuallyAdd: Boolean = false
        ) {
            if (mindfulness != null && context != null) {
                val intent = Intent(context, NewEndMeditateActivity::class.java)
                intent.putExtra("extra_mindfulness", mindfulness)
                intent.putExtra("extra_extra_time", extraTime)
                intent.putExtra("extra_screenshot_path", screenshotPath)
                intent.putExtra("extra_sticker_screenshot_path", stickerScreenshotPath)
                intent.putExtra("extra_mindfulness_end_time", endTime)
                intent.putExtra("extra_manually_add", isManuallyAdd)
                context.startActivity(intent)
            }
        }

        /**
         * Sends only the record extra and starts the page through the caller's launcher.
         */
        fun launchForResult(
            context: Context?,
            mindfulness: Mindfulness?,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, NewEndMeditateActivity::class.java)
            intent.putExtra("extra_mindfulness", mindfulness)
            activityResult.launch(intent)
        }

        /**
         * Acts only when the top activity is a CommonActivity.
         */
        private fun notifyCommonActivity(isFinish: Boolean) {
            val activity = MindfulnessApplication.topActivity
            if (activity != null && activity is CommonActivity) {
                activity.setWebFinish(isFinish)
            }
        }
    }
}

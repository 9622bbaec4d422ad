/*
 * Shows the report after a meditation session and saves it, letting the user add a posture, a
 * location and a mood first. handleIntent copies the Intent extras into fields, then doBusiness
 * registers on EventBus, fills the views, wires the expression editor and attaches the click
 * handlers. For assistant sessions, updateViews turns the frown and waggle sample lists into two
 * percentage labels and then builds a line chart; the chart labels switch which list is plotted.
 * The flags postureVisible, locationVisible and moodVisible are true while that entry is still
 * unset, and updateSectionVisibility lays out the prompt row from them. Any edit reveals the
 * action button, and saveRecord posts every field to the server and, on success, posts
 * MeditationSavedEvent and finishes.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.dialog.ChoosePostureDialog
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionResources
import com.evnotra.mindfulness.ui.meditation.entity.MeditationResources
import com.evnotra.mindfulness.ui.personal.entity.LocationEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.DebouncedClickListener
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.ResizeConstraintLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.utils.Utils
import app.databinding.MeditationReportBinding
import event.LocationSelectedEvent
import event.MeditationSavedEvent
import app.helper.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * Holds the session in mutable fields. Dialogs, the expression editor and EventBus callbacks
 * change those fields, and saveRecord reads them when it sends the record.
 */
class EndMeditateActivity : BaseViewBindingActivity<MeditationReportBinding>() {

    /**
     * Record id, passed unchanged to postMindfulness.
     */
    private var id = 0

    /**
     * Session start in Unix seconds, as updateViews subtracts it from
     * DateUtils.currentUnixSecondsInt(); the chart's x labels also count from it.
     */
    private var startTime = 0

    /**
     * Duration shown in noteText and sent on save. updateViews sets it to 0 when it is larger than
     * the time elapsed since startTime, and the extra-time tag switches it between
     * originalDuration and originalDuration minus extraTime.
     */
    private var meditateDuration = 0

    private var type = 0

    private var albumId = 0

    private var trackId = 0

    /**
     * 1-based expression index, where 0 means no mood; views pass mood - 1 to ExpressionResources
     * and the editor.
     */
    private var mood = 0

    private var moodText: String = ""

    private var courseTitle: String = ""

    /**
     * A nonzero value turns on the percentage labels, the chart and the ratio strings sent on
     * save.
     */
    private var isAssistant = 0

    /**
     * Read only to decide whether updateViews shows the already-saved toast.
     */
    private var generateVideoPath = ""

    /**
     * When false, updateViews hides the action button and prefills the entries from the extras,
     * and the day totals leave out this session.
     */
    private var canEdit = true

    private var location: LocationEntity? = null

    /**
     * 1-based posture index, where 0 means none; refreshPostureText reads the name at posture - 1.
     */
    private var posture = 0

    /**
     * Part of the duration that the duration tag can take off; the tag appears only when it is
     * nonzero.
     */
    private var extraTime = 0

    /**
     * Copy of the Intent duration, taken in handleIntent before updateViews can set
     * meditateDuration to 0, so the duration toggle always restores the value that was passed in.
     */
    private var originalDuration = 0
    private var frownTime = 0L
    private var frownCount = 0
    private var waggleTime = 0L

    /**
     * With stabilityVersion 1 and canEdit true, updateViews recomputes this count and the frown
     * count from the ratio lists. Otherwise the Intent values are kept and sent.
     */
    private var waggleCount = 0
    private var review: String? = null

    /**
     * True while the chart plots frownRatioList, false while it plots waggleRatioList.
     */
    private var frownChartSelected = true

    /**
     * One value per sample; updateChart uses the list index as the chart x value.
     */
    private var frownRatioList: List<Float>? = null

    private var waggleRatioList: List<Float>? = null
    /**
     * Set in updateViews while the labels are built and read by updateChart to scale the y axis,
     * so updateChart has to run after the labels. setupChart is therefore called at the end of
     * that block.
     */
    private var frownPercent = 0
    private var wagglePercent = 0

    /**
     * Chooses the ratio formula: 0 divides the total time by list size times 1000, 1 counts the
     * samples above a threshold, and any other value gives 0%.
     */
    private var stabilityVersion = 1

    /**
     * A value of -1 is sent to the server as 0.
     */
    private var bgmId = 0

    /**
     * These three flags are true while their prompt is shown, meaning nothing is chosen yet. Every
     * change to them has to be followed by updateSectionVisibility.
     */
    private var postureVisible = true

    private var locationVisible = true

    private var moodVisible = true

    /**
     * Reads the user info from prefs once, on first access; every later use gets the same object.
     */
    private val userInfoLazy: Lazy<UserInfo?> = lazy { PrefsUtil.getUserInfo() }
    private val userInfo: UserInfo? by userInfoLazy

    override fun getLayoutId(): Int {
        return R.layout.meditation_report
    }

    /**
     * Sends every tappable view through onClick by identity. doBusiness later replaces the
     * listener set here on actionButton.
     */
    private fun bindClicks() {
        binding.actionButton.setOnClickListener(this::onClick)
        binding.imageLeft.setOnClickListener(this::onClick)
        binding.subtitleText.setOnClickListener(this::onClick)
        binding.hintText.setOnClickListener(this::onClick)
        binding.includeStats.footerText.setOnClickListener(this::onClick)
        binding.includeStats.titleView.setOnClickListener(this::onClick)
        binding.includeTip.avatarView.setOnClickListener(this::onClick)
        binding.includeStats.valueView.setOnClickListener(this::onClick)
        binding.includeTip.durationView.setOnClickListener(this::onClick)
    }

    /**
     * Each missing extra falls back to the default given here. For stabilityVersion that default
     * is 1, not 0.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        id = intent.getIntExtra(KEY_ID, 0)
        startTime = intent.getIntExtra(KEY_START_TIME, 0)
        meditateDuration = intent.getIntExtra(KEY_MEDITATE_DURATION, 0)
        courseTitle = intent.getStringExtra(KEY_COURSE_TITLE) ?: ""
        type = intent.getIntExtra(KEY_TYPE, 0)
        albumId = intent.getIntExtra(KEY_ALBUM_ID, 0)
        trackId = intent.getIntExtra(KEY_TRACK_ID, 0)
        isAssistant = intent.getIntExtra(KEY_IS_ASSISTANT, 0)
        generateVideoPath = intent.getStringExtra(KEY_GENERATE_VIDEO_PATH) ?: ""
        mood = intent.getIntExtra(KEY_MOOD, 0)
        moodText = intent.getStringExtra(KEY_MOOD_TEXT) ?: ""
        frownTime = intent.getLongExtra(KEY_FROWN_TIME, 0L)
        frownCount = intent.getIntExtra(KEY_FROWN_COUNT, 0)
        waggleTime = intent.getLongExtra(KEY_WAGGLE_TIME, 0L)
        waggleCount = intent.getIntExtra(KEY_WAGGLE_COUNT, 0)
        review = intent.getStringExtra(KEY_REVIEW)
        canEdit = intent.getBooleanExtra(KEY_CAN_EDIT, true)
        frownRatioList = intent.getSerializableExtra(KEY_FROWN_RATIO_LIST) as List<Float>?
        waggleRatioList = intent.getSerializableExtra(KEY_WAGGLE_RATIO_LIST) as List<Float>?
        posture = intent.getIntExtra(KEY_POSTURE, 0)
        // A location is built only when the Intent has an id or a city. In that case its missing
        // coordinates become 0.0 and its missing strings become empty.
        val lid = intent.getStringExtra(KEY_LOCATION_ID)
        val lcty = intent.getStringExtra(KEY_LOCATION_CITY)
        if ((!lid.isNullOrEmpty()) || (!lcty.isNullOrEmpty())) {
            location =
                LocationEntity(
                    lid ?: "",
                    intent.getDoubleExtra(KEY_LATITUDE, 0.0),
                    intent.getDoubleExtra(KEY_LONGITUDE, 0.0),
                    intent.getStringExtra(KEY_LOCATION_NAME) ?: "",
                    intent.getStringExtra(KEY_LOCATION_ADDRESS) ?: "",
                    lcty ?: "",
                    intent.getDoubleExtra(KEY_CURRENT_LATITUDE, 0.0),
                    intent.getDoubleExtra(KEY_CURRENT_LONGITUDE, 0.0),
                )
        }
        extraTime = intent.getIntExtra(KEY_EXTRA_TIME, 0)
        stabilityVersion = intent.getIntExtra(KEY_STABILITY_VERSION, 1)
        bgmId = intent.getIntExtra(KEY_BGM_ID, 0)
        // Must run after meditateDuration is read and before updateViews may change it.
        originalDuration = meditateDuration
    }

    /**
     * Order matters: updateViews sets the visibility flags and the chart before the input views
     * and click handlers are attached. The EventBus registration is undone in onDestroy.
     */
    override fun doBusiness() {
        EventBus.getDefault().register(this)
        updateViews()
        setupInputViews()
        bindClicks()
        // Replaces the onClick listener that bindClicks put on this button, so a tap saves the
        // record, with repeat taps guarded by DebouncedClickListener.
        binding.actionButton.setOnClickListener(DebouncedClickListener { saveRecord() })
    }

    fun onClick(v: View?) {
        val binding = binding
        when (v) {
            binding.includeStats.footerText,
            binding.includeTip.durationView -> {
                // Passes posture - 1 as the current index, so posture 0 gives -1. The dialog's
                // callback adds 1 back, so a returned -1 clears the posture and shows its prompt
                // again.
                val posturePositionDialog = ChoosePostureDialog.newInstance(posture - 1)
                posturePositionDialog.selectedAction = { selectedPosition ->
                    posture = selectedPosition + 1
                    if (posture != 0) {
                        refreshPostureText()
                    } else {
                        clearPosture()
                    }
                    postureVisible = posture == 0
                    updateSectionVisibility()
                    binding.actionButton.visibility = View.VISIBLE
                }
                posturePositionDialog.show(supportFragmentManager, "ChoosePostureDialog")
            }
            binding.includeStats.titleView -> {
                // Opens the editor with the current 0-based expression and the shown mood text;
                // the button bias update is posted so it runs after the panel is shown.
                binding.expressionEdit.showEditPanel((mood - 1), binding.includeTip.titleView.text.toString())
                scheduleBiasUpdate()
            }
            binding.includeStats.valueView -> {
                // The chosen location comes back through onLocationSelectedEvent, not as a result
                // of this call.
                LocationActivity.start(this, location)
            }
            binding.includeTip.avatarView -> {
                binding.expressionEdit.showExpressionPanel(false)
                binding.expressionEdit.setEditExpressionByPosition((mood - 1))
                scheduleBiasUpdate()
            }
            // Opens or closes the hintText choice under the chart title and swaps the header
            // background to match.
            binding.subtitleText -> {
                val isDisappear = binding.hintText.visibility == View.GONE
                if (isDisappear) {
                    binding.headerLayout.background = getDrawableCompat(R.drawable.bg_gradient_11)
                    binding.hintText.visibility = View.VISIBLE
                } else {
                    binding.headerLayout.setBackgroundColor(getColorCompat(R.color.colorWhite))
                    binding.hintText.visibility = View.GONE
                }
            }
            // Swaps the plotted series. subtitleText then names the series shown and hintText
            // names the other one. For example, after switching to waggle the subtitle reads body
            // wobble and the hint reads frown.
            binding.hintText -> {
                frownChartSelected = !frownChartSelected
                binding.headerLayout.setBackgroundColor(getColorCompat(R.color.colorWhite))
                binding.hintText.visibility = View.GONE
                styleChartLabel(binding.subtitleText, !frownChartSelected)
                styleChartLabel(binding.hintText, frownChartSelected)
                // While waggle is shown, hintText is limited to end at range_text with width 0;
                // otherwise it wraps its content with no end constraint.
                val layoutParams = binding.hintText.layoutParams as ConstraintLayout.LayoutParams
                if (!frownChartSelected) {
                    layoutParams.endToStart = R.id.range_text
                    layoutParams.width = 0
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                }
                binding.hintText.layoutParams = layoutParams
                updateChart()
            }
            binding.imageLeft -> {
                // A hidden action button means there is nothing to save, so back closes the page
                // without asking.
                if (binding.actionButton.visibility == View.GONE) {
                    finish()
                    return
                }
                showDiscardDialog()
            }
        }
    }

    /**
     * Handles the reply from LocationActivity. An unselected event clears the location and shows
     * the location prompt again; a selected event with a null location changes only the flags and
     * the button.
     */
    @Subscribe
    fun onLocationSelectedEvent(event: LocationSelectedEvent) {
        locationVisible = !event.isSelected
        if (!event.isSelected) {
            clearLocation()
        } else {
            event.location?.let { showLocation(it) }
        }
        updateSectionVisibility()
        binding.actionButton.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fills the header, the totals and, for assistant sessions, the stats labels and chart, then
     * sets the three prompt flags.
     */
    private fun updateViews() {
        val binding = binding
        if (generateVideoPath.isNotEmpty() && canEdit) {
            showToastText(this, getString(R.string.meditation_has_save))
        }
        // For example, with startTime 1000 and now 1600 the maximum is 600, so a passed duration
        // of 700 is shown and saved as 0.
        val maxMeditationDuration = DateUtils.currentUnixSecondsInt() - startTime
        Logger.info("maxMeditationDuration: " + maxMeditationDuration)
        if (meditateDuration > maxMeditationDuration) {
            meditateDuration = 0
        }
        binding.noteText.text = meditateDuration.toString()
        // Uses the default title when the course title is empty or equals the nothing string.
        val text =
            if (courseTitle.isNotEmpty() && courseTitle.contentEquals(getString(R.string.nothing)).not()) {
                courseTitle
            } else {
                getString(R.string.normal_meditation)
            }
        binding.summaryText.text = text
        if (isAssistant != 0) {
            Logger.info("frownTime: " + frownTime + ",bodyTime: " + waggleTime)
            binding.timeText.text =
                buildColoredLabel(
                    firstPart = "1    " + String.format(
                        getString(R.string.about_percent_at_state),
                        frownRatioList?.takeIf { it.isNotEmpty() }?.let { list ->
                            val ratio = when (stabilityVersion) {
                                // Version 0 example: frownTime 30000 with 60 samples gives 30000 /
                                // 60000 = 0.5, shown as 50%.
                                0 -> frownTime * 1f / (list.size * 1000)
                                1 -> {
                                    if (canEdit) {
                                        // Version 1 example: 12 of 60 samples above 3 gives 0.2,
                                        // shown as 20%. A null or empty list shows 0 and leaves
                                        // frownPercent at 0.
                                        frownCount = list.count { it > 3f }
                                    }
                                    frownCount * 1f / list.size
                                }

                                else -> 0f
                            }
                            // Clamped to 1 first, so the label never goes past 100%, then rounded
                            // to a whole percent.
                            frownPercent = (ratio.coerceAtMost(1f) * 100).roundToInt()
                            frownPercent
                        } ?: 0
                    ),
                    secondPart = getString(R.string.frown),
                    colorResId = R.color.color_blue,
                )
            binding.rangeText.text =
                buildColoredLabel(
                    firstPart = "2    " + String.format(
                        getString(R.string.about_percent_at_state),
                        waggleRatioList?.takeIf { it.isNotEmpty() }?.let { list ->
                            val ratio = when (stabilityVersion) {
                                0 -> waggleTime * 1f / (list.size * 1000)
                                1 -> {
                                    if (canEdit) {
                                        // Same as the frown count, except waggle samples count
                                        // only when above 5.
                                        waggleCount = list.count { it > 5f }
                                    }
                                    waggleCount * 1f / list.size
                                }

                                else -> 0f
                            }
                            wagglePercent = (ratio.coerceAtMost(1f) * 100).roundToInt()
                            wagglePercent
                        } ?: 0
                    ),
                    secondPart = getString(R.string.body_wobble),
                    colorResId = R.color.color_yellow,
                )
            setupChart()
        }
        GlideUtil.displayImage(
            this@EndMeditateActivity,
            userInfo?.avatar ?: "",
            binding.avatarImage,
            R.drawable.ic_avatar_default,
        )

        // Both totals add this session only while canEdit is true, because the saved totals from
        // the user info do not include it yet. The day count also adds 1 only when todayIsPush is
        // not 1; with no user info both show 0.
        val todayIsPush = userInfo?.todayIsPush == 1
        binding.dateText.text =
            String.format(
                getString(
                    R.string.str_day_minute,
                    userInfo?.let { (it.lengthOfTime + if (canEdit) meditateDuration else 0).toString() } ?: "0"
                )
            )
        binding.labelText.text =
            String.format(
                getString(
                    R.string.str_day_meditate,
                    userInfo?.let { (it.lengthOfDay + if (canEdit && !todayIsPush) 1 else 0).toString() } ?: "0"
                )
            )

        binding.contentLayout.isVisible = isAssistant != 0
        // Not editable: prefills mood, posture and location from the extras. A posture outside 1
        // to MeditationResources.getCount() counts as unset.
        if (canEdit.not()) {
            binding.actionButton.visibility = View.GONE
            if (mood == 0 && moodText.isEmpty()) {
                moodVisible = true
            } else {
                moodVisible = false
                binding.includeTip.titleView.text = moodText
                binding.includeTip.titleView.visibility = if (moodText.isEmpty()) View.GONE else View.VISIBLE
                if (mood == 0) {
                    binding.includeTip.avatarView.visibility = View.GONE
                } else {
                    binding.includeTip.avatarView.setImageResource(ExpressionResources.getActiveIconResId(mood - 1))
                }
            }
            postureVisible = posture <= 0 || posture > MeditationResources.getCount()
            locationVisible = location == null
            moodVisible = if (mood == 0 && moodText.isEmpty()) true else false

            if (!postureVisible) {
                refreshPostureText()
            }
            if (!locationVisible) {
                showLocation(location!!)
            }
        }
        // Must follow the flag updates above, since both calls read the final state.
        updateSectionVisibility()
        updatePostureView()
    }

    /**
     * The keyboard listener and the editor callbacks both work on the same binding, and the bottom
     * spacer is sized from the screen height.
     */
    private fun setupInputViews() {
        val binding = binding
        binding.resizeLayout.setKeyboardListener(KeyboardResizeListener(binding))
        binding.expressionEdit.expressionListener = (object : ExpressionEditView.IExpressionListener {
            // checked is the 0-based expression or -1. Mood is stored 1-based, so -1 becomes 0;
            // with empty text as well, the mood prompt is shown again.
            override fun onSave(checked: Int, text: String, isHint: Boolean, needHideInputMethod: Boolean) {
                mood = checked + 1
                moodText = text
                if (checked == -1 && text.isEmpty()) {
                    moodVisible = true
                } else {
                    refreshMoodText()
                    moodVisible = false
                }
                updateSectionVisibility()
            }

            override fun onForwardCheckLogin(needResetTime: Boolean) {
            }

            override fun onHidePanel() {
                // The panel closed, so the button goes back to the lower bias used while no panel
                // is open.
                scheduleBiasUpdate(false)
            }
        })
        // The bottom spacer's height is 0.199 times the screen height.
        binding.spaceBottom.setHeight((getScreenHeight() * 0.199).toInt())
    }

    /**
     * Shows the extra-time tag whenever extraTime is nonzero, but sets its text and toggle only
     * when it is positive. The tag starts selected, which stands for the full original duration.
     */
    private fun updatePostureView() {
        val binding = binding
        binding.valueText.isVisible = extraTime != 0
        binding.imageRight.visibility = binding.valueText.visibility
        if (extraTime <= 0) return
        val listener =
            View.OnClickListener {
                binding.valueText.isSelected = !binding.valueText.isSelected
                binding.imageRight.isSelected = binding.valueText.isSelected
                // Example: originalDuration 20 and extraTime 5 give 20 when selected and 15 when
                // not; the day-minute total below is recomputed with the same formula as in
                // updateViews.
                meditateDuration = if (binding.valueText.isSelected) originalDuration else originalDuration - extraTime
                binding.noteText.text = meditateDuration.toString()
                binding.dateText.text =
                    String.format(
                        getString(
                            R.string.str_day_minute,
                            userInfo?.let { (it.lengthOfTime + if (canEdit) meditateDuration else 0).toString() } ?: "0"
                        )
                    )
            }
        binding.valueText.text = getString(R.string.meditation_duration_tag, extraTime.toString())
        binding.valueText.setOnClickListener(listener)
        binding.valueText.isSelected = true
        binding.imageRight.setOnClickListener(listener)
        binding.imageRight.isSelected = true
    }

    /**
     * Posted to the button's queue so it runs after the current layout work. It also makes the
     * button visible, because opening an editor counts as an edit.
     */
    private fun scheduleBiasUpdate(isOutOfScreen: Boolean = true) {
        val binding = binding
        binding.actionButton.post {
            binding.actionButton.visibility = View.VISIBLE
            val layoutParams = binding.actionButton.layoutParams as ConstraintLayout.LayoutParams
            // Push the button further down while the input panel is showing
            layoutParams.verticalBias = if (isOutOfScreen) 1.2f else 0.91f
            binding.actionButton.layoutParams = layoutParams
        }
    }

    /**
     * Plots the selected list with a y axis symmetric around 0; a null list leaves the chart
     * unchanged.
     */
    private fun updateChart() {
        Logger.info("waggleRatioList: " + waggleRatioList + ",frownRatioList: " + frownRatioList)
        val binding = binding
        if (frownChartSelected) {
            frownRatioList?.let { items ->
                val leftAxis = binding.lineChart.axisLeft
                val maxValue = items.maxOrNull() ?: 0f
                val threshold =
                    when (stabilityVersion) {
                        // Version 0 example: a maximum of 0.004 gives ±0.05, and a maximum of 0.2
                        // gives ±0.6.
                        0 -> if (maxValue < 0.01) 0.05f else maxValue * 3
                        1 ->
                            maxValue *
                                when {
                                    // Version 1 scales by percent: a maximum of 4 at 15% gives 4 ×
                                    // 7 = 28, so the axis runs from -28 to 28. Lower percents get
                                    // larger multipliers.
                                    frownPercent < 10 -> 10f
                                    frownPercent < 20 -> 7f
                                    frownPercent <= 50 -> 5f
                                    else -> 2f
                                }

                        else -> {
                            maxValue
                        }
                    }
                leftAxis.axisMaximum = threshold
                leftAxis.axisMinimum = -leftAxis.axisMaximum
                val values = ArrayList<Entry>()
                for (i in items.indices) {
                    values.add(Entry(i.toFloat(), items[i]))
                }
                // false selects the frown colours and fill in setChartData.
                setChartData(values, false)
            }
        } else {
            waggleRatioList?.let { items ->
                val leftAxis = binding.lineChart.axisLeft
                val maxValue = items.maxOrNull() ?: 0f
                val threshold =
                    when (stabilityVersion) {
                        0 -> if (maxValue < 0.01) 0.05f else maxValue * 3
                        1 ->
                            maxValue *
                                when {
                                    wagglePercent < 10 -> 10f
                                    wagglePercent < 20 -> 7f
                                    wagglePercent <= 50 -> 5f
                                    else -> 2f
                                }

                        else -> {
                            maxValue
                        }
                    }
                leftAxis.axisMaximum = threshold
                leftAxis.axisMinimum = -leftAxis.axisMaximum
                val yVals2 = ArrayList<Entry>()
                for (i in items.indices) {
                    yVals2.add(Entry(i.toFloat(), items[i]))
                }
                // Uses the default isWaggle true, which selects the yellow waggle colours.
                setChartData(yVals2)
            }
        }
    }

    /**
     * Lays out the prompt row from the three flags. All three unset gives a full-width row with no
     * spacers. Only posture or only location set gives a wrapped row with the end spacer. Only
     * mood set gives the start spacer. All three set hides the row. Any other mix gives a wrapped
     * row with no spacers.
     */
    private fun updateSectionVisibility() {
        val h = binding.includeStats
        if (postureVisible && locationVisible && moodVisible) {
            h.spaceStart.isVisible = false
            h.spaceEnd.isVisible = false
            h.layout.isVisible = true
            h.group.isVisible = true
            (h.layout.layoutParams as ConstraintLayout.LayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT
        } else if ((!postureVisible && locationVisible && moodVisible) || (postureVisible && !locationVisible && moodVisible)) {
            h.spaceStart.isVisible = false
            h.spaceEnd.isVisible = true
            h.layout.isVisible = true
            h.group.isVisible = true
            (h.layout.layoutParams as ConstraintLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (postureVisible && locationVisible && !moodVisible) {
            h.spaceStart.isVisible = true
            h.spaceEnd.isVisible = false
            h.layout.isVisible = true
            h.group.isVisible = true
            (h.layout.layoutParams as ConstraintLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (!postureVisible && !locationVisible && !moodVisible) {
            h.spaceStart.isVisible = false
            h.spaceEnd.isVisible = false
            h.layout.isVisible = false
            h.group.isVisible = false
            (h.layout.layoutParams as ConstraintLayout.LayoutParams).width = 0
        } else {
            h.spaceStart.isVisible = false
            h.spaceEnd.isVisible = false
            h.layout.isVisible = true
            h.group.isVisible = true
            (h.layout.layoutParams as ConstraintLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Whatever branch ran, each prompt view is shown only while its entry is unset.
        h.valueView.isVisible = locationVisible
        h.titleView.isVisible = moodVisible
        h.footerText.isVisible = postureVisible
    }

    /**
     * Clears both the shown text and the field, so saveRecord then sends null location fields and
     * zero coordinates.
     */
    private fun clearLocation() {
        val binding = binding
        binding.includeTip.subtitleView.text = ""
        location = null
    }

    private fun clearPosture() {
        val binding = binding
        binding.includeTip.durationView.text = ""
        posture = 0
    }

    /**
     * Neither dialog can be dismissed without a button. Editable: the left button discards the
     * report and finishes. Not editable: the left button finishes and the right button saves.
     */
    private fun showDiscardDialog() {
        val dialog =
            if (canEdit) {
                CommonDialogFragment.newInstance()
                    .setTitle(getString(R.string.title_finish_meditation))
                    .setInfo(getString(R.string.message_giveup_report))
                    .setLeftButton(getString(R.string.continue_finish_meditation)) { finish() }
                    .setRightButton(getString(R.string.abort_report))
                    .apply { isCancelable = false }
            } else {
                CommonDialogFragment.newInstance()
                    .setTitle(getString(R.string.title_finish_meditation))
                    .setInfo(getString(R.string.str_wait_confirm_summary))
                    .setLeftButton(getString(R.string.continue_finish_meditation)) { finish() }
                    .setRightButton(getString(R.string.abort_summary), DebouncedClickListener { saveRecord() })
                    .apply { isCancelable = false }
            }
        // Replaces any dialog already shown under the same tag.
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "discardRecordDialog")
    }

    private fun saveRecord() {
        // Samples are sent as a comma-joined string only for assistant sessions, an empty string
        // otherwise, and null when the list is null.
        val extraStabilityRatio =
            if (isAssistant != 0) {
                waggleRatioList?.joinToString(separator = ",")
            } else {
                ""
            }
        val extraAntiResistRatio =
            if (isAssistant != 0) {
                frownRatioList?.joinToString(separator = ",")
            } else {
                ""
            }
        // Reads location once so every location argument below comes from the same object.
        val locSnapshot = location
        // The fields of TServer.postMindfulness in order; this legacy page fills the session,
        // mood, stability, posture, location and music fields and leaves the rest unset.
        TServerImpl.postMindfulness(
            this@EndMeditateActivity,
            id,
            startTime,
            courseTitle,
            type,
            albumId,
            trackId,
            meditateDuration,
            mood,
            moodText,
            waggleCount,
            waggleTime,
            frownCount,
            frownTime,
            isAssistant,
            extraStabilityRatio,
            extraAntiResistRatio,
            posture,
            locSnapshot?.locationUid,
            locSnapshot?.locationLon ?: 0.0,
            locSnapshot?.locationLat ?: 0.0,
            locSnapshot?.locationName,
            locSnapshot?.locationAddr,
            locSnapshot?.locationCity,
            locSnapshot?.currentLon ?: 0.0,
            locSnapshot?.currentLat ?: 0.0,
            stabilityVersion,
            if (bgmId == -1) 0 else bgmId,
            null, null,
            0, 0, 0, 0,
            null, null, null,
            null,
            0, 0, 0,
            null, null, false, null, null
        ).compose(DialogTransformer(this)).subscribe(object : LiveDataSingleObserver<Mindfulness>() {
            // Only the success path finishes the page. The event's flag is true when
            // Tools.hasPendingData() reports nothing pending.
            override fun onNext(t: Mindfulness) {
                super.onNext(t)
                showToastText(this@EndMeditateActivity, getString(R.string.save_successfully))
                EventBus.getDefault().post(MeditationSavedEvent(!Tools.hasPendingData()))
                finish()
            }
        })
    }

    /**
     * Appends firstPart, secondPart and the shared ending, then colours only secondPart. For
     * example, a 10-char firstPart and a 4-char secondPart get a span over [10, 14).
     */
    private fun buildColoredLabel(
        firstPart: String,
        secondPart: String,
        colorResId: Int,
    ): SpannableStringBuilder {
        val sbInfo =
            SpannableStringBuilder()
                .append(firstPart)
                .append(secondPart)
                .append(getString(R.string.report_time_string_end))
        sbInfo.setSpan(
            ForegroundColorSpan(getColorCompat(colorResId)),
            firstPart.length,
            firstPart.length + secondPart.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sbInfo
    }

    /**
     * An empty list removes the data, so the chart shows its no-data text. Otherwise it updates
     * the existing first data set, or builds one the first time, then resets the visible window.
     */
    private fun setChartData(valueEntries: List<Entry>, isWaggle: Boolean = true) {
        val binding = binding
        if (valueEntries.isEmpty()) {
            binding.lineChart.data = null
            return
        }
        val set1: LineDataSet
        // Reuses the existing data set so switching series keeps the styling, changing only
        // values, colour and fill; all three notify calls are needed for the chart to redraw with
        // the new values.
        if (binding.lineChart.data != null && (binding.lineChart.data as LineData).dataSetCount > 0) {
            set1 = (binding.lineChart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set1.setValues(valueEntries)
            set1.color = getColorCompat(if (isWaggle) R.color.color_yellow_line else R.color.color_border_title)
            if (Utils.getSDKInt() >= 18) {
                val drawable = ContextCompat.getDrawable(this, if (isWaggle) R.drawable.waggle_chart_fill_bg else R.drawable.custom_chart_fill_bg)
                set1.setFillDrawable(drawable)
            } else {
                set1.setFillColor(Color.BLACK)
            }
            set1.notifyDataSetChanged()
            (binding.lineChart.data as LineData).notifyDataChanged()
            binding.lineChart.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(valueEntries, "")
            set1.setDrawIcons(false)
            set1.setDrawCircles(false)
            set1.color = getColorCompat(if (isWaggle) R.color.color_yellow_line else R.color.color_border_title)
            set1.lineWidth = 2f
            set1.setDrawCircleHole(false)
            set1.setDrawFilled(true)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.valueFormatter = IndexValueFormatter()
            // Fills down to the axis minimum, which is negative, so the fill reaches the bottom of
            // the symmetric axis instead of stopping at 0.
            set1.setFillFormatter { _, _ ->
                binding.lineChart.axisLeft.axisMinimum
            }
            if (Utils.getSDKInt() >= 18) {
                val drawable = ContextCompat.getDrawable(this, if (isWaggle) R.drawable.waggle_chart_fill_bg else R.drawable.custom_chart_fill_bg)
                set1.setFillDrawable(drawable)
            } else {
                set1.setFillColor(Color.BLACK)
            }
            val dataSets: ArrayList<ILineDataSet> = ArrayList()
            dataSets.add(set1)
            val data = LineData(dataSets)
            binding.lineChart.data = data
        }
        val chart = binding.lineChart
        // Shows at most 60 entries at once; for example, 200 samples show 60 and scroll, while 30
        // samples show all 30.
        chart.setVisibleXRangeMaximum(if (valueEntries.size >= 60) 60F else valueEntries.size.toFloat())
        chart.animateX(500)
        chart.setMinOffset(0f)
        (chart.onTouchListener as BarLineChartTouchListener).stopDeceleration()
        chart.moveViewToX(0F)
    }

    /**
     * Sets up the chart once for assistant sessions: no scaling, no highlight on tap or drag, no
     * right axis or legend, and a 25 dp bottom offset for the x labels. It ends by plotting
     * through updateChart.
     */
    private fun setupChart() {
        val chart = binding.lineChart
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setNoDataText(chart.getViewString(R.string.alert_no_data))
        chart.setNoDataTextColor(getColorCompat(R.color.app_color_text_gray))
        chart.setHighlightPerTapEnabled(false)
        chart.setHighlightPerDragEnabled(false)
        chart.setViewPortOffsets(0f, 0f, 0f, dpToPixel(25).toFloat())
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        val legend = chart.legend
        legend.isEnabled = false
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.disableGridDashedLine()
        xAxis.textColor = getColorCompat(R.color.app_color_text_gray)
        xAxis.textSize = 10f
        xAxis.axisLineColor = getColorCompat(R.color.ce7e7e7)
        xAxis.gridColor = getColorCompat(R.color.ce7e7e7)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setLabelCount(1, false)
        // Label only whole minutes, as clock time from the session start
        xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The x value is the sample index added to startTime, and a label is drawn only
                // where the index is a multiple of 60.
                return if (value % 60 == 0f) {
                    DateUtils.formatTimestamp("HH:mm", startTime.toLong() + value.toLong())
                } else {
                    ""
                }
            }
        }
        val yAxisLeft = chart.axisLeft
        yAxisLeft.gridColor = getColorCompat(R.color.ce7e7e7)
        yAxisLeft.setDrawAxisLine(false)
        // Keeps the left axis grid lines but draws no y labels.
        yAxisLeft.valueFormatter = BlankValueFormatter()
        updateChart()
    }

    /**
     * Shows the city alone, or the city, a dot and the place name when the location has a uid; for
     * example, an empty uid shows only the city.
     */
    private fun showLocation(locationEntity: LocationEntity) {
        val binding = binding
        val locationName = "${locationEntity.locationCity}${if (locationEntity.locationUid.isNotEmpty()) " · " + locationEntity.locationName else ""}"
        binding.includeTip.subtitleView.text = locationName
        location = locationEntity
    }

    /**
     * Formats data set values by delegating to the base formatter.
     */
    private class IndexValueFormatter : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String = super.getFormattedValue(value)
    }

    private class BlankValueFormatter : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String = ""
    }

    /**
     * Requires posture of at least 1, since it reads the name at posture - 1.
     */
    private fun refreshPostureText() {
        binding.includeTip.durationView.text = getString(MeditationResources.getNameResId(posture - 1))
    }

    private fun refreshMoodText() {
        // Hides the posture prompt; in onSave, updateSectionVisibility runs right after and sets
        // footerText again from postureVisible.
        binding.includeStats.footerText.visibility = View.GONE
        val moodTextView = binding.includeTip.titleView
        moodTextView.visibility = if (moodText.isEmpty()) View.GONE else View.VISIBLE
        moodTextView.text = moodText
        if (mood - 1 != -1) {
            binding.includeTip.avatarView.visibility = View.VISIBLE
            binding.includeTip.avatarView.setImageResource(ExpressionResources.getActiveIconResId(mood - 1))
        } else {
            binding.includeTip.avatarView.visibility = View.GONE
        }
    }

    private fun styleChartLabel(
        targetView: TextView,
        isWaggle: Boolean,
    ) {
        // Sets both the label text and its colour, blue for frown and yellow for body wobble, to
        // match the colours used by the percentage labels.
        if (isWaggle) {
            targetView.text = targetView.getViewString(R.string.body_wobble)
            targetView.setTextColor(getColorCompat(R.color.color_yellow))
        } else {
            targetView.text = targetView.getViewString(R.string.frown)
            targetView.setTextColor(getColorCompat(R.color.color_blue))
        }
    }

    /**
     * Tells the expression editor the keyboard height and the visible window height so it can
     * resize its space view, and tells it when the keyboard hides.
     */
    private class KeyboardResizeListener(
        private val binding: MeditationReportBinding,
    ) :
        ResizeConstraintLayout.IKeyboardListener {
        override fun onKeyboardShown(keyboardHeight: Int) {
            val keyboardRect = Rect()
            binding.resizeLayout.getWindowVisibleDisplayFrame(keyboardRect)
            binding.expressionEdit.resizeSpaceView(keyboardHeight, keyboardRect.height())
        }

        override fun onKeyboardHidden(keyboardHeight: Int) {
            binding.expressionEdit.keyboardHidden()
        }
    }

    /**
     * Each key here pairs a putExtra in start with a read in handleIntent, so renaming one side
     * breaks the hand-off.
     */
    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_START_TIME = "key_start_time"
        private const val KEY_MEDITATE_DURATION = "key_meditate_duration"
        private const val KEY_COURSE_TITLE = "key_course_title"
        private const val KEY_TYPE = "key_type"
        private const val KEY_ALBUM_ID = "key_album_id"
        private const val KEY_TRACK_ID = "key_track_id"
        private const val KEY_IS_ASSISTANT = "key_is_assistant"
        private const val KEY_GENERATE_VIDEO_PATH = "key_generate_video_path"
        private const val KEY_MOOD = "key_mood"
        private const val KEY_MOOD_TEXT = "key_mood_text"
        private const val KEY_FROWN_COUNT = "key_frown_count"
        private const val KEY_FROWN_TIME = "key_frown_time"
        private const val KEY_WAGGLE_COUNT = "key_waggle_count"
        private const val KEY_WAGGLE_TIME = "key_waggle_time"
        private const val KEY_REVIEW = "key_review"
        private const val KEY_CAN_EDIT = "key_can_edit"
        private const val KEY_FROWN_RATIO_LIST = "key_frown_ratio_list"
        private const val KEY_WAGGLE_RATIO_LIST = "key_waggle_ratio_list"
        private const val KEY_POSTURE = "key_posture"
        private const val KEY_LOCATION_ID = "key_location_id"
        private const val KEY_LONGITUDE = "key_longitude"
        private const val KEY_LATITUDE = "key_latitude"
        private const val KEY_LOCATION_NAME = "key_location_name"
        private const val KEY_LOCATION_ADDRESS = "key_location_addr"
        private const val KEY_LOCATION_CITY = "key_location_city"
        private const val KEY_CURRENT_LONGITUDE = "key_current_longitude"
        private const val KEY_CURRENT_LATITUDE = "key_current_latitude"
        private const val KEY_EXTRA_TIME = "key_extra_time"
        private const val KEY_STABILITY_VERSION = "key_stability_version"
        private const val KEY_BGM_ID = "key_bgm_id"

        /**
         * Packs every argument into extras and opens the report. Callers pass startTime and
         * meditateDuration; all other values have defaults.
         */
        fun start(
            context: Context?,
            id: Int = 0,
            startTime: Int,
            meditateDuration: Int,
            courseTitle: String = "",
            type: Int = 0,
            albumId: Int = 0,
            trackId: Int = 0,
            isAssistant: Int = 0,
            generateVideoPath: String? = "",
            mood: Int = 0,
            moodText: String? = "",
            frownCount: Int = 0,
            frownTime: Long = 0L,
            waggleCount: Int = 0,
            waggleTime: Long = 0L,
            review: String? = null,
            canEdit: Boolean = true,
            frownRatioList: List<Float>? = null,
            waggleRatioList: List<Float>? = null,
            posture: Int = 0,
            locationId: String? = null,
            longitude: Double = 0.0,
            latitude: Double = 0.0,
            locationName: String? = null,
            locationAddr: String? = null,
            locationCity: String? = null,
            currentLongitude: Double = 0.0,
            currentLatitude: Double = 0.0,
            extraTime: Int = 0,
            bgmId: Int = 0,
            stabilityVersion: Int = 1,
        ) {
            // A null context makes this a no-op.
            if (context == null) return
            val intent =
                Intent(context, EndMeditateActivity::class.java).apply {
                    putExtra(KEY_ID, id)
                    putExtra(KEY_START_TIME, startTime)
                    putExtra(KEY_MEDITATE_DURATION, meditateDuration)
                    putExtra(KEY_COURSE_TITLE, courseTitle)
                    putExtra(KEY_TYPE, type)
                    putExtra(KEY_ALBUM_ID, albumId)
                    putExtra(KEY_TRACK_ID, trackId)
                    putExtra(KEY_IS_ASSISTANT, isAssistant)
                    putExtra(KEY_GENERATE_VIDEO_PATH, generateVideoPath)
                    putExtra(KEY_MOOD, mood)
                    putExtra(KEY_MOOD_TEXT, moodText)
                    putExtra(KEY_FROWN_COUNT, frownCount)
                    putExtra(KEY_FROWN_TIME, frownTime)
                    putExtra(KEY_WAGGLE_COUNT, waggleCount)
                    putExtra(KEY_WAGGLE_TIME, waggleTime)
                    putExtra(KEY_REVIEW, review)
                    putExtra(KEY_CAN_EDIT, canEdit)
                    // The lists are cast to Serializable for putExtra; handleIntent casts them
                    // back to List<Float>.
                    putExtra(KEY_FROWN_RATIO_LIST, frownRatioList as Serializable?)
                    putExtra(KEY_WAGGLE_RATIO_LIST, waggleRatioList as Serializable?)
                    putExtra(KEY_POSTURE, posture)
                    putExtra(KEY_LOCATION_ID, locationId)
                    putExtra(KEY_LONGITUDE, longitude)
                    putExtra(KEY_LATITUDE, latitude)
                    putExtra(KEY_LOCATION_NAME, locationName)
                    putExtra(KEY_LOCATION_ADDRESS, locationAddr)
                    putExtra(KEY_LOCATION_CITY, locationCity)
                    putExtra(KEY_CURRENT_LONGITUDE, currentLongitude)
                    putExtra(KEY_CURRENT_LATITUDE, currentLatitude)
                    putExtra(KEY_EXTRA_TIME, extraTime)
                    putExtra(KEY_STABILITY_VERSION, stabilityVersion)
                    putExtra(KEY_BGM_ID, bgmId)
                }
            context.startActivity(intent)
        }
    }
}

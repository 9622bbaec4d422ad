/*
 * Shows one horizontal home-screen row whose kind is read from the home_list_type XML attribute at
 * construction and then stays fixed. That kind picks the header texts and the header's click
 * target in initView. The caller fills the row through one of the set...Data methods; each clears
 * the shared HomeListAdapter, maps its entities to HomeListState items, appends a trailing "more"
 * item and replaces the adapter's click listener. The view stays hidden until a setter with
 * non-empty data, or setAlarmData with any list, makes it visible. Item clicks read the tapped
 * state back from the adapter by position and branch on its type code to start the matching
 * activity.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTextBinding
import app.helper.DateUtils
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmBellRingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockEditActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockHelper
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmDetailsActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmUtil
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.home.MeditationCourseAllActivity
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentActivity
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentListActivity
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter
import com.evnotra.mindfulness.ui.home.entity.HomeCourseData
import com.evnotra.mindfulness.ui.home.entity.HomeKnowledgeData
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.util.PrefsUtil
import org.greenrobot.eventbus.EventBus

class HomeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Positive codes name the row kind and the kind of content item. Negative codes mark synthetic
     * items, the "more" links and the add-alarm entry, which the click handlers branch on instead
     * of opening content.
     */
    companion object {
        const val TYPE_COURSE = 0 //冥想课程
        const val TYPE_WHITE_NOISE = 1 //白噪音
        const val TYPE_ENERGY_ALARM = 2 //能量闹钟
        const val TYPE_KNOWLEDGE = 3 //心理知识
        const val TYPE_GUIDE_LANGUAGE = 4 //引导语

        const val TYPE_MORE_RECT = -1 //更多矩形
        const val TYPE_MORE_CIRCLE = -2 //更多圆形
        const val TYPE_ALARM_ADD = -3 //添加新闹钟
        const val TYPE_ADD_CIRCLE = -4 // 添加圆形
    }

    /**
     * Inflates the layout attached to this view and binds it, so firstText, secondText and
     * recyclerView exist before the init block runs, since property initializers above init run
     * first.
     */
    private val binding = RecyclerTextBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.recycler_text, this, true)
    )

    /**
     * A single adapter instance is reused by every setter; each setter calls clearItems first, so
     * only the latest call's items remain.
     */
    private val dataAdapter by lazy { HomeListAdapter() }

    /**
     * Read once from preferences when the view is built. The alarm click handler uses it for the
     * VIP check, so a caller must assign a fresh value if membership changes while the view lives.
     */
    var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    /**
     * One observable instance is handed to the add-alarm item, so the label set in setAlarmData
     * reaches the item through this field.
     */
    private val addText = ObservableField("")

    /**
     * Row kind from XML, defaulting to TYPE_COURSE when the attribute is absent.
     */
    private var homeListType: Int = 0

    /**
     * With no existing alarms (count 0) the user goes straight to the editor; with one or more, to
     * the alarm overview. The count passed in is the full list size given to setAlarmData, closed
     * alarms included.
     */
    private fun addAlarm(originalAlarmCount: Int) {
        if (originalAlarmCount < 1) {
            AlarmClockEditActivity.show(context)
        } else {
            EnergyAlarmMainActivity.start(context)
        }
    }

    /**
     * The type must be read before initView, because the header strings and the click target
     * depend on it. recycle returns the TypedArray after the single read.
     */
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.HomeListView)
        homeListType = attributes.getInt(R.styleable.HomeListView_home_list_type, TYPE_COURSE)
        attributes.recycle()
        initView()
        initRV()
    }

    private fun initRV() {
        binding.recyclerView.apply {
            // Fixed size lets RecyclerView skip re-measuring itself when the item set changes.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = dataAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, position: Int,
                    parent: RecyclerView
                ) {
                    // Every item, the last one included, gets 17dp of right spacing and no other
                    // offset.
                    outRect.set(0, 0, 17.dpToPxInt(), 0)
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // Hidden until data arrives through a setter.
        isVisible = false
        // Kinds without their own string, such as TYPE_GUIDE_LANGUAGE, fall back to the course
        // "more" text for both header lines.
        binding.secondText.text = context.getString(
            when (homeListType) {
                TYPE_COURSE -> R.string.home_more_course
                TYPE_WHITE_NOISE -> R.string.home_more_white_noise
                TYPE_ENERGY_ALARM -> R.string.home_more_energy_alarm
                TYPE_KNOWLEDGE -> R.string.home_more_knowledge
                else -> R.string.home_more_course
            }
        )

        binding.firstText.text = context.getString(
            when (homeListType) {
                TYPE_COURSE -> R.string.home_course_header
                TYPE_WHITE_NOISE -> R.string.home_white_noise_header
                TYPE_ENERGY_ALARM -> R.string.home_energy_alarm_header
                TYPE_KNOWLEDGE -> R.string.home_knowledge_header
                else -> R.string.home_more_course
            }
        )

        // The header click follows the same kind switch, and any other kind does nothing. In the
        // alarm row, setAlarmData replaces this header text with the alarm count but keeps this
        // click target.
        binding.firstText.setOnClick {
            when (homeListType) {
                TYPE_COURSE -> {
                    MeditationCourseAllActivity.start(context)
                }

                TYPE_WHITE_NOISE -> {
                    MusicPureEnjoymentListActivity.start(context)
                }

                TYPE_ENERGY_ALARM -> {
                    EnergyAlarmMainActivity.start(context)
                }

                TYPE_KNOWLEDGE -> {
                    CommonActivity.startWebPage(
                        context,
                        "https://www.mindguide.example/app/mindfulness/guide/#/"
                    )
                }
            }
        }
    }

    /**
     * Null or empty input hides the whole row. Otherwise the row shows the course items plus one
     * trailing rect "more" item; for example, 3 courses give 4 adapter positions, and position 3
     * opens the full course list.
     */
    fun setCourseData(data: List<HomeCourseData>?) {
        when (data.isNullOrEmpty()) {
            true -> {
                isVisible = false
            }

            else -> {
                isVisible = true
                dataAdapter.apply {
                    clearItems()
                    addAll(data.map {
                        HomeListAdapter.HomeListState(
                            TYPE_COURSE,
                            it.course_id,
                            it.cover,
                            it.title,
                            it.introduction,
                            it.link
                        )
                    })
                    appendItem(HomeListAdapter.HomeListState(TYPE_MORE_RECT,
                        moreText = context.getString(R.string.home_course_header))
                    )
                    // The listener is replaced on every call and looks the tapped item up by
                    // adapter position, so it matches the latest items.
                    onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            val item = dataAdapter.data[position] as HomeListAdapter.HomeListState
                            when (item.type) {
                                // 更多
                                TYPE_MORE_RECT -> {
                                    MeditationCourseAllActivity.start(context)
                                }
                                else -> {
                                    // Courses without a link ignore taps instead of opening an
                                    // empty page.
                                    if (item.link.isEmpty()) {
                                        return
                                    }
                                    CommonActivity.startWebPage(
                                        context, item.link
                                    )
                                }
                            }
                        }
                    })
                }

            }
        }

    }

    /**
     * Same flow as setCourseData, for knowledge articles keyed by pgc_id. The trailing "more" item
     * opens the same web page as the header.
     */
    fun setKnowledgeData(data: List<HomeKnowledgeData>?) {
        when (data.isNullOrEmpty()) {
            true -> {
                isVisible = false
            }

            else -> {
                isVisible = true
                dataAdapter.apply {
                    clearItems()
                    addAll(data.map {
                        HomeListAdapter.HomeListState(
                            TYPE_KNOWLEDGE,
                            it.pgc_id,
                            it.cover,
                            it.title,
                            it.introduction,
                            it.link
                        )
                    })
                    appendItem(HomeListAdapter.HomeListState(TYPE_MORE_RECT,
                        moreText = context.getString(R.string.home_knowledge_header))
                    )
                    onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            val item = dataAdapter.data[position] as HomeListAdapter.HomeListState
                            when (item.type) {
                                // 更多
                                TYPE_MORE_RECT -> {
                                    CommonActivity.startWebPage(
                                        context,
                                        "https://www.mindguide.example/app/mindfulness/guide/#/"
                                    )
                                }
                                else -> {
                                    if (item.link.isEmpty()) {
                                        return
                                    }
                                    CommonActivity.startWebPage(
                                        context, item.link
                                    )
                                }
                            }
                        }
                    })
                }

            }
        }
    }

    /**
     * White-noise items carry no introduction or link. The lock flag drives both the VIP badge and
     * the click path.
     */
    fun setWhiteNoiseData(data: List<MusicEnjoymentEntity.MusicEnjoy>?) {
        when (data.isNullOrEmpty()) {
            true -> {
                isVisible = false
            }

            else -> {
                isVisible = true
                dataAdapter.apply {
                    clearItems()
                    addAll(data.map {
                        HomeListAdapter.HomeListState(
                            TYPE_WHITE_NOISE,
                            it.getId(),
                            it.getSmallCover(),
                            it.getMusicName(),
                            "",
                            "",
                            isShowVip = it.isLocked(),
                            isLock = it.isLocked()
                        )
                    })
                    appendItem(HomeListAdapter.HomeListState(TYPE_MORE_CIRCLE,
                        moreText = context.getString(R.string.home_white_noise_header))
                    )
                    onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            val item = dataAdapter.data[position] as HomeListAdapter.HomeListState
                            when (item.type) {
                                // 更多
                                TYPE_MORE_CIRCLE -> {
                                    MusicPureEnjoymentListActivity.start(context)
                                }
                                else -> {
                                    // Locked tracks send the user to the full list instead of the
                                    // player; unlocked ones start the player with the item id.
                                    if (item.isLock) {
                                        MusicPureEnjoymentListActivity.start(context)
                                        return
                                    }
                                    MusicPureEnjoymentActivity.start(context, item.id)
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Unlike the other setters, an empty list still shows the row, because the row always holds
     * the add-alarm entry. The header becomes the alarm count; for example, 2 alarms format
     * clock_already with "2".
     */
    fun setAlarmData(data: List<AlarmConfigEntity>) {
        isVisible = true

        binding.firstText.text = context.getString(R.string.clock_already, "${data.size}")

        dataAdapter.apply {
            clearItems()
            // The add label depends on whether any alarm exists yet, and it is set before the item
            // that holds the field is appended.
            addText.set(
                context.getString(
                    if (data.isEmpty()) {
                        R.string.already_create_new_clock_press_and_create_a_new_clock
                    } else {
                        R.string.create_a_new_clock
                    }
                )
            )
            // Adapter order is: the add entry at position 0, today's open alarms, one entry per
            // alarm audio, then the "more" item.
            appendItem(
                HomeListAdapter.HomeListState(
                    TYPE_ALARM_ADD,
                    addText = addText,
                )
            )
            // Only open alarms are kept. The first value from calculateNextAlarm is divided by
            // 1000 (for example, 90_000 becomes 90). Each pair keeps that value with its config,
            // so the next filter can compare it against DateUtils.currentUnixSeconds() and drop
            // alarms not on the same day.
            addAll(
                data.asSequence()
                    .filter { it.isOpen }
                    .map { AlarmUtil.calculateNextAlarm(it).first / 1000 to it }
                    .filter { DateUtils.isSameDayMillis(it.first, DateUtils.currentUnixSeconds()) }
                    .map {
                        val time = it.first
                        val alarmConfigEntity = it.second
                        // Looks up the alarm's chosen audio by audioId to supply its bowl image.
                        val entity =
                            AlarmClockHelper.getAlarmAudios()[alarmConfigEntity.audioId]
                        // nextRemindTime holds the seconds value computed above, which the click
                        // handler uses to treat the item as a scheduled alarm.
                        HomeListAdapter.HomeListState(
                            TYPE_ENERGY_ALARM,
                            alarmConfigEntity.id,
                            entity.homeBowlResId,
                            alarmConfigEntity.alarmName,
                            nextRemindTime = time
                        )
                    }
                    .toList()
            )

            // One entry follows for each available audio. Each is keyed by audioId, has blank
            // texts and gets no nextRemindTime argument.
            addAll(AlarmClockHelper.getAlarmAudios().map {
                HomeListAdapter.HomeListState(
                    TYPE_ENERGY_ALARM,
                    it.audioId,
                    it.homeBowlResId,
                    "",
                    "",
                    ""
                )
            })

            appendItem(
                HomeListAdapter.HomeListState(
                    TYPE_MORE_CIRCLE,
                    moreText = context.getString(R.string.home_energy_alarm_header),
                    isShowMoreBg = false,
                )
            )
            // data is captured from this call, so both the add entry and the detail lookup use the
            // list exactly as it was passed.
            onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val alarmData = dataAdapter.data[position] as HomeListAdapter.HomeListState
                    when (alarmData.type) {
                        TYPE_ALARM_ADD -> addAlarm(data.size)
                        // 更多
                        TYPE_MORE_CIRCLE -> {
                            EnergyAlarmMainActivity.start(context)
                        }
                        else -> {
                            // Items whose nextRemindTime is -1 open the ring screen with their id.
                            // Any other value marks a scheduled alarm, which needs module VIP
                            // access to open its details; without access, the overview opens
                            // instead.
                            if (alarmData.nextRemindTime != -1L) {
                                // A missing userInfo counts as no access.
                                val isVip =
                                    userInfo?.isModuleVipAccess("mind_energy") ?: false
                                if (isVip) {
                                    // closed alarms and alarms on other days are filtered out, so look the alarm up by id
                                    data.firstOrNull { it.id == alarmData.id }?.let {
                                        AlarmDetailsActivity.start(
                                            context,
                                            it
                                        )
                                    }
                                } else {
                                    EnergyAlarmMainActivity.start(context)
                                }
                            } else {
                                AlarmBellRingActivity.start(context, alarmData.id)
                            }
                        }
                    }
                }
            })
        }
    }

}

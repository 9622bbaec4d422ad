/*
 * Fills a profile header from a UserInfo: avatar, name, gender, age, location, intro, counters,
 * meditation stats, follow button, tags and the embedded room list. setData must run first,
 * because it stores the UserInfo and the two callbacks that the click handler,
 * changeMeditationVisibleType and setTrendsCount read afterwards. Clicks do not change follow or
 * visibility state themselves. They report the current state to the caller's callbacks, and the
 * caller later pushes changes back through updateFollowStatus or changeMeditationVisibleType.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginAndRun
import com.evnotra.mindfulness.extension.formatCountWan
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity
import com.evnotra.mindfulness.ui.personal.NewPersonalCardActivity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.TimeFormatter
import app.databinding.PersonalRoomBinding

class PersonalSpaceHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this view as parent, then binds the inflated result.
     */
    val binding = PersonalRoomBinding.bind(LayoutInflater.from(context).inflate(R.layout.personal_room, this))
    /**
     * Read once on first use and compared with userInfo.appUid to tell whether the profile belongs
     * to the current user.
     */
    private val uid by lazy { PrefsUtil.getUid() }
    /**
     * A single span instance reused by every getSpanString call.
     */
    private val colorSpan by lazy { ForegroundColorSpan(context.getColorCompat(R.color.color_main_00C7C3)) }
    /**
     * onClick, changeMeditationVisibleType and setTrendsCount read this field, so each throws
     * UninitializedPropertyAccessException if called before setData.
     */
    private lateinit var userInfo: UserInfo
    private var onMeditationVisibleCallback: ((Int) -> Unit)? = null
    private var onFollowCallback: ((Boolean) -> Unit)? = null

    init {
        binding.iconView.setOnClickListener(this::onClick)
        binding.contentText.setOnClickListener(this::onClick)
        binding.badgeAvatarView.setOnClickListener(this::onClick)
    }

    /**
     * Joins the two parts and colors only the first. With a first part of length 3, the span
     * covers indices 0 to 3 and the label keeps the default color.
     */
    private fun getSpanString(first: String, second: String): SpannableStringBuilder {
        val text = SpannableStringBuilder().apply { append(first + second) }
        text.setSpan(colorSpan, 0, first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun setMeditationVisible(userInfo: UserInfo) {
        // When the stats are not public, the three durations show fixed masks, the icon switches
        // to its disabled image and the level line shows a hint instead of the last record.
        if (!userInfo.isMeditationVisibleToPublic) {
            binding.detailText.text = "**"
            binding.actionText.text = "***"
            binding.statusText.text = "****"
            binding.iconView.setImageResource(R.drawable.icon_mine_teaching_disable)
            binding.levelText.text = getViewString(R.string.teaching_hint)
            binding.levelText.isVisible = true
        } else {
            binding.detailText.text = "${userInfo.todayLengthOfTime}"
            binding.actionText.text = "${userInfo.thisWeekLengthOfTime}"
            binding.statusText.text = "${userInfo.thisMonthLengthOfTime}"
            binding.iconView.setImageResource(R.drawable.icon_mine_teaching_show)
            // The latest-record line is hidden when lastTimeAxis is null. The hidden branch sets
            // the hint text and always shows it.
            binding.levelText.isVisible = userInfo.lastTimeAxis != null
            userInfo.lastTimeAxis?.let {
                binding.levelText.text = context.getString(
                    R.string.latest_record_right,
                    TimeFormatter.formatDateLabel(it.startTime.toLong()), it.title, "${it.lengthOfTime}"
                )
            }
        }
    }

    private fun setSexData(gender: Int) {
        // Values 0 and 3 hide the gender line and 1 and 2 pick a label. Any other value shows the
        // line with empty text.
        val hasValue = when (gender) {
            0, 3 -> false
            else -> true
        }
        binding.noteText.isVisible = hasValue
        if (!hasValue) return
        binding.noteText.text = when (gender) {
            1 -> getViewString(R.string.text_male)
            2 -> getViewString(R.string.text_female)
            else -> ""
        }
    }

    fun changeMeditationVisibleType(type: Int) {
        userInfo.meditationShowType = type
        setMeditationVisible(userInfo)
    }

    fun onClick(v: View?) {
        when (v?.id) {
            // Reports the current state, 1 when the stats are public and 0 otherwise; the callback
            // decides what to change.
            R.id.icon_view -> onMeditationVisibleCallback?.invoke(if (userInfo.isMeditationVisibleToPublic) 1 else 0)
            R.id.content_view -> context.checkLoginAndRun {
                if (userInfo.isSelf) {
                    AccountCenterActivity.start(context)
                } else {
                    // Statuses 0 and 1 ask the caller to follow (true). Every other status,
                    // including 2 and -1, passes false.
                    if (userInfo.followStatus == 0 || userInfo.followStatus == 1) {
                        onFollowCallback?.invoke(true)
                    } else {
                        onFollowCallback?.invoke(false)
                    }
                }
            }

            R.id.lvAvatar -> NewPersonalCardActivity.start(context, userInfo.appUid)
        }
    }

    fun setData(
        userInfo: UserInfo,
        onMeditationVisibleCallback: ((Int) -> Unit)? = null,
        onFollowCallback: ((Boolean) -> Unit)? = null
    ) {
        this.userInfo = userInfo
        this.onMeditationVisibleCallback = onMeditationVisibleCallback
        this.onFollowCallback = onFollowCallback
        GlideUtil.displayImageAny(context, userInfo.avatar ?: "", binding.avatarView, R.drawable.img_default_avatar)
        // Falls back to the username when the nickname is empty.
        binding.valueText.text = if (userInfo.nickname.isNotEmpty()) userInfo.nickname else userInfo.username
        setSexData(userInfo.gender)

        binding.dateText.isVisible = userInfo.constellation.isNotEmpty()
        binding.dateText.text = userInfo.constellation
        // The age line is hidden only when showType is 0 or 2, but its text is set either way.
        binding.titleText.isVisible = userInfo.showType != 0 && userInfo.showType != 2
        binding.titleText.text = context.getString(R.string.XX_old, "${userInfo.age}")

        binding.subtitleText.isVisible = userInfo.run { country.isNotEmpty() || province.isNotEmpty() || city.isNotEmpty() }
        // Users abroad see only the country. Matching province and city show the city once;
        // otherwise the two are joined with no separator, so province "A" and city "B" give "AB".
        binding.subtitleText.text = when {
            userInfo.isAbroad == 1 -> String.format("%s", userInfo.country)
            userInfo.province.contentEquals(userInfo.city) -> String.format("%s", userInfo.city)
            else -> String.format("%s%s", userInfo.province, userInfo.city)
        }
        binding.countText.isVisible = userInfo.introduce.isNotEmpty()
        binding.countText.text = context.getString(R.string.text_others_introduce, userInfo.introduce)
        // The owner sees threadNum and other viewers see threadNumSee; setTrendsCount may later
        // replace the figure shown to other viewers.
        binding.footerText.text = getSpanString(
            "${context.formatCountWan(if (uid == userInfo.appUid) userInfo.threadNum else userInfo.threadNumSee)}",
            getViewString(R.string.count_sends)
        )
        binding.hintText.text = getSpanString(
            context.formatCountWan(userInfo.laudNum),
            getViewString(R.string.count_like)
        )
        binding.timeText.text = getSpanString(
            context.formatCountWan(userInfo.fansNum),
            getViewString(R.string.count_follower)
        )
        binding.nameText.text = getSpanString(
            context.formatCountWan(userInfo.followNum),
            getViewString(R.string.text_following)
        )
        setMeditationVisible(userInfo)
        // INVISIBLE rather than GONE keeps the icon's space in the layout for other users.
        binding.iconView.visibility = if (userInfo.isSelf) View.VISIBLE else View.INVISIBLE
        updateFollowStatus(userInfo)

        // tagView.setData decides the tag view's visibility, so the divider copies that visibility
        // only after the call.
        if (userInfo.threadNum > 0) {
            binding.tagView.setAppUid(userInfo.appUid, userInfo.nickname.ifEmpty { userInfo.username })
            binding.tagView.setData(userInfo.tagList, userInfo.appUid == uid)
            binding.bottomDividerView.visibility = binding.tagView.visibility
        } else {
            binding.tagView.isVisible = false
            binding.bottomDividerView.isVisible = false
        }
        binding.roomView.setData(userInfo.showHome, userInfo.isSelf)
    }

    fun setTrendsCount(count: Int) {
        // Applies only to someone else's profile, so the owner's threadNum count is never
        // overwritten.
        if (uid != this.userInfo.appUid) {
            binding.footerText.text = getSpanString(
                "${context.formatCountWan(count)}",
                getViewString(R.string.count_sends)
            )
        }
    }

    fun updateFollowStatus(userInfo: UserInfo) {
        // The owner sees a fixed label, and the background keeps whatever drawable it already had.
        if (userInfo.isSelf) {
            binding.contentText.text = getViewString(R.string.text_add_book)
            return
        }
        // The outlined shape is the default for statuses 0, 1 and unknown values; statuses 2 and
        // -1 switch to a solid shape, each with its own label.
        var drawable = context.getDrawableCompat(R.drawable.shape_r36_16_00c7c3_stroke1)
        val string = when (userInfo.followStatus) {
            0 -> R.string.text_focus_on
            1 -> R.string.text_focus_on
            2 -> {
                drawable = context.getDrawableCompat(R.drawable.shape_r36_eeeeee_solid)
                R.string.text_focused__
            }

            -1 -> {
                drawable = context.getDrawableCompat(R.drawable.shape_r36_eeeeee_solid)
                R.string.text_focused
            }

            else -> {
                R.string.text_focus_on
            }
        }
        binding.contentText.text = binding.contentText.getViewString(string)
        binding.contentText.background = drawable
    }

}

/*
 * Builds share-card pages for a ViewPager from a list of integer card types, filling each page
 * from a UserInfo set beforehand. Types 0 to 4 inflate share_flow and show one enlarged statistic
 * with a QR code. Any other type inflates flow_content, where types 5 and 6 fill three
 * number/label pairs and a subtitle. Each page's root view also serves as its pager key. The page
 * most recently made primary is remembered so a caller can fetch its content view.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.databinding.FlowContentBinding
import app.databinding.ShareFlowBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.formatLargeCount
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.TimeFormatter

/**
 * 个人卡片适配器
 */
class NewPersonalCardAdapter(private val cardDataList: ArrayList<Int>) : PagerAdapter() {
    /**
     * Read once on first use. Card type 6 compares it with the shown user's appUid to choose which
     * post count to display.
     */
    private val myUid by lazy {
        PrefsUtil.getUid()
    }

    private var userInfo: UserInfo? = null

    /**
     * Root view of the page last passed to setPrimaryItem; it stays null until the pager first
     * makes a page primary.
     */
    private var currentView: View? = null

    /**
     * Returns the first child of that root, treating the root as a ConstraintLayout. A null root
     * gives null, and a failed cast is caught, printed and also turned into null.
     */
    fun getCurrentView(): View? {
        try {
            return (currentView as ConstraintLayout?)?.run {
                getChildAt(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Only pages instantiated after this call see the new value, since each page binds its data
     * once when it is created. With null, pages are still inflated but left unfilled.
     */
    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return cardDataList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val cardType = cardDataList[position]
        // Types 0 to 4 all take the persist layout; any other value, including negatives or values
        // above 6, falls through to the introduce layout.
        val view = if (
            cardType == 0 ||
            cardType == 1 ||
            cardType == 2 ||
            cardType == 3 ||
            cardType == 4
        ) {
            View.inflate(container.context, R.layout.share_flow, null).apply {
                doPersistType(this, cardType)
            }
        } else {
            View.inflate(container.context, R.layout.flow_content, null).apply {
                doIntroduceType(this, cardType)
            }
        }
        // The inflated view is both added to the container and returned as the page key. That is
        // why isViewFromObject can compare by identity and destroyItem can cast the key straight
        // back to View.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // The key is the root view returned by instantiateItem, so this cast holds for every page
        // this adapter creates.
        currentView = obj as View
    }

    /**
     * 卡片类型 0~4 : 坚持
     */
    private fun doPersistType(view: View, cardType: Int) {
        val binding = ShareFlowBinding.bind(view)
        // When userInfo is null nothing below runs, and the inflated layout keeps its default
        // content.
        userInfo?.run {
            GlideUtil.displayImageAny(
                view.context,
                avatar ?: "",
                binding.avatarImage,
                R.drawable.icon_avatar_default
            )
            GlideUtil.displayImageAny(
                view.context,
                qrCode,
                binding.iconThree
            )
            // Type 0 is the registration card, types 1 to 3 share the monthly learning label, and
            // type 4 has its own label. The empty else branch is never reached from
            // instantiateItem.
            binding.labelFive.text =
                when (cardType) {
                    0 -> {
                        view.getViewString(R.string.registration)
                    }
                    1, 2, 3 -> {
                        view.getViewString(R.string.learning_this_month)
                    }
                    4 -> {
                        view.getViewString(R.string.wow_high)
                    }
                    else -> ""
                }

            // An empty introduction is replaced by the introduce_empty string, so the sentence
            // built below always has text after its colon.
            val preWordsOfIntroduce = if (introduce.isEmpty()) {
                view.getViewString(R.string.introduce_empty)
            } else {
                introduce
            }
            // Uses username when nickname is empty, then joins the name and the introduction into
            // one sentence for labelTwo.
            val nicknameValue =
                (if (nickname.isEmpty()) username else nickname).run {
                    String.format("我是%s：%s", this, preWordsOfIntroduce)
                }
            binding.labelTwo.text = nicknameValue

            // Starts as the days suffix, which types 0, 2 and 4 keep; types 1 and 3 overwrite it.
            var postfixString = view.getViewString(R.string.days)
            val value = when (cardType) {
                // 注册天数
                0 -> this.joinOfDay.toString()
                // 时长，超过 100000 时以万为单位
                1 ->
                    if (lengthOfTime > 100000) {
                        // For an integer 123456: dividing by 1000 gives 123, and dividing by 10
                        // gives 12.3. Digits past the first decimal are dropped, not rounded, so
                        // 123999 also shows 12.3. A value of exactly 100000 still takes the plain
                        // branch.
                        postfixString =
                            "万" + view.getViewString(R.string.learning_time)
                        ((lengthOfTime / 1000).toDouble() / 10f).toString()
                    } else {
                        postfixString = view.getViewString(R.string.learning_time)
                        lengthOfTime.toString()
                    }
                2 -> this.lengthOfDay.toString()
                // -> 累计次数
                3 -> {
                    postfixString = view.getViewString(R.string.total_times)
                    this.totalTimes.toString()
                }
                // -> 连续天数
                4 -> consecutiveDays.toString()
                else -> ""
            }

            // labelFour is shown only on the registration card.
            binding.labelFour.visibility = if (cardType == 0) View.VISIBLE else View.GONE

            // 数值部分使用大字号
            val builder = SpannableStringBuilder()
            builder.run {
                append(value)
                    .append(postfixString)
                // Only the first value.length characters, the number, get the 26 size; the true
                // flag makes that unit dip. The suffix keeps the view's own text size.
                // EXCLUSIVE_EXCLUSIVE stops the span from widening if text is later inserted at
                // its edges.
                setSpan(AbsoluteSizeSpan(26, true), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.labelThree.text = builder

            // Tapping the QR image opens the image browser with the image view and the qrCode of
            // the user the page was bound with.
            binding.iconThree.setOnClick {
                ImageBrowerActivity.launch(view.context, binding.iconThree, qrCode)
            }
        }
    }

    /**
     * 卡片类型 : 介绍
     */
    private fun doIntroduceType(view: View, cardType: Int): Unit {
        val binding = FlowContentBinding.bind(view)
        // As in doPersistType, a null userInfo leaves the page with only its inflated defaults.
        userInfo?.run {
            view.run {
                GlideUtil.displayImageAny(
                    context,
                    avatar ?: "",
                    binding.coverImage,
                    R.drawable.icon_avatar_default
                )
                // 昵称
                binding.countText.text =
                    nickname.run {
                        if (isEmpty()) {
                            username
                        } else {
                            nickname
                        }
                    }
                binding.statusText.text = "ID:" + appUid
                // 二维码
                val qrCodeUrl = qrCode
                GlideUtil.displayImageAny(
                    context,
                    qrCodeUrl,
                    binding.badgeImage
                )
                // Only types 5 and 6 fill the three number/label pairs and the subtitle. Any other
                // type keeps just the avatar, name, ID and QR code set above.
                when (cardType) {
                    5 -> {

                        binding.timeText.text = todayLengthOfTime.toString()
                        binding.tagText.text = resources.getString(
                            R.string.widget_todaylengthoftime
                        )

                        binding.priceText.text = thisWeekLengthOfTime.toString()
                        binding.descText.text = resources.getString(
                            R.string.widget_thisWeekLengthOftime
                        )

                        binding.durationText.text = thisMonthLengthOfTime.toString()
                        binding.authorText.text = resources.getString(
                            R.string.thisMonthLengthOftime
                        )

                        // Describes the last session: its startTime, converted to a Long, goes
                        // through formatDateLabel, and its length is passed as text. Without a
                        // lastTimeAxis the subtitle falls back to introduce_empty.
                        binding.subtitleText.text = lastTimeAxis?.let {
                            context.getString(
                                R.string.widget_last_length_of_time_with_space,
                                TimeFormatter.formatDateLabel(it.startTime.toLong()),
                                ""+it.lengthOfTime
                            )
                        } ?: view.getViewString(
                            R.string.introduce_empty
                        )
                    }
                    6 -> {
                        // On the current user's own profile, threadNum is shown. For anyone else
                        // takeIf yields null, and threadNumSee is shown instead.
                        binding.timeText.text = formatLargeCount(context, 
                            threadNum.takeIf {
                                appUid == myUid
                            } ?: threadNumSee
                        )
                        binding.tagText.text = resources.getString(
                            R.string.widget_posts
                        )
                        binding.priceText.text = formatLargeCount(context, 
                            laudNum
                        )
                        binding.descText.text = resources.getString(
                            R.string.widget_favorites
                        )
                        binding.durationText.text = formatLargeCount(context, 
                            fansNum
                        )
                        binding.authorText.text = resources.getString(
                            R.string.widget_fans
                        )

                        binding.subtitleText.text =
                            if (introduce.isEmpty()) {
                                view.getViewString(
                                    R.string.introduce_empty
                                )
                            } else {
                                introduce
                            }
                    }
                    else -> {

                    }
                }
                // qrCodeUrl is captured at bind time. A click therefore opens the URL the page was
                // built with, even if setUserInfo is called later.
                binding.badgeImage.setOnClick {
                    ImageBrowerActivity.launch(context, binding.badgeImage, qrCodeUrl)
                }
            }
        }
    }
}

/*
 * Builds a trend card by inflating a shared card frame and then the subclass's own layout into its
 * inner container. It fills the header, time, comment count and praise state from a TrendsEntity.
 * setData must run before any click, because onClick reads itemData and that is only assigned at
 * the end of binding. A click on the avatar, name or icon_img opens the author's space. The
 * comment action opens details with the keyboard, the praise action toggles locally and posts to
 * the server, and the more icon reports the position to onTrendsEventListener.
 */
package com.evnotra.mindfulness.widget.trends

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.databinding.MessageCardBinding
import butterknife.ButterKnife
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.runIfLoggedIn
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.TimeFormatter
import io.reactivex.Single as SingleUtil
import io.reactivex.disposables.Disposable

abstract class TrendsContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected lateinit var binding: MessageCardBinding
    private var childBinding: ViewBinding? = null
    protected lateinit var itemData: TrendsEntity
    /**
     * The list position passed back through onMoreAction; it is replaced on each setData.
     */
    protected var position: Int = 0
    /**
     * Holds the pending time-label subscription so that a rebind can cancel it.
     */
    private var timeDisposable: Disposable? = null
    protected val uid by lazy { PrefsUtil.getUid() }
    var onTrendsEventListener: ITrendsEventListener? = null

    /**
     * initView must come first, because initClick reads binding and initView assigns it. This runs
     * inside the base constructor, so a subclass's getChildLayoutId is called before the
     * subclass's own properties are initialized and must not depend on them.
     */
    init {
        initView()
        initClick()
    }

    private fun initClick() {
        binding.run {
            avatar.setOnClickListener(this@TrendsContainerView::onClick)
            labelOne.setOnClickListener(this@TrendsContainerView::onClick)
            icon.setOnClickListener(this@TrendsContainerView::onClick)
            actionOne.setOnClickListener(this@TrendsContainerView::onClick)
            actionThree.setOnClickListener(this@TrendsContainerView::onClick)
            labelTwo.setOnClickListener(this@TrendsContainerView::onClick)
        }
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.message_card, this)
        binding = MessageCardBinding.bind(view)
        // The subclass layout is attached inside binding.layout, which childView exposes.
        LayoutInflater.from(context).inflate(getChildLayoutId(), binding.layout)
        ButterKnife.bind(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @LayoutRes
    abstract fun getChildLayoutId(): Int

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun setCommonData(itemData: TrendsEntity) {
        binding.run {
            GlideUtil.displayImageAny(
                context,
                itemData.avatar,
                avatar
            )
            labelOne.text = itemData.nickname

            // When deciding the divider color, topped wins over custom top, so an item with both
            // flags gets background_tag_show.
            groupCard.isVisible = itemData.isTopped() || itemData.isCustomTop()
            if (itemData.isTopped() || itemData.isCustomTop()) {
                val colorId = if (itemData.isTopped()) R.color.background_tag_show else R.color.label_light_blue_bg
                val color = context.getColorCompat(colorId)
                divider.setBackgroundColor(color)
            }

            val single = SingleUtil.create<String> { emitter ->
                val value = TimeFormatter.formatRelativeTime(itemData.create_time)
                emitter.onSuccess(value)
            }
            // Cancels the previous item's pending label so a rebound card can't receive an older
            // time text.
            timeDisposable?.dispose()
            timeDisposable = single.compose(RxSchedulers.singleSchedulers()).subscribe {
                // Private items get the only-self suffix, giving "<relative time> · <only-self
                // text>".
                labelTwo.text = if (itemData.isPrivate()) "$it · ${context.getString(R.string.space_only_self)}" else it
            }

            // A count of 0 shows the interact label instead, while a count of 12 shows "12".
            actionOne.text = if (itemData.comment_num != 0L) "${itemData.comment_num}" else actionOne.context.getString(R.string.description_interact)

            setPraiseStatus(itemData)
            // Assigned last; onClick reads it, so setData must have run before the card is
            // clickable.
            this@TrendsContainerView.itemData = itemData
        }
    }

    /**
     * Stores position first so the more-action callback reports the current row. isHideMore makes
     * the more icon invisible while keeping its space in the layout.
     */
    open fun setData(itemData: TrendsEntity, position: Int, isHideMore: Boolean = false) {
        this.position = position
        binding.run {
            icon.isInvisible = isHideMore
        }
        setCommonData(itemData)
    }


    private fun setPraiseStatus(itemData: TrendsEntity) {
        binding.actionThree.apply {
            // Zero praises shows the thumb-up title, and the color and icon follow isPraised.
            text = if (itemData.laud_num != 0L) "${itemData.laud_num}" else context.getString(R.string.space_thumb_up_title)
            val colorId = if (itemData.isPraised()) R.color.label_main else R.color.font_black
            setTextColor(context.getColorCompat(colorId))
            val drawableId = if (itemData.isPraised()) R.drawable.icon_like_16 else R.drawable.icon_like_16_unselect
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(drawableId), null, null, null)
        }
    }

    val childView: View
        get() = binding.layout

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.label_one,
            R.id.icon_img,
            R.id.avatar,
            -> PersonalSpaceActivity.start(context, itemData.app_uid)
            R.id.action_one -> context.runIfLoggedIn { TrendsDetailsActivity.start(context, itemData, showKeyboard = true) }
            R.id.action_three -> context.runIfLoggedIn {
                itemData.run {
                    // The request carries the state from before toggling: 1 when already praised,
                    // 0 when not. The local flip and redraw happen right after subscribing, not in
                    // the response.
                    TServerImpl.postPraises(if (isPraised()) 1 else 0, 0, tid)
                        .subscribe(PraiseErrorObserver())
                    changePraiseStatus()
                    setPraiseStatus(this)
                    // Checked on the already toggled state, so the toast appears only when the
                    // user has just praised.
                    if (isPraised()) {
                        context.showToastText(getViewString(R.string.forum_thumb_up))
                    }
                }
            }
            R.id.icon -> context.runIfLoggedIn {
                onTrendsEventListener?.onMoreAction(position)
            }
        }
    }

}

/*
 * Cycles a list of texts through a TextSwitcher, moving to the next one every intervalTime
 * milliseconds with slide animations. The styling setters store values that makeView reads when
 * the factory builds the child TextViews. setDatas installs that factory, loads the list and
 * starts an Rx interval whose ticks advance index. The same index is reported to the click
 * listener. Lifecycle pause and resume events stop and restart the interval once the view is
 * registered as an observer.
 */
package com.evnotra.mindfulness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.ColorRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.RxSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable

/*
 *Description:
 *Text switcher that cycles through its texts at a fixed interval.
 */
class ScrollTextSwitch<T : CharSequence> : TextSwitcher, ViewSwitcher.ViewFactory,
        LifecycleObserver {
    /**
     * Ellipsize mode for new children; null leaves the TextView default.
     */
    private var where: TextUtils.TruncateAt? = null
    private var index = 0
    private var disposable: Disposable? = null
    private var onTextSwitchItemClickListener: OnTextSwitchItemClickListener? = null
    private var textSize = 15f
    private var gravity = Gravity.CENTER
    private val datas by lazy {
        ArrayList<T>()
    }
    private var intervalTime = 2000L
    /**
     * The value -1 means maxLines is not applied to the children.
     */
    private var maxLines = -1
    @ColorRes
    private var textColor = R.color.c_999999


    constructor(context: Context?) : super(context) {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.scroll_switch_down_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.scroll_switch_down_out)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.scroll_switch_down_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.scroll_switch_down_out)
    }

    @SuppressLint("CheckResult")
    fun setDatas(dataList: List<T>) {
        // The factory builds the child TextViews from the current size, color, maxLines, ellipsize
        // and gravity. Call those setters before the first setDatas.
        if (childCount == 0) setFactory(this)
        datas.clear()
        datas.addAll(dataList)
        index = 0
        // getOrNull keeps an empty list from throwing and shows an empty string instead.
        setText(datas.getOrNull(index) ?: "")
        // The new timer replaces any running one and waits a full interval before the first
        // switch.
        startScrollTimer()
    }

    fun clearDatas() {
        datas.clear()
        setText("")
        disposable?.dispose()
    }

    override fun makeView(): View {
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = gravity
        val textView = TextView(context)
        textView.textSize = textSize
        textView.setTextColor(textView.context.getColorCompat(textColor))
        textView.layoutParams = layoutParams
        if (maxLines != -1) textView.maxLines = maxLines
        where?.let { textView.ellipsize = it }
        // Reads index at tap time rather than binding a fixed position, since the two children are
        // reused for every item.
        textView.setOnClickListener {
            onTextSwitchItemClickListener?.onItemClick(index)
        }
        return textView
    }

    /**
     * start flipping
     */
    private fun startScrollTimer() {
        // Disposing first means the check below always passes. Each call therefore starts a fresh
        // interval that reads the current intervalTime, so a changed interval takes effect on the
        // next setDatas or resume.
        disposable?.dispose()
        if (disposable == null || disposable?.isDisposed == true) {
            disposable =
                    Flowable.interval(intervalTime, TimeUnit.MILLISECONDS)
                            .compose(RxSchedulers.flowableSchedulers())
                            .subscribe({
                                if (!datas.isNullOrEmpty()) {
                                    index++
                                    index %= datas.size
                                    setText(datas[index])
                                }
                            }) {
                                // An error ends the subscription, so switching stops until the
                                // timer is started again.
                                it.printStackTrace()
                            }

        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseEvent() {
        disposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeEvent() {
        // Restarts the interval even when the list is empty, for example after clearDatas; the
        // empty-list check in each tick then leaves the text unchanged.
        startScrollTimer()
    }

    /**
     * Size, color, maxLines and ellipsize reach only children built later by makeView. Once the
     * factory has been set by setDatas, they no longer change what is shown.
     */
    fun setTextSize(textSize: Float): ScrollTextSwitch<T> {
        this.textSize = textSize
        return this
    }

    fun setMaxLines(maxLines: Int): ScrollTextSwitch<T> {
        this.maxLines = maxLines
        return this
    }

    fun setTextColor(@ColorRes textColor: Int): ScrollTextSwitch<T> {
        this.textColor = textColor
        return this
    }

    fun setIntervalTime(intervalTime: Long): ScrollTextSwitch<T> {
        this.intervalTime = intervalTime
        return this
    }

    fun setEllipsize(where: TextUtils.TruncateAt): ScrollTextSwitch<T> {
        this.where = where
        return this
    }

    /**
     * Unlike the other setters, this also updates children that already exist, by rewriting each
     * child's FrameLayout params.
     */
    fun setGravity(gravity: Int): ScrollTextSwitch<T>? {
        this.gravity = gravity
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt != null) {
                val layoutParams = childAt.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = gravity
                childAt.layoutParams = layoutParams
            }
        }
        return this
    }

    interface OnTextSwitchItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnTextSwitchItemClickListener(onTextSwitchItemClickListener: OnTextSwitchItemClickListener?) {
        this.onTextSwitchItemClickListener = onTextSwitchItemClickListener
    }
}

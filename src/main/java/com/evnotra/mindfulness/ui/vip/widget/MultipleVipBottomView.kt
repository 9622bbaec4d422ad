/*
 * Shows a VIP purchase bottom sheet that offers up to two goods in a two-column grid. It also
 * shows a consent sentence whose three phrases open two agreement pages and the FAQ screen.
 * doBusiness wires the clicks and the list. The host then calls either setData to fill the goods
 * or failed to show a retry prompt, and each call swaps which of the title text and the content
 * group is visible. Tapping a cell marks it selected in the adapter, and the buy button passes the
 * adapter's selected entity to onClickBuyVip from inside the policy-agreement check.
 */
package com.evnotra.mindfulness.ui.vip.widget

import app.vip.adapter.VipGoodsAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.extension.checkAgreePolicyThenDo
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.vip.VipProblemActivity
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.widget.BottomSheetView
import app.databinding.MultipleVipBottomViewBinding

/**
 * 购买vip底部弹窗（多个商品）
 */
class MultipleVipBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr) {

    /**
     * Receives the adapter's currently selected good once the buy button gets past the agreement
     * check; nothing happens if it is unset.
     */
    var onClickBuyVip: ((ModuleVipGoodEntity) -> Unit)? = null
    /**
     * Invoked when the title text is tapped; failed() makes that text visible and setData hides
     * it, so this acts as the retry hook.
     */
    var onFailedRetry: (() -> Unit)? = null

    /**
     * Bound lazily from childRootView on first use, which happens in doBusiness through initView.
     */
    private val rootBinding by lazy {
        MultipleVipBottomViewBinding.bind(childRootView)
    }

    private val dataAdapter by lazy {
        VipGoodsAdapter()
    }

    override fun getLayoutId(): Int = R.layout.dialog_2

    /**
     * Rebuilt on every read. Each of the three phrases must occur in the consent string, because
     * indexOf returns -1 for a missing one and that start would not be a valid span position.
     */
    private val tipSpan: SpannableStringBuilder
        get() {
            val content = getViewString(R.string.vip_agree_to_pay_wechat)
            val privateText = getViewString(R.string.vip_disclaimer)
            val userText = getViewString(R.string.vip_agree_text)
            val vipText = getViewString(R.string.vip_service_text)

            // The range found for vip_agree_text opens vipPrivacyUrl, while the range for
            // vip_disclaimer (further down) opens privacyUrl.
            val privateTextIndex = content.indexOf(userText)
            val privateTextEndIndex = privateTextIndex + userText.length

            val userTextIndex = content.indexOf(privateText)
            val userTextEndIndex = userTextIndex + privateText.length

            val vipTextIndex = content.indexOf(vipText)
            val vipTextEndIndex = vipTextIndex + vipText.length

            return SpannableStringBuilder().append(content).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 会员服务协议
                        CommonActivity.startWebPage(context, ApiUrls.vipPrivacyUrl)
                    }

                    // The empty override skips ClickableSpan's default link colour and underline,
                    // so the phrase draws like the surrounding text.
                    override fun updateDrawState(ds: TextPaint) = Unit
                }, privateTextIndex, privateTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 免费声明用户协议
                        CommonActivity.startWebPage(context, ApiUrls.privacyUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) = Unit
                }, userTextIndex, userTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 常见问题
                        VipProblemActivity.start(context)
                    }

                    override fun updateDrawState(ds: TextPaint) = Unit
                }, vipTextIndex, vipTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    /**
     * Requests full-width, wrap-height sizing before the views and the list are wired.
     */
    override fun doBusiness() {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
        initRv()
    }

    private fun initView() {
        with(rootBinding) {
            subtitleText.text = tipSpan
            // The transparent highlight hides the pressed-link background, and LinkMovementMethod
            // is what routes touches to the ClickableSpans.
            subtitleText.highlightColor = Color.TRANSPARENT
            subtitleText.movementMethod = LinkMovementMethod.getInstance()
            button.setOnClick {
                // The cast needs the sheet's context to be a FragmentActivity or it throws
                // ClassCastException; the purchase callback runs only from inside the agreement
                // helper's block.
                checkBox.checkAgreePolicyThenDo(context as FragmentActivity) {
                    onClickBuyVip?.invoke(dataAdapter.selectedEntity)
                }
            }
            titleText.setOnClick {
                onFailedRetry?.invoke()
            }
        }
    }

    private fun initRv() {
        rootBinding.list.apply {
            // Two columns match setData keeping at most two goods, so they sit side by side in a
            // single row.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            // With no item animator, selection changes redraw cells without change animations.
            itemAnimator = null
            addItemDecoration(EmptyItemDecoration())
            adapter = dataAdapter.apply {
                // Each tap marks that position as selected, and the buy button later reads
                // selectedEntity from the same adapter.
                setOnItemClickListener(AdapterItemClickListener(this))
            }
        }
    }

    /**
     * 添加失败重试 ui
     */
    fun failed() {
        with(rootBinding) {
            // Shows the retry text and hides the goods group; setData reverses both.
            titleText.isVisible = true
            group.isGone = true
        }
    }

    /**
     * 填充数据，最多取前两个数据
     */
    fun setData(info: List<ModuleVipGoodEntity>) {
        with(rootBinding) {
            titleText.isGone = true
            group.isVisible = true

            button.text = getViewString(R.string.vip_now_open)

            // Takes the first good's title and turns literal backslash-n pairs into line breaks,
            // so "Year\nPlan" shows as two lines. An empty list gives null here, which goes
            // through nullToEmpty.
            hintText.text = nullToEmpty(info.firstOrNull()?.title).replace("\\n", "\n")
            // A list of five goods shows only the first two, and a single good fills one cell.
            dataAdapter.setData(info.take(2))
        }
    }

    private class EmptyItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Adds no offsets, so grid cells get no extra spacing.
         */
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) = Unit
    }

    private class AdapterItemClickListener(private val adapter: VipGoodsAdapter) :
        BaseViewBindingRVAdapter.OnItemClickListener {
        /**
         * Forwards the tapped position to the adapter as its selected item.
         */
        override fun onItemClick(view: View, position: Int) {
            adapter.setSelectedPosition(position)
        }
    }
}

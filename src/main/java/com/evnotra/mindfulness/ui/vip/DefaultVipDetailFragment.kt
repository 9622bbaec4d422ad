/*
 * Shows the membership page: for members it shows the expiry date and a service image, and for
 * non-members it shows a horizontal list of purchasable plans, a bulletin, a policy agreement and
 * a buy button. doBusiness registers the fragment as its own IVipDetailListener, then sets up the
 * policy text, click handlers and header. After that it calls refreshVipState, which picks one of
 * the two layouts, and loads intro views from the server. The plan list in vipGoodList and the
 * selection index currPosition are shared by the network callback, the item click listener and the
 * buy button. Showing the fragment again, a login or a payment reruns refreshVipState, so the plan
 * list is refetched each time.
 */
package com.evnotra.mindfulness.ui.vip

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MeditationPageBinding
import app.helper.DateUtils
import app.vip.adapter.VipMoneyAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.extension.checkAgreePolicyThenDo
import com.evnotra.mindfulness.extension.showNetworkError
import com.evnotra.mindfulness.extension.toClickableHtml
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.vip.entity.VipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipIntroEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.vip.VipIntroView

class DefaultVipDetailFragment : BaseVipDetailFragment<MeditationPageBinding>(),
    BaseVipDetailFragment.IVipDetailListener {

    companion object {
        /**
         * Stores the two flags in the fragment arguments under the keys "web_enter" and
         * "extra_is_show_bottom_space".
         */
        fun newInstance(webEnter: Boolean, isShowBottomSpace: Boolean): DefaultVipDetailFragment {
            return DefaultVipDetailFragment().apply {
                arguments = bundleOf(
                    "web_enter" to webEnter,
                    "extra_is_show_bottom_space" to isShowBottomSpace
                )
            }
        }

        /**
         * Only scrollY is used. The separator is shown while the content is scrolled down from the
         * top and is hidden again at scrollY 0.
         */
        private fun onBannerScroll(
            views: MeditationPageBinding,
            view: NestedScrollView,
            scrollX: Int, scrollY: Int,
            oldScrollX: Int, oldScrollY: Int
        ) {
            // 过渡一下
            val vMask = views.separatorView
            vMask.setVisibility(if (scrollY > 0) View.VISIBLE else View.GONE)
        }

        /**
         * Posted from onClick 500 ms after a tap, so each clicked view accepts a single tap per
         * half second.
         */
        private fun reenableView(view: View) {
            view.isEnabled = true
        }
    }

    private val priceAdapter by lazy { VipMoneyAdapter() }
    /**
     * Stays -1 until a nonempty plan list arrives. At -1, getOrNull in the buy handler yields
     * null.
     */
    var currPosition = -1
    /**
     * Holds only the plans whose isStatusOk is true, in server order. Adapter positions index
     * straight into it.
     */
    var vipGoodList = ArrayList<VipGoodEntity>()
        private set

    /**
     * Lazy so the same instance is reused. setupGoodList removes it before adding it, so repeated
     * setup never stacks the 16 dp spacing.
     */
    private val goodDecoration by lazy {
        Tools.createRecyclerDivider(requireContext(), 0, dpToPxInt(16), 0)
    }

    private fun createMatchWidthParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

    /**
     * Both the protocol and privacy phrases must occur inside the vip_policy string. indexOf gives
     * -1 for a missing phrase, and setSpan rejects a negative start.
     */
    private fun buildPolicyText(): SpannableStringBuilder {
        val policy = getString(R.string.vip_policy)
        val protocol = getString(R.string.vip_protocol)
        val privacyPolicy = getString(R.string.privacy_policy)

        val protocolStart = policy.indexOf(protocol)
        val protocolEnd = protocolStart + protocol.length
        val ppStart = policy.indexOf(privacyPolicy)
        val ppEnd = ppStart + privacyPolicy.length

        val text = SpannableStringBuilder()
            .append(policy)
            .apply {
                // The span covering the protocol phrase opens ApiUrls.vipPrivacyUrl. The span
                // covering the privacy phrase opens ApiUrls.privacyUrl.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonActivity.startWebPage(requireActivity(), ApiUrls.vipPrivacyUrl)
                    }
                }, protocolStart, protocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonActivity.startWebPage(requireActivity(), ApiUrls.privacyUrl)
                    }
                }, ppStart, ppEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        return text
    }

    /**
     * Runs on every refreshVipState for a non-member. The adapter and decoration are wired before
     * the request, so the async result lands in a ready RecyclerView.
     */
    private fun initViews() {
        // 先把已知部分填充完整
        setupGoodList()
        showBulletin()
        // 加载数据
        loadVipGoods()
    }

    private fun showBulletin() {
        // If there is no config or no primeEntity, tipText keeps whatever text it had. A null or
        // empty bulletin falls back to the default discount string.
        PrefsUtil.getConfig()?.primeEntity?.let {
            binding.tipText.text = if (it.bulletin == null || it.bulletin == "") {
                getString(R.string.meditation_vip_discount)
            } else {
                it.bulletin
            }
        }
    }

    private fun refreshVipState() {
        // A missing user info or a null isPrime() counts as a non-member, so the purchase layout
        // is shown.
        val isShowOpenVip = PrefsUtil.getUserInfo()?.isPrime() != true
        binding.bottomLayout.setVisibility(if (isShowOpenVip) View.VISIBLE else View.GONE)
        binding.middleLayout.setVisibility(if (isShowOpenVip) View.GONE else View.VISIBLE)
        if (isShowOpenVip) {
            initViews()
        } else {
            showValidDate()
        }
    }

    private fun showValidDate() {
        // A missing user or validDate is formatted as timestamp 0 instead of failing.
        val validDate = PrefsUtil.getUserInfo()?.validDate ?: 0
        binding.labelText.text = DateUtils.formatTimestamp("yyyy-MM-dd", validDate.toLong())
        GlideUtil.displayImageAny(
            requireContext(),
            PrefsUtil.getConfig()?.primeEntity?.service_pic ?: "",
            binding.fourthImage,
            R.drawable.icon_qr_meditation
        )
    }

    private fun bindClickListeners() {
        // All nine views share one listener, which routes by view id in onClick.
        val clickListener = View.OnClickListener { v -> onClick(v) }
        with(binding) {
            thirdImage.setOnClickListener(clickListener)
            firstImage.setOnClickListener(clickListener)
            dateText.setOnClickListener(clickListener)
            titleText.setOnClickListener(clickListener)
            timeText.setOnClickListener(clickListener)
            countText.setOnClickListener(clickListener)
            secondImage.setOnClickListener(clickListener)
            tipText.setOnClickListener(clickListener)
            startButton.setOnClickListener(clickListener)
        }
    }

    private fun showPriceTip(vipGoodEntity: VipGoodEntity) {
        // The order matters. A nonempty introduce wins even for discounted plans and is rendered
        // as clickable HTML. Otherwise a discounted plan shows the trial text, and any other plan
        // shows its per-day price.
        when {
            vipGoodEntity.introduce.isNotEmpty() -> {
                binding.descText.text = vipGoodEntity.introduce.toClickableHtml().trim()
                // Needed so links inside the HTML introduce respond to taps.
                binding.descText.movementMethod = LinkMovementMethod.getInstance()
            }

            vipGoodEntity.isDiscount -> {
                binding.descText.text = getString(R.string.vip_discount_taste)
            }

            else -> {
                binding.descText.text = String.format(
                    getString(R.string.member_price_tip_per_day),
                    vipGoodEntity.price_per_day
                )
            }
        }
    }

    private fun loadVipGoods() {
        TServerImpl.getVipGoodsData()
            .subscribe(object : LiveDataSingleObserver<List<VipGoodEntity>>() {
                override fun onNext(vipGoodList: List<VipGoodEntity>) {
                    super.onNext(vipGoodList)
                    // The list is cleared before filtering, so a retry or reload replaces the
                    // plans instead of appending to them.
                    this@DefaultVipDetailFragment.vipGoodList.clear()
                    vipGoodList.forEach {
                        if (it.isStatusOk) {
                            this@DefaultVipDetailFragment.vipGoodList.add(it)
                        }
                    }
                    priceAdapter.setData(this@DefaultVipDetailFragment.vipGoodList)
                    // An empty result leaves currPosition and the description unchanged, so the
                    // buy button can still pass null.
                    if (this@DefaultVipDetailFragment.vipGoodList.size > 0) {
                        currPosition = 0
                        priceAdapter.setSelectedPosition(currPosition)
                        showPriceTip(this@DefaultVipDetailFragment.vipGoodList[currPosition])
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // The retry action calls this same method again, so each failure can offer a
                    // new retry.
                    requireActivity().showNetworkError {
                        loadVipGoods()
                    }
                }
            })
    }

    private fun setupPolicyText() {
        binding.nameText.text = buildPolicyText()
        // A transparent highlight stops the clicked link range from flashing a background color.
        binding.nameText.highlightColor = Color.TRANSPARENT
        binding.nameText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupGoodList() {
        val rv = binding.recyclerView
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        priceAdapter.setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The tapped index is kept in currPosition so the buy button charges for the plan
                // the user selected.
                currPosition = position
                priceAdapter.setSelectedPosition(position)
                showPriceTip(vipGoodList[position])
            }
        })
        rv.adapter = priceAdapter
        rv.removeItemDecoration(goodDecoration)
        rv.addItemDecoration(goodDecoration)
    }

    private fun setupHeader() {
        // The local copy of the base class property decides which header variant is used. Bottom
        // space shows dividerView and hides both firstImage and thirdImage.
        val isShowBottomSpace = isShowBottomSpace
        binding.dividerView.setVisibility(if (isShowBottomSpace) View.VISIBLE else View.GONE)
        binding.firstImage.setVisibility(if (!isShowBottomSpace) View.VISIBLE else View.GONE)
        binding.thirdImage.setVisibility(if (isShowBottomSpace) View.GONE else View.VISIBLE)

        // Assigning flags replaces every existing paint flag with underline only. Anti-aliasing is
        // then set again on its own.
        binding.contentText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.contentText.paint.isAntiAlias = true
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.setClickAction {
            VipProblemActivity.start(requireContext())
        }

        // The scroll listener is attached only in the variant without bottom space. In the other
        // variant the separator is never toggled by scrolling.
        if (!isShowBottomSpace) {
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onBannerScroll(binding, v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
        }
        PrefsUtil.getConfig()?.primeEntity?.let {
            GlideUtil.displayImageAny(requireContext(), it.banner ?: "", binding.secondImage, R.drawable.net_fail)
        }
    }

    /**
     * Each intro adds a new full-width view to contentLayout without clearing it. It is only
     * called from doBusiness, so the intros are added once per view setup.
     */
    private fun loadVipIntros() {
        TServerImpl.getVipGuides().subscribe(object : LiveDataSingleObserver<List<VipIntroEntity>>() {
            override fun onNext(vipIntroList: List<VipIntroEntity>) {
                super.onNext(vipIntroList)
                vipIntroList.forEach {
                    val vipIntroView = VipIntroView(requireContext())
                    vipIntroView.setData(it)
                    binding.contentLayout.addView(vipIntroView, createMatchWidthParams())
                }
            }
        })
    }

    private fun onClick(v: View?) {
        // The tapped view is disabled first and re-enabled after 500 ms, which absorbs double
        // taps.
        v?.let {
            it.isEnabled = false
            it.postDelayed({ reenableView(it) }, 500)
        }

        when (v?.id) {
            R.id.title_text -> CommonActivity.startWebPage(
                requireActivity(), "https://guide.example/app/guide/#/detail/71"
            )

            R.id.count_text -> {
                CommonActivity.startWebPage(
                    requireActivity(), "https://guide.example/app/guide/#/detail/70"
                )
            }

            R.id.time_text -> {
                CommonActivity.startWebPage(
                    requireActivity(), "https://guide.example/app/guide/#/detail/72"
                )
            }

            R.id.date_text -> {
                CommonActivity.startWebPage(
                    requireActivity(), "https://guide.example/app/guide/#/detail/73"
                )
            }

            // The page closes only if checkVipAndRun reports confirmed true. third_image closes it
            // with no check.
            R.id.first_image -> checkVipAndRun { confirmed ->
                if (confirmed) {
                    requireActivity().finish()
                }
            }
            R.id.third_image -> requireActivity().finish()
            R.id.tip_text -> {
                PrefsUtil.getConfig()?.primeEntity?.let {
                    // Null or empty URLs are ignored, so the bulletin and the banner do nothing
                    // when tapped unless a target is configured.
                    if (it.bulletin_url != null && it.bulletin_url != "") {
                        CommonActivity.startWebPage(requireActivity(), it.bulletin_url)
                    }
                }
            }

            R.id.second_image -> {
                PrefsUtil.getConfig()?.primeEntity?.let {
                    if (it.banner_url != null && it.banner_url != "") {
                        CommonActivity.startWebPage(requireActivity(), it.banner_url)
                    }
                }
            }

            R.id.start_button -> {
                // The purchase runs only after the agreement check on checkBox passes. The plan is
                // looked up safely, so an out-of-range currPosition yields null.
                binding.checkBox.checkAgreePolicyThenDo(requireActivity()) {
                    buyVip(vipGoodList.getOrNull(currPosition))
                }
            }

            else -> {

            }

        }
    }

    override fun doBusiness() {
        super.doBusiness()
        // Registering first ensures the onPaySuccess, onLoginSuccess and onVipGoodsEmptyRetry
        // callbacks reach this fragment. refreshVipState depends on the header and click wiring
        // already being in place.
        setVipDetailListener(this)
        setupPolicyText()
        bindClickListeners()
        setupHeader()
        refreshVipState()
        loadVipIntros()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // show
            setupHeader()
            refreshVipState()
            // Resets the base class projectOrderId to -1 every time the fragment becomes visible
            // again.
            projectOrderId = -1
        }
    }

    override fun onPaySuccess() {
        // Rerunning the state check after payment switches a new member to the expiry-date layout.
        refreshVipState()
    }

    override fun onLoginSuccess() {
        // The header is rebuilt as well as the state, since the login may change what the user
        // sees.
        setupHeader()
        refreshVipState()
    }

    override fun onVipGoodsEmptyRetry() {
        // Refetches only the plan list and leaves the intros and header as they are.
        loadVipGoods()
    }

}

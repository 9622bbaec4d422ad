/*
 * Shows a full-screen bottom dialog with VIP products in a three-column grid, a bulletin taken
 * from stored config, and an agreement text with two tappable links. onViewCreated builds these in
 * order, then fetches the products. The first valid product is selected and its price line is
 * shown. vipGoodList and currentPosition are shared by grid taps and the confirm button, which
 * opens the pay screen for the selected product. Pay and detail results come back through two
 * launchers, and a paid result fetches the profile through UserInfoSubscriber.
 */
package com.evnotra.mindfulness.ui.vip.dialog

import app.vip.adapter.VipMoneyAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.extension.showNetworkError
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.vip.VipDetailActivity
import com.evnotra.mindfulness.ui.vip.entity.VipGoodEntity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.DialogBinding

class VipRightsAndInterestsDialog : BaseViewBindingBottomDialogFragment<DialogBinding>() {

    companion object

    private val vipPriceAdapter by lazy { VipMoneyAdapter() }
    /**
     * -1 means nothing is selected, and the confirm button checks for it before indexing
     * vipGoodList; a successful load sets it to 0.
     */
    var currentPosition = -1
    /**
     * Grid positions are used as indexes into this list, so it must hold the same items, in the
     * same order, that were handed to the adapter.
     */
    val vipGoodList = arrayListOf<VipGoodEntity>()
    /**
     * Both launchers are registered as field initializers because registerForActivityResult must
     * be called before the fragment reaches the started state.
     */
    private val vipDetailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onVipDetailResult
    )
    private val payResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onPayResult
    )
    /**
     * Invoked with true after a successful payment, either here or from UserInfoSubscriber;
     * nothing happens while it is null.
     */
    var resultCallback: ((isSuccess: Boolean) -> Unit)? = null
        private set

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        showBulletin()
        setupAgreement()
        loadVipGoods()
        bindClickListeners()
    }

    private fun setupAgreement() {
        binding.messageView.text = buildAgreementText()
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight hides the tint a tapped link would otherwise get.
        binding.messageView.highlightColor = Color.TRANSPARENT
        binding.messageView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildAgreementText(): SpannableStringBuilder {
        val fullText = getString(R.string.vip_policy)
        val codeMemberAgreement = getString(R.string.vip_protocol)
        val privacyAgreement = getString(R.string.privacy_policy)
        // Both link strings must appear inside fullText; otherwise indexOf gives -1 and setSpan
        // rejects the negative range.
        val startCodeMember = fullText.indexOf(codeMemberAgreement)
        val endCodeMember = startCodeMember + codeMemberAgreement.length
        val startPrivacy = fullText.indexOf(privacyAgreement)
        val endPrivacy = startPrivacy + privacyAgreement.length
        return SpannableStringBuilder().apply {
            append(fullText)
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonActivity.startWebPage(context, ApiUrls.vipPrivacyUrl)
                    }
                },
                startCodeMember,
                endCodeMember,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonActivity.startWebPage(context, ApiUrls.privacyUrl)
                    }
                },
                startPrivacy,
                endPrivacy,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun bindClickListeners() {
        binding.avatarView.setOnClickListener(::onClick)
        binding.confirmButton.setOnClickListener(::onClick)
        binding.titleView.setOnClickListener(::onClick)
    }

    private fun updatePrice(vipGoodEntity: VipGoodEntity) {
        // Discounted products show a fixed text, while other products fill the format string with
        // price_per_day.
        if (vipGoodEntity.isDiscount) {
            binding.cancelView.text = getString(R.string.change_immediately)
        } else {
            val format = getString(R.string.member_price_tip_per_day)
            binding.cancelView.text = String.format(
                format,
                vipGoodEntity.price_per_day
            )
        }
    }

    private fun loadVipGoods() {
        TServerImpl.getVipGoodsData()
            .subscribe(object : LiveDataSingleObserver<List<VipGoodEntity>>() {
                override fun onNext(response: List<VipGoodEntity>) {
                    super.onNext(response)
                    // The list is cleared first, so a retry after an error replaces entries
                    // instead of appending duplicates.
                    vipGoodList.clear()
                    // Only products whose status is OK are kept. For example, if three products
                    // arrive and the second is not OK, the grid shows two and position 0 is
                    // preselected.
                    response.forEach { product ->
                        if (product.isStatusOk) {
                            vipGoodList.add(product)
                        }
                    }
                    vipPriceAdapter.setData(vipGoodList)
                    if (vipGoodList.size > 0) {
                        currentPosition = 0
                        vipPriceAdapter.setSelectedPosition(currentPosition)
                        updatePrice(vipGoodList[currentPosition])
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // The retry action calls this method again, so every failed request offers
                    // another attempt.
                    activity?.showNetworkError { loadVipGoods() }
                }
            })
    }

    private fun showBulletin() {
        val bulletin = PrefsUtil.getConfig()?.primeEntity?.bulletin
        // With a null or empty bulletin the view keeps whatever text it already has.
        if (!bulletin.isNullOrEmpty()) {
            binding.extraView.text = bulletin
        }
    }

    fun onClick(view: View?) {
        // Briefly disable the clicked view to ignore repeated taps
        view?.apply {
            isEnabled = false
            postDelayed({
                enableView(this)
            }, 500)
        }
        when (view?.id) {
            R.id.confirmButton -> {
                Analytics.reportEvent("vip", "vip", "subscribehalf")
                // currentPosition is still -1 only when no product has loaded, so the user is
                // offered a reload instead of the pay screen.
                if (currentPosition != -1) {
                    val productEntity = vipGoodList[currentPosition]
                    // The order name is the product title plus a fixed suffix; the result comes
                    // back to onPayResult.
                    CommonPayActivity.startForResult(
                        context = context,
                        orderName = "${productEntity.title}会员",
                        price = productEntity.real_price,
                        from = 0,
                        productId = productEntity.product_id,
                        payActivityResult = payResultLauncher
                    )
                } else {
                    activity?.showNetworkError { loadVipGoods() }
                }
            }

            R.id.dialogTitleView -> VipDetailActivity.launch(context, vipDetailLauncher)

            R.id.avatarView -> dismiss()
        }
    }

    private fun enableView(view: View) {
        view.isEnabled = true
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            // Three columns per row; each tap updates both the adapter's selection and the price
            // line.
            layoutManager = GridLayoutManager(context, 3)
            vipPriceAdapter.apply {
                setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        currentPosition = position
                        setSelectedPosition(currentPosition)
                        updatePrice(vipGoodList[position])
                    }
                })
                adapter = this
            }
        }
    }

    private fun onVipDetailResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // The dialog closes only when the result is OK and carries data; the bulletin
            // refreshes and resultCallback fires only when the paid flag is also true.
            activityResult.data?.let { result ->
                if (result.getBooleanExtra("is_pay_successful", false)) {
                    showBulletin()
                    resultCallback?.invoke(true)
                }
                dismiss()
            }
        }
    }

    /**
     * Called by UserInfoSubscriber after it stores the new profile.
     */
    fun onUserInfoUpdated() {
        showBulletin()
    }

    private fun onPayResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { result ->
                if (result.getBooleanExtra("is_pay_successful", false)) {
                    Analytics.reportEvent("pay", "vip", "succeed")
                    TServerImpl.getProfile().subscribe(UserInfoSubscriber(this))
                }
            }
            // Unlike the detail result, any OK result closes the dialog, even one without data.
            dismiss()
        }
    }
}

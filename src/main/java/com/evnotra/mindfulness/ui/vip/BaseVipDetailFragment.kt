/*
 * Base fragment for VIP purchase screens. Subclasses call buyVip or buyModuleVip, which check
 * Tools.hasPendingData() and open login when it is false; otherwise the goods go either to
 * TransparentPayActivity through payLauncher or to VipPayBottomDialog. Both payment paths end the
 * same way: the result is forwarded to the host activity with setResult, projectOrderId is
 * recorded, and on success the profile is fetched again, saved to PrefsUtil and reported to the
 * IVipDetailListener. A transparent payment that returns without success reopens the purchase as
 * the bottom dialog, and checkVipAndRun decides whether leaving the screen may go ahead.
 */
package com.evnotra.mindfulness.ui.vip

import android.app.Activity
import android.content.Intent
import android.text.format.DateUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.showNetworkError
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.TransparentPayActivity
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.vip.dialog.VipPayBottomDialog
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipGuideInfoEntity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools

/**
 * 开通会员详情
 */
open class BaseVipDetailFragment<T : ViewBinding> : BaseViewBindingFragment<T>() {

    /**
     * 是否是从Web页面进入的
     */
    private val isWebEnter: Boolean by lazy { arguments?.getBoolean(EXTRA_WEB_ENTER, false) ?: false }

    /**
     * 是否显示底部拉伸空间
     */
    protected val isShowBottomSpace: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_SHOW_BOTTOM_SPACE, false) ?: false }

    /**
     * 是否显示会员倒计时
     */
    protected val isShowVipCountDown: Boolean by lazy {
        // Defaults to true both when the key is absent and when the fragment has no arguments,
        // unlike the other flags, which default to false.
        arguments?.getBoolean(
            EXTRA_IS_SHOW_VIP_COUNT_DOWN,
            true
        ) ?: true
    }

    /**
     * 引导页信息
     */
    protected val guideInfo: VipGuideInfoEntity? by lazy { arguments?.getSerializable(EXTRA_INFO) as VipGuideInfoEntity? }

    /**
     * 启用模块专用的会员配置
     */
    protected val moduleVipGood: ModuleVipGoodEntity? by lazy {
        // A missing key or missing arguments gives null. A stored value of another type would
        // throw ClassCastException at the cast.
        arguments?.getSerializable(EXTRA_MODULE_GOODS) as ModuleVipGoodEntity?
    }

    /**
     * 支付Launcher
     */
    @Suppress("LeakingThis")
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered in a field initializer so it exists before the fragment starts, as the
        // Activity Result API requires. Results other than RESULT_OK, and results without data,
        // are ignored.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val isPaySuccess = data.getBooleanExtra("is_pay_successful", false)
                requireActivity().setResult(Activity.RESULT_OK, data)
                // -1 means no order. checkVipAndRun treats any other value as permission to leave
                // without the retention page.
                projectOrderId = data.getIntExtra("key_project_order_id", -1)
                if (isPaySuccess) {
                    Analytics.reportEvent("pay", "vip", if (isWebEnter) "succeedweb" else "succeed")
                    TServerImpl.getProfile().subscribe(PaySuccessObserver(this))
                } else {
                    // The prices and product from the unsuccessful transparent payment reopen the
                    // purchase as a bottom dialog. For example, key_price 1800 and
                    // key_original_price 3000 are passed through unchanged.
                    val realPrice = data.getIntExtra("key_price", 0)
                    val originalPrice = data.getIntExtra("key_original_price", 0)
                    val productId = data.getStringExtra("key_product_id") ?: ""
                    showVipPayBottomDialog(
                        realPrice,
                        originalPrice,
                        productId,
                        data.getIntExtra("key_from", 0),
                        data.getIntExtra("key_show_pay_type", 0)
                    )
                }
            }
        }
    }

    /**
     * Set by the host. Every call through it is null-safe, so events are dropped when no listener
     * is set.
     */
    private var vipDetailListener: IVipDetailListener? = null

    fun setVipDetailListener(vipDetailListener: IVipDetailListener) {
        this.vipDetailListener = vipDetailListener
    }

    /**
     * 项目订单ID
     */
    protected var projectOrderId: Int = -1

    companion object BaseVipDetailCompanion {
        const val EXTRA_WEB_ENTER = "web_enter"
        const val EXTRA_INFO = "extra_info"
        const val EXTRA_MODULE_GOODS = "extra_module_vip_goods"
        const val EXTRA_IS_SHOW_BOTTOM_SPACE = "extra_is_show_bottom_space"
        const val EXTRA_IS_SHOW_VIP_COUNT_DOWN = "extra_is_show_vip_count_down"
    }

    interface IVipDetailListener {
        fun onPaySuccess()
        fun onLoginSuccess()
        fun onVipGoodsEmptyRetry()
    }

    private fun showVipPayBottomDialog(
        realPrice: Int,
        originalPrice: Int,
        productId: String,
        from: Int,
        showPayType: Int
    ) {
        // The lambda receives the dialog's result Bundle and repeats payLauncher's success
        // handling. A result without success does nothing further.
        Tools.replaceDialogFragment(
            childFragmentManager, VipPayBottomDialog.create(
                realPrice, originalPrice, from, productId, (guideInfo?.id ?: 0).toString(), showPayType
            ) {
                val isPaySuccess = it.getBoolean("is_pay_successful", false)
                // The Bundle is wrapped in a new Intent so the host activity receives the same
                // extras that payLauncher forwards.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtras(it))
                projectOrderId = it.getInt("key_project_order_id", -1)
                // 支付成功
                if (isPaySuccess) {
                    Analytics.reportEvent("pay", "vip", if (isWebEnter) "succeedweb" else "succeed")
                    // Like PaySuccessObserver, this saves the fetched profile before calling
                    // onPaySuccess.
                    TServerImpl.getProfile().subscribe(object : LiveDataSingleObserver<UserInfo>() {
                        override fun onNext(t: UserInfo) {
                            super.onNext(t)
                            PrefsUtil.setUserInfo(t)
                            vipDetailListener?.onPaySuccess()
                        }
                    })
                }
            },
            "VipPayBottomDialog"
        )
    }

    private fun startTransparentPay(
        realPrice: Int,
        originalPrice: Int,
        productId: String,
        from: Int,
        showPayType: Int
    ) {
        TransparentPayActivity.startWithResult(
            requireActivity(),
            realPrice,
            originalPrice,
            from,
            productId,
            (guideInfo?.id ?: 0).toString(),
            showPayType,
            payLauncher
        )
    }

    override fun doBusiness() {
        setupActivityResultListener()
    }

    /**
     * Hosts that are not FRxAppCompatActivity never get this listener, so onLoginSuccess is not
     * called for them.
     */
    private fun setupActivityResultListener() {
        if (activity is FRxAppCompatActivity) {
            (activity as FRxAppCompatActivity).setOnActivityResultListener(object : OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                        vipDetailListener?.onLoginSuccess()
                    }
                }
            })
        }
    }

    protected fun buyModuleVip(vipGoodEntity: ModuleVipGoodEntity?) {
        Analytics.reportEvent("vip", "vip", if (isWebEnter) "subscribeweb" else "subscribe")

        // When Tools.hasPendingData() is false, the login screen opens instead of any payment.
        if (Tools.hasPendingData()) {
            if (vipGoodEntity != null) {
                // Module goods priced under 10000 go to the transparent activity, and all others
                // go to the bottom dialog, always with from 5 and pay type 3. For example, a
                // real_price of 9900 starts TransparentPayActivity, while 10000 shows the dialog.
                if (vipGoodEntity.real_price < 10000) {
                    startTransparentPay(
                        vipGoodEntity.real_price,
                        vipGoodEntity.price,
                        vipGoodEntity.product_id,
                        from = 5,
                        showPayType = 3
                    )
                } else {
                    showVipPayBottomDialog(
                        vipGoodEntity.real_price,
                        vipGoodEntity.price,
                        vipGoodEntity.product_id,
                        from = 5,
                        showPayType = 3
                    )
                }
            } else {
                // Null goods show a network error whose retry asks the listener to reload the
                // goods.
                requireContext().showNetworkError { vipDetailListener?.onVipGoodsEmptyRetry() }
            }
        } else {
            LoginActivity.startForResult(activity, 1)
        }
    }

    protected fun buyVip(vipGoodEntity: VipGoodEntity?) {
        Analytics.reportEvent("vip", "vip", if (isWebEnter) "subscribeweb" else "subscribe")

        if (Tools.hasPendingData()) {
            if (vipGoodEntity != null) {
                // Same split as buyModuleVip, except that android_show_pay 2 forces the bottom
                // dialog at any price. The goods' own android_show_pay is passed as the pay type,
                // with from 0.
                if (vipGoodEntity.real_price < 10000 && vipGoodEntity.android_show_pay != 2) {
                    startTransparentPay(
                        vipGoodEntity.real_price,
                        vipGoodEntity.price,
                        vipGoodEntity.product_id,
                        0,
                        vipGoodEntity.android_show_pay
                    )
                } else {
                    showVipPayBottomDialog(
                        vipGoodEntity.real_price,
                        vipGoodEntity.price,
                        vipGoodEntity.product_id,
                        0,
                        vipGoodEntity.android_show_pay
                    )
                }
            } else {
                requireContext().showNetworkError { vipDetailListener?.onVipGoodsEmptyRetry() }
            }
        } else {
            LoginActivity.startForResult(activity, 1)
        }
    }

    /**
     * Calls onReturn exactly once with whether the caller may proceed. Prime users, users with a
     * recorded order and users already shown the leave page today pass straight through. For
     * anyone else, the time is stored and the leave-rights page opens, so it appears at most once
     * per day, and the answer is false only when isShowBottomSpace is set. For example, a
     * non-member with projectOrderId -1 who last saw the page yesterday gets it again, and
     * onReturn(false) if the bottom-space flag is true.
     */
    fun checkVipAndRun(onReturn: (next: Boolean) -> Unit) {
        val userInfo = PrefsUtil.getUserInfo()
        // 会员就返回
        if (userInfo?.isPrime() == true) {
            onReturn(true)
            return
        }

        if (projectOrderId != -1 || DateUtils.isToday(PrefsUtil.lastReasonForLeavingTime)) {
            onReturn(true)
        } else {
            PrefsUtil.setLastReasonForLeavingTimeNow()
            CommonActivity.startWebPage(context, ApiUrls.getLeaveRightsUrl())
            if (isShowBottomSpace) {
                onReturn(false)
            } else {
                onReturn(true)
            }
        }
    }

    /**
     * Holds the fragment so it can reach the private vipDetailListener once the profile request
     * completes.
     */
    class PaySuccessObserver(private val fragment: BaseVipDetailFragment<*>) :
        LiveDataSingleObserver<UserInfo>() {
        override fun onNext(t: UserInfo) {
            super.onNext(t)
            PrefsUtil.setUserInfo(t)
            fragment.vipDetailListener?.onPaySuccess()
        }
    }
}

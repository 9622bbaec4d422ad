/*
 * Hosts one VIP detail child page in the binding's container and picks which one from guide data
 * fetched from the server. doBusiness registers this fragment on the event bus and starts the
 * fetch. A loading dialog shows while the request runs. On an error, or a missing or unknown guide
 * type, the default page is placed; type 0 places the video page and type 1 places the praise
 * page. Later refresh events and listener callbacks replace the child again, and the public
 * helpers forward calls to whichever fragment is first in childFragmentManager.
 */
package com.evnotra.mindfulness.ui.vip

import androidx.core.os.bundleOf
import app.databinding.SimpleFrameBinding
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.vip.entity.VipGuideEntity
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.RefreshEvent

class VipDetailFragment : BaseViewBindingFragment<SimpleFrameBinding>(),
    BaseVipDetailFragment.IVipDetailListener {
    /**
     * Both flags are read lazily from the bundle set in newInstance; a missing bundle or key gives
     * false.
     */
    private val webEnterLazy = lazy {
        arguments?.getBoolean("web_enter", false) ?: false
    }
    private val bottomSpaceLazy = lazy {
        arguments?.getBoolean("extra_is_show_bottom_space", false) ?: false
    }

    /**
     * Built on first use, so it needs an attached context because of requireContext.
     */
    private val loadingDialogLazy = lazy {
        DialogHelper.createDialog(requireContext())
    }

    private val loadingDialog: LoadingDialog
        get() = loadingDialogLazy.value
    private val isShowBottomSpace: Boolean
        get() = bottomSpaceLazy.value
    private val isWebEnter: Boolean
        get() = webEnterLazy.value

    companion object {
        fun newInstance(
            isWebEnter: Boolean,
            isShowBottomSpace: Boolean
        ): VipDetailFragment {
            val fragment = VipDetailFragment()
            fragment.arguments = bundleOf(
                "web_enter" to isWebEnter,
                "extra_is_show_bottom_space" to isShowBottomSpace
            )
            return fragment
        }
    }

    /**
     * The dialog is shown when the request is subscribed and closed on either outcome; an error
     * falls back to the default page instead of leaving the container empty.
     */
    private fun loadVipGuideData() {
        // 获取会员跳转数据
        TServerImpl.getUserDiffVipGuides().doOnSubscribe {
            DialogHelper.showDialog(loadingDialog)
        }.doOnError {
            DialogHelper.dismissDialog(loadingDialog)
            showDefaultFragment()
        }.subscribe(object : LiveDataSingleObserver<VipGuideEntity>() {
            override fun onNext(data: VipGuideEntity) {
                super.onNext(data)
                DialogHelper.dismissDialog(loadingDialog)
                val vipInfo = data.info
                // The default page is the starting choice, so a null info or a type such as 2
                // still ends with the default page being placed.
                var childFragment: BaseVipDetailFragment<*> =
                    DefaultVipDetailFragment.newInstance(
                        isWebEnter,
                        isShowBottomSpace
                    )
                if (null != vipInfo) {
                    when (vipInfo.type) {
                        // 视频
                        0 -> {
                            childFragment = VipDetailVideoFragment.newInstance(
                                isWebEnter,
                                isShowBottomSpace,
                                vipInfo
                            )
                            // Only the video and praise children get this fragment as their
                            // listener; the default child is created here without one.
                            childFragment.setVipDetailListener(this@VipDetailFragment)
                        }
                        // 打赏
                        1 -> {
                            childFragment = PraiseVipDetailFragment.newInstance(
                                isWebEnter,
                                isShowBottomSpace,
                                vipInfo
                            )
                            childFragment.setVipDetailListener(this@VipDetailFragment)
                        }
                    }
                    // Saved whenever info is non-null, whatever its type.
                    PrefsUtil.vipGuideNoticeMsg = vipInfo.noti_msg
                }

                // replace keeps a single child in the container, which the getOrNull(0) lookups
                // below rely on; commitAllowingStateLoss lets the swap go through even if the
                // response arrives after state has been saved.
                childFragmentManager
                    .beginTransaction()
                    .replace(binding.container.id, childFragment)
                    .commitAllowingStateLoss()
            }
        })
    }

    private fun showDefaultFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(
                binding.container.id,
                DefaultVipDetailFragment.newInstance(isWebEnter, isShowBottomSpace)
            )
            .commitAllowingStateLoss()
    }

    override fun doBusiness() {
        // Registration comes before the first fetch and is undone in onDestroy.
        EventBus.getDefault().register(this)
        loadVipGuideData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A child is not told when its parent is hidden, so the change is forwarded by hand to the
     * first child.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.getOrNull(0)?.let {
            if (it is BaseVipDetailFragment<*>) {
                it.onHiddenChanged(hidden)
            }
        }
    }

    override fun onLoginSuccess() {
        // 登录成功后：重新初始化会员页面
        EventBus.getDefault().post(RefreshEvent(1))
    }

    override fun onPaySuccess() {
        // 支付结果成功后：重新初始化会员页面
        showDefaultFragment()
    }

    override fun onVipGoodsEmptyRetry() {
        // 此处不处理
    }

    @Subscribe
    fun refreshPage(event: RefreshEvent) {
        // A guide refresh fetches again and shows the dialog again; a pay refresh places the
        // default page with no request; an event with neither flag does nothing.
        if (event.isGuideRefresh) {
            loadVipGuideData()
        } else if (event.isPayRefresh) {
            // 直接跳转到默认兜底页
            showDefaultFragment()
        }
    }

    /**
     * If no child has been placed yet, or the first child is not a BaseVipDetailFragment, onReturn
     * is never called.
     */
    fun setOnReturn(onReturn: (Boolean) -> Unit) {
        childFragmentManager.fragments.getOrNull(0)?.let {
            if (it is BaseVipDetailFragment<*>) {
                it.checkVipAndRun(onReturn)
            }
        }
    }

    /**
     * Only the video child has playback, so this does nothing for the other pages.
     */
    fun resumeVideo() {
        childFragmentManager.fragments.getOrNull(0)?.let {
            if (it is VipDetailVideoFragment) {
                it.resumePlayback()
            }
        }
    }
}

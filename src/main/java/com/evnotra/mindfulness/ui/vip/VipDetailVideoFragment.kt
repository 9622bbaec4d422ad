/*
 * Shows the VIP guide as a looping video page with a title, a price and a buy button. doBusiness
 * sets up the views first and then fills them from guideInfo and moduleVipGood, which come from
 * the base class. The player comes lazily from MusicPlayer and starts muted. Playback pauses when
 * the fragment is hidden or paused, plays again when it is shown, and the player is released on
 * detach.
 */
package com.evnotra.mindfulness.ui.vip

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.databinding.VipVideoBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.checkAgreePolicyThenDo
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipGuideInfoEntity
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.google.android.exoplayer2.SimpleExoPlayer
import org.greenrobot.eventbus.EventBus
import event.RefreshEvent

class VipDetailVideoFragment : BaseVipDetailFragment<VipVideoBinding>() {
    /**
     * obtain and getPlayer run on first access; player reads musicPlayer, so startVideo creates
     * both.
     */
    private val musicPlayerLazy = lazy {
        MusicPlayer.obtain()
    }
    private val musicPlayer: MusicPlayer
        get() = musicPlayerLazy.value

    private val playerLazy = lazy {
        musicPlayer.getPlayer()
    }
    private val player: SimpleExoPlayer
        get() = playerLazy.value

    /**
     * Starts true to match the zero volume that startVideo sets; the mute icon toggles it.
     */
    private var isMuted = true

    private fun initData() {
        guideInfo?.let {
            // Turns the two-character sequence backslash-n in the server text into a real line
            // break, so "A\nB" shows on two lines.
            binding.titleText.text = it.text.replace("\\n", "\n")
            binding.priceText.text = it.sub_text
            // The countdown shows only when isShowVipCountDown is set and the rule type is zero.
            binding.buyButton.setData(
                it,
                moduleVipGood,
                isShowVipCountDown && it.isRuleTypeZero
            )
            binding.buyButton.onClickBuyVip = {
                binding.buyButton.policyCheckBos.checkAgreePolicyThenDo(requireActivity()) {
                    moduleVipGood?.let { good ->
                        buyModuleVip(good)
                    } ?: buyVip(guideInfo?.goods_info)
                }
            }
            // When the countdown ends, a refresh event is posted so the host page can rebuild
            // itself.
            binding.buyButton.onCountDownFinish = {
                EventBus.getDefault().post(RefreshEvent(2))
            }

            startVideo(it.video_url)
        }
    }

    private fun initView() {
        // The spacer and the play icon are opposites, so exactly one of them is visible.
        binding.spacer.isVisible = isShowBottomSpace
        binding.playIcon.isVisible = !isShowBottomSpace
        binding.playIcon.setOnClick {
            // The activity is finished only when checkVipAndRun reports true.
            checkVipAndRun {
                if (it) {
                    requireActivity().finish()
                }
            }
        }
        binding.closeIcon.setOnClick {
            // The icon and the player volume both follow the new value of isMuted.
            isMuted = !isMuted
            binding.closeIcon.setImageResource(if (isMuted) R.drawable.ic_vip_video_close_unmuted else R.drawable.ic_vip_video_open)
            musicPlayer.setVolume(if (isMuted) 0f else 1f)
        }
    }

    private fun startVideo(videoUrl: String) {
        // 绑定播放器
        binding.playerView.setPlayer(player)
        // Playback starts as soon as the media is ready, and the zero volume matches the initial
        // isMuted value.
        player.playWhenReady = true
        // 默认静音操作
        player.volume = 0.0f
        musicPlayer.setRepeat(true)
        musicPlayer.playUrl(videoUrl, PlayerStateListener())
    }

    class PlayerStateListener : IPlayerStateChanged {
        /**
         * Every state change is ignored.
         */
        override fun onPlayerStateChange(state: Int) {
        }
    }

    // 触发购买会员
    fun triggerBuyVip() {
        // Runs the same path as a tap on the buy button; it does nothing while the handler is
        // unset, for example when guideInfo was null.
        binding.buyButton.onClickBuyVip?.invoke()
    }

    fun resumePlayback() {
        musicPlayer.play()
    }

    companion object {
        fun newInstance(
            isWebEnter: Boolean,
            isShowBottomSpace: Boolean,
            info: VipGuideInfoEntity,
            isShowVipCountDown: Boolean = true,
            moduleVipGood: ModuleVipGoodEntity? = null
        ): VipDetailVideoFragment {
            val fragment = VipDetailVideoFragment()
            // The two flags use the same keys as VipDetailFragment.newInstance.
            fragment.arguments = bundleOf(
                "web_enter" to isWebEnter,
                "extra_is_show_bottom_space" to isShowBottomSpace,
                "extra_info" to info,
                "extra_is_show_vip_count_down" to isShowVipCountDown,
                "extra_module_vip_goods" to moduleVipGood
            )
            return fragment
        }
    }

    override fun doBusiness() {
        super.doBusiness()
        initView()
        initData()
    }

    override fun onDetach() {
        super.onDetach()
        musicPlayer.release()
    }

    /**
     * The host fragment forwards its own hidden changes to this method.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            musicPlayer.pause()
        } else {
            musicPlayer.play()
        }
    }

    /**
     * This fragment has no onResume, so playing again is left to onHiddenChanged or
     * resumePlayback.
     */
    override fun onPause() {
        super.onPause()
        // 退后台时需退播
        musicPlayer.pause()
    }
}

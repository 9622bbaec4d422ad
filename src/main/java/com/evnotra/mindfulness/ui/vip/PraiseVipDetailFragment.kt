/*
 * Shows membership details with a buy button and a horizontally paged carousel of evaluation
 * items. The items are padded with a copy of the last one in front and the first one at the end,
 * so paging past either edge lands on a copy and the page callback jumps, without animation, to
 * the matching real page, while the indicator shows the adapter's real position. doBusiness wires
 * clicks, bottom spacing, the pager and then the data in that order; on a fresh instance
 * praiseList is still empty when the pager is set up, so the items arrive through initData and
 * showData.
 */
package com.evnotra.mindfulness.ui.vip

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.vip.adapter.VipPraiseAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.checkAgreePolicyThenDo
import com.evnotra.mindfulness.ui.vip.entity.VipGuideInfoEntity
import app.databinding.VipPagerBinding
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus

class PraiseVipDetailFragment : BaseVipDetailFragment<VipPagerBinding>() {

  //当前已展示的位置
  private var currentIndex = 0
  private val vipPraiseRVAdapter by lazy { VipPraiseAdapter() }

  /**
   * Holds the padded list: for data [A,B,C] it becomes [C,A,B,C,A], five pages, with page 1 the
   * real A.
   */
  private var praiseList = mutableListOf<Any>()

  private fun VipPagerBinding.bindClickListeners() {
    imageView.setOnClickListener { onClick(it) }
  }

  private fun VipPagerBinding.initData() {
    // Nothing is bound when guideInfo is null.
    guideInfo?.let {
      buyButton.run {
        setData(it, null)
        // Buying only proceeds after the policy checkbox check passes.
        onClickBuyVip = {
          policyCheckBos.checkAgreePolicyThenDo(requireActivity()) {
            buyVip(guideInfo?.goods_info)
          }
        }
        onCountDownFinish = {
          EventBus.getDefault().post(RefreshEvent(1))
        }
      }
      showData(it.evaluate_data.toMutableList<Any>())
    }
  }

  private fun VipPagerBinding.updateBottomSpace() {
    // With bottom space shown, the divider appears and the image is hidden while still keeping its
    // layout space.
    divider.isVisible = isShowBottomSpace
    imageView.isInvisible = isShowBottomSpace
  }

  private fun VipPagerBinding.setupViewPager() {
    viewPager.run {
      adapter = vipPraiseRVAdapter
      // Skipped on first setup because praiseList is only filled later by showData.
      if (praiseList.isNotEmpty()) {
        vipPraiseRVAdapter.addData(praiseList)
        isUserInputEnabled = praiseList.size > 3
        currentIndex = 1
        setCurrentItem(1)
        pagerIndicator.setIndicatorCount(vipPraiseRVAdapter.getRealCount())
        pagerIndicator.setSelectedPosition(0)
      }
      // Registered once here; showData changes items and position but adds no further callback.
      registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
          if (state == ViewPager2.SCROLL_STATE_IDLE) {
            when (currentIndex) {
              0 -> setCurrentItem(vipPraiseRVAdapter.getRealCount(), false)
              // With [C,A,B,C,A], settling on index 0 jumps to getRealCount() and settling on
              // index 4 jumps to 1; with an empty list lastIndex is -1 and never matches.
              praiseList.lastIndex -> setCurrentItem(1, false)
              else -> {}
            }
          }
        }

        override fun onPageSelected(position: Int) {
          currentIndex = position
          val realPosition = vipPraiseRVAdapter.toRealPosition(position)
          pagerIndicator.setSelectedPosition(realPosition)
        }
      })
    }
  }

  private fun onClick(view: View?) {
    when (view?.id) {
      // The activity finishes only when the check reports true.
      R.id.imageView -> checkVipAndRun {
        if (it) requireActivity().finish()
      }
    }
  }

  fun setPraiseData(data: MutableList<Any>) {
    // Empty input leaves the list empty, so no padding copies are added.
    praiseList.clear()
    if (data.isNotEmpty()) {
      // 给data数据前后添加“最后一个数据”和“第一个数据”。用于ViewPager滑动切面，实现实现“第一个”->“最后一个”、“最后一个”->“第一个”
      praiseList.add(data[data.lastIndex])
      praiseList.addAll(data)
      praiseList.add(data[0])
    }
  }

  fun showData(data: MutableList<Any>) {
    binding.run {
      val praiseViewPager = viewPager
      setPraiseData(data)
      // The adapter's content is replaced with the padded list, not the raw data.
      vipPraiseRVAdapter.setData(praiseList)
      praiseViewPager.isUserInputEnabled = praiseList.size > 3 // 3个item以下，禁用滑动
      // 第一个是“最后一个数据”，默认展示从第二个开始，用于无限滑动逻辑处理
      currentIndex = 1
      praiseViewPager.setCurrentItem(1, false)
      pagerIndicator.run {
        setIndicatorCount(vipPraiseRVAdapter.getRealCount())
        setSelectedPosition(0)
      }
    }
  }

  companion object {

    /**
     * new 实列
     * @param isWebEnter Boolean 是否从网页进入
     * @param isShowBottomSpace Boolean 是否显示底部空间
     * @param info VipGuideInfoEntity
     * @return PraiseVipDetailFragment
     */
    fun newInstance(isWebEnter: Boolean, isShowBottomSpace: Boolean, info: VipGuideInfoEntity): PraiseVipDetailFragment =
        PraiseVipDetailFragment().apply {
          arguments = bundleOf(
            "web_enter" to isWebEnter,
            "extra_is_show_bottom_space" to isShowBottomSpace,
            "extra_info" to info
          )
        }
  }

  /**
   * Order matters: the pager and its callback must exist before initData pushes items through
   * showData.
   */
  override fun doBusiness() {
    super.doBusiness()
    binding.run {
      bindClickListeners()
      updateBottomSpace()
      setupViewPager()
      initData()
    }
  }
}

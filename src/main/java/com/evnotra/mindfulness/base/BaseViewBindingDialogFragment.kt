/*
 * Hosts a dialog whose content view comes from a ViewBinding built by reflection, and can put a
 * module-VIP purchase bottom sheet on top of it. onCreate applies the style, onCreateView inflates
 * the binding, and onStart sizes the window and installs Back-key and touch listeners. Both
 * listeners go through dismissBottomSheet, which searches the dialog's content frame.
 * checkModuleVip loads goods, builds and caches a sheet and may show it in that frame, and
 * showModuleVipBottomView shows the cached sheet again.
 */
package com.evnotra.mindfulness.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.checkLoginAndBuyModuleVip
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.loadModuleVipGoods
import com.evnotra.mindfulness.ui.vip.widget.MultipleVipBottomView
import com.evnotra.mindfulness.ui.vip.widget.SingleVipBottomView
import com.evnotra.mindfulness.widget.BottomSheetView
import java.lang.reflect.ParameterizedType

/**
 * 使用ViewBinding的DialogFragment
 */
abstract class BaseViewBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
  // 获取根容器的contentView
  private val contentView by lazy<FrameLayout?> {
    // lazy keeps its first result, null included, so the first read must happen after the dialog
    // window exists, as in onStart or later.
    dialog?.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
  }
  private var bottomSheet: BottomSheetView? = null
  private var _binding: VB? = null

  @Suppress("UNCHECKED_CAST")
  private fun inflateBindingWithGeneric(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    try {
      (javaClass.genericSuperclass as? ParameterizedType)?.apply {
        // Uses the first type argument of the direct superclass, so the subclass must extend this
        // class with a concrete binding type itself; otherwise the IllegalArgumentException below
        // is thrown.
        val clazz = this.actualTypeArguments[0] as Class<VB>
        val method = clazz.getMethod(
          "inflate",
          LayoutInflater::class.java,
          ViewGroup::class.java,
          Boolean::class.java
        )
        // Calls the binding class's static inflate(inflater, parent, false); the root is not
        // attached here, because the fragment adds it itself.
        return method.invoke(null, inflater, parent, false) as VB
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    throw IllegalArgumentException("没有设置ViewBinding泛型类型")
  }

  /**
   * 调整窗口大小
   */
  @CallSuper
  open fun adjustWindowSize() {
    // Width is 270 dp in pixels, or WRAP_CONTENT when there is no context; height always wraps
    // content.
    dialog?.window?.setLayout(
      context?.dpToPixel(270)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect before the dialog is created, so applyStyle runs here, and
    // overrides keep it by calling super.
    applyStyle()
  }

  @CallSuper
  open fun applyStyle() {
    setStyle(STYLE_NORMAL, R.style.TransparentDialogFragment)
  }

  // 返回键时关闭底部弹窗
  private fun handleBackKey(dialog: DialogInterface, keyCode: Int, evt: KeyEvent): Boolean {
    // Returning true consumes the key, so Back first closes an open sheet and dismisses the dialog
    // only when no sheet is present.
    return keyCode == KeyEvent.KEYCODE_BACK && dismissBottomSheet()
  }

  // 蒙版点击
  private fun handleTouchOutside(v: View, event: MotionEvent): Boolean = dismissBottomSheet()

  fun dismissBottomSheet(): Boolean {
    // Dismisses only the first BottomSheetView among direct children, and returns false when there
    // is none or contentView is null.
    this.contentView?.children?.forEach { view ->
      if (view is BottomSheetView) {
        view.dismiss()
        return true
      }
    }
    return false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = inflateBindingWithGeneric(inflater, container) as VB
    return _binding?.root
  }

  @CallSuper
  override fun onStart() {
    super.onStart()
    adjustWindowSize()
    // Back按键盘监听
    dialog?.setOnKeyListener { dialog, keyCode, event -> handleBackKey(dialog, keyCode, event) }
    // 蒙版点击监听
    dialog?.window?.decorView?.setOnTouchListener { v, event -> handleTouchOutside(v, event) }
  }

  /**
   * Throws if read before onCreateView has run.
   */
  protected val binding: VB
    get() = _binding!!

  /**
   * 检查模块会员权益
   * @param key 模块会员商品key
   * @param isShow 检查后是否立即显示会员支付弹窗
   * @param onJumpPage 跳转页面时回调
   * @param onVipDefray 开通会员结果回调
   */
  fun checkModuleVip(
    key: String,
    isShow: Boolean,
    onJumpPage: (() -> Unit)?,
    onVipDefray: ((Boolean) -> Unit)?
  ) {
    requireContext().loadModuleVipGoods(key, { list ->
      // 首个商品开启引导时直接走会员支付流程
      list.firstOrNull()?.let {
        // With guidance on the first item, payment starts directly and no sheet is built or
        // cached.
        if (it.isVipGuideEnabled) {
          checkVipAndPay(requireActivity() as FRxAppCompatActivity, false) { isVip, _ ->
            onVipDefray?.invoke(isVip)
          }
          onJumpPage?.invoke()
          return@loadModuleVipGoods
        }
      }

      // 多个商品时使用多选弹窗
      bottomSheet = if (list.size < 2) SingleVipBottomView(requireContext()).apply {
        setData(list.firstOrNull())
        // onJumpPage fires before login and purchase, and the sheet closes only when the result
        // reports VIP.
        onClickBuyVip = { entity ->
          onJumpPage?.invoke()
          checkLoginAndBuyModuleVip(requireActivity() as FRxAppCompatActivity, entity) { isVip ->
            onVipDefray?.invoke(isVip)
            if (isVip) this.dismiss()
          }
        }
      } else MultipleVipBottomView(requireContext()).apply {
        setData(list)
        onClickBuyVip = { entity ->
          onJumpPage?.invoke()
          checkLoginAndBuyModuleVip(requireActivity() as FRxAppCompatActivity, entity) { isVip ->
            onVipDefray?.invoke(isVip)
            if (isVip) this.dismiss()
          }
        }
      }
      // 显示弹窗
      if (isShow) bottomSheet!!.show(contentView)
    })
  }

  /**
   * 显示会员支付拉起菜单
   * @param key 模块会员商品key
   * @param onJumpPage 跳转页面时回调
   * @param onVipDefray 开通会员结果回调
   */
  fun showModuleVipBottomView(
    key: String,
    onJumpPage: (() -> Unit)? = null,
    onVipDefray: ((Boolean) -> Unit)? = null
  ) {
    // When no sheet exists yet, goods are loaded and the new sheet is shown at once through isShow
    // = true.
    bottomSheet?.show(contentView) ?: checkModuleVip(key, true, onJumpPage, onVipDefray)
  }
}

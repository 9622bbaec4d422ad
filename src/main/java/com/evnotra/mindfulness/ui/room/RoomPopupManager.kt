/*
 * Shows a small popup above a list item with one or two buttons, and routes each tap to a listener
 * according to an item type code. showAtAnchor sets the observable labels and flag that the
 * inflated binding reads, sizes and positions a PopupWindow over the anchor, and wires both
 * buttons. Each click handler first dismisses the popup and then chooses a callback by type. Only
 * the most recent popup and binding are kept, because each call overwrites both fields.
 */
package com.evnotra.mindfulness.ui.room

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setOnClick
import app.databinding.RoomPopupBinding

/**
 * 问题操作弹窗 (回答/删除) 管理器
 */
class RoomPopupManager {

    interface IRoomPopupItemClickListener {
        /**
         * 回答问题
         */
        fun onAnswerQuestion(position: Int)

        /**
         * 删除问题
         */
        fun onDeleteQuestion(position: Int)

        /**
         * 删除（根据类型）
         */
        fun onDeleteByType(position: Int, type: Int)

        /**
         * 引用
         */
        fun onQuote(position: Int)
    }

    private var popupWindow: PopupWindow? = null
    private var binding: RoomPopupBinding? = null

    // 可回答性
    val canAnswer = ObservableBoolean()

    // 主要文本
    val primaryText = ObservableField(R.string.quote)

    // 次要文本
    val secondaryText = ObservableField(R.string.delete)

    /**
     * 关闭弹窗
     */
    private fun dismissPopup() {
        popupWindow?.dismiss()
    }

    /**
     * 处理回答点击
     */
    private fun handleAnswerClick(position: Int, type: Int, listener: IRoomPopupItemClickListener?) {
        // Dismissing before the callback keeps the popup from staying on screen while the listener
        // acts. Types other than 0 and 5 trigger no callback here.
        dismissPopup()
        when (type) {
            0 -> listener?.onAnswerQuestion(position)
            5 -> listener?.onQuote(position)
        }
    }

    /**
     * 处理删除点击
     */
    private fun handleDeleteClick(position: Int, type: Int, listener: IRoomPopupItemClickListener?) {
        dismissPopup()
        when (type) {
            // Every type except 4 goes to onDeleteByType with its type code, including 0 and 5.
            // Type 4 turns this button into a quote action.
            4 -> listener?.onQuote(position)
            else -> listener?.onDeleteByType(position, type)
        }
    }

    /**
     * 显示弹窗在锚点上方
     * @param context 上下文
     * @param parent 锚点视图
     * @param position 数据位置
     * @param type 数据类型
     * @param roomPopupItemClickListener 点击回调
     */
    fun showAtAnchor(
            context: Context,
            parent: View,
            position: Int,
            type: Int,
            roomPopupItemClickListener: IRoomPopupItemClickListener?
    ) {
        // 锚点的屏幕坐标
        val anchorRect = Rect()
        // Screen coordinates of the anchor are needed because the popup is placed with
        // showAtLocation, not relative to the anchor.
        parent.getGlobalVisibleRect(anchorRect)

        // 创建 Binding
        val view = LayoutInflater.from(context).inflate(R.layout.room_popup_layout, null)
        binding = DataBindingUtil.bind<RoomPopupBinding>(view)
        binding?.setVariable(1, this)

        // 设置弹窗内容：类型 0 和 5 显示两个按钮
        canAnswer.set(type == 0 || type == 5)
        when (type) {
            0 -> {
                primaryText.set(R.string.answer)
                secondaryText.set(R.string.delete)
            }
            // Type 4 only changes the secondary label, so the primary label keeps its value from
            // the previous call.
            4 -> {
                secondaryText.set(R.string.quote)
            }
            5 -> {
                primaryText.set(R.string.quote)
                secondaryText.set(R.string.delete)
            }
        }

        val popupHeight = context.dpToPixel(44)
        // This width is used only for centring, because the window itself wraps its content. For
        // example, at density 3 with canAnswer true the width is 408 px, so an anchor centred at x
        // 540 gives a left edge at 336.
        val popupWidth = context.dpToPixel(if (canAnswer.get()) 136 else 68).toInt()

        // 创建 PopupWindow
        popupWindow = PopupWindow(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                popupHeight.toInt()
        ).apply {
            contentView = view
            setBackgroundDrawable(context.getDrawableCompat(R.drawable.bg_room_popup))
            // With a background drawable set, an outside-touchable PopupWindow is dismissed by a
            // touch outside it.
            isOutsideTouchable = true
        }

        // 显示在锚点正上方居中
        popupWindow?.showAtLocation(
                parent,
                Gravity.NO_GRAVITY,
                anchorRect.centerX() - popupWidth / 2,
                (anchorRect.top - popupHeight + context.dpToPixel(4)).toInt()
        )

        // 设置点击监听
        binding?.apply {
            confirmView.setOnClick {
                handleAnswerClick(position, type, roomPopupItemClickListener)
            }
            cancelView.setOnClick {
                handleDeleteClick(position, type, roomPopupItemClickListener)
            }
        }
    }

    companion object
}

/*
 * Implements a bottom edit panel for writing a mood note, with an EditText, a three-column grid of
 * expressions, a forward checkbox and save controls. Two flags, isShowKeyboard and
 * isShowExpressionPanel, track whether the keyboard or the expression grid fills the space under
 * the editor. resizeSpaceView must run before keyboardHidden does anything, since it is the only
 * place that sets isShowKeyboard. Tapping the icon or title swaps the keyboard for the grid, sized
 * to the last known keyboard height. Saves go through IExpressionListener.onSave with the selected
 * adapter position, the text, the checkbox state and a flag, and then the panel hides.
 */
package com.evnotra.mindfulness.ui.meditation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.HeaderDividerBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getScreenWidth
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.ui.meditation.adapter.ExpressionAdapter
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionResources
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.ColumnOffsetDecoration
import android.widget.LinearLayout

class ExpressionEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so every child reference below is ready
     * before init runs.
     */
    private val binding: HeaderDividerBinding =
        HeaderDividerBinding.inflate(LayoutInflater.from(context), this, true)

    var expressionListener: IExpressionListener? = null

    private var isShowExpressionPanel = false // 是否显示表情面板
    private var isShowKeyboard = false // 是否显示键盘
    /**
     * Last height reported by resizeSpaceView, or 0 if none has been reported; showExpressionPanel
     * reuses it so the grid takes the keyboard's place.
     */
    private var keyboardHeight: Int = 0

    private val spanCount = 3

    /**
     * The adapter's selectedPosition is the mood value passed to onSave, and it is -1 after
     * clearExpressionDesc.
     */
    private val editExpressionAdapter: ExpressionAdapter by lazy {
        ExpressionAdapter(1).also {
            it.addAll(ExpressionResources.createEntities())
        }
    }

    /**
     * A grid tap updates both the icon and the adapter selection through
     * setEditExpressionByPosition.
     */
    private val editExpressionItemClickListener = object : BaseRVAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            setEditExpressionByPosition(position)
        }
    }

    /**
     * 隐藏编辑面板，输入框内容清空
     */
    private fun hideEditPanel() {
        isShowKeyboard = false
        isShowExpressionPanel = false
        visibility = View.GONE
        binding.header.editText.setText("")
        // The text is cleared before the listener is told, so the listener sees an empty editor.
        expressionListener?.onHidePanel()
    }

    private fun hideKeyboard() {
        binding.header.editText.clearFocus()
        binding.header.editText.hideKeyboard()
    }

    /**
     * When only the keyboard is up, the keyboard is hidden and the panel stays visible; the full
     * reset happens only when the expression grid is showing.
     */
    private fun hidePanel() {
        if (isShowExpressionPanel) {
            hideEditPanel()
        } else {
            binding.header.editText.hideKeyboard()
        }
    }

    /**
     * 初始化编辑框
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEdit() {
        // Returning false lets the EditText still handle the touch itself, so focus and text input
        // keep working while the panel flag is cleared.
        binding.header.editText.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_UP && isShowExpressionPanel) {
                showKeyboard()
            }
            return@setOnTouchListener false
        }
        // 屏蔽底部View，防止点击穿透
        binding.header.contentLayout.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
    }

    /**
     * 初始化表情面板
     */
    private fun initRecyclerView() {
        // Example at 3 px per dp on a 1080 px screen: 1080 - 120 = 960 usable px, each item is 261
        // px, so (960 - 783) / 6 = 29 px of spacing after integer division.
        val screenWidth = context.getScreenWidth() - context.dpToPixel(20).toInt() * 2
        val itemWidth = context.dpToPixel(87).toInt()
        val spacing = (screenWidth - spanCount * itemWidth) / (spanCount * (spanCount - 1))
        binding.header.recyclerView.layoutManager =
            GridLayoutManager(binding.header.recyclerView.context, spanCount)
        binding.header.recyclerView.addItemDecoration(
            ColumnOffsetDecoration(
                spacing,
                spanCount
            )
        )
        editExpressionAdapter.onItemClickListener = editExpressionItemClickListener
        binding.header.run {
            recyclerView.adapter = editExpressionAdapter
        }
    }

    /**
     * 编辑区域的视图的点击事件。
     */
    private fun onClickEdit(v: View?) {
        val editBinding = binding.header
        // Matched by view identity, so only the four views given this handler in init reach a
        // branch.
        when (v) {
            editBinding.iconImage,
            editBinding.titleText -> {
                showExpressionPanel()
            }
            // Passes false as the last onSave argument, while subtitleText passes true; otherwise
            // the two branches are the same.
            binding.divider -> {
                expressionListener?.onSave(
                    editExpressionAdapter.selectedPosition,
                    editBinding.editText.text.toString(),
                    editBinding.checkBox.isChecked,
                    false
                )
                hidePanel()
            }
            editBinding.subtitleText -> {
                // 保存数据, 隐藏面板
                expressionListener?.onSave(
                    editExpressionAdapter.selectedPosition,
                    editBinding.editText.text.toString(),
                    editBinding.checkBox.isChecked,
                    true
                )
                hidePanel()
            }
        }
    }

    /**
     * Only clears the grid flag; the keyboard itself comes from the EditText's own touch handling.
     */
    private fun showKeyboard() {
        lockContentViewHeight()
        isShowExpressionPanel = false
    }

    init {
        initEdit()
        initRecyclerView()
        // Unchecking here fires the listener again with false, which does nothing, so there is no
        // loop; the check box stays on only when Tools.hasPendingData() is true.
        binding.header.checkBox.setOnCheckedChangeListener { _, b ->
            if (b) {
                if (!Tools.hasPendingData()) {
                    binding.header.checkBox.isChecked = false
                    expressionListener?.onForwardCheckLogin(b)
                }
            }
        }
        binding.divider.setOnClickListener { onClickEdit(it) }
        binding.header.iconImage.setOnClickListener { onClickEdit(it) }
        binding.header.subtitleText.setOnClickListener { onClickEdit(it) }
        binding.header.titleText.setOnClickListener { onClickEdit(it) }
    }

    fun clearExpressionDesc() {
        binding.header.editText.setText("")
        // default icon shown when no expression is selected
        binding.header.iconImage.setImageResource(R.drawable.ic_expression_edit)
        // -1 means no expression is selected, and a later onSave passes it on unchanged.
        editExpressionAdapter.selectedPosition = -1
    }

    fun keyboardHidden() {
        // Runs only after resizeSpaceView has marked the keyboard as shown and while the grid is
        // not replacing it.
        if (isShowKeyboard && !isShowExpressionPanel) {
            // Empty text is not saved, but the panel is still hidden and reset.
            if (binding.header.editText.text!!.isNotEmpty()) {
                expressionListener?.onSave(
                    editExpressionAdapter.selectedPosition,
                    binding.header.editText.text.toString(),
                    binding.header.checkBox.isChecked,
                    true
                )
            }
            hideEditPanel()
        }
    }

    /**
     * 键盘高度
     */
    fun resizeSpaceView(keyboardHeight: Int, visibleHeight: Int) {
        this.keyboardHeight = keyboardHeight
        // Set even for a height of 0, although only a non-zero height resizes the container.
        isShowKeyboard = true
        val layout = binding.header.containerLayout
        val layoutParams = layout.layoutParams
        if (keyboardHeight != 0) {
            layoutParams.height = keyboardHeight
            layout.layoutParams = layoutParams
        }
    }

    fun setCbForwardChecked(isChecked: Boolean) {
        binding.header.checkBox.isChecked = isChecked
    }

    /**
     * 选中表情
     */
    fun setEditExpressionByPosition(position: Int) {
        binding.header.iconImage.setImageResource(ExpressionResources.getIconByPosition(position))
        editExpressionAdapter.selectedPosition = position
    }

    fun showEditPanel(mood: Int, moodText: String) {
        // Returns early when already visible, so a repeat call does not overwrite text the user is
        // typing.
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        binding.header.editText.showKeyboard()
        binding.header.editText.setText(moodText)
        // Puts the cursor after the last character of the restored text.
        binding.header.editText.setSelection(moodText.length)
        setEditExpressionByPosition(mood)
    }

    /**
     * 显示表情选择panel
     */
    fun showExpressionPanel(isLockContent: Boolean = true) {
        if (isLockContent) {
            lockContentViewHeight()
        }
        visibility = View.VISIBLE
        val layout = binding.header.containerLayout
        // With no keyboard height yet, the grid falls back to its content height.
        if (keyboardHeight != 0) {
            layout.layoutParams.height = keyboardHeight
        } else {
            layout.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        layout.visibility = View.VISIBLE
        // Set before hideKeyboard, so keyboardHidden sees the grid as showing and does not save or
        // close the panel.
        isShowExpressionPanel = true
        hideKeyboard()
        if (isLockContent) {
            unlockContentViewHeight()
        }
    }

    private fun unlockContentViewHeight() {
    }

    private fun lockContentViewHeight() {
    }

    interface IExpressionListener {
        fun onSave(mood: Int, moodText: String, isSendToTrends: Boolean, isAutoSaveDraft: Boolean)
        fun onHidePanel()
        fun onForwardCheckLogin(isChecked: Boolean)
    }
}

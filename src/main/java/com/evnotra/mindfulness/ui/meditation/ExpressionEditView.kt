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
import app.helper.DimenUtil
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.ui.meditation.adapter.ExpressionAdapter
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionResources
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.ColumnOffsetDecoration
import density.DensityUtil
import android.widget.LinearLayout

class ExpressionEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderDividerBinding =
        HeaderDividerBinding.inflate(LayoutInflater.from(context), this, true)

    var expressionListener: IExpressionListener? = null

    private var isShowExpressionPanel = false // 是否显示表情面板
    private var isShowKeyboard = false // 是否显示键盘
    private var keyboardHeight: Int = 0

    private val spanCount = 3

    private val editExpressionAdapter: ExpressionAdapter by lazy {
        ExpressionAdapter(1).also {
            it.addAll(ExpressionResources.createEntities())
        }
    }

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
        // Clearing the text makes the next opening start empty.
        binding.includeEdit.etDesc.setText("")
        expressionListener?.onHidePanel()
    }

    private fun hideKeyboard() {
        binding.includeEdit.etDesc.clearFocus()
        binding.includeEdit.etDesc.hideKeyboard()
    }

    private fun hidePanel() {
        // With the panel showing the editor closes at once; otherwise only the keyboard is hidden.
        if (isShowExpressionPanel) {
            hideEditPanel()
        } else {
            binding.includeEdit.etDesc.hideKeyboard()
        }
    }

    /**
     * 初始化编辑框
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEdit() {
        binding.includeEdit.etDesc.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_UP && isShowExpressionPanel) {
                showKeyboard()
            }
            // Returning false lets the text field still handle the touch itself, so tapping it
            // keeps its normal focus and cursor behaviour.
            return@setOnTouchListener false
        }
        // 屏蔽底部View，防止点击穿透
        binding.includeEdit.contentLayout.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
    }

    /**
     * 初始化表情面板
     */
    private fun initRecyclerView() {
        val screenWidth = DimenUtil.screenWidth() - DensityUtil.dp(20f) * 2
        val itemWidth = DensityUtil.dp(87f)
        // Gap between columns from the width left after the 20dp side margins, e.g. a width of
        // 1000 and items of 261 give (1000 - 783) / 6.
        val spacing = (screenWidth - spanCount * itemWidth) / (spanCount * (spanCount - 1))
        binding.includeEdit.recyclerView.layoutManager =
            GridLayoutManager(binding.includeEdit.recyclerView.context, spanCount)
        binding.includeEdit.recyclerView.addItemDecoration(
            ColumnOffsetDecoration(
                spacing,
                spanCount
            )
        )
        editExpressionAdapter.setOnItemClickListener(editExpressionItemClickListener)
        binding.includeEdit.run {
            recyclerView.adapter = editExpressionAdapter
        }
    }

    /**
     * 编辑区域的视图的点击事件。
     */
    private fun onClickEdit(v: View?) {
        val editBinding = binding.includeEdit
        when (v?.id) {
            R.id.icon_image,
            R.id.title_text -> {
                showExpressionPanel()
            }
            R.id.divider -> {
                // The last argument is false here, unlike the publish save.
                expressionListener?.onSave(
                    editExpressionAdapter.getSelectedPosition(),
                    editBinding.etDesc.text.toString(),
                    editBinding.checkBox.isChecked,
                    false
                )
                hidePanel()
            }
            R.id.publish_layout -> {
                // 保存数据, 隐藏面板
                expressionListener?.onSave(
                    editExpressionAdapter.getSelectedPosition(),
                    editBinding.etDesc.text.toString(),
                    editBinding.checkBox.isChecked,
                    true
                )
                hidePanel()
            }
        }
    }

    private fun showKeyboard() {
        lockContentViewHeight()
        // Only clears the panel flag; the touch still reaches the text field.
        isShowExpressionPanel = false
    }

    init {
        initEdit()
        initRecyclerView()
        binding.includeEdit.checkBox.setOnCheckedChangeListener { _, b ->
            if (b) {
                // Ticking the forward box is undone when Tools.hasPendingData() is false, and the
                // listener gets the requested state instead.
                if (!Tools.hasPendingData()) {
                    binding.includeEdit.checkBox.isChecked = false
                    expressionListener?.onForwardCheckLogin(b)
                }
            }
        }
        binding.divider.setOnClickListener { onClickEdit(it) }
        binding.includeEdit.iconImage.setOnClickListener { onClickEdit(it) }
        binding.includeEdit.subtitleText.setOnClickListener { onClickEdit(it) }
        binding.includeEdit.titleText.setOnClickListener { onClickEdit(it) }
    }

    fun clearExpressionDesc() {
        binding.includeEdit.etDesc.setText("")
        // default icon shown when no expression is selected
        binding.includeEdit.iconImage.setImageResource(2131231255)
        // -1 leaves no expression selected.
        editExpressionAdapter.setSelectedPosition(-1)
    }

    fun keyboardHidden() {
        // Acts only when the keyboard was reported shown and the expression panel is not replacing
        // it, so hiding the keyboard to show the panel leaves the editor open.
        if (isShowKeyboard && !isShowExpressionPanel) {
            // Non-empty text is saved as an automatic draft before the editor closes; empty text
            // is dropped.
            if (binding.includeEdit.etDesc.text!!.isNotEmpty()) {
                expressionListener?.onSave(
                    editExpressionAdapter.getSelectedPosition(),
                    binding.includeEdit.etDesc.text.toString(),
                    binding.includeEdit.checkBox.isChecked,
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
        // Each call marks the keyboard as shown; a height of zero keeps the footer's previous
        // height.
        isShowKeyboard = true
        val layout = binding.includeEdit.footerLayout
        val layoutParams = layout.layoutParams
        if (keyboardHeight != 0) {
            layoutParams.height = keyboardHeight
            layout.layoutParams = layoutParams
        }
    }

    fun setCbForwardChecked(isChecked: Boolean) {
        binding.includeEdit.checkBox.isChecked = isChecked
    }

    /**
     * 选中表情
     */
    fun setEditExpressionByPosition(position: Int) {
        binding.includeEdit.iconImage.setImageResource(ExpressionResources.getIconByPosition(position))
        editExpressionAdapter.selectedPosition = position
    }

    fun showEditPanel(mood: Int, moodText: String) {
        // A repeat call while visible does not reset the text or the selected expression.
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        binding.includeEdit.etDesc.showKeyboard()
        binding.includeEdit.etDesc.setText(moodText)
        // Puts the cursor after the preset text.
        binding.includeEdit.etDesc.setSelection(moodText.length)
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
        val layout = binding.includeEdit.footerLayout
        // The panel takes the last known keyboard height so the layout keeps its size; before any
        // keyboard height is known it wraps its content.
        if (keyboardHeight != 0) {
            layout.layoutParams.height = keyboardHeight
        } else {
            layout.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        layout.visibility = View.VISIBLE
        // Set before hiding the keyboard so that keyboardHidden sees the panel as shown and does
        // not close the editor.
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

/*
 * Builds a row of single-character boxes for entering a verification code, made of CodeEditText
 * children whose count, size, colors, backgrounds, cursor and input type come from XML attributes
 * or setters. Typing into a box runs focus(), which moves focus to the first empty box and, once
 * every box is filled, joins the texts and passes them to onCodeFinishListener. The delete key
 * runs backFocus(), which clears the last filled box. The size, count and text-size setters only
 * store values, so refresh() must follow to rebuild the boxes. The layout intercepts all touches,
 * so taps never reach a box directly and only its own click listener opens the keyboard.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.textChange
import com.evnotra.mindfulness.extension.showKeyboard

/**
 * 验证码输入框
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener,
    CodeEditText.OnDelKeyEventListener {
    //输入框 数量
    private var etNumber = 4

    //输入框 宽度
    private var etWidth = 60

    //输入框 高度
    private var etHeight = 60

    //输入框padding
    private var horizontalPadding = 5
    /**
     * Used with horizontalPadding as each box's outer margins, not as text padding; the boxes'
     * inner padding is set to zero.
     */
    private var verticalPadding = 5

    //输入框 文字颜色
    private var etTextColor = Color.BLACK

    //输入框 文字大小
    private var etTextSize = 30f

    //输入框 文字实心背景
    private var etTextBg = R.drawable.bg_for_code_edit

    //输入框 文字空心背景
    private var etTextBgEmpty = -1

    //输入框 文字填充后背景
    private var etTextBgFill = -1

    //最后一次删除时间（防止删除事件抖动）
    private var endTime: Long = 0

    //文字大小单位  默认为px
    private var etTextSizeType = 0

    //输入框的输入类型
    private var etInputType: VCInputType? = null

    //全部输入完成后回调
    var onCodeFinishListener: OnCodeFinishListener? = null

    //光标图片id
    private var cursorDrawable = 0

    //是否显示光标
    private var showCursor = false

    /**
     * Attribute sizes are read in pixels; without attrs the field defaults above stay. initView()
     * runs last so the boxes are built from the values read here.
     */
    init {
        if (context != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView)
            if (typedArray != null) {
                etNumber = typedArray.getInteger(R.styleable.VerificationCodeView_et_number, 4)
                etWidth =
                    typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_et_width, 60)
                etHeight =
                    typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_et_height, 60)
                etTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.VerificationCodeView_et_textSize,
                    30
                ).toFloat()
                horizontalPadding = typedArray.getDimensionPixelSize(
                    R.styleable.VerificationCodeView_horizontal_padding,
                    5
                )
                verticalPadding = typedArray.getDimensionPixelSize(
                    R.styleable.VerificationCodeView_vertical_padding,
                    5
                )
                etTextColor = typedArray.getColor(
                    R.styleable.VerificationCodeView_et_textColor,
                    Color.BLACK
                )
                etTextBg = typedArray.getResourceId(
                    R.styleable.VerificationCodeView_et_textBg,
                    R.drawable.bg_for_code_edit
                )
                etTextBgEmpty = typedArray.getResourceId(
                    R.styleable.VerificationCodeView_et_textBg_empty,
                    -1
                )
                etTextBgFill = typedArray.getResourceId(
                    R.styleable.VerificationCodeView_et_textBg_fill,
                    -1
                )
                cursorDrawable =
                    typedArray.getResourceId(R.styleable.VerificationCodeView_cursor_drawable, 0)
                showCursor = typedArray.getBoolean(R.styleable.VerificationCodeView_show_cursor, false)
                val type = typedArray.getInt(
                    R.styleable.VerificationCodeView_et_inputType,
                    VCInputType.NUMBER.ordinal
                )
                // The et_inputType attribute value is used as an enum ordinal, so its XML values
                // must follow the declaration order NUMBER, NUMBER_PASSWORD, TEXT, TEXT_PASSWORD.
                etInputType = VCInputType.values()[type]
                typedArray.recycle()
            }
        }
        initView()
    }

    /**
     * 回退焦点
     */
    private fun backFocus() {
        // Scans from the last box down, clears the first box that has text, and focuses it. The
        // 100 ms gate against endTime drops delete events that come too close together: a clear at
        // t=1000 blocks further clears until after t=1100, and in that window the scan clears
        // nothing.
        var et: EditText
        var count = etNumber - 1
        val currentTime = System.currentTimeMillis()
        while (count >= 0) {
            et = getChildAt(count) as EditText
            val length = et.text.length
            if (length > 0 && currentTime - endTime > 100) {
                et.setText("")
                if (showCursor) {
                    et.isCursorVisible = true
                }
                et.requestFocus()
                endTime = currentTime
                break
            }
            count--
        }
    }


    /**
     * 获取焦点
     */
    private fun focus() {
        // Walks the boxes from the first and focuses the first empty one, hiding the cursor on
        // filled boxes it passes. With 4 boxes holding "1","2","","", focus goes to the third box.
        // Only when no box is empty does it reach the end check, where reading result delivers the
        // code.
        var sdk: Int
        var et: EditText
        val count = childCount
        sdk = 0
        while (sdk < count) {
            et = getChildAt(sdk) as EditText
            val res = et.text.length
            if (res == 0) {
                if (showCursor) {
                    et.isCursorVisible = true
                }
                et.requestFocus() //获取焦点,光标出现
                return
            } else {
                if (showCursor) {
                    et.isCursorVisible = false //隐藏光标
                }
            }
            sdk++
        }
        //获取焦点，如果是输完的样子，则返回结果
        val end = getChildAt(etNumber - 1) as EditText
        val res = end.text.length
        if (res > 0) {
            // Reading the property runs its getter, which reports the joined code to the listener;
            // the Unit value itself is unused.
            result
        }
    }


    /**
     * 返回结果
     */
    private val result: Unit
        get() {
            // Concatenates the texts of the first etNumber boxes in order, so "1","2","3","4"
            // gives "1234". The string only goes to the listener if one is set.
            val sb = StringBuffer()
            for (index in 0 until etNumber) {
                val verifyCode = getChildAt(index) as EditText
                sb.append(verifyCode.text)
            }
            if (onCodeFinishListener != null) {
                val code = sb.toString() //获取输入的值
                onCodeFinishListener!!.onComplete(code)
            }
        }

    private fun initEditText(et: CodeEditText, viewId: Int) {
        // Width and height are taken from etWidth and etHeight at build time, so later setEtSize
        // calls only apply after refresh().
        val lp = LayoutParams(etWidth, etHeight)
        lp.topMargin = verticalPadding
        lp.bottomMargin = verticalPadding
        lp.rightMargin = horizontalPadding
        lp.leftMargin = horizontalPadding
        lp.gravity = Gravity.CENTER
        et.layoutParams = lp
        et.gravity = Gravity.CENTER
        //设置id
        et.id = viewId
        //是否显示光标
        et.isCursorVisible = showCursor
        //设置最多能输入多少位数
        et.maxEms = 1
        //设置字体颜色
        et.setTextColor(etTextColor)
        //设置字体，大小
        et.setTextSize(etTextSizeType, etTextSize)
        et.maxLines = 1
        //每个输入框最多输入一个字符
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        //去掉内边距
        et.setPadding(0, 0, 0, 0)
        //输入框背景
        et.setBackgroundResource(etTextBg)
        //设置监听键盘删除键位
        et.setDelKeyEventListener(this@VerificationCodeView)
        //设置焦点改变的监听
        et.onFocusChangeListener = this@VerificationCodeView
        // Fires after every change, including setText from clear(), setCode() and backFocus().
        // Emptying only swaps in the empty background. Any non-empty text swaps in the filled
        // background and calls focus(), which advances to the next empty box or completes the
        // code.
        et.textChange(afterTextChanged = {
            if (it != null && it.isEmpty()) {
                //文本为空时背景处理
                if (etTextBgEmpty != -1) {
                    et.setBackgroundResource(etTextBgEmpty)
                }
            } else {
                //文本填充后背景处理
                if (etTextBgFill != -1) {
                    et.setBackgroundResource(etTextBgFill)
                }
                //有文字后自动把焦点移到下一个输入框
                focus()
            }
        })
        //输入类型
        val inputType = etInputType ?: VCInputType.NUMBER
        when (inputType) {
            //纯数字文本
            VCInputType.NUMBER -> et.inputType = InputType.TYPE_CLASS_NUMBER
            //纯文本密码
            VCInputType.TEXT_PASSWORD -> et.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            //普通数字密码
            VCInputType.NUMBER_PASSWORD -> et.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            //纯文本
            VCInputType.TEXT -> et.inputType = InputType.TYPE_CLASS_TEXT
            else -> {}
        }
        // Sets the cursor drawable through a private TextView field by reflection; any exception
        // leaves the default cursor and is swallowed.
        if (showCursor) {
            //通过反射设置光标
            try {
                val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                f.isAccessible = true
                f[et] = cursorDrawable
            } catch (_: Exception) {
            }
        }
    }

    private fun initView() {
        for (i in 0 until etNumber) {
            val codeEdit = CodeEditText(context)
            initEditText(codeEdit, i)
            addView(codeEdit)
            // Only the first box, and only while the view is enabled, asks for the keyboard,
            // deferred by 50 ms until after this construction pass.
            if (i == 0 && isEnabled) {
                codeEdit.postDelayed({
                    codeEdit.isFocusable = true
                    codeEdit.showKeyboard()
                }, 50)
            }
        }
        // Because onInterceptTouchEvent takes every touch, this listener is how taps open the
        // keyboard: it picks the first empty box, or the last box when all are filled.
        this.setOnClickListener {
            val count = childCount
            for (c in 0 until count) {
                val et = getChildAt(c) as EditText
                val res = et.text.length
                if (res == 0) {
                    et.showKeyboard()
                    break
                }
                if (c == count - 1) {
                    et.showKeyboard()
                }
            }
        }
    }

    /**
     * 重置输入框内容
     */
    fun clear() {
        // Clears the boxes from last to first and focuses the first box at the end. Each
        // setText("") triggers only the empty-background handling.
        var count = etNumber - 1
        while (count >= 0) {
            val et = getChildAt(count) as EditText
            et.setText("")
            if (count == 0) {
                et.requestFocus()
            }
            count--
        }
    }

    /**
     * Claims every touch for this layout, so child boxes never get touch events and the click
     * listener set in initView handles taps.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * CodeEditText中点击删除键时的回调
     */
    override fun onDeleteClick() {
        backFocus()
    }

    /**
     * Whenever any box gains focus, focus() redirects it to the first empty box, so boxes cannot
     * be filled out of order.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            focus()
        }
    }

    /**
     * 获取验证码
     */
    val code: String
        get() {
            // Same concatenation as result, but returned to the caller without notifying the
            // listener. Empty boxes add nothing, so a partly filled row gives a shorter string.
            val sb = StringBuffer()
            for (index in 0 until etNumber) {
                val verifyCode = getChildAt(index) as EditText
                sb.append(verifyCode.text)
            }
            return sb.toString() //获取输入的值
        }

    /**
     * 设置验证码
     */
    fun setCode(code: CharArray?) {
        // A null array is ignored. Each setText fills one box with a single character and runs
        // focus(), so once the last box is set the listener receives the code.
        if (code == null) {
            return
        }
        for (index in 0 until etNumber) {
            val verifyCode = getChildAt(index) as EditText
            verifyCode.setText(code[index].toString())
        }
    }

    /**
     * 设置输入框大小
     */
    fun setEtSize(width: Int, height: Int): VerificationCodeView {
        etWidth = width
        etHeight = height
        return this
    }

    /**
     * 设置位数
     */
    fun setNumber(number: Int): VerificationCodeView {
        // Only stored; the existing boxes stay until refresh() rebuilds them with the new count.
        etNumber = number
        return this
    }

    /**
     * 设置文字大小
     */
    fun setTextSize(textSize: Float, sizeType: Int): VerificationCodeView {
        // sizeType is the unit passed to setTextSize(unit, size); like the other setters it only
        // applies on refresh().
        etTextSize = textSize
        etTextSizeType = sizeType
        return this
    }

    /**
     * 刷新
     */
    fun refresh(): VerificationCodeView {
        // Drops all boxes and their text, then builds new ones from the current fields. The first
        // box again requests the keyboard if the view is enabled.
        removeAllViews()
        initView()
        return this
    }

    enum class VCInputType {
        //纯数字
        NUMBER,

        //普通数字密码
        NUMBER_PASSWORD,

        //纯文本
        TEXT,

        //纯文本密码
        TEXT_PASSWORD
    }

    /**
     * 完成监听
     */
    interface OnCodeFinishListener {
        /**
         * Called from the result getter with the joined code once focus() finds every box filled.
         */
        fun onComplete(content: String)
    }

}

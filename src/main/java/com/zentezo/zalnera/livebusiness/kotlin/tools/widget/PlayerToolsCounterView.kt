/*
 * A plus and minus number field held between a minimum and a maximum, where subclasses supply the
 * layout, the step and the icon updates. The layout is inflated on the first attach, and then the
 * button, focus and text listeners are wired. The buttons step the number and clamp it to the
 * bounds, and losing focus clamps typed text and stores it in currentValue. Each non-blank text
 * change, including those made by displayValue, calls onValueChanged with a clamped value, and the
 * listener is told when a bound is hit.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R

abstract class PlayerToolsCounterView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    RoundConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * 当前默认值
     */
    var currentValue = 1

    /**
     * 最小值
     */
    protected var mMinNumber = 1

    /**
     * 最小值文案
     */
    private var minNumberText = "1"

    /**
     * 步长
     */
    private var stepNumber = 1

    /**
     * 最大值
     */
    protected var mMaxNumber = 100000

    /**
     * 最大值文案
     */
    private var maxNumberText = "100000"

    protected open fun getMStepNumber(): Int = stepNumber

    protected open fun setMStepNumber(stepNumber: Int) {
        this.stepNumber = stepNumber
    }

    /**
     * Told when a step or a focus-loss clamp meets a bound; it may be null.
     */
    var onValueChangeListener: OnValueChangeListener? = null


    /**
     * The layout is inflated into this view and must contain the sub, add and edit-text ids looked
     * up below.
     */
    abstract fun getLayoutId(): Int

    private val subIvLazy = lazy { findViewById<View>(R.id.live_player_tools_charm_setting_sub_iv) }

    protected val mSubIv: View by subIvLazy

    private val addIvLazy = lazy { findViewById<View>(R.id.live_player_tools_charm_setting_add_iv) }

    protected val mAddIv: View by addIvLazy

    private val etvLazy = lazy { findViewById<EditText>(R.id.live_player_tools_charm_setting_etv) }

    private val mEtv: EditText by etvLazy

    // 设置最大值
    fun setMaxValue(maxValue: Int) {
        // Only the bound and its digit text change here; the shown value is not re-clamped until
        // the next step or focus loss.
        mMaxNumber = maxValue
        maxNumberText = maxValue.toString()
    }

    // 设置最小值
    fun setMinValue(minValue: Int) {
        mMinNumber = minValue
        minNumberText = minValue.toString()
    }

    // 获取当前值
    private fun getInputValue(): Int {
        // Blank text reads as 0, so with min 1 and step 1, plus gives 1 and minus only reports the
        // minimum.
        return if (mEtv.text.isNullOrBlank()) {
            0
        } else {
            // Text that does not fit in an Int reads as Int.MAX_VALUE, so plus then only reports
            // the maximum.
            mEtv.text.toString().toIntOrNull() ?: Int.MAX_VALUE
        }
    }

    /**
     * Subclass hook for refreshing visuals; it always receives a value that is already clamped to
     * the bounds.
     */
    protected open fun onValueChanged(number: Int) {

    }

    /**
     * Stays true after the first attach, so a later re-attach does not inflate the layout a second
     * time.
     */
    private var isInflated = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout is inflated on the first attach only, and the lazy views are looked up on
        // first use after this, so they must not be touched before the view is attached.
        if (!isInflated) {
            isInflated = true
            inflate(ctx, getLayoutId(), this)
            setupListeners()
        }

    }

    private fun increment() {

        // A step that would pass the maximum stops at it, so with max 100000 and step 10 a value
        // of 99995 becomes 100000.
        if (getInputValue() < mMaxNumber) {
            displayValue((getInputValue() + getMStepNumber()).coerceAtMost(mMaxNumber).toString())
        } else {
            onValueChangeListener?.onMaxValue()
        }
    }

    private fun decrement() {

        // Likewise the step stops at the minimum, e.g. 5 minus 10 with min 1 gives 1.
        if (getInputValue() > mMinNumber) {
            displayValue((getInputValue() - getMStepNumber()).coerceAtLeast(mMinNumber).toString())
        } else {
            onValueChangeListener?.onMinValue()
        }

    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        mSubIv.setOnClickListener {
            decrement()
        }
        mAddIv.setOnClickListener {
            increment()
        }
        // isInEditMode is true in the layout editor preview, and the font call is skipped there.
        if (!isInEditMode) {
            IconFontUtil.applyExtraIconFont(mEtv)
        }
        mEtv.setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {
                // An empty field counts as 0, which falls below the default minimum of 1 and is
                // raised to it.
                val currentText = mEtv.text.toString().ifEmpty { "0" }

                // Text with more characters than the max's text counts as over the max without
                // being parsed, so 1234567 against max 100000 becomes 100000.
                val validValue = when {
                    // 处理超过最大值
                    currentText.length > maxNumberText.length -> {
                        onMaxReached()
                        mMaxNumber
                    }

                    else -> {
                        // An in-range value is stored, but its text stays as typed; out-of-range
                        // values are rewritten through onMaxReached or onMinReached.
                        when (Integer.parseInt(currentText)) {
                            // 超过最大值
                            in (mMaxNumber + 1)..Int.MAX_VALUE -> {
                                onMaxReached()
                                mMaxNumber
                            }

                            // 低于最小值
                            in Int.MIN_VALUE..<mMinNumber -> {
                                onMinReached()
                                mMinNumber
                            }

                            // 正常范围
                            else -> Integer.parseInt(currentText)
                        }
                    }
                }

                // Within this class, currentValue changes only here and in displayValue, never
                // while the user types.
                currentValue = validValue
                onValueChanged(currentValue)
            }
        }
        mEtv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    // Parsed as Long, and input past Long range counts as Long.MAX_VALUE; only the
                    // icons are updated, the text itself is not clamped while typing.
                    val inputNumber = s.toString().toLongOrNull() ?: Long.MAX_VALUE
                    when {
                        inputNumber > mMaxNumber -> {
                            onValueChanged(mMaxNumber)
                        }

                        inputNumber < mMinNumber -> {
                            onValueChanged(mMinNumber)
                        }

                        else -> {
                            onValueChanged(inputNumber.toInt())
                        }
                    }
                }
            }
        })

    }

    /**
     * The text set here goes back through the text watcher, which then passes the max to
     * onValueChanged.
     */
    private fun onMaxReached() {
        displayValue(mMaxNumber.toString())
        onValueChangeListener?.onMaxValue()
    }

    private fun onMinReached() {
        displayValue(mMinNumber.toString())
        onValueChangeListener?.onMinValue()
    }

    /**
     * Parses the string back into an Int, so callers must pass a number in Int range; setText also
     * fires the text watcher.
     */
    private fun displayValue(valueStr: String) {
        currentValue = Integer.parseInt(valueStr) // 直接使用数值更新状态
        mEtv.setText(valueStr)
        mEtv.setSelection(valueStr.length) // 确保光标位置更新
    }

    // 显示逻辑扩展
    fun setValueDeferred(value: Int) {
        // View.post runs the update later on the UI thread, and before the view is attached it
        // holds the update until attachment. So the EditText has been inflated by the time the
        // update runs.
        post { applyValue(value) }
    }

    private fun applyValue(value: Int) {
        displayValue(value.toString())
    }


    /**
     * Callbacks for a step or clamp that meets a bound; neither one passes the value.
     */
    interface OnValueChangeListener {

        fun onMinValue()

        fun onMaxValue()

    }

}

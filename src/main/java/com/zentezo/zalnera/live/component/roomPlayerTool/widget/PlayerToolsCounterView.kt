/*
 * A numeric stepper base that inflates a subclass layout on first attach and keeps an edit field's
 * value within min and max. Tapping sub or add reads the field, moves it by mStepNumber and clamps
 * it at a bound. Typing only refreshes the button states through a text watcher. Losing focus
 * commits the value: out-of-range text is rewritten to the nearest bound and currentValue is set.
 * The listener is told when a tap or commit meets a bound. Subclasses provide layoutId and the
 * button styling in updateButtonState.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R

abstract class PlayerToolsCounterView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RoundConstraintLayout(ctx, attrs, defStyleAttr) {

    private var minValueStr: String = 1.toString()
    /**
     * Kept in step with maxNumber by setMaxNumber. Its length is the digit limit on focus loss, so
     * with 100000 any text of 7 or more digits is clamped without parsing.
     */
    private var maxValueStr: String = 100000.toString()
    /**
     * Each lookup runs on first access and its result is kept, even a missing view. So these must
     * not be read before onAttachedToWindow inflates the layout.
     */
    private val subIvLazy = lazy {
        MethodTracer.i(7176)
        val subIv = findViewById<View>(R.id.live_player_tools_charm_setting_sub_iv)
        MethodTracer.o(7176)
        subIv
    }
    private val addIvLazy = lazy {
        MethodTracer.i(7172)
        val addIv = findViewById<View>(R.id.live_player_tools_charm_setting_add_iv)
        MethodTracer.o(7172)
        addIv
    }
    private val etvLazy = lazy {
        MethodTracer.i(7174)
        val etv = findViewById<EditText>(R.id.live_player_tools_charm_setting_etv)
        MethodTracer.o(7174)
        etv
    }
    abstract val layoutId: Int
    /**
     * Receives onMaxValue and onMinValue when a tap or a focus-loss commit meets a bound; null
     * means nobody is told.
     */
    private var valueChangeListener: OnValueChangeListener? = null
    var onValueChangeListener: OnValueChangeListener?
        get() = valueChangeListener
        set(value) {
            valueChangeListener = value
        }
    private val mEtv: EditText get() = etvLazy.value
    protected val mAddIv: View get() = addIvLazy.value
    protected val mSubIv: View get() = subIvLazy.value
    /**
     * 最小档位
     */
    private var minNumber: Int = 1
    protected var mMinNumber: Int
        get() = minNumber
        set(value) {
            minNumber = value
        }
    /**
     * 步进
     */
    private var stepNumber: Int = 1
    /**
     * Open so a subclass can change the step; a step that would pass the bounds stops at them,
     * e.g. 99995 + 10 with max 100000 gives 100000.
     */
    protected open var mStepNumber: Int
        get() = stepNumber
        set(value) {
            stepNumber = value
        }
    /**
     * 最大的档位
     */
    private var maxNumber: Int = 100000
    protected var mMaxNumber: Int
        get() = maxNumber
        set(value) {
            maxNumber = value
        }

    /**
     * Set by setValueText and by the focus-loss commit. Typing alone leaves it unchanged until the
     * field loses focus.
     */
    var currentValue = 1

    private fun getInputValue(): Int {
        MethodTracer.i(7191)
        // An empty or blank field counts as 0; digits past Int range count as Int.MAX_VALUE.
        val value = if (mEtv.text.isNullOrBlank()) {
            0
        } else {
            mEtv.text.toString().toIntOrNull() ?: Int.MAX_VALUE
        }
        MethodTracer.o(7191)
        return value
    }

    /**
     * Below max, adds the step and caps the result. At or above max, including overflowed text
     * read as Int.MAX_VALUE, it only notifies onMaxValue and leaves the text alone. An empty field
     * reads 0, so with step 1 the first tap gives 1.
     */
    private fun increaseValue() {
        MethodTracer.i(7184)
        if (getInputValue() < maxNumber) {
            setValueText("${(getInputValue() + mStepNumber).coerceAtMost(maxNumber)}")
        } else {
            valueChangeListener?.onMaxValue()
        }
        MethodTracer.o(7184)
    }

    /**
     * 延后设置tv值
     */
    fun setValueLater(number: Int) {
        MethodTracer.i(7190)
        post { applyValue(number) }
        MethodTracer.o(7190)
    }

    private fun applyValue(number: Int) =
        setValueText("$number")

    /**
     * Run once, from onAttachedToWindow right after inflation, so the lazy view lookups find the
     * inflated children.
     */
    private fun setupListeners() {
        MethodTracer.i(7182)
        mSubIv.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            decreaseValue()
            CobraClickReport.reportSafely(0)
        }
        mAddIv.setOnClickListener { view ->
            CobraClickReport.startTrace(view)
            increaseValue()
            CobraClickReport.reportSafely(0)
        }
        // Skipped in the layout editor preview, where the icon font helper is not applied.
        if (!isInEditMode) {
            IconFontUtil.applyExtraIconFont(mEtv)
        }
        // Commit on focus loss, for example with max 100000: "250000" has 6 digits, parses above
        // max and is clamped to 100000; "1234567" is longer and is clamped unparsed; empty becomes
        // "0", which is below min 1 and clamps to 1.
        mEtv.setOnFocusChangeListener { view, isFocused ->
            if (!isFocused) {
                val etValueStr = mEtv.text.toString().let {
                    if (it.isEmpty()) "0" else it
                }
                val checkValue = when {
                    etValueStr.length > maxValueStr.length -> {
                        clampToMax()
                        maxNumber
                    }
                    else -> {
                        val etValue = etValueStr.toInt()
                        when {
                            etValue > maxNumber -> {
                                clampToMax()
                                maxNumber
                            }
                            etValue < minNumber -> {
                                clampToMin()
                                minNumber
                            }
                            else -> {
                                etValue
                            }
                        }
                    }
                }
                // Also runs when the text is in range and was not rewritten, so currentValue
                // always matches the committed number.
                currentValue = checkValue
                updateButtonState(checkValue)
            }
        }
        // Only restyles the buttons and never rewrites the text. Blank text keeps the previous
        // state. Because setValueText triggers it, taps and clamps restyle the buttons too.
        mEtv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(7171)
                if (!s.isNullOrBlank()) {
                    // Parsed as Long so values past Int range still compare against the bounds,
                    // and text longer than Long range counts as Long.MAX_VALUE.
                    (s.toString().toLongOrNull() ?: Long.MAX_VALUE).let {
                        when {
                            it > maxNumber -> {
                                updateButtonState(maxNumber)
                            }
                            it < minNumber -> {
                                updateButtonState(minNumber)
                            }
                            else -> {
                                updateButtonState(it.toInt())
                            }
                        }
                    }
                }
                MethodTracer.o(7171)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        MethodTracer.o(7182)
    }

    /**
     * Writes max into the field, which also sets currentValue and restyles through the watcher,
     * then notifies the listener.
     */
    private fun clampToMax() {
        MethodTracer.i(7185)
        setValueText("$maxNumber")
        valueChangeListener?.onMaxValue()
        MethodTracer.o(7185)
    }

    /**
     * Mirror of clampToMax for the lower bound.
     */
    private fun clampToMin() {
        MethodTracer.i(7186)
        setValueText("$minNumber")
        valueChangeListener?.onMinValue()
        MethodTracer.o(7186)
    }

    /**
     * valueStr must be an integer string, since toInt runs first. The caret is moved to the end so
     * further typing appends.
     */
    private fun setValueText(valueStr: String) {
        MethodTracer.i(7187)
        currentValue = valueStr.toInt()
        mEtv.setText(valueStr)
        mEtv.setSelection(valueStr.length)
        MethodTracer.o(7187)
    }

    /**
     * Mirror of increaseValue: above min it subtracts the step, floored at min; otherwise it
     * notifies onMinValue. An empty field reads 0, which counts as at or below min.
     */
    private fun decreaseValue() {
        MethodTracer.i(7183)
        val inputValue = getInputValue()
        if (inputValue > minNumber) {
            setValueText("${(inputValue - mStepNumber).coerceAtLeast(minNumber)}")
        } else {
            valueChangeListener?.onMinValue()
        }
        MethodTracer.o(7183)
    }

    /**
     * Guards against inflating twice when the view is detached and attached again.
     */
    private var isInflated = false

    /**
     * Inflates and wires listeners on the first attach only, so re-attaching the same view keeps
     * the existing layout.
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(7181)
        super.onAttachedToWindow()
        if (!isInflated) {
            isInflated = true
            inflate(ctx, layoutId, this)
            setupListeners()
        }
        MethodTracer.o(7181)
    }

    /**
     * Use this instead of mMaxNumber so the digit-length check follows the new bound. The text
     * already shown is not re-clamped.
     */
    fun setMaxNumber(maxNumber: Int) {
        MethodTracer.i(7189)
        mMaxNumber = maxNumber
        maxValueStr = "$maxNumber"
        MethodTracer.o(7189)
    }

    /**
     * Sets min together with its string form; the current text is not re-clamped.
     */
    fun setMinNumber(minNumber: Int) {
        MethodTracer.i(7188)
        mMinNumber = minNumber
        minValueStr = "$minNumber"
        MethodTracer.o(7188)
    }

    /**
     * 根据输入值更新按钮状态
     */
    protected open fun updateButtonState(number: Int) {

    }

    /**
     * onMaxValue fires when add is tapped at or above max or a commit clamps down; onMinValue is
     * the same for the lower bound.
     */
    interface OnValueChangeListener {
        // view值改变回调
        fun onMaxValue()

        fun onMinValue()

    }
}

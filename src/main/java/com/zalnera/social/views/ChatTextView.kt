/*
 * Wraps a single AppCompatTextView, built in code, inside a FrameLayout and forwards text, text
 * size and text color to it. Every constructor calls initTextView, so the child exists before any
 * setter runs. The emoji-ratio and sticker-size setters accept a value and discard it.
 */
package com.zalnera.social.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ChatTextView : FrameLayout {

    /**
     * Nullable although every constructor assigns it, so the setters use safe calls and do nothing
     * if it is absent.
     */
    private var textView: AppCompatTextView? = null

    constructor(context: Context) : super(context) {
        initTextView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initTextView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTextView(context)
    }

    private fun initTextView(context: Context) {
        MethodTracer.i(26365)
        // Wrap-content on both axes, so the frame sizes to the text rather than stretching the
        // child.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView = AppCompatTextView(context).apply {
            addView(this, layoutParams)
        }
        MethodTracer.o(26365)
    }

    fun setText(text: String) {
        MethodTracer.i(26366)
        textView?.text = text
        MethodTracer.o(26366)
    }

    /**
     * The CharSequence overload keeps spans such as those produced by Html.fromHtml, whereas the
     * String overload sets plain text.
     */
    fun setText(text: CharSequence) {
        MethodTracer.i(26367)
        textView?.text = text
        MethodTracer.o(26367)
    }

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP and is passed through to the child
     * unchanged.
     */
    fun setTextSize(unit: Int, size: Float) {
        MethodTracer.i(26368)
        textView?.setTextSize(unit, size)
        MethodTracer.o(26368)
    }

    fun setTextColor(@ColorInt color: Int) {
        MethodTracer.i(26369)
        textView?.setTextColor(color)
        MethodTracer.o(26369)
    }

    fun setUnicodeEmojiSpanSizeRatio(ratio: Float) {
        // Intentionally does nothing.
    }

    fun setStickerSize(size: Int) {
        // Intentionally does nothing.
    }
}

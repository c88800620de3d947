/*
 * Makes the text single-line and trims the measured width to the width of that one laid-out line,
 * so the view is exactly as wide as its text.
 */
package com.dorvinia.cylavik.common.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * @ClassName NoPaddingSingleLineTextView
 * @Description 自动去除灰色padding的TextView
 */
class NoPaddingSingleLineTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(53792)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 文字只有一行
        if (layout.lineCount != 1) {
            MethodTracer.o(53792)
            return
        }
        // getLineWidth gives a float, which is cut down here: 120.7 becomes 120.
        val lineWidth = layout.getLineWidth(0).toInt()
        val measuredWidth = measuredWidth
        // A zero width means nothing was laid out, so there is nothing to trim.
        if (measuredWidth <= 0) {
            MethodTracer.o(53792)
            return
        }
        // 此宽度就是不包括灰色padding的文字宽度
        if (measuredWidth == lineWidth) {
            MethodTracer.o(53792)
            return
        }
        // The width is replaced with the text width, keeping the height. The view's left and right
        // padding are not added back.
        setMeasuredDimension(lineWidth, measuredHeight)
        MethodTracer.o(53792)
    }

}

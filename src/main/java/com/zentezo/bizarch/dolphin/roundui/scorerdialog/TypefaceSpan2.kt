package com.zentezo.bizarch.dolphin.roundui.scorerdialog

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * [TypefaceSpan2]
 * 将 [Typeface] 应用到文本中的自定义 [MetricAffectingSpan]。
 *
 * 通过将该 span 附加到 [android.text.Spannable]，可以在指定范围内
 * 切换文本渲染所使用的字体。
 *
 * @property typeface 应用于该 span 的字体。
 */
internal class TypefaceSpan2(
    private val typeface: Typeface
) : MetricAffectingSpan() {

    /**
     * 在绘制阶段更新 paint，使文本使用当前 typeface。
     */
    override fun updateDrawState(tp: TextPaint) {
        // Applied in both draw and measure so the measured width matches the glyphs actually
        // drawn.
        applyTypeface(tp)
    }

    /**
     * 在测量阶段更新 [TextPaint]，确保
     * 文本测量结果与实际应用的 typeface 一致。
     */
    override fun updateMeasureState(tp: TextPaint) {
        applyTypeface(tp)
    }


    private fun applyTypeface(paint: TextPaint) {
        paint.typeface = typeface
    }
}

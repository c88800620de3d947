/*
 * Marks Int values as font type codes and maps each code to a font applied through IconFontUtil.
 * With SOURCE retention, the annotation exists only for source checks and is not kept at runtime.
 */
package com.zalnera.component.ui.widget

import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import kotlin.annotation.AnnotationRetention

/**
 * 检查绑定字体类型的标记
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PPFontType {
    companion object {
        const val LIZHI = 0

        const val ZALNERA = 1

        // pp字体
        const val PP = 2

        // 阿里普惠体
        const val PUHUI = 3

        const val RUBIK_MEDIUM = 4

        const val RUBIK_BOLD = 5

        /**
         * 为View设置指定字体
         */
        fun setFontType(textView: TextView, fontType: Int) {
            MethodTracer.i(52266);
            // Codes outside 0 to 5 match no branch and leave the current typeface as it is. This
            // includes the -1 the views use when no attribute is set.
            when (fontType) {
                LIZHI -> IconFontUtil.applyBrandFont(textView)
                ZALNERA -> IconFontUtil.applyIconFont(textView)
                PP -> IconFontUtil.applyExtraIconFont(textView)

                PUHUI -> IconFontUtil.applyAlipuhuitiFont(textView)

                RUBIK_MEDIUM -> IconFontUtil.applyRubikMediumFont(textView)

                RUBIK_BOLD -> IconFontUtil.applyRubikBoldFont(textView)

            }
            MethodTracer.o(52266);
        }
    }


}

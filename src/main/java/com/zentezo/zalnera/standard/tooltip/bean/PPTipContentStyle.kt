/*
 * Content text settings for a tooltip: color, size and typeface default to null, and textStyle
 * defaults to 0, which equals Typeface.NORMAL.
 */
package com.zentezo.zalnera.standard.tooltip.bean

import android.graphics.Typeface

import androidx.annotation.ColorInt

class PPTipContentStyle {

    @ColorInt
    var textColor: Int? = null

    var textSize: Float? = null

    /**
     * @see Typeface.NORMAL
     * @see Typeface.BOLD
     */
    var textStyle : Int = 0

    var typeface: Typeface? = null

}

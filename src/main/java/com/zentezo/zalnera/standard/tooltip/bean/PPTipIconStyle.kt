/*
 * Icon settings for a tooltip: glyph text, color, size and typeface default to null, and
 * iconTextStyle defaults to 0, which equals Typeface.NORMAL.
 */
package com.zentezo.zalnera.standard.tooltip.bean

import android.graphics.Typeface

import androidx.annotation.ColorInt

class PPTipIconStyle {

    @ColorInt
    var iconColor: Int? = null

    var iconSize: Float? = null

    /**
     * @see Typeface.NORMAL
     * @see Typeface.BOLD
     */
    var iconTextStyle: Int = 0

    /**
     * icon 文本内容
     */
    var iconText: String? = null

    var typeface: Typeface? = null

}

/*
 * Pairs a replacement text with optional font size, color and bold settings, each null until set.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

class DolphinEffectPlayerDynamicTextStyle(
    val text: String
) {
    /**
     * 字号
     */
    var fontSize: Float? = null

    /**
     * 字体颜色，color value
     */
    var fontColor: Int? = null

    /**
     * 是否加粗
     */
    var bold: Boolean? = null

}

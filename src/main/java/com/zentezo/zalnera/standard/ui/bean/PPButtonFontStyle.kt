/*
 * Holds text style overrides for a button. Each flagged property turns its has*Set flag on when
 * written, so a reader can tell a written value from a default. The flags can only go from false
 * to true, and fontType has no flag.
 */
package com.zentezo.zalnera.standard.ui.bean

/**
 * 按钮文字样式；只有设置过的项（has*Set）会覆盖按钮原有的值
 */
class PPButtonFontStyle {

    var hasFontColorSet = false
        private set
    var hasTextSet = false
        private set
    var hasFontSizeSet = false
        private set
    var hasBoldSet = false
        private set
    var hasFontIncludePadding = false
        private set

    var fontColor: Int = 0
        set(value) {
            field = value
            // Writing any value, including the default 0, marks the color as set.
            hasFontColorSet = true
        }

    private var textValue: String? = null
    val text: String?
        get() = textValue

    fun setText(text: String?) {
        textValue = text
        // A null text still turns hasTextSet on.
        hasTextSet = true
    }

    /** 文字大小（sp） */
    var fontSize: Float = 14f
        set(value) {
            field = value
            hasFontSizeSet = true
        }

    var bold: Boolean = false
        set(value) {
            field = value
            hasBoldSet = true
        }

    var includeFontPadding: Boolean = true
        set(value) {
            field = value
            // This is the flag for includeFontPadding, even though its name differs from the other
            // flags.
            hasFontIncludePadding = true
        }

    /** 字体类型，-1 为默认字体 */
    var fontType: Int = -1
}

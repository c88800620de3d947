/*
 * Holds background style overrides for a button. Writing a color or the content gravity turns its
 * has*Set flag on. The other numeric fields use -1 for unset, and the nullable ones use null.
 */
package com.zentezo.zalnera.standard.ui.bean

import android.graphics.drawable.Drawable

/**
 * 按钮背景样式；数值 -1 表示未设置，保留按钮原有的值
 */
class PPButtonStyle {

    var hasStartColorSet = false
        private set
    var hasEndColorSet = false
        private set
    var hasLineColorSet = false
        private set
    var hasContentGravitySet = false
        private set

    var startColor: Int = 0
        set(value) {
            field = value
            hasStartColorSet = true
        }

    var endColor: Int = 0
        set(value) {
            field = value
            hasEndColorSet = true
        }

    var lineColor: Int = 0
        set(value) {
            field = value
            hasLineColorSet = true
        }

    /** 描边宽度（px） */
    var lineWidth: Float = 0f

    /**
     * The default 2 means centered in PPButtonContentGravity. Writing any value, 2 included, turns
     * hasContentGravitySet on.
     */
    var contentGravity: Int = 2
        set(value) {
            field = value
            hasContentGravitySet = true
        }

    var pressDrawable: Drawable? = null
    var textStyle: PPButtonFontStyle? = null
    var pressAlpha: Float = -1f
    var disableAlpha: Float = -1f
    var cornerRadius: Int = -1
    var shape: Int = -1
    var gradientOrientation: Int = -1
    var btnWidth: Int = -1
    var btnHeight: Int = -1
}

/*
 * Holds runtime-retained integer constants for where a tip sits relative to its anchor, each
 * packing a vertical side and a horizontal alignment.
 */
package com.zentezo.zalnera.standard.tooltip.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Tip浮层锚点位置
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY, AnnotationTarget.CLASS
)
annotation class PPTipAnchorPosition {
    companion object {
        const val TOP = 0x000001
        /**
         * The low hex digit is the side and the next digit the alignment: TOP_LEFT = 1 + 0x10 =
         * 0x11, BOTTOM_RIGHT = 2 + 0x30 = 0x32.
         */
        const val TOP_LEFT = TOP + 0x000001 * 0x10
        const val TOP_MIDDLE = TOP + 0x000002 * 0x10
        const val TOP_RIGHT = TOP + 0x000003 * 0x10

        const val BOTTOM = 2
        const val BOTTOM_LEFT = BOTTOM + 0x000001 * 0x10
        const val BOTTOM_MIDDLE = BOTTOM + 0x000002 * 0x10
        const val BOTTOM_RIGHT = BOTTOM + 0x000003 * 0x10
    }
}

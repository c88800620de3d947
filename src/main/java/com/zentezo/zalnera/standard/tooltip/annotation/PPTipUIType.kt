/*
 * Holds runtime-retained integer constants for the three tip color styles: pink, blue and white.
 */
package com.zentezo.zalnera.standard.tooltip.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Tip浮层UI类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PPTipUIType {
    companion object {
        const val PINK = 0
        const val BLUE = 1
        const val WHITE = 2
    }
}

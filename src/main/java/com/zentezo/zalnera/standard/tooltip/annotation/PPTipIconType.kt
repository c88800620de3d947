/*
 * Holds runtime-retained integer constants for which side of a tip shows an icon, if any; the
 * annotation can mark types, parameters, properties and classes.
 */
package com.zentezo.zalnera.standard.tooltip.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Tip浮层icon类型
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY, AnnotationTarget.CLASS
)
annotation class PPTipIconType {
    companion object {
        const val NONE = 0 // 无icon
        const val START = 1 // 左icon
        const val END = 2 // 右icon
    }
}

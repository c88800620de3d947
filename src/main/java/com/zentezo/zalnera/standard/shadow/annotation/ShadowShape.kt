/*
 * Integer constants for shadow shapes, rectangle 0 and circle 1; retention is SOURCE, so the
 * annotation is absent at run time.
 */
package com.zentezo.zalnera.standard.shadow.annotation

import kotlin.annotation.AnnotationRetention

/**
 * 阴影形状
 * 目前阴影提供了矩形、圆形
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShadowShape {
    companion object {
        /**
         * 矩形
         */
        const val RECTANGLE = 0
        /**
         * 圆形
         */
        const val CIRCLE = 1
    }
}

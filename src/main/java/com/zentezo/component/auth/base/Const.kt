package com.zentezo.component.auth.base

/**
 * Marks an Int that holds an auth platform type (the values of constant.PlatformType).
 */
object Const {
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
    annotation class platform
}

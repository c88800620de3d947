/*
 * Provides a nested Type annotation that is kept only in source and can mark parameters, functions
 * and fields.
 */
package com.zentezo.itnet.lthrift.model

class EncryptStatus {
    @kotlin.annotation.MustBeDocumented
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object
}

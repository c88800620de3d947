/*
 * Defines two algorithm type constants, 1 and 2, plus a source-only marker annotation that leaves
 * nothing at runtime.
 */
package com.zentezo.component.mushroom.model

class MRSAlgoType {

    companion object {
        const val SIGN_ONLY = 1
        const val SIGN_AND_ENCRYPT = 2
    }

    /**
     * 算法类型
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class Type
}

/*
 * Declares a source-retained annotation whose companion holds four integer relation visibility
 * codes, 0 through 3.
 */
package com.zentezo.zalnera.user.profile.bean

/**
 * 关系可见性类型装饰器声明
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class UserProfileRelationVisibilityType {
    companion object {
        const val OTHER = 0x00
        const val ALL = 0x01
        const val BOTH = 0x02
        const val OWN = 0x03
    }
}

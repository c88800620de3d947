/*
 * Source-only annotation grouping the release, recover and VIP recover codes; it carries no
 * IntDef, so annotated values are not lint-checked.
 */
package com.zentezo.zalnera.user.profile.bean

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class UserProfileRelationOperateType {
    companion object {

        // 回收
        const val RECOVER = 2

        // 释放
        const val RELEASE = 1

        //vip回收
        const val VIP_RECOVER = 3
    }
}

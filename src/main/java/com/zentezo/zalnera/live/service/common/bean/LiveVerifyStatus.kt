/*
 * Lists the verification states as Int constants for fields annotated with LiveVerifyStatus;
 * values run 1 to 7, with 7 declared before 5 and 6.
 */
package com.zentezo.zalnera.live.service.common.bean

annotation class LiveVerifyStatus {
    companion object {
        const val NEED_VERIFY_INFO =
            1//需要进行身份认证
        const val VERIFY_FAILED_INFO =
            2//身份认证失败
        const val NEED_VERIFY_FACE =
            3//需要进行上镜认证
        const val VERIFY_FAILED_FACE =
            4//上镜认证失败
        const val VERIFY_SUCCESS =
            7//上镜认证成功
        const val NEED_VERIFY_FACE_WAITING =
            5//上镜认证等待中
        const val VERIFYING_INFO =
            6//身份认证中
    }
}

/*
 * Holds the int codes for third-party account types; SOURCE retention drops the annotation itself
 * after compiling, so callers see only plain ints.
 */
package com.zentezo.zalnera.user.setting.privacy.bean

@Retention(AnnotationRetention.SOURCE)
annotation class UserThirdAccountType {

    companion object {

        /** 未知 */
        const val TYPE_UNKNOWN = -1

        /** QQ */
        const val TYPE_QQ = 24

        /** VX */
        const val TYPE_WECHAT = 22
    }
}

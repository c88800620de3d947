/*
 * Distinct integer codes 1 to 6 that tag what caused a push token upload; the object holds
 * constants only and no logic.
 */
package com.zentezo.component.push.lzpushbase.constant

object UploadTokenSource {

    // 默认
    const val SOURCE_REGISTER: Int = 1

    // 给外部调用的上传接口
    const val SOURCE_EXTERNAL_UPLOAD_TOKEN: Int = 2

    // 恢复网络
    const val SOURCE_RESTORE_NETWORK: Int = 3

    // 切换到前台
    const val SOURCE_FOREGROUND: Int = 4

    // 刷新 token
    const val SOURCE_EXTERNAL_REFRESH_TOKEN: Int = 5

    // 通知权限开关变更
    const val SOURCE_NOTIFICATION_PERMISSION_CHANGED: Int = 6

}

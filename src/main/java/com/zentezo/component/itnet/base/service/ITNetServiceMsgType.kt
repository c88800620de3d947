/*
 * Defines the three message numbers that sendITNetServiceMsg carries. It also defines a
 * source-only IntDef annotation that lets lint check that fields, functions and parameters use
 * only those values.
 */
package com.zentezo.component.itnet.base.service

import androidx.annotation.IntDef

/**
 * ITNetService 跨进程消息的类型
 *
 */
class ITNetServiceMsgType {
    companion object {
        const val TYPE_SERVICE_BINDER_REGISTER = 0
        const val TYPE_SERVICE_CONNECTED = 1
        const val TYPE_SERVICE_DISCONNECTED = 2
    }

    @IntDef(
        TYPE_SERVICE_BINDER_REGISTER,
        TYPE_SERVICE_CONNECTED,
        TYPE_SERVICE_DISCONNECTED,
    )
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER
    )
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class Type
}

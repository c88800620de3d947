/*
 * Runtime exception whose constructors also write the message to the debug log under the shared
 * tag; the cause-only form logs the cause's message, and a null message logs nothing.
 */
package com.zentezo.walrus.utils.exception

import android.util.AndroidRuntimeException

import com.zentezo.walrus.common.utils.WalrusLog

/**
 * 项目内的异常统一处理
 */
class WalrusAndroidRuntimeException : AndroidRuntimeException {

    constructor() : super()
    constructor(cause: Exception?) : super(cause) {
        cause?.message?.let { WalrusLog.d(WalrusLog.tag, it) }
    }

    constructor(message: String?) : super(message) {
        message?.let { WalrusLog.d(WalrusLog.tag, it) }
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause) {
        message?.let { WalrusLog.d(WalrusLog.tag, it) }
    }
}

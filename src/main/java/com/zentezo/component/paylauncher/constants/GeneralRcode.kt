/*
 * Numeric service result codes: 0 means success, and 10001 to 10005 each mark a distinct error
 * kind.
 */
package com.zentezo.component.paylauncher.constants

object GeneralRcode {

    // 服务正常
    const val RCODE_SUCCESS = 0

    // 服务繁忙
    const val RCODE_SERVER_BUSY = 10001

    // 未知错误
    const val RCODE_UNKNOWN_ERROR = 10002

    // 权限不足
    const val RCODE_PRIVILEGE_ERROR = 10003

    // 找不到服务
    const val RCODE_SERVICE_NOT_FOUND = 10004

    // 执行超时
    const val RCODE_SERVICE_PROCESS_TIMEOUT = 10005
}

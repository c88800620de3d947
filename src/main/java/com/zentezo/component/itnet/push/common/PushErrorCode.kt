/*
 * Error codes and messages for push connections and messages, grouped by source in the comments.
 * The const vals are compile-time constants inlined where they are used. The @JvmStatic vals are
 * read at run time and are exposed to Java as static getters.
 */
package com.zentezo.component.itnet.push.common

/**
 * -100 serves both ERROR_CODE_PARAMETER_ERROR and PUSH_CODE_CONN_UNAVAILABLE, and -101 serves both
 * ERROR_CODE_NOT_CONNECTION and PUSH_CODE_DISCONNECT. A code alone therefore does not say which
 * meaning applies; its source does.
 */
object PushErrorCode {

    /**
     * 未知错误
     */
    const val ERROR_CODE_UNKNOWN = -1
    // ====！PushManager获取联接错误码定义开始！====
    /**
     * 参数错误
     */
    const val ERROR_CODE_PARAMETER_ERROR = -100

    /**
     * 未建立连接
     */
    const val ERROR_CODE_NOT_CONNECTION = -101

    /**
     * 无网络
     */
    const val ERROR_CODE_NO_NET = -9
    // ==== PushManager获取联接错误码定义结束 ==== //
    // ==== Rome获取联接错误码定义开始 ==== //
    /**
     * 网络不可用
     */
    @JvmStatic
    val ERROR_CODE_NETWORK_UNAVAILABLE = -6

    /**
     * 请求超时
     */
    @JvmStatic
    val ERROR_CODE_REQUEST_TIMEOUT = -7
    // ==== Rome获取联接错误码定义结束 ==== //

    /**
     * 用户主动调用disconnect
     */
    const val ERROR_CODE_DISCONNECT_OUTSIDE = 3000

    /**
     * 连续注册多次失败断开连接
     */
    const val ERROR_CODE_DISCONNECT_INSIDE = 3001

    /**
     * 消除老链接断开连接
     */
    const val ERROR_CODE_DISCONNECT_ELIMINATE = 3002

    /**
     * 请求超时断开连接
     */
    const val ERROR_CODE_DISCONNECT_TIMEOUT = 3003
    // =====push 的一些错误码（push rc 同步 ）===== //

    @JvmStatic
    val PUSH_CODE_CONN_UNAVAILABLE = -100
    @JvmStatic
    val ERROR_MSG_NETWORK_UNAVAILABLE = "network unavailable"
    @JvmStatic
    val ERROR_MSG_REQUEST_TIMEOUT = "request time out"
    @JvmStatic
    val PUSH_MSG_CONN_UNAVAILABLE = "push connection unavailable"

    // =====push的一些错误码（push 消息 pubsub）=====  //
    @JvmStatic
    val PUSH_CODE_DISCONNECT = -101
    @JvmStatic
    val PUSH_MSG_DISCONNECT = "disconnect"
    @JvmStatic
    val PUSH_CODE_TOPIC_UNSUBSCRIBE = -102
    @JvmStatic
    val PUSH_MSG_TOPIC_UNSUBSCRIBE = "topic unsubscribe"
}

/*
 * Negative integer error codes for the network layer: general request failures from -1 to -9,
 * long-connection codes from -100 and upload codes from -200. Every code except
 * PUSH_CODE_DISCONNECT has @JvmStatic, so Java callers read that one through Companion.
 */
package com.dorvinia.socket.network.util

class CommErrorCode {
    /**
     * The codes are read-only vals that Kotlin callers reference as CommErrorCode.NAME.
     */
    companion object {
        /***
         * 未知错误
         */
        @JvmStatic
        val ERROR_CODE_UNKNOWN = -1

        /***
         * Net错误
         */
        @JvmStatic
        val ERROR_CODE_NETWORK_UNAVAILABLE = -6

        /***
         * 请求超时
         */
        @JvmStatic
        val ERROR_CODE_REQUEST_TIMEOUT = -7

        /***
         * 请求被取消
         */
        @JvmStatic
        val ERROR_CODE_REQUEST_CANCEL = -8

        /***
         * 参数错误
         */
        @JvmStatic
        val ERROR_CODE_PARAM_ERROR = -9

        /***
         * 长连接未连接
         */
        @JvmStatic
        val PUSH_CODE_CONN_UNAVAILABLE = -100

        /***
         * 长连接取消
         */
        val PUSH_CODE_DISCONNECT = -101

        /***
         * 主题退订
         */
        @JvmStatic
        val PUSH_CODE_TOPIC_UNSUBSCRIBE = -102

        /***
         * 上传文件不存在
         */
        @JvmStatic
        val UPLOAD_CODE_FILE_NOTEXIST = -200

        /***
         * 上传task不存在
         */
        @JvmStatic
        val UPLOAD_CODE_TASK_NOTEXIST = -201
    }
}

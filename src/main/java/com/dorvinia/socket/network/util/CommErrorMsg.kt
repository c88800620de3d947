/*
 * Exposes fixed English error and status texts as static read-only properties, grouped into
 * general request failures, push connection events and upload failures. Each public getter returns
 * one of the private strings declared at the bottom of the companion, and @JvmStatic lets Java
 * callers read them as static getters on CommErrorMsg.
 */
package com.dorvinia.socket.network.util

class CommErrorMsg {
    companion object {

        // 未知错误
        @JvmStatic
        val ERROR_MSG_UNKNOWN: String
            get() = errorMsgUnknown

        //网络不可用
        @JvmStatic
        val ERROR_MSG_NETWORK_UNAVAILABLE: String
            get() = errorMsgNetworkUnavailable

        // 参数错误
        @JvmStatic
        val ERROR_MSG_PARAM_ERROR: String
            get() = errorMsgParamError

        // 超时
        @JvmStatic
        val ERROR_MSG_REQUEST_TIMEOUT: String
            get() = errorMsgRequestTimeout

        //请求被取消
        @JvmStatic
        val ERROR_MSG_REQUEST_CANCELED: String
            get() = errorMsgRequestCanceled

        //推送连接不可用
        @JvmStatic
        val PUSH_MSG_CONN_UNAVAILABLE: String
            get() = pushMsgConnUnavailable

        // 主动断开
        @JvmStatic
        val PUSH_MSG_DISCONNECT: String
            get() = pushMsgDisconnect

        // 取消订阅
        @JvmStatic
        val PUSH_MSG_TOPIC_UNSUBSCRIBE: String
            get() = pushMsgTopicUnsubscribe

        // 文件不存在
        @JvmStatic
        val UPLOAD_MSG_FILE_NOTEXIST: String
            get() = uploadMsgFileNotexist

        // 任务不存在
        @JvmStatic
        val UPLOAD_MSG_TASK_NOTEXIST: String
            get() = uploadMsgTaskNotexist

        /**
         * The public properties have no backing fields and only read these strings when called, so
         * declaring the strings after them causes no initialization-order problem.
         */
        private val errorMsgUnknown = "unknown error"
        private val errorMsgNetworkUnavailable = "network unavailable"
        private val errorMsgParamError = "parameter error"
        private val errorMsgRequestTimeout = "request time out"
        private val errorMsgRequestCanceled = "request canceled"

        private val pushMsgConnUnavailable = "push connection unavailable"
        private val pushMsgDisconnect = "disconnect"
        private val pushMsgTopicUnsubscribe = "topic unsubscribe"

        /**
         * One text covers both a missing file and a file that cannot be read, so callers cannot
         * tell the two apart from this message.
         */
        private val uploadMsgFileNotexist = "The file not exist or no permission to access"
        private val uploadMsgTaskNotexist = "task not exist"

    }
}

package com.zentezo.bizarch.oceandl.api.constants

/**
 * OceanDL 统一错误码中心
 *
 * 职责：
 * 1. 定义所有错误码的整数值
 * 2. 提供错误说明(供 toast/日志使用)
 * 3. 标记可重试错误
 *
 * 错误码分段设计:
 * - 1000-1099: 网络错误类
 * - 1200-1299: 存储错误类
 * - 1300-1399: 任务错误类
 * - 1400-1499: 其他错误类
 * - 400-504: HTTP 状态码(直接使用 HTTP 标准码)
 */
enum class OceanDLError(val rawValue: Int) {

    // ========== 网络错误类 (1000-1099) ==========

    /** 网络不可用 */
    NETWORK_UNAVAILABLE(1000),

    /** 网络连接超时 */
    NETWORK_TIMEOUT(1001),

    /** 网络连接丢失 */
    NETWORK_CONNECTION_LOST(1002),

    /** DNS 解析失败 */
    DNS_LOOKUP_FAILED(1003),

    /** SSL/TLS 握手失败 */
    SSL_HANDSHAKE_FAILED(1004),

    // ========== 存储错误类 (1200-1299) ==========

    /** 磁盘空间不足 */
    INSUFFICIENT_DISK_SPACE(1200),

    /** 文件丢失 */
    FILE_MISSING(1201),

    /** 无写入权限 */
    NO_WRITE_PERMISSION(1202),

    /** 数据库操作失败 */
    DATABASE_ERROR(1203),

    // ========== 任务错误类 (1300-1399) ==========

    /** 任务已取消 */
    TASK_CANCELLED(1300),

    /** 任务不存在 */
    TASK_NOT_FOUND(1301),

    // ========== 其他错误 (1400-1499) ==========

    /** 未知错误 */
    UNKNOWN(1499),

    // ========== HTTP 状态码错误 (400-504) ==========
    // 直接使用 HTTP 标准状态码作为错误码，通过代码值区分各种错误

    /** HTTP 400: 请求错误 */
    HTTP_BAD_REQUEST(400),

    /** HTTP 401: 未授权 */
    HTTP_UNAUTHORIZED(401),

    /** HTTP 403: 禁止访问 */
    HTTP_FORBIDDEN(403),

    /** HTTP 404: 资源不存在 */
    HTTP_NOT_FOUND(404),

    /** HTTP 408: 请求超时 */
    HTTP_REQUEST_TIMEOUT(408),

    /** HTTP 416: Range 无效 */
    HTTP_RANGE_NOT_SATISFIABLE(416),

    /** HTTP 429: 请求过多 */
    HTTP_TOO_MANY_REQUESTS(429),

    /** HTTP 500: 服务器错误 */
    HTTP_SERVER_ERROR(500),

    /** HTTP 502: 网关错误 */
    HTTP_BAD_GATEWAY(502),

    /** HTTP 503: 服务不可用 */
    HTTP_SERVICE_UNAVAILABLE(503),

    /** HTTP 504: 网关超时 */
    HTTP_GATEWAY_TIMEOUT(504);

    /**
     * The fallbacks in from() never return null. An unrecognised throwable ends as UNKNOWN.
     */
    companion object {

        /**
         * 根据整数值获取错误码
         *
         * @param code 错误码整数值
         * @return 对应的错误码枚举,未找到则返回 null
         */
        fun fromCode(code: Int): OceanDLError? {
            // Codes are unique across constants, so the first match is the only match. A code that
            // is not defined, such as 1100 or 200, returns null rather than UNKNOWN.
            return values().firstOrNull { it.rawValue == code }
        }

        /**
         * 根据 HTTP 状态码获取对应的错误码
         *
         * 直接使用 HTTP 状态码作为错误码
         *
         * @param statusCode HTTP 状态码
         * @return 对应的错误码,无对应则返回 null
         */
        fun fromHTTPStatusCode(statusCode: Int): OceanDLError? {
            // HTTP 状态码本身就是错误码
            return fromCode(statusCode)
        }

        /**
         * 根据异常类型推断错误码
         *
         * @param throwable 异常对象
         * @return 推断出的错误码
         */
        fun from(throwable: Throwable): OceanDLError {
            // A null message becomes empty, so every text check below fails and the result depends
            // on the exception type alone.
            val message = throwable.message ?: ""

            // 1. 优先从错误消息中解析错误码(如 "OceanDLError: NETWORK_TIMEOUT" 或 "(1001)")
            if (message.startsWith("OceanDLError:", ignoreCase = true)) {
                // 尝试从错误消息中提取错误名称
                val regex = "OceanDLError:\\s*(\\w+)".toRegex()
                // Only the first word after the prefix is used, and it is compared to constant
                // names ignoring case. For example, "OceanDLError: network_timeout (1200)" gives
                // NETWORK_TIMEOUT, and the (1200) is never read.
                val matchResult = regex.find(message)
                if (matchResult != null) {
                    val errorName = matchResult.groupValues[1]
                    OceanDLError.values().find {
                        it.name.equals(errorName, ignoreCase = true)
                    }?.let { return it }
                }

                // 尝试从错误消息中提取错误码数字
                val codeRegex = "\\((\\d+)\\)".toRegex()
                // This is reached only when the prefix is present but the word is not a constant
                // name. The first parenthesised digit run anywhere in the message is used, and
                // toIntOrNull turns a run too long for Int into null instead of throwing.
                val codeMatch = codeRegex.find(message)
                if (codeMatch != null) {
                    val errorCode = codeMatch.groupValues[1].toIntOrNull()
                    if (errorCode != null) {
                        fromCode(errorCode)?.let { return it }
                    }
                }
            }

            // 2. 根据特定错误消息关键词判断错误类型
            // 取消错误
            if (message.contains("Cancelled", ignoreCase = true) ||
                message.contains("cancel", ignoreCase = true)) {
                // This check runs before the type checks, so any exception whose message contains
                // "cancel" in any case maps here, even a SocketTimeoutException. A prefixed
                // message whose name and code both fail to match also falls through to here.
                return TASK_CANCELLED
            }

            // 3. 根据异常类型判断
            return when (throwable) {
                // DNS 解析失败
                is java.net.UnknownHostException -> DNS_LOOKUP_FAILED

                // 网络超时
                is java.net.SocketTimeoutException -> NETWORK_TIMEOUT

                // 网络连接失败
                is java.net.ConnectException -> NETWORK_CONNECTION_LOST

                // SSL 握手失败
                is javax.net.ssl.SSLException -> SSL_HANDSHAKE_FAILED

                else -> {
                    // 4. 根据错误消息中的关键词判断
                    when {
                        // 磁盘空间不足
                        message.contains("No space left", ignoreCase = true) ||
                        message.contains("ENOSPC", ignoreCase = true) ->
                            INSUFFICIENT_DISK_SPACE

                        // 权限错误
                        message.contains("Permission denied", ignoreCase = true) ||
                        message.contains("EACCES", ignoreCase = true) ->
                            NO_WRITE_PERMISSION

                        // 文件不存在
                        message.contains("No such file", ignoreCase = true) ||
                        message.contains("ENOENT", ignoreCase = true) ->
                            FILE_MISSING

                        // 默认未知错误
                        else -> UNKNOWN
                    }
                }
            }
        }
    }

    /**
     * 错误说明(用于 toast/日志)
     *
     * @return 人类可读的错误描述
     */
    fun getErrorDescription(): String {
        // The when must be exhaustive, so a new constant does not compile until it is given a
        // description here.
        return when (this) {
            // 网络错误
            NETWORK_UNAVAILABLE -> "网络不可用"
            NETWORK_TIMEOUT -> "网络连接超时"
            NETWORK_CONNECTION_LOST -> "网络连接丢失"
            DNS_LOOKUP_FAILED -> "DNS 解析失败"
            SSL_HANDSHAKE_FAILED -> "SSL/TLS 握手失败"

            // 存储错误
            INSUFFICIENT_DISK_SPACE -> "磁盘空间不足"
            FILE_MISSING -> "文件丢失"
            NO_WRITE_PERMISSION -> "无写入权限"
            DATABASE_ERROR -> "数据库操作失败"

            // 任务错误
            TASK_CANCELLED -> "任务已取消"
            TASK_NOT_FOUND -> "任务不存在"

            // 其他错误
            UNKNOWN -> "未知错误"

            // HTTP 错误
            HTTP_BAD_REQUEST -> "请求错误 (400)"
            HTTP_UNAUTHORIZED -> "未授权 (401)"
            HTTP_FORBIDDEN -> "禁止访问 (403)"
            HTTP_NOT_FOUND -> "资源不存在 (404)"
            HTTP_REQUEST_TIMEOUT -> "请求超时 (408)"
            HTTP_RANGE_NOT_SATISFIABLE -> "Range 无效 (416)"
            HTTP_TOO_MANY_REQUESTS -> "请求过多 (429)"
            HTTP_SERVER_ERROR -> "服务器错误 (500)"
            HTTP_BAD_GATEWAY -> "网关错误 (502)"
            HTTP_SERVICE_UNAVAILABLE -> "服务不可用 (503)"
            HTTP_GATEWAY_TIMEOUT -> "网关超时 (504)"
        }
    }

    /**
     * 是否可重试
     *
     * 可重试的错误包括:
     * - 网络连接问题(SSL 握手失败除外)
     * - 服务器临时错误 (5xx, 429)
     * - 超时错误
     * - 未知错误
     *
     * @return true 表示可重试, false 表示不可重试
     */
    fun isRetryable(): Boolean {
        // Every constant must be listed here as well. UNKNOWN is retryable, so an unclassified
        // throwable from from() leads to a retry. SSL_HANDSHAKE_FAILED is the one network error
        // that is not retryable, and every SSLException maps to it.
        return when (this) {
            // 网络错误类 - 大部分可重试
            NETWORK_UNAVAILABLE -> true
            NETWORK_TIMEOUT -> true
            NETWORK_CONNECTION_LOST -> true
            DNS_LOOKUP_FAILED -> true
            // Any javax.net.ssl.SSLException is mapped to SSL_HANDSHAKE_FAILED, not only handshake
            // failures, so all of them stop retries.
            SSL_HANDSHAKE_FAILED -> false

            // 存储错误 - 都不可重试
            INSUFFICIENT_DISK_SPACE -> false
            FILE_MISSING -> false       // 文件丢失不可重试
            NO_WRITE_PERMISSION -> false // 权限问题不可重试
            DATABASE_ERROR -> false

            // 任务错误 - 都不可重试
            TASK_CANCELLED -> false
            TASK_NOT_FOUND -> false

            // 其他 - 未知错误可重试
            UNKNOWN -> true

            // HTTP 错误 - 根据状态码判断
            HTTP_BAD_REQUEST -> false           // 400 请求错误不可重试
            HTTP_UNAUTHORIZED -> false          // 401 未授权不可重试
            HTTP_FORBIDDEN -> false             // 403 禁止访问不可重试
            HTTP_NOT_FOUND -> false             // 404 资源不存在不可重试
            HTTP_REQUEST_TIMEOUT -> true        // 408 请求超时可重试
            HTTP_RANGE_NOT_SATISFIABLE -> false // 416 Range 无效不可重试
            HTTP_TOO_MANY_REQUESTS -> true      // 429 请求过多可重试
            HTTP_SERVER_ERROR -> true           // 500 服务器错误可重试
            HTTP_BAD_GATEWAY -> true            // 502 网关错误可重试
            HTTP_SERVICE_UNAVAILABLE -> true    // 503 服务不可用可重试
            HTTP_GATEWAY_TIMEOUT -> true        // 504 网关超时可重试
        }
    }
}

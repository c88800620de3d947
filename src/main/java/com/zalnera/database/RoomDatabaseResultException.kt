/*
 * Defines a closed set of database result exceptions, each carrying a numeric error code:
 * LoginException defaults to 1001 and OperationException to 1002. Both subclasses go through the
 * secondary constructor, which passes the message and cause to Exception and then overwrites
 * errorCode.
 */
package com.zalnera.database

/**
 * 数据库操作结果异常类，用于表示异常状态
 */
sealed class RoomDatabaseResultException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {
    /**
     * 错误码
     */
    var errorCode: Int = ERROR_USER_NOT_LOGIN_ERROR
        /**
         * Writable only inside this class, so the code cannot change once construction finishes.
         */
        private set

    /**
     * The primary constructor leaves errorCode at 1001; only this constructor replaces it with the
     * given value.
     */
    constructor(msg: String, errCode: Int, throwable: Throwable? = null) : this(msg, throwable) {
        this.errorCode = errCode
    }

    /**
     * 用户未登录异常
     */
    data class LoginException(
        var msg: String = "用户未登录，请先登录",
        val errCode: Int = ERROR_USER_NOT_LOGIN_ERROR,
        var throwable: Throwable? = null
    ) : RoomDatabaseResultException(msg, errCode, throwable)

    /**
     * 数据库操作异常
     */
    data class OperationException(
        var msg: String = "数据库执行操作时发生未预期异常",
        val errCode: Int = ERROR_DATABASE_OPERATION_ERROR,
        var throwable: Throwable? = null
    ) : RoomDatabaseResultException(msg, errCode, throwable)

    companion object {
        /**
         * 用户未登录错误码
         */
        const val ERROR_USER_NOT_LOGIN_ERROR = 1001

        /**
         * 数据库操作时出现未预期异常
         */
        const val ERROR_DATABASE_OPERATION_ERROR = 1002
    }
}

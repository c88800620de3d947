package com.zalnera.common.log

/**
 * A tagged log channel (BasicLogImpl): plain and formatted lines by level, "r" variants that name
 * the calling method, and errors with a throwable.
 */
interface IBasicLogContract {
    fun d(msg: String?)

    fun i(msg: String?)

    fun w(msg: String?)

    fun e(msg: String?)

    fun d(msg: String?, vararg args: Any?)

    fun i(msg: String?, vararg args: Any?)

    fun w(msg: String?, vararg args: Any?)

    fun e(msg: String?, vararg args: Any?)

    fun e(t: Throwable?, message: String?, vararg args: Any?)

    fun ir(methodName: String, format: String?, vararg args: Any?)

    fun er(methodName: String, format: String?, vararg args: Any?)
}

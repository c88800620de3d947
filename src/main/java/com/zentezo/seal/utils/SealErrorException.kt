/*
 * Exception whose reason field holds a category label next to its message, which format extends
 * with the cause's message. printStackL is copied from a SealErrorException cause, true for an
 * InflateException cause, and otherwise false. toString names the first cause that is not a
 * SealErrorException.
 */
package com.zentezo.seal.utils

import android.view.InflateException

/**
 * 全链路明确异常原因
 *
 * @param reason 异常原因
 */
class SealErrorException(
    message: String,
    cause: Throwable? = null,
    reason: String,
) :
    Exception(format(message, cause), cause) {

    var reason: String = reason

    var printStackL = false

    init {
        printStackL = when (cause) {
            is SealErrorException -> {
                cause.printStackL
            }
            is InflateException -> {
                true
            }
            else -> {
                false
            }
        }
    }

    companion object {

        /**
         * 在 message 后拼接 cause 的 message
         */
        fun format(message: String, t: Throwable?): String {
            return if (t == null) {
                message
            } else {
                // Example: message "a" with a cause whose message is "b" gives "a, b"; a cause
                // with a null message leaves "a".
                message + t.message?.let { ", $it" }.orEmpty()
            }
        }
    }

    /**
     * 沿异常链获取第一个非 SealErrorException 的异常类名
     */
    private fun printRealExceptionName(t: Throwable?): String {
        if (t is SealErrorException) {
            if (t.cause != t) return printRealExceptionName(t.cause)
        }
        return t?.javaClass?.name.orEmpty()
    }

    /**
     * 以真实异常类名加上 message 作为描述
     */
    override fun toString(): String {
        val realExceptionName = printRealExceptionName(this)
        // With no underlying cause the name is empty, so only the message is returned.
        return if (realExceptionName.isNotEmpty()) {
            "$realExceptionName: ${this.message}"
        } else {
            message.orEmpty()
        }
    }
}

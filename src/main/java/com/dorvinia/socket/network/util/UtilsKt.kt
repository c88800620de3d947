/*
 * Top-level helpers: getStack builds a short "->Class.method()" trace from chosen stack-frame
 * indices, and withSocketTimeout runs a suspend block under a time limit that fails with
 * SocketTimeoutException. INFINITE_TIMEOUT_MS is the value that turns the limit off.
 */
package com.dorvinia.socket.network.util

import android.text.TextUtils
import android.util.Log

import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Equal to Long.MAX_VALUE, the exact value withSocketTimeout checks to run the block without a
 * timeout.
 */
const val INFINITE_TIMEOUT_MS = Long.MAX_VALUE

fun getStack(vararg index: Int): String? {
    var result = ""
    try {
        for (i in index) {
            // Index 0 is getStack itself, so 1 is its caller. An index past the end throws, is
            // caught below, and the frames appended so far are still returned.
            val stackTrace = Exception().stackTrace[i]
            var simpleClassName = stackTrace.className
            if (!TextUtils.isEmpty(simpleClassName)) {
                // Keeps the last dot-separated segment, so "a.b.Foo" becomes "Foo".
                simpleClassName = simpleClassName.split(".")
                    .let { it[it.size - 1] }
                simpleClassName = simpleClassName.replace("invoke()", ":")

            }
            val functionName = stackTrace.methodName
            result += "->$simpleClassName.$functionName()"
        }
    } catch (e: Exception) {
        Log.e("Utils", "getStack() Exception:" + e.message)
    }

    return result
}

suspend fun CoroutineScope.withSocketTimeout(
    socketTimeout: Long,
    block: suspend CoroutineScope.() -> Unit
) {
    // Skips the timeout wrapper for this value, so the block can run without a limit.
    if (socketTimeout == Long.MAX_VALUE) {
        return block()
    }
    // Because the block returns Unit, a null result can only mean the time limit ran out, and that
    // is turned into SocketTimeoutException.
    withTimeoutOrNull(socketTimeout, block) ?: throw SocketTimeoutException()

}

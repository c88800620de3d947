/*
 * Exception carrying an integer code; a non-empty cause message is appended after "_main:", so
 * "timeout" with cause "reset" reads "timeout_main:reset".
 */
package com.zentezo.bizarch.conch.exceptions

class ConchErrorException(val code: Int, message: String, cause: Throwable? = null) : Exception(
    "$message${
        cause?.message?.let {
            if (it.isNotEmpty()) "_main:$it" else ""
        } ?: ""
    }",
    cause
)

package com.zentezo.component.tekistream

/**
 * Unchecked base exception carrying a numeric error code.
 */
abstract class TekiStreamException(
    val code: Int,
    override val message: String,
    override val cause: Throwable?
) : RuntimeException(message, cause)

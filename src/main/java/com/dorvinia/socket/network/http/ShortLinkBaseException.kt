package com.dorvinia.socket.network.http

import java.io.IOException

/**
 * A short-link (HTTP) request that failed: [code] is the HTTP status, or -1 when no answer came.
 */
open class ShortLinkBaseException(val code: Int, message: String?, cause: Throwable? = null) :
    IOException(message, cause)

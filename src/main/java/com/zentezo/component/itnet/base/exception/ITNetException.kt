package com.zentezo.component.itnet.base.exception

import java.io.IOException

/**
 * A recoverable failure inside ITNet's own dispatch.
 */
class ITNetException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause), ITNetExceptionInterface

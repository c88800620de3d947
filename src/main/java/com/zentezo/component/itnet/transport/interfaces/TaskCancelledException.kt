package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.base.exception.ITNetExceptionInterface
import java.io.IOException

/**
 * The task was cancelled before it got its response.
 */
class TaskCancelledException(
    message: String = "task cancelled",
    cause: Throwable? = null
) : IOException(message, cause), ITNetExceptionInterface

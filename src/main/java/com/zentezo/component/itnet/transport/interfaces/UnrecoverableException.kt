package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.base.exception.ITNetExceptionInterface
import java.io.IOException

/**
 * A failure that retrying the same task cannot mend.
 */
class UnrecoverableException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause), ITNetExceptionInterface

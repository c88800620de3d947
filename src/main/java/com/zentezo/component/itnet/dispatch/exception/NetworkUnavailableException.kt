package com.zentezo.component.itnet.dispatch.exception

import com.zentezo.component.itnet.base.exception.ITNetExceptionInterface
import java.io.IOException

/**
 * The request failed while the device had no usable network.
 */
class NetworkUnavailableException(
    message: String = "network unavailable",
    cause: Throwable? = null
) : IOException(message, cause), ITNetExceptionInterface

package com.zentezo.component.itnet.dispatch.exception

import com.zentezo.component.itnet.base.exception.ITNetExceptionInterface
import java.io.IOException

/**
 * The mushroom gateway step failed: no gateway configured, an unknown algorithm, or a failed
 * signing/encryption of the request or decoding of the response.
 */
class MushroomException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause), ITNetExceptionInterface

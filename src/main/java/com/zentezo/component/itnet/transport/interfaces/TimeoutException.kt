package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.base.exception.ITNetExceptionInterface

import java.io.IOException

/**
 * Description: 超时异常
 *
 * @param[message] 异常描述
 * @param[cause]   异常原因
 */
class TimeoutException(
    message: String = "request timeout",
    cause: Throwable? = null
) : IOException(message, cause), ITNetExceptionInterface

/*
 * Wraps a DolphinSdkErrorCode in an Exception whose message is built from the code's simple class
 * name and value.
 */
package com.zentezo.bizarch.dolphin.api.model

import com.zentezo.bizarch.dolphin.base.report.DolphinSdkErrorCode

class DolphinErrorException(val errorCode: DolphinSdkErrorCode) : Exception(
    "Dolphin error: ${errorCode.javaClass.simpleName}(${errorCode.value})",
)

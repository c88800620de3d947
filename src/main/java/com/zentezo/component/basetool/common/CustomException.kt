package com.zentezo.component.basetool.common

/**
 * Carries a reported error message when no exception was thrown.
 */
class CustomException(message: String?, cause: Throwable?) : Exception(message, cause)

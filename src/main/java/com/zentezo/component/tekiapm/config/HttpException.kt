package com.zentezo.component.tekiapm.config

/**
 * A config request answered with an HTTP status other than 200.
 */
class HttpException(val httpCode: Int, message: String) : Exception(message)

package com.zentezo.component.tekistream.datasource.exception

/**
 * Thrown when an attempt to open a connection results in an invalid response code.
 */
class InvalidResponseCodeException(
    val url: String,
    val responseCode: Int,
    responseMessage: String,
) : HttpDataSourceException(

    101,
    "Connecting $url response = $responseCode message = $responseMessage"

)

package com.zentezo.component.tekistream.datasource.exception

/**
 * Thrown when an attempt to open a connection results in a content-type we do not want.
 */
class IllegalContentTypeException(
    val url: String,
    contentType: String
) : HttpDataSourceException(
    102,
    "Connecting $url response content-type is $contentType"
)

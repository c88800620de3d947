package com.zentezo.itnet.upload.model

/**
 * Answer of one upload request: HTTP code (or a negative error code when no answer came), the
 * transport's message, the body, the response headers and the time it took.
 */
class TransportResponse(
    var code: Int = 0,
    var message: String? = null,
    var body: ByteArray? = null,
    var headers: Map<String, List<String>>? = null,
    var elapsed: Long = 0
)

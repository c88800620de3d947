package com.zentezo.itnet.upload.transport

/**
 * HTTP request interface defines method, URL and headers for [ITransport].
 */
interface IRequest {

    /**
     * Only these four verbs can be expressed by a request.
     */
    enum class Method {
        GET, POST, PUT, DELETE
    }

    val method: Method
    val url: String

    val headers: Map<String, String>

    val body: ByteArray
    val contentType: String

}

package com.zentezo.component.itnet.upload.transport

/**
 * Contract a transport needs to send one upload call; implementations that are not UploadRequest
 * are ignored by ITNetHttpTransport.
 */
interface IRequest {
    enum class Method {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * 请求url
     */
    fun getUrl(): String

    /**
     * 请求header
     */
    fun getHeaders(): Map<String, String>

    /**
     * get or post 请求参数
     */
    fun getBody(): ByteArray

    /**
     * 请求的contentType
     */
    fun getContentType(): String

    /**
     * 请求方式
     */
    fun getMethod(): Method

    /**
     * set sign to headers
     */
    fun addSignHeader(header: String)
}

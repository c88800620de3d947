package com.zentezo.component.itnet.upload.model

/**
 * Outcome of one upload request: the HTTP status (or a negative local error code), the error text,
 * the body, the response headers, the time it took and the exception that ended it, if any.
 * The setters return this so the transports can fill it in a chain.
 */
class UploadResponse {
    var code: Int = 0
    var errMsg: String? = null
    var cost: Long = 0
    var data: ByteArray? = null
    var headers: Map<String, List<String>>? = null
    var throwable: Throwable? = null

    fun code(code: Int) = apply { this.code = code }

    fun errMsg(errMsg: String?) = apply { this.errMsg = errMsg }

    fun cost(cost: Long) = apply { this.cost = cost }

    fun data(data: ByteArray?) = apply { this.data = data }

    fun headers(headers: Map<String, List<String>>?) = apply { this.headers = headers }

    fun exception(throwable: Throwable?) = apply { this.throwable = throwable }

    override fun toString(): String {
        return "UploadResponse(code=$code, errMsg=$errMsg, cost=$cost, dataSize=${data?.size}, throwable=$throwable)"
    }
}

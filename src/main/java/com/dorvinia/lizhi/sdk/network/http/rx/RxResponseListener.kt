package com.dorvinia.lizhi.sdk.network.http.rx

/**
 * Result of an HttpRequest, delivered on the main thread: the response body as text, or an error
 * code (the HTTP status, or -1 when the request failed before one arrived) with its message.
 */
interface RxResponseListener {
    fun onSuccess(p0: Any?)

    fun onError(code: Int, msg: String?)
}

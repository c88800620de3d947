package com.zentezo.itnet.lthrift.service

/**
 * Receives the result of one IDL call: [onSuccess] with the decoded response, or [onError] with the
 * failure (an [ITException] for encode, decode, HTTP status and timeout errors).
 *
 * T is declared `out` so that a typed callback, e.g. MethodCallback<ITResponse<X>>, is taken where
 * the client and task manager hold it as MethodCallback<Any>.
 */
interface MethodCallback<out T> {

    fun onSuccess(result: @UnsafeVariance T)

    fun onError(e: Exception)
}

package com.dorvinia.cylavik.authentication.network

/**
 * Callback for one network request; each request ends in either onSuccess with the parsed response
 * or onError with the failure. The manager hands every response to a callback of any response type
 * (INetResponseCallback<Any?>), and each callback takes the one type its request answers.
 */
interface INetResponseCallback<out T> {
    fun onSuccess(resp: @UnsafeVariance T)
    fun onError(e: Throwable)
}

package com.dorvinia.cylavik.authentication.network

/**
 * Callback for one network request; each request ends in either onSuccess with the parsed response
 * or onError with the failure.
 */
interface INetResponseCallback<T> {
    fun onSuccess(resp: T)
    fun onError(e: Throwable)
}

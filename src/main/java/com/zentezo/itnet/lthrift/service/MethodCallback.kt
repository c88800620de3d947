package com.zentezo.itnet.lthrift.service

/**
 * The result of one IDL call: the decoded response, or the failure.
 */
interface MethodCallback<T> {
    fun onSuccess(result: T)
    fun onError(e: Exception)
}

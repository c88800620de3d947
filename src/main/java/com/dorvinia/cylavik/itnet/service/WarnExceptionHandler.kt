/*
 * Logs uncaught coroutine exceptions as warnings under a fixed label, using whatever context key
 * the caller supplies when building the handler.
 */
package com.dorvinia.cylavik.itnet.service

import com.dorvinia.socket.network.util.NetUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class WarnExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // The throwable is passed whole, and the context is ignored.
        NetUtil.warn(NetUtil.getLogger(), "startProxyTestException:", e)
    }
}

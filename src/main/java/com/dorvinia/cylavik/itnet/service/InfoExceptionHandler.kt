package com.dorvinia.cylavik.itnet.service

import com.dorvinia.socket.network.util.NetUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InfoExceptionHandler(key: CoroutineContext.Key<*>, private val stub: ITNetSvcStub) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Only the message is logged; a throwable with a null message is dropped silently, and the
     * stack trace is never recorded.
     */
    override fun handleException(context: CoroutineContext, e: Throwable) {
        e.message?.let {
            NetUtil.info(NetUtil.getLogger(), it)
        }
    }
}

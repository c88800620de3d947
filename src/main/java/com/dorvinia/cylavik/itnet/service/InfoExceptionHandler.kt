package com.dorvinia.cylavik.itnet.service

import com.dorvinia.socket.network.util.NetUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InfoExceptionHandler(key: CoroutineContext.Key<*>, private val stub: ITNetSvcStub) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * The throwable is logged with its description and stack trace, even when it has no message.
     */
    override fun handleException(context: CoroutineContext, e: Throwable) {
        NetUtil.info(NetUtil.getLogger(), e.stackTraceToString())
    }
}

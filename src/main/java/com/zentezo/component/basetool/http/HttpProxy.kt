/*
 * Forwards requests to one replaceable IHttpClient held in the companion, so every HttpProxy
 * instance uses whatever setHttpClient stored last. Synchronous requests with an empty URL are
 * rejected locally. Asynchronous results go to BaseToolNativeProxy.requestCallback, keyed by the
 * task id.
 */
package com.zentezo.component.basetool.http

import com.zentezo.component.basetool.bridge.BaseToolNativeProxy
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class HttpProxy {
    companion object {
        internal const val TAG = "basetool_network.HttpProxy"
        private var client: IHttpClient = DefaultHttpClient()
        @JvmStatic
        fun setHttpClient(client: IHttpClient) {
            MethodTracer.i(81859)
            // Only requests made after this call use the new client; requests already handed to
            // the old client finish there.
            HttpProxy.client = client
            MethodTracer.o(81859)
        }
    }

    @Throws(InterruptedException::class)
    fun syncRequest(request: Request): Response {
        MethodTracer.i(82084)
        // Null and "" both return code -1 without calling the client. ayncRequest has no such
        // check, so with DefaultHttpClient an empty URL surfaces as code 0 from its exception
        // path.
        if (request.getUrl().isNullOrEmpty()) {
            val r = Response()
            r.code = -1
            r.msg = "url is empty"
            MethodTracer.o(82084)
            return r
        }
        val response = client.request(request)
        MethodTracer.o(82084)
        return response
    }

    fun ayncRequest(taskId: Long, request: Request) {
        MethodTracer.i(82085)
        client.request(taskId, request) { id, response ->
            MethodTracer.i(81860)
            Logger.d(
                TAG,
                "成功，准备调用native层！$id, ${response.data}, ${response.code}, ${response.msg}"
            )
            BaseToolNativeProxy.requestCallback(taskId, response)
            MethodTracer.o(81860)
        }
        MethodTracer.o(82085)
    }
}

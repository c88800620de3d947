/*
 * Bridges OkHttp's asynchronous Callback to a suspended coroutine, resuming the captured
 * CancellableContinuation with either the Response or the IOException.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseContinuationCallback(
    private val continuation: CancellableContinuation<Response>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MethodTracer.i(78254);
        // The coroutine waiting on this continuation gets the IOException thrown at its suspension
        // point.
        continuation.resumeWithException(e)
        MethodTracer.o(78254);
    }

    override fun onResponse(call: Call, response: Response) {
        MethodTracer.i(78255);
        // If the continuation has already been cancelled, the onCancellation lambda closes the
        // response, so its body is not left open when no one will read it.
        continuation.resume(response) { response.close() }
        MethodTracer.o(78255);
    }
}

/*
 * Wraps an OkHttp call as a one-argument function that cancels the call and ignores the Throwable
 * it is given.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.Call

internal class CancelCallOnException(
    private val call: Call
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        MethodTracer.i(78250);
        call.cancel()
        MethodTracer.o(78250);
    }
}

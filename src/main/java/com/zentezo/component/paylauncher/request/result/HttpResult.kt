/*
 * Holds the outcome of a request as either Success with its data or Error with the thrown cause.
 * onSuccess and onError each return the same result so they can be chained. Each posts its
 * callback to the main handler only when the case matches.
 */
package com.zentezo.component.paylauncher.request.result

import com.zentezo.component.paylauncher.util.HandlerUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

sealed class HttpResult<out T> {
    class Success<T>(val data: T) : HttpResult<T>()
    class Error(val exception: Throwable) : HttpResult<Nothing>()

    /**
     * The block runs later on the main thread, not before this returns.
     */
    fun onSuccess(block: (T) -> Unit): HttpResult<T> =
        this.also {
            MethodTracer.i(76348)
            if (this is Success<T>) {
                HandlerUtils.getMainHandler().post {
                    MethodTracer.i(76109)
                    block(this.data)
                    MethodTracer.o(76109)
                }
            }
            MethodTracer.o(76348)
        }

    fun onError(block: (Throwable) -> Unit): HttpResult<T> =
        this.also {
            MethodTracer.i(76349)
            if (this is Error) {
                HandlerUtils.getMainHandler().post {
                    MethodTracer.i(76103)
                    block(this.exception)
                    MethodTracer.o(76103)
                }
            }
            MethodTracer.o(76349)
        }


}

/*
 * Adapts IAnimListener callbacks to a WalrusAnimListener. Each callback ignores its traceId and
 * wraps the forwarded call in MethodTracer.i and o with the same id. Success is mapped to
 * onAnimationEnd.
 */
package com.zentezo.walrus.bridge.listener

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener

internal class AnimListenerDelegate(private val listener:WalrusAnimListener) : IAnimListener {

    override fun onCancel(traceId: String) {
        MethodTracer.i(61626)
        listener.onAnimationCancel()
        MethodTracer.o(61626)
    }

    /**
     * The error message is passed through unchanged, null included.
     */
    override fun onError(traceId: String, errorMsg: String?) {
        MethodTracer.i(61629)
        listener.onError(errorMsg)
        MethodTracer.o(61629)
    }

    override fun onStart(traceId: String) {
        MethodTracer.i(61627)
        listener.onAnimationStart()
        MethodTracer.o(61627)
    }

    override fun onSuccess(traceId: String) {
        MethodTracer.i(61628)
        listener.onAnimationEnd()
        MethodTracer.o(61628)
    }

}

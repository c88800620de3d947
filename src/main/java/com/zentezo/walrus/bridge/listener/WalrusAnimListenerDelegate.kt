/*
 * An open listener that forwards start, end, cancel and error callbacks to a delegate that can be
 * replaced. Nothing happens when no delegate is set. Replay callbacks are not overridden, so they
 * keep the interface's empty defaults.
 */
package com.zentezo.walrus.bridge.listener

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class WalrusAnimListenerDelegate : WalrusAnimListener {
    /**
     * Each callback reads this once when it runs, so a new value affects the next callback.
     */
    var delegate: WalrusAnimListener? = null

    override fun onAnimationEnd() {
        MethodTracer.i(61848)
        delegate?.onAnimationEnd()
        MethodTracer.o(61848)
    }

    override fun onAnimationStart() {
        MethodTracer.i(61850)
        super.onAnimationStart()
        delegate?.onAnimationStart()
        MethodTracer.o(61850)
    }

    override fun onAnimationCancel() {
        MethodTracer.i(61851)
        super.onAnimationCancel()
        delegate?.onAnimationCancel()
        MethodTracer.o(61851)
    }

    override fun onError(message: String?) {
        MethodTracer.i(61854)
        super.onError(message)
        delegate?.onError(message)
        MethodTracer.o(61854)
    }
}

/*
 * Provides an invocation handler whose invoke hands each call to an empty onInvoke, so proxied
 * methods do nothing.
 */
package com.zentezo.zalnera.player.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?) {
        MethodTracer.i(65813)
        onInvoke(proxy, method, args)
        MethodTracer.o(65813)
    }

    /**
     * Takes no action and ignores its arguments, any of which may be null.
     */
    fun onInvoke(proxy: Any?, method: Method?, args: Array<Any?>?) {}
}

/*
 * Supplies an invocation handler that ignores every call made on a proxy, so each proxied
 * interface method does nothing.
 */
package com.zentezo.zalnera.player.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object AnimationListenerNoOpHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?) {
        MethodTracer.i(72102)
        onInvoke(proxy, method, args)
        MethodTracer.o(72102)
    }
    /**
     * Empty body: the proxy, method and arguments arrive and are dropped.
     */
    fun onInvoke(proxy: Any?, method: Method?, args: Array<Any?>?) {
    }
}

/*
 * Creates a new MainScope on each call: a coroutine scope on Dispatchers.Main whose owner must
 * cancel it.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object ScopeInitializer : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        MethodTracer.i(4977)
        val scope = MainScope()
        MethodTracer.o(4977)
        return scope
    }
}

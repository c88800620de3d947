/*
 * Adapts the generic ResultCallback to boolean results: onResult casts the incoming value and
 * hands it to onBooleanResult, which does nothing unless a subclass overrides it.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import app.common.mvvm.callback.core.ResultCallback
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

internal open class BooleanResultCallback internal constructor() : ResultCallback() {
    override fun onResult(protocol: Any?) {
        MethodTracer.i(89992)
        // The cast throws if the value is null or not a Boolean.
        this.onBooleanResult(protocol as Boolean)
        MethodTracer.o(89992)
    }

    open fun onBooleanResult(result: Boolean) {}
}

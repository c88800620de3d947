/*
 * Function object of type (Throwable) -> Unit, matching ImageSizeTarget.errorCallback; invoke only
 * brackets tracer calls.
 */
package com.zalnera.common.glide

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// Ignores the error
object ImageSizeErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        MethodTracer.i(46845)
        MethodTracer.o(46845)
    }
}

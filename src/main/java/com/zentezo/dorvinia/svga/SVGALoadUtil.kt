/*
 * Creates a NativeLoadService lazily on first access and reuses that instance afterwards.
 */
package com.zentezo.dorvinia.svga

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.dorvinia.svga.serviceimpl.NativeLoadService

object SVGALoadUtil {

    private val loadServiceLazy = lazy() {
        MethodTracer.i(68687)
        val service = NativeLoadService()
        MethodTracer.o(68687)
        service
    }
}

/*
 * Holds process-wide tracker settings as mutable singleton state; TrackSession reads appKey and
 * Monitor reads productId when they run.
 */
package com.dorvinia.lizhi.tracker.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object Configurator {

    var productId: String = ""
        set(value) {
            MethodTracer.i(64369)
            field = value
            MethodTracer.o(64369)
        }

    var appKey: String = ""
        set(value) {
            MethodTracer.i(64370)
            field = value
            MethodTracer.o(64370)
        }

    var buildType: Int = 0

}

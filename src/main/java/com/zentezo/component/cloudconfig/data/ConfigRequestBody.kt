/*
 * Request body holding a map from string keys to integers; each reassignment is bracketed by
 * tracer calls.
 */
package com.zentezo.component.cloudconfig.data

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConfigRequestBody {
    var configKeys: HashMap<String, Int> = HashMap()
        set(value) {
            MethodTracer.i(71856)
            field = value
            MethodTracer.o(71856)
        }
}

/*
 * Result of a Normal download, keyed by its construction id and carrying zip and unpack-path
 * details.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WalrusNormalResult(id: String) : WalrusResourceResult() {

    init {
        resourceId = id
    }

    var isZip: Boolean = false

    var unzipPath: String? = null

    /**
     * Reads the inherited resourceId set in init.
     */
    val id: String
        get() {
            MethodTracer.i(61081)
            val normalId = resourceId
            MethodTracer.o(61081)
            return normalId
        }
}

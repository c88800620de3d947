/*
 * Pairs a fold flag with an optional action, and defines equality and hashing over both fields.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class FoldData(
    val fold: Boolean,
    var runBlock: (() -> Unit)? = null
) {

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(11653)
        if (this === other) {
            MethodTracer.o(11653)
            return true
        }
        if (other !is FoldData) {
            MethodTracer.o(11653)
            return false
        }

        if (fold != other.fold) {
            MethodTracer.o(11653)
            return false
        }
        // runBlock is compared through its own equals, so two separately created lambdas with
        // identical bodies make two FoldData objects unequal.
        val areEqual = runBlock == other.runBlock

        MethodTracer.o(11653)
        return areEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(11652)
        var result = fold.hashCode()
        // A null runBlock hashes as 0; because runBlock is a var, reassigning it changes the hash
        // of an object already stored in a hash-based collection.
        result = 31 * result + (runBlock?.hashCode() ?: 0)
        MethodTracer.o(11652)
        return result
    }
}

/*
 * Returns a fresh, empty CopyOnWriteArraySet on every call and ignores its String argument. Its
 * (String) -> set shape fits a key-to-value mapping function.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArraySet

internal object CreateTopicSet :

    (String) -> CopyOnWriteArraySet<String> {

    /**
     * The argument never affects the result.
     */
    override fun invoke(it: String): CopyOnWriteArraySet<String> {
        MethodTracer.i(85825)
        val set = create()
        MethodTracer.o(85825)
        return set
    }

    private fun create(): CopyOnWriteArraySet<String> {
        MethodTracer.i(85824)
        val set = CopyOnWriteArraySet<String>()
        MethodTracer.o(85824)
        return set
    }
}

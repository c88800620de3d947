/*
 * Singleton function object that builds a new FDogRule on every invocation, so callers never share
 * an instance through it.
 */
package com.zentezo.component.fdogsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object FDogRuleFactory : () -> FDogRule {
    override fun invoke(): FDogRule {
        MethodTracer.i(70678)
        val rule = createRule()
        MethodTracer.o(70678)
        return rule
    }

    private fun createRule(): FDogRule {
        MethodTracer.i(70679)
        val rule = FDogRule()
        MethodTracer.o(70679)
        return rule
    }
}

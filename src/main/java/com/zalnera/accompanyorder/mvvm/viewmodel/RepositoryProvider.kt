/*
 * Supplies a new AccompanyOrderRepository on each call, bracketed by tracer markers.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.mvvm.repository.AccompanyOrderRepository

private object RepositoryProvider : () -> AccompanyOrderRepository {
    override fun invoke(): AccompanyOrderRepository {
        MethodTracer.i(41237)
        // The exit marker 41237 pairs with the entry marker above.
        return AccompanyOrderRepository().apply {
            MethodTracer.o(41237)
        }
    }
}

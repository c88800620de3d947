/*
 * Supplies a fresh LikeOperationPresenter on every invoke, so this object can be passed wherever a
 * no-argument function returning that presenter is expected.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.mvvm.viewmodel.LikeOperationPresenter

object LikePresenterProvider : ()-> LikeOperationPresenter {

    override fun invoke(): LikeOperationPresenter {
        MethodTracer.i(38109)
        MethodTracer.i(38108)
        val presenter = LikeOperationPresenter()
        MethodTracer.o(38108)
        MethodTracer.o(38109)
        return presenter
    }
}

/*
 * A three-argument function object named onGenData and bound to a receiver; invoking it forwards
 * the program bean and two ints to TrendProgramsView.dispatchAction.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.PPProgramBean
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TrendProgramsGenDataReference(receiver: Any?) : FunctionReferenceImpl(3, receiver, TrendProgramsView::class.java, "onGenData", "onGenData(Lcom/zalnera/common/bean/PPProgramBean;II)V", 0), Function3<PPProgramBean,Int,Int,Any?> {
    override fun invoke(p1: PPProgramBean, p2: Int, p3: Int) {
        MethodTracer.i(63879)
        // The receiver is cast here, so a receiver that is not a TrendProgramsView fails with
        // ClassCastException at call time.
        TrendProgramsView.dispatchAction(this.receiver as TrendProgramsView, p1, p2, p3)
        MethodTracer.o(63879)
    }
}

/*
 * Supplies the program-header binding for a TrendProgramsView as a no-argument function object,
 * inflating with an inflater from the view's context and programsView as parent.
 */
package com.zentezo.zalnera.trend.ui.view

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.databinding.TrendViewProgramHeaderBinding
import kotlin.jvm.functions.Function0

internal class TrendProgramsBindingFactory(private val programsView: TrendProgramsView): Function0<TrendViewProgramHeaderBinding> {
    override fun invoke(): TrendViewProgramHeaderBinding {
        MethodTracer.i(63888)
        MethodTracer.i(63887)
        // The exit calls run in also after inflation returns, in reverse order of the entry calls
        // so nesting matches; if inflation throws, neither exit call runs.
        return TrendViewProgramHeaderBinding.inflate(
            LayoutInflater.from(programsView.context),
            programsView
        ).also { MethodTracer.o(63887) }.also { MethodTracer.o(63888) }
    }
}

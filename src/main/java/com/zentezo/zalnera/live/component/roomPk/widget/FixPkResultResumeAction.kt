/*
 * Turns any callback into a function object; invoke and execute each run it exactly once, between
 * tracer markers.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class FixPkResultResumeAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(97403)
        execute()
        MethodTracer.o(97403)
    }

    fun execute() {
        MethodTracer.i(97402)
        action.invoke()
        MethodTracer.o(97402)
    }
}

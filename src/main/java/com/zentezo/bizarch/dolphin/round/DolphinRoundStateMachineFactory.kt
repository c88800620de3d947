/*
 * Builds a new DolphinRoundStateMachine on every invoke, placing MethodTracer i and o calls around
 * its construction.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 延迟创建 controller 使用的状态机。
 */
internal object DolphinRoundStateMachineFactory : () -> DolphinRoundStateMachine {
    override fun invoke(): DolphinRoundStateMachine {
        MethodTracer.i(59692)
        val machine = DolphinRoundStateMachine()
        // Uses the same id as the i call, before returning.
        MethodTracer.o(59692)
        return machine
    }
}

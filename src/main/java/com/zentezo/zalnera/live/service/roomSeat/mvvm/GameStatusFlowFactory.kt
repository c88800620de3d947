package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates a MutableStateFlow<Int> for game status tracking, starting at 0.
 * 创建用于游戏状态追踪的 MutableStateFlow<Int>，初始值为 0。
 */
internal object GameStatusFlowFactory : () -> MutableStateFlow<Int> {
    override fun invoke(): MutableStateFlow<Int> {
        MethodTracer.i(15518)
        MethodTracer.i(15517)
        // Every call builds a fresh flow, so callers never share status between flows; collectors
        // see 0 first.
        val r = MutableStateFlow(0)
        MethodTracer.o(15517)
        MethodTracer.o(15518)
        return r
    }
}

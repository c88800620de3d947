/*
 * Forwards each play-way polling result, including null, to
 * FunModeViewModel.dispatchPlayWayPollingData. As a function object, it can be handed to code that
 * expects a (LivePlayWayPollingData?) -> Unit callback.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingData

/**
 * Dispatches play-way polling data.
 * 分发 Play Way 轮询数据。
 */
internal class PlayWayPollingDispatcher(
    private val viewModel: FunModeViewModel
) : (LivePlayWayPollingData?) -> Unit {
    override fun invoke(data: LivePlayWayPollingData?) {
        MethodTracer.i(15539)
        MethodTracer.i(15538)
        viewModel.dispatchPlayWayPollingData(data)
        MethodTracer.o(15538)
        MethodTracer.o(15539)
    }
}

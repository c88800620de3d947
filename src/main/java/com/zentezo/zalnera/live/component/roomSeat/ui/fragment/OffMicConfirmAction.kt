/*
 * Deferred action handed to the off-mic confirm dialog. Its body matches HostConfirmAction and
 * sends the stored item and seat to handleRequestOpreate.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat

internal class OffMicConfirmAction(
    private val fragment: FunSeatContainerFragment,
    private val bean: DailogListBean,
    private val seat: LiveFunSeat
) : Function0<Unit> {

    override fun invoke() {
        MethodTracer.i(7464)
        handleRequest()
        MethodTracer.o(7464)
    }

    private fun handleRequest() {
        MethodTracer.i(7463)
        // The room id comes from the fragment at run time, not at construction.
        fragment.funSeatViewModel.handleRequestOpreate(fragment.liveId, bean, seat)
        MethodTracer.o(7463)
    }
}

/*
 * Deferred action handed to the host confirm dialog. When run, it sends the stored dialog item and
 * seat to the view model's handleRequestOpreate.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat

internal class HostConfirmAction(
    private val fragment: FunSeatContainerFragment,
    private val bean: DailogListBean,
    private val seat: LiveFunSeat
) : Function0<Unit> {

    override fun invoke() {
        MethodTracer.i(7466)
        handleRequest()
        MethodTracer.o(7466)
    }

    private fun handleRequest() {
        MethodTracer.i(7465)
        // liveId is read from the fragment when the action runs, not when it was built.
        fragment.funSeatViewModel.handleRequestOpreate(fragment.liveId, bean, seat)
        MethodTracer.o(7465)
    }
}

/*
 * Handles a tap on one row of a seat operation dialog. The row's position code chooses between a
 * confirm dialog, the call list screen, a singer toggle and a direct view-model request. Every tap
 * is then also passed to repostOpreateCobub with the seat's user id.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat

internal class OperateDialogItemClick(
    private val dialogList: List<DailogListBean>,
    private val fragment: FunSeatContainerFragment,
    private val seat: LiveFunSeat
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        MethodTracer.i(7467)
        // An index outside dialogList throws here, before any branch runs.
        val selectBean = dialogList[index]
        when (selectBean.position) {
            // For 6 and 7 the request is only sent later, by HostConfirmAction; the flag passed is
            // true only for 6.
            6, 7 -> {
                fragment.showHostConfirmDialog(
                    seat.userId,
                    selectBean.position == 6,
                    HostConfirmAction(fragment, selectBean, seat)
                )
            }
            // Opens the call list for the current room; this branch sends no request.
            8 -> {
                LiveUtils.startActivity(
                    fragment.context,
                    LiveFunCallListActivity.intentFor(fragment.context, fragment.liveId)
                )
            }
            2 -> {
                fragment.showOffMicConfirmDialog(
                    seat.userId,
                    OffMicConfirmAction(fragment, selectBean, seat)
                )
            }
            // Does nothing unless the container is a SingSeatContainerView; the flag is true for
            // 9.
            9, 10 -> {
                (fragment.seatContainerView as? SingSeatContainerView)?.handleSingerClick(
                    seat.seat,
                    selectBean.position == 9
                )
            }
            else -> {
                fragment.funSeatViewModel.handleRequestOpreate(fragment.liveId, selectBean, seat)
            }
        }
        // Runs for every code, before any confirm dialog has been answered.
        fragment.funSeatViewModel.repostOpreateCobub(fragment.liveId, selectBean, seat.userId)
        MethodTracer.o(7467)
    }

}

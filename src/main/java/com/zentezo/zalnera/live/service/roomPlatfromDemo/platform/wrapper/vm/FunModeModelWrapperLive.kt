/*
 * Requests a fun-mode team war result for a live room from a lazily created
 * LiveFunModeTeamWarResultModel. The returned stream goes through the c and a calls, then a
 * TeamWarResultCallback converts each response before invoking the caller's lambda.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.wrapper.vm

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.wrapper.LiveBaseViewModelWrapper
import com.zentezo.zalnera.live.service.roomPlatfromDemo.bean.response.LiveTeamWarResultResponse
import com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract.vm.ILiveFunModeViewModel
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeTeamWarResultModel
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent

import io.reactivex.h.d.a

class FunModeModelWrapperLive(livePageSource: LivePageSource) : LiveBaseViewModelWrapper(livePageSource), ILiveFunModeViewModel {
    private val teamWarResultModel by lazy {
        LiveFunModeTeamWarResultModel()
    }

    /**
     * The return type is the IModel interface, so the request below relies only on that
     * interface's contract.
     */
    private fun getTeamWarResultModel(): FunTeamWarEndComponent.IModel {
        return teamWarResultModel
    }

    /**
     * Unlike the host-seat service, this callback is built with no service argument.
     */
    override fun requestLiveFunModeTeamWarResult(liveId: Long, callback: ((LiveTeamWarResultResponse) -> Unit)?) {
        getTeamWarResultModel().requestLiveFunModeTeamWarResult(liveId)
                .c(io.reactivex.schedulers.a.b())
                .a(a.a())
                .subscribe(TeamWarResultCallback(callback))
    }


}

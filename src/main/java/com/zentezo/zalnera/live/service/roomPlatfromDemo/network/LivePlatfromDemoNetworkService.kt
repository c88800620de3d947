/*
 * Sends host-seat operation requests for a live room by passing liveId and operation to a
 * FunHostSeatModel. The model's stream then goes through the c and a calls, and a
 * HostSeatOperationCallback is subscribed to it.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.network

import com.zentezo.zalnera.live.service.common.base.LiveBaseNetworkService
import com.zentezo.zalnera.live.service.roomPlatfromDemo.network.contract.IPlatfromDemoLiveNetworkService
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.FunHostSeatModel
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeHostSeatOperation

import io.reactivex.h.d.a

class LivePlatfromDemoNetworkService private constructor() : LiveBaseNetworkService(), IPlatfromDemoLiveNetworkService {

    /**
     * The model is created on first use and reused for every later request, so all requests from
     * this service share one instance.
     */
    private val funHostSeatModel by lazy {

        FunHostSeatModel()
    }

    private fun getFunHostSeatModel(): FunHostSeatModel {
        return funHostSeatModel
    }

    /**
     * The service passes itself to the observer's base. A null callback still sends the request;
     * only the response goes unused.
     */
    override fun sendRequestLiveFunModeHostSeatOperation(liveId: Long, operation: Int, callback: ((ResponseLiveFunModeHostSeatOperation) -> Unit)?) {
        getFunHostSeatModel().sendRequestLiveFunModeHostSeatOperation(liveId, operation)
            .c(io.reactivex.schedulers.a.b())
            .a(a.a())
            .subscribe(HostSeatOperationCallback(callback, this))
    }
}

/*
 * Reports a batch of app events for the say-hi component. Every event in the list goes into one
 * protobuf request, which is sent with operation code 12310 and yields a Deferred response
 * builder.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.TrendSayHiComponent
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendSayHiRepository : BaseTcpRpository(), TrendSayHiComponent.ISayHiRepository {
    override fun requestUserAppEventReport(events: List<ZalneRaBusiness.structPPUserAppEvent>): Deferred<ZalneRaBusiness.ResponsePPUserAppEventReport.Builder> {
        val requestBuilder =
            ZalneRaBusiness.RequestPPUserAppEventReport.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPUserAppEventReport.newBuilder()

        requestBuilder.setHead(PBHelper.buildHead())
        // An empty list still sends a request that carries only the head.
        for (event in events) {
            requestBuilder.addEvents(event)
        }
        val task = PBCoTask(
            requestBuilder,
            responseBuilder
        )
        // There is no setNeedAuth call here, so the task keeps whatever default PBCoTask uses.
        task.setOP(12310)
        return task.sendAsync()
    }
}

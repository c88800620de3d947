package com.zalnera.common.network.common.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZAdPtlbuf
import io.reactivex.Observable

class ReportThirdAdDataRepository {
    /**
     * 上报第三方广告数据
     *
     * @param id Requested advertising id
     * @param type Type of data to be reported
     * @param count Only sent when greater than 0
     * @param requestData Request content, only sent when not empty
     */
    fun requestReportThirdAdData(
        id: Long,
        type:Int,
        count: Int,
        requestData: String
    ): Observable<LZAdPtlbuf.ResponseReportThirdAdData> {
        MethodTracer.i(47765)
        val parcel = LZAdPtlbuf.RequestReportThirdAdData.newBuilder().apply {
            this.head = PBHelper.buildHead()
            this.adid = id
            this.type = type
            // Count of zero or below leaves the field unset, so the server sees it as absent
            // rather than as 0.
            if (count > 0) {
                this.count = count
            }
            // An empty string is likewise left unset instead of being sent as an empty value.
            if (requestData.isNotEmpty()) {
                this.requestData = requestData
            }
        }
        val observable = PBRxTask(parcel, LZAdPtlbuf.ResponseReportThirdAdData.newBuilder()).apply {
            setOP(388)
        }.observe().map {
            MethodTracer.i(47763)
            it.build().also {
                MethodTracer.o(47763)
            }
        }
        MethodTracer.o(47765)
        return observable
    }
}

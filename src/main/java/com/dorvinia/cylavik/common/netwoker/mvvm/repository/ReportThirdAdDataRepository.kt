/*
 * Builds a third-party ad report request with the common protobuf head, the ad id and type, and
 * sends it as operation 388 through PBRxTask. The reply is exposed as an Observable of the built
 * response message.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZAdPtlbuf
import io.reactivex.Observable

/**
 * 三方广告数据上报
 */
class ReportThirdAdDataRepository {

    fun requestReportThirdAdData(
        adId: Long,
        type: Int,
        count: Int,
        requestData: String
    ): Observable<LZAdPtlbuf.ResponseReportThirdAdData> {
        MethodTracer.i(101576)
        val request = LZAdPtlbuf.RequestReportThirdAdData.newBuilder().apply {
            head = PBHelper.buildHead()
            this.adid = adId
            this.type = type
            // count is set only when positive and requestData only when non-empty, so 0 or ""
            // leaves those fields unset in the request.
            if (count > 0) this.count = count
            if(requestData.isNotEmpty()){
                this.requestData=requestData
            }
        }
        val responseBuilder = LZAdPtlbuf.ResponseReportThirdAdData.newBuilder()
        val obs = PBRxTask(request, responseBuilder).apply {
            setOP(388)
        }.observe()
            .map {
                var responseResult = it.build()
                return@map responseResult
            }
        
        MethodTracer.o(101576)
        return obs
    }
}

/*
 * Declares two remote calls, genDemoToken and reportPopularityScore, each in two forms. One form
 * takes a MethodCallback and returns a Future at once; the suspend form returns the ITResponse
 * when the call completes.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

interface DolphinDemoTokenAsService {
    fun genDemoToken(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestGenDemoToken,
        callback: MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>>
    ): Future

    /**
     * The suspend overload takes only the request, so Kotlin tells the two forms apart by their
     * parameter lists.
     */
    suspend fun genDemoToken(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestGenDemoToken
    ): ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseGenDemoToken>

    fun reportPopularityScore(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestReportPopularityScore,
        callback: MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>>
    ): Future

    suspend fun reportPopularityScore(
        request: fm.lizhi.ocean.dolphin.protocol.request.RequestReportPopularityScore
    ): ITResponse<fm.lizhi.ocean.dolphin.protocol.request.ResponseReportPopularityScore>

}

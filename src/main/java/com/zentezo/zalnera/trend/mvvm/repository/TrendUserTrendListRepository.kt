/*
 * Fetches a user's trends in two ways. requestUserTrendList assembles a protobuf request and sends
 * it as a PBCoTask that resolves to a Deferred response builder. requestImmersiveUserTrends is a
 * suspend call through a TrendServiceClient. That client is built and configured with
 * getIDLConfig() only on first use, and later calls share it.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.request.RequestGetImmersiveUserTrends
import com.dordalio.protocol.social.service.TrendServiceClient
import com.zalnera.common.mvvm.v2.repository.BaseRepository
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendUserTrendListRepository :BaseRepository(){
    private val trendClient: Lazy<TrendServiceClient> = lazy {
        TrendServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }
    private fun getTrendClient(): TrendServiceClient {
        return trendClient.value
    }
    fun requestUserTrendList(
        userId: Long,
        freshType: Int,
        performanceId: String?
    ): Deferred<ZalneRaBusiness.ResponsePPUserTrendList.Builder> {

        val requestBuilder = ZalneRaBusiness.RequestPPUserTrendList.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setUserId(userId)
        requestBuilder.setFreshType(freshType)
        // Null and "" are both skipped, so performanceId is set only when it holds a value.
        if (!performanceId.isNullOrEmpty()) {
            requestBuilder.setPerformanceId(performanceId)
        }

        val responseBuilder = ZalneRaBusiness.ResponsePPUserTrendList.newBuilder()

        val requestTool =
            PBCoTask(requestBuilder, responseBuilder).apply {
                setOP(12361)
                // Sent with operation code 12361 and without auth, unlike the followed-user trend
                // list, which needs auth.
                setNeedAuth(false)
            }
        return requestTool.sendAsync()
    }

    /**
     * performanceId is passed through as given, including null, with no empty check here.
     */
    suspend fun requestImmersiveUserTrends(
        userId: Long,
        trendId: Long,
        performanceId: String?
    ) = getTrendClient().getImmersiveUserTrends(
        RequestGetImmersiveUserTrends(userId, trendId, performanceId)
    )
}

/*
 * Builds and sends trend-feed requests in two styles: a hand-assembled protobuf request sent as an
 * authenticated PBCoTask that resolves to a Deferred response builder, and two suspend calls made
 * through an ActivityServiceClient. That client is created and configured with getIDLConfig()
 * once, on first use, and both suspend methods then reuse it.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.activity.request.RequestGetProgramCards
import com.dordalio.protocol.activity.request.RequestProgramSub
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.common.mvvm.v2.repository.BaseRepository
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendRecommendSquareRepository : BaseRepository() {

    companion object

    /**
     * The client is created on first access only, so getIDLConfig() is read at that point and not
     * when the repository is constructed.
     */
    private val activityServiceClient: Lazy<ActivityServiceClient> = lazy {
        ActivityServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private fun getActivityServiceClient(): ActivityServiceClient {
        return activityServiceClient.value
    }

    fun requestFollowUserTrendList(extraJson: String, performanceId: String, freshType: Int, requestType: Int, topicId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder> {
        val requestBuilder = ZalneRaBusiness.RequestPPFollowUserTrendList.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setFreshType(freshType)
        // An empty extraJson or performanceId is left unset rather than sent as an empty string.
        // The other fields are always written, so a topicId of 0 is still set.
        if (extraJson.isNotEmpty()) requestBuilder.setExtraJson(extraJson)
        if (performanceId.isNotEmpty()) requestBuilder.setPerformanceId(performanceId)
        requestBuilder.setRequestType(requestType)
        requestBuilder.setTopicId(topicId)

        val responseBuilder =
            ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder()

        val requestTool =
            PBCoTask(requestBuilder, responseBuilder).apply {
            // Sets the operation code for this request. setNeedAuth(true) marks the call as
            // needing auth, unlike the user trend list request, which passes false.
            setOP(12417)
            setNeedAuth(true)
        }
        return requestTool.sendAsync()
    }

    suspend fun subscribeProgram(programId: Long, state: Int) =
        getActivityServiceClient().subProgram(RequestProgramSub(programId, state))

    suspend fun getProgramCards2(source: Int) =
        getActivityServiceClient().getProgramCards(RequestGetProgramCards(source))
}

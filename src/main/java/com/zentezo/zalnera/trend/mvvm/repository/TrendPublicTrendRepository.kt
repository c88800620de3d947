/*
 * Sends two kinds of trend requests: listing trend topics through a service client, and publishing
 * a trend as a protobuf request. The service client is built once per repository, on first access,
 * by TrendTopicClientInitializer. The list call suspends. The publish call builds its request from
 * the optional arguments and returns a Deferred that resolves to the response builder.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.dordalio.protocol.social.request.RequestListTrendTopic
import com.dordalio.protocol.social.service.TrendServiceClient
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendPublicTrendRepository {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * client per repository instance.
     */
    private val mTrendTopicClient by lazy(TrendTopicClientInitializer())

    private val trendServiceClient: TrendServiceClient
        get() {
            // Enter and exit calls use the same id, 36779, to bracket the lazy read.
            MethodTracer.i(36779)
            var client = mTrendTopicClient
            MethodTracer.o(36779)
            return client
        }

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun listTrendTopic2(trendType: Int) = trendServiceClient.listTrendTopic(RequestListTrendTopic(trendType))

    fun publishTrend(
        content: String?,
        uploadInfos: List<ZalneRaBusiness.structPPUploadInfo>?,
        trendType: Int,
        originTrendId: Long?,
        atUserList: List<ZalneRaBusiness.structPPAtUser>?,
        topicIds: List<Long>?,
        action: String?,
        shareActivitiesBean: TrendShareActivitiesBean?,
        commentSourceTrend: Boolean,
        njId: Long?
    ): Deferred<ZalneRaBusiness.ResponsePPPublicTrends.Builder> {
        // Each null argument leaves its field at the builder default rather than clearing it.
        val requestBuilder = ZalneRaBusiness.RequestPPPublicTrends.newBuilder().apply {
            timestamp = PBHelper.getTimestamp()
            content?.let { this.content = it }
            uploadInfos?.let { this.addAllUploadInfos(it) }
            this.sourceType = trendType
            originTrendId?.let { this.originTrendId = it }
            atUserList?.let { this.addAllAtUserList(it) }
            topicIds?.let { this.addAllTopicIds(it) }
            // The action argument fills the request's location field; the bean's own action goes
            // into page.
            action?.let { this.location = it }
            shareActivitiesBean?.let {
                this.page = ZalneRaBusiness.structPPShareActivityPage.newBuilder().apply {
                    activityId = it.activityId
                    this.title = it.title
                    this.imageUrl = it.imageUrl
                    this.action = it.action
                }.build()
            }
            // The commentSourceTrend flag is sent as isToLiveGame.
            isToLiveGame = commentSourceTrend
            njId?.let { this.njId = it }
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPPublicTrends.newBuilder()

        // The task fills responseBuilder with the reply, and awaiting the Deferred yields it.
        val task = PBCoTask<ZalneRaBusiness.ResponsePPPublicTrends.Builder>(requestBuilder, responseBuilder)
        task.setOP(12360)
        task.setNeedAuth(true)
        return task.sendAsync()
    }
}

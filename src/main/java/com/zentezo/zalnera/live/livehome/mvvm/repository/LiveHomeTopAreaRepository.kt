/*
 * Serves the live home top area from three service clients: content distribution, activity and
 * home page. Each client is built lazily on first use and configured with getIDLConfig before it
 * is returned, so a client that is never used is never built. Each public suspend method reads its
 * client through the matching getter, wraps its arguments in one request object and returns that
 * service's ITResponse as received.
 */
package com.zentezo.zalnera.live.livehome.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.request.RequestGetProgramCards
import com.dordalio.protocol.activity.response.ResponseGetProgramCards
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.dordalio.protocol.content.request.RequestOperateTopicTrend
import com.dordalio.protocol.content.request.RequestRecTopicTrend
import com.dordalio.protocol.content.response.ResponseOperateTopicTrend
import com.dordalio.protocol.content.response.ResponseRecTopicTrend
import com.dordalio.protocol.content.service.ContentDistributeServiceClient
import com.dordalio.protocol.home.request.RequestMusicRankInfo
import com.dordalio.protocol.home.response.ResponseMusicRankInfo
import com.dordalio.protocol.home.service.HomePageServiceClient
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.idl.getIDLConfig

class LiveHomeTopAreaRepository:BaseTcpRpository() {

    private val contentServiceClient: Lazy<ContentDistributeServiceClient> = lazy {
        MethodTracer.i(9711)
        // apply runs setConfig on the new client before it is stored, which has the same effect as
        // the explicit setConfig calls in the two initializers below.
        val contentServiceClient = ContentDistributeServiceClient().apply {
            setConfig(getIDLConfig())
        }
        MethodTracer.o(9711)
        contentServiceClient
    }

    private val activityServiceClient: Lazy<ActivityServiceClient> = lazy {
        MethodTracer.i(9709)
        val activityServiceClient = ActivityServiceClient()
        activityServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(9709)
        activityServiceClient
    }

    /**
     * This home page client belongs to this repository alone; it is built separately from any
     * client in HomeLiveRoomRepository.
     */
    private val homeServiceClient: Lazy<HomePageServiceClient> = lazy {
        MethodTracer.i(9713)
        val homePageServiceClient = HomePageServiceClient()
        homePageServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(9713)
        homePageServiceClient
    }

    private fun getActivityServiceClient(): ActivityServiceClient {
        MethodTracer.i(9716)
        val value = activityServiceClient.value
        MethodTracer.o(9716)
        return value
    }

    private fun getContentServiceClient() : ContentDistributeServiceClient{
        MethodTracer.i(9715)
        val value = contentServiceClient.value
        MethodTracer.o(9715)
        return value
    }

    private fun getHomeServiceClient(): HomePageServiceClient {
        MethodTracer.i(9717)
        val value = homeServiceClient.value
        MethodTracer.o(9717)
        return value
    }

    /**
     * 首页动态最新数据拉取
     */
    suspend fun fetchRecTopicTrend(exId:String?) : ITResponse<ResponseRecTopicTrend>{
        MethodTracer.i(9718)
        // A null exId is forwarded into the request unchanged.
        val result = getContentServiceClient().recTopicTrend(RequestRecTopicTrend(exId))
        MethodTracer.o(9718)
        return result
    }

    /**
     * 首页音乐榜
     */
    suspend fun fetchMusicRankInfo(tabId:String?) : ITResponse<ResponseMusicRankInfo>{
        MethodTracer.i(9722)
        // A null tabId is forwarded as is; this method does not choose a default tab.
        val result = getHomeServiceClient().musicRankInfo(RequestMusicRankInfo(tabId))
        MethodTracer.o(9722)
        return result
    }

    /**
     * 首页节目榜
     */
    suspend fun fetchProgramCards(source:Int) : ITResponse<ResponseGetProgramCards>{
        MethodTracer.i(9721)
        // source is passed through to getProgramCards unchecked, so the caller is responsible for
        // its range.
        val result = getActivityServiceClient().getProgramCards(RequestGetProgramCards(source))
        MethodTracer.o(9721)
        return result
    }

    /**
     * 动态操作
     */
    suspend fun operateTopicTrend2(trendId:Long,trendAuthorId:Long,exId:String?,operateType:Int = 1) : ITResponse<ResponseOperateTopicTrend>{
        MethodTracer.i(9719)
        // The request constructor takes operateType first, unlike this method's signature, and
        // operateType defaults to 1 when it is omitted. For example, operateTopicTrend2(5L, 7L,
        // null) sends RequestOperateTopicTrend(1, 5, 7, null).
        val result = getContentServiceClient().operateTopicTrend(RequestOperateTopicTrend(operateType,trendId,trendAuthorId,exId))
        MethodTracer.o(9719)
        return result
    }

}

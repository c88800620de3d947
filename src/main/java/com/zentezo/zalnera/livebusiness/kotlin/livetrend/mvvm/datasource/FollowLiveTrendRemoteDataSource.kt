/*
 * Builds a live-trend protobuf request from the three caller values plus a standard header, and
 * sends it as a coroutine task whose Deferred yields the response builder. The repository calls
 * this once per fetch, and nothing is cached here.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.datasource

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.repository.remote.BaseRemoteDataSource
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 *@ClassName FollowLiveTrendRemoteDataSource
 *@Description 最热频道网络数据获取类
 */
class FollowLiveTrendRemoteDataSource : BaseRemoteDataSource() {

    /**
     * 获取最热频道
     */
    fun fetchLiveTrend(
        isEntrance: Boolean,
        closeAttention: Boolean,
        performanceId: String
    ): Deferred<ZalneRaBusiness.ResponsePPGetLiveTrend.Builder> {
        val reqBuilder = ZalneRaBusiness.RequestPPGetLiveTrend.newBuilder()
        val respBuilder = ZalneRaBusiness.ResponsePPGetLiveTrend.newBuilder()
        reqBuilder.apply {
            // Every request carries the common header from PBHelper.buildHead(), built fresh on
            // each call.
            this.head = PBHelper.buildHead();
            this.isEntrance = isEntrance//是否是入口启动
            this.closeAttention =
                closeAttention
            // performanceId is forwarded exactly as the caller passes it, with no checks.
            this.performanceId = performanceId
        }
        // The task is started with sendAsync(), so the returned Deferred is already running and the
        // caller only awaits it.
        return PBCoTask<ZalneRaBusiness.ResponsePPGetLiveTrend.Builder>(
            reqBuilder,
            respBuilder
        ).apply {
            setOP(12663)
        }.sendAsync()
    }
}

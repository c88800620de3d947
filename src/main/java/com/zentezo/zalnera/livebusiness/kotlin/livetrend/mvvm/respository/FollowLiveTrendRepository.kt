/*
 * Repository for the live-trend feed: it owns lazily created remote and local data sources and
 * exposes one fetch that goes straight to the remote source.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.datasource.FollowLiveTrendLocalDataSource
import com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.datasource.FollowLiveTrendRemoteDataSource
import com.zalnera.common.mvvm.v2.repository.BaseMultRepository
import kotlinx.coroutines.Deferred

/**
 *@ClassName FollowLiveTrendRepository
 *@Description 最热频道网络请求封装类
 */
class FollowLiveTrendRepository :
    BaseMultRepository<FollowLiveTrendRemoteDataSource, FollowLiveTrendLocalDataSource>() {
    // 网络层
    override val remoteDataSource by lazy {
        // Overrides the base class's remote source; lazy, so it is built on first access and
        // reused afterward.
        FollowLiveTrendRemoteDataSource()
    }

    //本地层
    private val localDataSource by lazy {
        FollowLiveTrendLocalDataSource()
    }

    /**
     * 获取最热热门频道
     */
    fun fetchLiveTrend(
        isEntrance: Boolean,
        closeAttention: Boolean,
        performanceId: String
    ): Deferred<ZalneRaBusiness.ResponsePPGetLiveTrend.Builder> {
        // Returns the remote Deferred unchanged, with no caching or retry.
        return remoteDataSource.fetchLiveTrend(isEntrance, closeAttention, performanceId)
    }
}

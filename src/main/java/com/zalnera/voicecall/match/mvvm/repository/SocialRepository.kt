/*
 * Exposes remote and local social data sources to the base repository, each built on first access
 * through the overridden properties and then reused. requestRecommendLiveRoom passes the category
 * id straight to the remote source and returns its Deferred builder without awaiting it.
 */
package com.zalnera.voicecall.match.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.repository.BaseMultRepository
import com.zalnera.voicecall.match.mvvm.datasource.local.SocialRemoteDataSource
import com.zalnera.voicecall.match.mvvm.datasource.remote.SocialLocalDataSource
import kotlinx.coroutines.Deferred

class SocialRepository : BaseMultRepository<SocialRemoteDataSource, SocialLocalDataSource>() {

    /**
     * Kotlin's lazy is synchronized by default, so each data source is constructed once, even if
     * accessed from several threads.
     */
    private val lazyRemoteDataSource by lazy { SocialRemoteDataSource() }
    private val lazyLocalDataSource by lazy { SocialLocalDataSource() }

    fun requestRecommendLiveRoom(cateId: String): Deferred<ZalneRaBusiness.ResponsePPCateMatchLiveInfo.Builder> {
        MethodTracer.i(115405)
        // The result is not awaited here; callers must await the Deferred to get the builder.
        val rcmdLiveRoom = remoteDataSource.requestRecommendLiveRoom(cateId)
        MethodTracer.o(115405)
        return rcmdLiveRoom
    }

    override val remoteDataSource: SocialRemoteDataSource
        get() {
            MethodTracer.i(115403)
            val remoteDataSource = lazyRemoteDataSource
            MethodTracer.o(115403)
            return remoteDataSource
        }

    override val localDataSource: SocialLocalDataSource
        get() {
            MethodTracer.i(115404)
            val localDataSource = lazyLocalDataSource
            MethodTracer.o(115404)
            return localDataSource
        }

}

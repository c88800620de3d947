/*
 * Builds a protobuf request for the animation effect packs of one performance, sends it as a
 * PBRxTask under a fixed operation code and exposes the reply as an RxJava Observable of built
 * response messages.
 */
package com.zalnera.common.network.common.repository

import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf

import io.reactivex.Observable

class AnimEffectPacksRepository {
    /**
     * 获取动效资源包数据
     */
    fun requestAnimEffectPacks(performanceId: String): Observable<LZCommonPartPtlbuf.ResponseAnimEffectPaks> {
        val Op = 769

        val requestBuilder = LZCommonPartPtlbuf.RequestAnimEffectPaks.newBuilder().apply {
            head = PBHelper.buildHead()
            this.performanceId = performanceId
        }
        val responseBuilder = LZCommonPartPtlbuf.ResponseAnimEffectPaks.newBuilder()
        return PBRxTask(requestBuilder, responseBuilder).run {
            setOP(Op)
            // map turns each emitted response builder into a message through build(), so
            // subscribers get the message rather than the builder.
            observe().map(LZCommonPartPtlbuf.ResponseAnimEffectPaks.Builder::build)
        }
    }

}

/*
 * Builds an effect-pack request for one performance ID with the standard head, then returns an
 * Observable that emits the built response once the task replies.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.repository

import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks

import io.reactivex.Observable

class AnimEffectPacksRepository {

    fun requestAnimEffectPacks(performanceId: String): Observable<ResponseAnimEffectPaks> {
        val requestAnimEffectPacks = RequestAnimEffectPaks.newBuilder()
        requestAnimEffectPacks.setHead(PBHelper.buildHead())
        requestAnimEffectPacks.setPerformanceId(performanceId)
        val pbTask = PBRxTask(
            requestAnimEffectPacks,
            ResponseAnimEffectPaks.newBuilder()
        )
        pbTask.setOP(769)
        // The task emits response builders, and map turns each one into an immutable message.
        return pbTask.observe().map { it.build() }
    }


}

/*
 * Builds a related-user list request for a target user and wraps it in a coroutine-backed task
 * under operation 12339, returning the unbuilt response builder as a Deferred. The class keeps no
 * state, so each call yields an independent Deferred for the caller to await or cancel.
 */
package com.zalnera.common.network.common.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class UserRelationRepository {
    fun requestRelatedUserList(
        targetUserId: Long, relation: Int, count: Int, performanceId: String,
    ): Deferred<ZalneRaBusiness.ResponsePPRelatedUserList.Builder> {
        MethodTracer.i(47767)
        val parcel = ZalneRaBusiness.RequestPPRelatedUserList.newBuilder().apply {
            head = PBHelper.buildHead()
            userId = targetUserId
            setRelation(relation)
            setCount(count)
            setPerformanceId(performanceId)
        }
        val observable = PBCoTask(parcel, ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder()).apply {
            setOP(12339)
        }.toDeferred()
        MethodTracer.o(47767)
        return observable
    }
}

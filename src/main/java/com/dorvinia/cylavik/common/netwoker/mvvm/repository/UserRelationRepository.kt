/*
 * Builds a related-user list request for one target user and sends it as operation 12339 through
 * PBCoTask. The method returns a Deferred that yields the response builder, which may be null.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class UserRelationRepository {

    /**
     * 查询 targetUserId 的关联用户列表
     */
    fun fetchRelatedUsers(targetUserId: Long, relation: Int, count: Int, performanceId: String): Deferred<ZalneRaBusiness.ResponsePPRelatedUserList.Builder?> {
        try {
            MethodTracer.i(101594)
            val request = ZalneRaBusiness.RequestPPRelatedUserList.newBuilder().apply {
                head = PBHelper.buildHead()
                this.targetUserId = targetUserId
                this.relation = relation
                // The count argument is written to the request's offset field, not to a count
                // field.
                this.offset = count
                this.performanceId = performanceId
            }
            val responseBuilder = ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder()
            val obs = PBCoTask(request, responseBuilder).apply {
                setOP(12339)
            }.toDeferred()
            
            MethodTracer.o(101594)
            return obs
        }catch (e: Exception){
            throw e
        }
    }
    
}

/*
 * Sends the related-user search request for fan and follow list pages and returns a Deferred that
 * the caller awaits for the response builder. The request is filled in one apply block, paired
 * with a new response builder in a PBCoTask, and sent under OP_FETCH_SEARCH_RELATED_USERS.
 */
package com.zentezo.zalnera.search.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.constant.ITSearchOP
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 * 用户粉丝、关注列表等页面搜索数据
 */
class UserFansFollowSearchRepository {

    /**
     * 搜索相关用户
     */
    fun searchRelatedUsers(
        userId: Long,
        relation: Int,
        content: String,
        performanceId: String,
    ): Deferred<ZalneRaBusiness.ResponsePPSearchRelatedUser.Builder> {
        // MethodTracer.i and MethodTracer.o with the same id bracket the body, so the exit call
        // must come before the return.
        MethodTracer.i(35096)
        val requestBuilder = ZalneRaBusiness.RequestPPSearchRelatedUser.newBuilder()

        requestBuilder.apply {
            head = PBHelper.buildHead()
            setContent(content)
            setTargetUserId(userId)
            setRelation(relation)
            setPerformanceId(performanceId)
        }
        val task = PBCoTask(requestBuilder, ZalneRaBusiness.ResponsePPSearchRelatedUser.newBuilder())
        task.setOP(ITSearchOP.OP_FETCH_SEARCH_RELATED_USERS)
        val deferred = task.sendAsync()
        MethodTracer.o(35096)
        return deferred
    }
}

/*
 * Sends three requests over the ITnet channel and hands back their pending results. Each function
 * fills a request builder with a header from PBHelper.buildHead() and its own arguments. It pairs
 * that with an empty response builder of the matching type, wraps both in a PBCoTask, sets the
 * operation code and returns the Deferred from sendAsync(). The object keeps no state, so the
 * calls are independent of each other and can be made in any order.
 */
package com.zalnera.common.biz

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 * ITnet 链路的 协议合集
 *
 */
@StabilityInferred(parameters = 1)
object ITNetAgreement {

    /**
     * 自定义管理配置列表
     */
    fun fetchCustomManageList(): Deferred<*> {
        MethodTracer.i(45690);
        val requestBuilder = ZalneRaBusiness.RequestPPCustomManageList.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPCustomManageList.newBuilder()

        // The header goes on the builder before the task is built, as in the other two functions,
        // so every request sent from here carries one.
        requestBuilder.head = PBHelper.buildHead()

        return PBCoTask(
            requestBuilder,
            responseBuilder
        ).apply {
            // Each function sets its own operation code before sendAsync(), so a copied function
            // must get its own code here.
            setOP(12475)
        }.sendAsync().also {
            MethodTracer.o(45690);
        }
    }

    /**
     * 用户的相关用户列表
     *
     * @param targetUserId
     * @param relation 关系
     * @param count 数量
     * @param performanceId
     */
    fun fetchRelatedUserList(targetUserId: Long, relation: Int, count: Int, performanceId: String): Deferred<*> {
        MethodTracer.i(45691);
        return PBCoTask(
            ZalneRaBusiness.RequestPPRelatedUserList.newBuilder().apply {
                this.head = PBHelper.buildHead()
                this.targetUserId = targetUserId
                this.relation = relation
                // The count argument is sent in the pageCount field.
                this.pageCount = count
                this.perfomanceId = performanceId
            },
            ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder()
        ).apply {
            setOP(12339)
        }.sendAsync().also {
            MethodTracer.o(45691);
        }
    }

    /**
     * 邀请用户进入直播间
     *
     * @param liveId 直播房间ID
     * @param targetUserId 邀请进入房间的用户id
     * @param msgSource 消息来源
     */
    fun inviteUserToRoom(liveId: Long, targetUserId: Long, msgSource: String): Deferred<*> {
        MethodTracer.i(45692);
        return PBCoTask(
            ZalneRaBusiness.RequestPPUserListInviteRoom.newBuilder().apply {
                this.head = PBHelper.buildHead()
                this.liveId = liveId
                this.targetUserId = targetUserId
                this.msgSource = msgSource
            },
            ZalneRaBusiness.ResponsePPUserListInviteRoom.newBuilder()
        ).apply {
            setOP(12478)
        }.sendAsync().also {
            MethodTracer.o(45692);
        }
    }
}

/*
 * Builds three protobuf requests used after a voice call: order billing info, an order evaluation,
 * and following a user. Each method fills a request builder, pairs it with an empty response
 * builder in a PBCoTask, tags the task with an operation code through setOP, and returns the
 * result of toDeferred to the caller. Every request gets its own header from PBHelper.buildHead.
 */
package com.zalnera.voicecall.match.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.voicecall.match.mvvm.component.VoiceCallFinishComponent
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

class VoiceCallFinishRepository : BaseTcpRpository(), VoiceCallFinishComponent.VoiceVoiceMatchCloseRepository {

    /**
     * The operation code is set inside apply, so it is already on the task when toDeferred is
     * called.
     */
    override fun fetchRequestOrderBillingInfo(bizId: Long, bizType: Int) =
            PBCoTask(
                    ZalneRaBusiness.RequestOrderBillingInfo.newBuilder().apply {
                        // A new header is built on every call and is never shared between
                        // requests.
                        this.head = PBHelper.buildHead()
                        this.bizId = bizId
                        this.bizType = bizType
                    },
                    ZalneRaBusiness.ResponseOrderBillingInfo.newBuilder()
            ).apply {
                setOP(12382)
            }.toDeferred()


    /**
     * The targetUid parameter is written to targetUserId, and evaluateMsg is passed through
     * unchanged.
     */
    override fun fetchRequestOrderEvaluate(targetUid: Long, bizId: Long, bizType: Int, evaluateMsg: String) =
            PBCoTask(
                    ZalneRaBusiness.RequestOrderEvaluate.newBuilder().apply {
                        this.head =
                                PBHelper.buildHead()
                        this.targetUserId = targetUid
                        this.bizId = bizId
                        this.bizType = bizType
                        this.evaluateMsg = evaluateMsg
                    },
                    ZalneRaBusiness.ResponseOrderEvaluate.newBuilder()
            ).apply {
                setOP(12383)
            }.toDeferred()

    override fun fetchPPFollowUser(
            followOperation: Int,
            userId: Long
    ) =PBCoTask(
            ZalneRaBusiness.RequestPPFollowUser.newBuilder().apply {
                head = PBHelper.buildHead()
                this.followOperation = followOperation
                // Only followOperation and userId come from the caller; followUserType is always 1
                // and source is always 5 for this request.
                this.followUserType = 1
                this.followUserId = userId
                this.source = 5
            }
        ,
        ZalneRaBusiness.ResponsePPFollowUser.newBuilder()
    ).apply {
        setOP(12340)
    }.toDeferred()
}

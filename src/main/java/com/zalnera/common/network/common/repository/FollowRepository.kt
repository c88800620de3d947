/*
 * Builds follow-related protobuf requests and sends them through PBCoTask, returning a Deferred of
 * each response builder. One call changes the follow state toward a target user, and the other
 * asks for the relation between the logged-in user and one target. Both fill the common head first
 * and fix relationType or type at 1.
 */
package com.zalnera.common.network.common.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.common.network.common.component.IFollowComponent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

/**
 * @desc 关注用户 Repository
 */
class FollowRepository : BaseTcpRpository(), IFollowComponent.IFollowRepository {

    /**
     * followOperation is copied into followType as is, liveId is set only when positive and scene
     * only when it is not -1, so otherwise those fields stay unset. Example: with liveId 0 and
     * scene -1 the request carries only head, followType, relationType and targetId.
     */
    override fun fetChangeFollowStateAsync(
        targetUserId: Long,
        followOperation: Int,
        scene: Int,
        liveId: Long
    ): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder> {
        val op = 12340
        val requestBuilder = ZalneRaBusiness.RequestPPFollowUser.newBuilder().apply {
            this.head = PBHelper.buildHead()
            this.followType = followOperation
            this.relationType = 1
            this.targetId = targetUserId
            if (liveId > 0) {
                this.liveId = liveId
            }
            // -1 表示未指定场景
            if (scene != -1) {
                this.scence = scene
            }
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPFollowUser.newBuilder()
        return PBCoTask(requestBuilder, responseBuilder).run {
            setOP(op)
            sendAsync()
        }
    }

    override fun fetGetFollowStateAsync(targetUserId: Long): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder> {
        val op = 12343

        val requestBuilder = ZalneRaBusiness.RequestPPUserRelations.newBuilder().apply {
            this.head = PBHelper.buildHead()
            // userId is read from LoginUserInfoUtil at call time, and targetUserId becomes the
            // single entry added to targetUserIds.
            this.userId = LoginUserInfoUtil.getUserId()
            this.addTargetUserIds(targetUserId)
            this.type = 1
        }

        val responseBuilder = ZalneRaBusiness.ResponsePPUserRelations.newBuilder()
        return PBCoTask(requestBuilder, responseBuilder).run {
            setOP(op)
            sendAsync()
        }
    }

}

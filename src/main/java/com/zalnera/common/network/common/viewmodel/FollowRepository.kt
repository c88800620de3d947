/*
 * Builds protobuf requests that change or read a follow relation and sends each one as a PBCoTask.
 * The result is a Deferred that yields the response builder once it is filled. Each call creates
 * its own request and response builder, so calls share no state.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

/**
 *
 * @ClassName:      FollowRepository
 * @Description:     com.zalnera.common.network.common.viewmodel
 */
class FollowRepository : BaseTcpRpository(), IFollowComponent.IFollowRepository {

    /**
     * The caller's followOperation is sent as the action and targetUserId as the user. liveId is
     * always set, even when it is 0. A scene of -1, the interface default, leaves the scene field
     * unset.
     */
    override fun fetChangeFollowStateAsync(targetUserId: Long, followOperation: Int,scene: Int,liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder> {
        val data = ZalneRaBusiness.RequestPPFollowUser.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setAction(followOperation)
            setFrom(1)
            setUserId(targetUserId)
            liveId.let {
                setLiveId(it)
            }
            if (scene != -1) {
                setScene(scene)
            }
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPFollowUser.newBuilder()
        val task = PBCoTask(
            data,
            responseBuilder
        )
        task.setOP(12340)
        // The Deferred yields the same builder that was handed to the task, filled with the reply.
        return task.asyncD()
    }

    override fun fetGetFollowStateAsync(targetUserId: Long): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder> {
        val data = ZalneRaBusiness.RequestPPUserRelations.newBuilder().apply {
            setHead(PBHelper.buildHead())
            // The current login user is sent as the subject, and targetUserId as the other side of
            // the relation.
            setUserId(LoginUserInfoUtil.getUserId())
            setTarget(targetUserId)
            setFrom(1)
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPUserRelations.newBuilder()
        val task = PBCoTask(
            data,
            responseBuilder
        )
        task.setOP(12343)
        return task.asyncD()
    }

}

/*
 * Builds the protobuf requests for reading a follow relation and for changing it. Each request
 * gets the standard head, is wrapped with a fresh response builder in a PBCoTask with its own op
 * code, and is sent asynchronously. The Deferred response builder is returned to the caller to
 * await. The method traces cover only building and dispatch.
 */
package com.zalnera.common.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 * @Description 关注、取关、获取关注状态 data repository
 */
class FollowRepository : BaseTcpRpository(), IFollowComponent.IFollowRepository {
    /**
     * 发起请求 获取关注状态
     */
    override fun fetGetFollowStateAsync(targetUserId: Long): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder> {
        MethodTracer.i(65503)
        val requestBuilder = ZalneRaBusiness.RequestPPUserRelations.newBuilder().apply {
            setHead(PBHelper.buildHead())
            // The relation is queried between the logged-in user and the target user.
            setUserId(LoginUserInfoUtil.getUserId())
            setTargetUserId(targetUserId)
            setType(1)
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPUserRelations.newBuilder()
        val task = PBCoTask(requestBuilder, responseBuilder)
        task.setOP(12343)
        val deferred = task.sendAsync()
        MethodTracer.o(65503)
        return deferred
    }

    /**
     * 发起请求 关注、取关
     */
    override fun fetChangeFollowStateAsync(targetUserId: Long, followOperation: Int, scene: Int, liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder> {
        MethodTracer.i(65504)
        val requestBuilder = ZalneRaBusiness.RequestPPFollowUser.newBuilder().apply {
            setHead(PBHelper.buildHead())
            // followOperation is passed through unchanged; the caller decides whether this is a
            // follow or an unfollow.
            setOperation(followOperation)
            setType(1)
            setTargetUserId(targetUserId)
            // liveId is always sent, with 0 when the caller uses the interface default.
            setLiveId(liveId)
            // -1 is the interface's default scene, and it leaves the field unset instead of
            // sending -1. For example, follow(42) omits scene, while follow(42, 3) sends 3.
            if (scene != -1) {
                setScene(scene)
            }
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPFollowUser.newBuilder()
        val task = PBCoTask(requestBuilder, responseBuilder)
        task.setOP(12340)
        val deferred = task.sendAsync()
        MethodTracer.o(65504)
        return deferred
    }
}

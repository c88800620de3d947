/*
 * Sends a single room-host request that carries a user id and a type, and returns the asynchronous
 * task's result; the type is passed to the server unchanged.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 *    主持
 */
class LiveHostUserListRepository {

    fun requestRoomHostUsers(userId: Long, type: Int) = run {
        val request = LZLiveBusinessPtlbuf.RequestLiveFunHandleRoomHost.newBuilder()
        val response = LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setUserId(userId)
        request.setType(type)
        val netTask = PBCoTask(request, response).apply {
            setOP(4714)
        }
        netTask.sendAsync()
    }

}

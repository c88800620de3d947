/*
 * Sets or clears a room manager by sending the target user id and an operation value in one
 * asynchronous request; the caller's operation decides which, and the result of sendAsync is
 * returned.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 *    房间管理员列表请求
 */
class LiveManagerUserListRepository {
    /**
     * 设置/取消管理员
     */
    fun setManager(targetUserId: Long, operation: Int) = run {
        val request = LZLiveBusinessPtlbuf.RequestLiveSetManager.newBuilder()
        val response = LZLiveBusinessPtlbuf.ResponseLiveSetManager.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setTargetUserId(targetUserId)
        request.setOperation(operation)
        val netTask = PBCoTask(request, response).apply {
            setOP(4632)
        }
        netTask.sendAsync()
    }

}

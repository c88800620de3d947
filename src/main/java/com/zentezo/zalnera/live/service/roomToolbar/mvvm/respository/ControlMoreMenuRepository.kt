/*
 * Sends one request for the live room's more-menu list and returns the result of the asynchronous
 * task, keeping no state between calls.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.ControlMoreMenuComponent
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

/**
 *    房间更多菜单仓库
 */
class ControlMoreMenuRepository : BaseTcpRpository(), ControlMoreMenuComponent.IRepository {
    override fun fetchLiveControlMoreMenu(
        type: Int,
        liveId: Long,
        performanceId: String
    ) = run {
        val request = ZalneRaBusiness.RequestPPMenuList.newBuilder()
        val response = ZalneRaBusiness.ResponsePPMenuList.newBuilder()
        // Every field, head first, is set on the builder before PBCoTask is created, and the
        // separate response builder is the one the task fills in.
        request.setHead(PBHelper.buildHead())
        request.setType(type)
        request.setLiveId(liveId)
        request.setPerformanceId(performanceId)
        val lzNetTask = PBCoTask(request, response).apply {
            setOP(12321)
        }
        lzNetTask.sendAsync()
    }
}

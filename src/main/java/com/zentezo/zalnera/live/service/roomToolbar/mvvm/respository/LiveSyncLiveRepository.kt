/*
 * Syncs live room data for a list of live ids and returns an Observable of the built response.
 * When a reply succeeds and carries properties, they go to the live player service and then to the
 * host module service before the subscriber sees the response.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import io.reactivex.Observable

/**
 *    同步数据
 */
class LiveSyncLiveRepository {
    /**
     * liveId集合，同步直播间数据
     */
    fun syncLives(
        lives: List<Long>,
        type: Int
    ): Observable<LZLivePtlbuf.ResponseSyncLives> {
        val request = LZLivePtlbuf.RequestSyncLives.newBuilder()
        val response = LZLivePtlbuf.ResponseSyncLives.newBuilder()
        request.head = PBHelper.buildHead()
        // An empty id list adds nothing, so the request still goes out with only the head and the
        // type.
        if (lives.isNotEmpty()) {
            request.addAllLives(lives)
        }
        request.type = type
        val lzNetTask = PBRxTask(request, response).apply {
            setOP(369)
        }
        return lzNetTask.observe().map {
            // 同步直播间相关属性
            if (it.hasRcode() && it.rcode == 0 && it.propertiesCount > 0) {
                // Reached only when the rcode is present and equal to 0 and at least one property
                // is present; otherwise both updates are skipped, but the response is still
                // emitted.
                ModuleServiceUtil.LiveService.livePlayerService.updateLiveProperties(it.propertiesList)
                ModuleServiceUtil.HostService.hostModuleService.updateLiveProperties(it.propertiesList)
            }
            return@map it.build()
        }
    }

    companion object
}

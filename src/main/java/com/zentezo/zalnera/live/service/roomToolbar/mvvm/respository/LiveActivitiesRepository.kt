/*
 * Fetches the operation activities of one live room by building a request with a fresh head, the
 * live id and the client type, then sending it asynchronously; the method returns the value of
 * sendAsync.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLivePtlbuf

class LiveActivitiesRepository {
    /**
     * 获取直播间的运营活动信息
     */
    fun fetchLiveActivities(liveId: Long, clientType: Int) = run {
        val request = LZLivePtlbuf.RequestLiveOperationActivities.newBuilder().apply {
            head = PBHelper.buildHead()
            setLiveId(liveId)
            setClientType(clientType)
        }
        val response = LZLivePtlbuf.ResponseLiveOperationActivities.newBuilder()
        val lzNetTask = PBCoTask(request, response).apply {
            setOP(379)
        }
        lzNetTask.sendAsync()
    }
}

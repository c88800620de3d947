/*
 * Loads a message list over PB. Its one method builds a RequestPPGetMessageList with a fresh head
 * and the caller's type, refreshType and performanceId. It sends the request under operation code
 * 12377 and returns a Deferred that completes with the response builder.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.social.biz.chat.mvvm.component.TrendMessageListComponent
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendMessageListRespository : BaseTcpRpository(), TrendMessageListComponent.IRespository {

    /**
     * All three parameters are copied into the request unchanged, with no checking or defaulting
     * in this method.
     */
    override fun fetchRequestPPGetMessageList(type: Int, refreshType: Int, performanceId: String): Deferred<ZalneRaBusiness.ResponsePPGetMessageList.Builder> {
        return PBCoTask(ZalneRaBusiness.RequestPPGetMessageList.newBuilder().apply {
            head = PBHelper.buildHead()
            this.type = type
            this.refreshType = refreshType
            this.performanceId = performanceId
        }, ZalneRaBusiness.ResponsePPGetMessageList.newBuilder()).apply {
            setOP(12377)
        }.sendAsync()
    }
}

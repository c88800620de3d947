/*
 * Implements PlayerChatCardInfoComponent.IRepository by building a request with the common head
 * and the given userId, sending it through PBCoTask and returning the Deferred response builder at
 * once.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.social.biz.chat.mvvm.component.PlayerChatCardInfoComponent
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class PlayerChatCardInfoRepository : BaseTcpRpository(), PlayerChatCardInfoComponent.IRepository {
    override fun requestPlayerChatCardInfo(userId: Long): Deferred<ZalneRaBusiness.ResponsePPPlayerChatCardInfo.Builder> {
        MethodTracer.i(23330)
        val requestBuilder = ZalneRaBusiness.RequestPPPlayerChatCardInfo.newBuilder().apply {
            head = PBHelper.buildHead()
            // Inside apply, this.userId is the builder's field and the bare userId is the function
            // parameter; dropping this would make the line assign the parameter to itself, which
            // Kotlin rejects because parameters are read-only.
            this.userId = userId
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPPlayerChatCardInfo.newBuilder()
        return PBCoTask(
            requestBuilder,
            responseBuilder
        ).apply { setOP(12401) }
            .sendAsync()
            .also {
                MethodTracer.o(23330)
            }
    }
}

/*
 * Sends one request over PBCoTask and hands back its Deferred response builder; the request
 * carries only the common head from PBHelper.buildHead.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.social.biz.chat.mvvm.component.ActiveMsgHomeComponent
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class ActiveMsgHomeRespository: BaseTcpRpository(), ActiveMsgHomeComponent.IActiveMsgHomeRespository {
    override fun fetchSetAllMessageReaded(): Deferred<ZalneRaBusiness.ResponsePPSetMessageReaded.Builder> {
        MethodTracer.i(23299)
        val request = ZalneRaBusiness.RequestPPSetMessageReaded.newBuilder()
        val response = ZalneRaBusiness.ResponsePPSetMessageReaded.newBuilder()
        request.run {
            head = PBHelper.buildHead()
        }
        // The function is not suspend, so the also block runs as soon as sendAsync returns the
        // Deferred, before any reply arrives; callers must await the result themselves.
        return PBCoTask(request, response).apply { setOP(12376) }.sendAsync().also {
            MethodTracer.o(23299)
        }
    }
}

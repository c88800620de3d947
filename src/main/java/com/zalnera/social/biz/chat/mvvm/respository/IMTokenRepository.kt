/*
 * Requests a RongYun token: the request carries only the common head, and the PBCoTask's Deferred
 * response builder is returned without waiting.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class IMTokenRepository {
    /**
     * 获取融云token
     */
    fun requestRongYunToken(): Deferred<ZalneRaBusiness.ResponseLZPPGetRongYunToken.Builder> {
        MethodTracer.i(23329)
        val reqBuild = ZalneRaBusiness.RequestLZPPGetRongYunToken.newBuilder()
        reqBuild.head = PBHelper.buildHead()
        val responseLZPPGetRongYunToken = ZalneRaBusiness.ResponseLZPPGetRongYunToken.newBuilder()

        // Named arguments make clear which builder is the request and which is the response; the
        // also block runs once sendAsync hands back the Deferred, not after the reply.
        return PBCoTask(
            request = reqBuild,
            response = responseLZPPGetRongYunToken
        ).apply { setOP(12353) }
            .sendAsync().also {
                MethodTracer.o(23329)
            }
    }
}

/*
 * Builds the PP voice static-data request, adds an optional performance ID to it and a channel ID
 * to its header, and sends it as a coroutine task. The Deferred from the task goes straight back
 * to the caller, which awaits and reads the response itself.
 */
package com.dorvinia.cylavik.network.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.utils.PPChannelProvider
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Deferred

/**
 * PP 语音静态数据仓库,用来存放接口请求
 */
class ACDataRepository {

    /**
     * 初始化pp语音相关静态资源
     * @param performanceId 本次启动的性能ID
     * @return Deferred (不做二次包装)
     */
    fun requestPPACData(performanceId: String?): Deferred<*> {
        MethodTracer.i(354)
        val request = ZalneRaBusiness.RequestPPACData.newBuilder()
        var head = PBHelper.buildHead()
        // Null and empty IDs are both skipped, so the request field is left unset instead of being
        // sent blank.
        if (!performanceId.isNullOrEmpty()) {
            request.setPerformanceId(performanceId)
        }
        val channelId = PPChannelProvider.getChannelId(ApplicationContext.getAppContext())
        // 渠道号不为空时写入请求头
        if (channelId.isNotEmpty()) {
            // The built head is immutable, so it is copied into a builder, given the channel ID
            // and rebuilt; without reassigning head the change would be lost.
            val headBuilder = head.toBuilder()
            headBuilder.setChannelID(channelId)
            head = headBuilder.build()
        }
        // The head is attached only after the channel step, so the request carries the updated
        // copy.
        request.setHead(head)
        val response = ZalneRaBusiness.ResponsePPACData.newBuilder()
        val pbCoTask = PBCoTask(request, response)
            .apply {
                setOP(12288)
            }
        // apply runs as soon as sendAsync returns, so the trace exit marks when the task was
        // dispatched, not when the reply arrived.
        return pbCoTask.sendAsync().apply {
            MethodTracer.o(354)
        }

    }

}

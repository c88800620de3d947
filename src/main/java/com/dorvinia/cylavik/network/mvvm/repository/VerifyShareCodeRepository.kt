/*
 * Sends a share code to the server for checking. It returns the Deferred from the coroutine task
 * unwrapped.
 */
package com.dorvinia.cylavik.network.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf
import kotlinx.coroutines.Deferred

/**
 * 验证分享码
 */
class VerifyShareCodeRepository {

    /**
     * @param shareCode 分享码
     * @return Deferred (不做二次包装)
     */
    fun verifyShareCode(shareCode: String): Deferred<LZCommonPartPtlbuf.ResponseVerifyShareCode.Builder> {
        MethodTracer.i(358)
        val request = LZCommonPartPtlbuf.RequestVerifyShareCode.newBuilder()
        request.head = PBHelper.buildHead()
        // The code is passed through as given, with no trimming or empty check.
        request.code = shareCode
        val response = LZCommonPartPtlbuf.ResponseVerifyShareCode.newBuilder()
        return PBCoTask(request, response)
            .apply {
                setOP(772)
            }
            .sendAsync().apply {
                // The exit trace runs once the task is dispatched; the caller awaits the Deferred
                // for the result.
                MethodTracer.o(358)
            }
    }

}

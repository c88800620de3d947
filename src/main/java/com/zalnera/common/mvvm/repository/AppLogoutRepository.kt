package com.zalnera.common.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 * @Description 退出登录获取数据中心
 */
class AppLogoutRepository {
    /**
     * 发起退出登录请求
     */
    fun requestLogout(): Deferred<ZalneRaBusiness.ResponsePPLogout.Builder> {
        MethodTracer.i(63631)
        val requestBuilder = ZalneRaBusiness.RequestPPLogout.newBuilder().apply {
            setHead(PBHelper.buildHead())
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPLogout.newBuilder()
        // The response builder is handed to the task with the request, and the deferred completes
        // with this same builder type, so callers read fields from it directly.
        val task = PBCoTask(requestBuilder, responseBuilder)
        task.setOP(12387)
        // MethodTracer.o runs before the request finishes; the trace covers only building and
        // dispatching, not the network round trip.
        val deferred = task.sendAsync()
        MethodTracer.o(63631)
        return deferred
    }
}

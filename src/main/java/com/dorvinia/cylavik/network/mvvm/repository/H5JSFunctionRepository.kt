/*
 * Sends the H5 page requests. One call fetches parameters for a page URL and the other asks the
 * server to check a page signature. Each call builds a request with the common head, pairs it with
 * an empty response builder in a coroutine task and returns the task's Deferred unchanged.
 */
package com.dorvinia.cylavik.network.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import kotlinx.coroutines.Deferred

/**
 * h5 jsfunction数据请求
 */
class H5JSFunctionRepository {

    /**
     * 请求h5参数
     * @param url h5 页面url
     * @return Deferred (不做二次包装)
     */
    fun requestH5Params(url: String): Deferred<LZUserCommonPtlbuf.ResponseH5Params.Builder> {
        MethodTracer.i(355)
        val request = LZUserCommonPtlbuf.RequestH5Params.newBuilder()
        request.head = PBHelper.buildHead()
        request.url = url
        val response = LZUserCommonPtlbuf.ResponseH5Params.newBuilder()
        // The request and an empty response builder go to the task together, and the Deferred's
        // type is that response builder type.
        return PBCoTask(request, response)
            .apply {
                setOP(20)
            }
            .sendAsync().apply {
                // This exit trace sits in apply on the returned Deferred, so it records dispatch
                // rather than the server's answer.
                MethodTracer.o(355)
            }
    }

    /**
     * 校验h5签名
     */
    fun verifyH5Sign(sign: String, url: String, udid: String, extraData: String): Deferred<LZCommonPartPtlbuf.ResponseH5VerifySign.Builder> {
        MethodTracer.i(356)
        // All four strings are copied onto the request unchanged; the method does no checks on
        // them.
        val request = LZCommonPartPtlbuf.RequestH5VerifySign.newBuilder()
        request.head = PBHelper.buildHead()
        request.sign = sign
        request.url = url
        request.udid = udid
        request.extraData = extraData
        val response = LZCommonPartPtlbuf.ResponseH5VerifySign.newBuilder()
        val pbCoTask = PBCoTask(request, response)
            .apply {
                setOP(771)
            }
        // The trace exit fires once sendAsync hands back the Deferred, before any result exists.
        return pbCoTask.sendAsync().apply {
            MethodTracer.o(356)
        }
    }

}

/*
 * Requests splash ad preload data for a given timestamp and the device model. It sends a coroutine
 * task and returns its Deferred unwrapped.
 */
package com.dorvinia.cylavik.network.mvvm.repository

import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZAdBusinessPtlbuf
import kotlinx.coroutines.Deferred

/**
 *  开屏广告数据请求
 */
class SplashAdPreloadRepository {

    /**
     * 请求广告推荐数据
     * @param timestamp 时间戳
     * @return Deferred (不做二次包装)
     */
    fun requestSplashAdPreload(timestamp: Int): Deferred<LZAdBusinessPtlbuf.ResponseSplashAdPreloadData.Builder> {
        MethodTracer.i(357)
        val request = LZAdBusinessPtlbuf.RequestSplashAdPreloadData.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setTimeStamp(timestamp)
        // Build.MODEL is the device model string from the Android platform.
        request.setModel(Build.MODEL)
        val response = LZAdBusinessPtlbuf.ResponseSplashAdPreloadData.newBuilder()
        val pbCoTask = PBCoTask(request, response)
            .apply {
                setOP(835)
            }
        return pbCoTask.sendAsync().apply {
            // The exit trace runs right after dispatch, not when the ad data comes back.
            MethodTracer.o(357)
        }
    }

}

/*
 * Waits for a backoff that grows with the app's retry count, then reconnects that app's push
 * connection if the network is up. It reads and changes the shared config in
 * PushServiceHandlerImpl.configMap, calls that object's connect with the retry flag set, and then
 * clears its retryConnJob.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.base.isNetAvailable
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.configMap
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.connect
import com.zentezo.component.itnet.push.service.PushServiceHandlerImpl.retryConnJob
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.delay

internal class RetryConnectCoroutine(private val appId: String) {

    suspend fun execute() {
        MethodTracer.i(85342)
        val config = configMap[appId]
        if (config == null) {
            MethodTracer.o(85342)
            return
        }
        // The wait uses the count from before this attempt's increment. A retryTime of 0 gives no
        // wait and 3 gives 15000 ms; the cap of 12 bounds the wait at 60000 ms.
        val time = config.retryTime * 5 * 1000L
        if (time > 0) {
            LogUtils.info("PUSH:PushServiceHandlerImpl", "retryConnect() retry after $time ms")
            delay(time)
        }
        // With no network, the method returns without raising retryTime or clearing retryConnJob.
        if (!isNetAvailable()) {
            LogUtils.warn("PUSH:PushServiceHandlerImpl", "retryConnect() net work unavailable. config=$config")
            MethodTracer.o(85342)
            return
        }
        config.retryTime++
        if (config.retryTime > 12) {
            config.retryTime = 12
        }
        connect(config, true)
        retryConnJob = null
        MethodTracer.o(85342)
    }
}

/*
 * Wraps the rest of the request chain, timing each request and counting failed requests and
 * successful but slow ones in counters shared by all instances. When either counter reaches the
 * policy's error threshold and more than the diagnosis interval has passed since the last accepted
 * start, it asks UserDiagnosisManager for a diagnosis with trigger type 0. The response is
 * returned as received.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis

import android.os.SystemClock
import com.zentezo.component.itnet.diagnosis.DiagnosisPolicy
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * <p>Description: 监听请求结果，根据结果进行诊断<p>
 */
class ErrorDiagnosisChain : Chain() {
    companion object {
        /**
         * Shared by every instance and changed only under the companion lock. A success does not
         * reset it, so counted failures need not be consecutive.
         */
        var requestErrorTimer = 0//请求错误次数
        /**
         * Holds the elapsedRealtime of the last accepted start; it begins at 0, so the first check
         * measures against time since boot.
         */
        var lastTimer = 0L//上次诊断开始的时间
        var timeoutTimer = 0//请求超时次数
    }

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler
    ): Result<Response> {
        MethodTracer.i(76321)
        // Taken before the rest of the chain runs, so the measured time covers every later handler
        // as well as the network.
        val startTime = SystemClock.elapsedRealtime()
        val response = super.requestToResponse(task, nextChainHandler)
        if (!DiagnosisPolicy.enableDiagnosisWhenErr()) {
            MethodTracer.o(76321)
            return response
        }
        val errorCount = DiagnosisPolicy.errorCountThreshold()
        val timeoutThreshold = DiagnosisPolicy.timeIntervalThreshold()//interval 超过该时间时, 就为超时
        // UserDiagnosisManager.start takes its own lock while this one is held.
        synchronized(ErrorDiagnosisChain) {
        when {
            response.isFailure -> {
                //请求错误
                requestErrorTimer++
                if (requestErrorTimer >= errorCount &&
                    SystemClock.elapsedRealtime() - lastTimer > DiagnosisPolicy.diagnosisInterval()
                ) {
                    // lastTimer moves only when the start is accepted, yet the counter resets
                    // either way. A start refused because a diagnosis is running therefore needs
                    // another full count.
                    if (UserDiagnosisManager.start(0, task.uuid)) {
                        lastTimer = SystemClock.elapsedRealtime()
                    }
                    requestErrorTimer = 0
                }
            }
            response.isSuccess -> {
                //请求成功，但是超过相应时长
                if ((SystemClock.elapsedRealtime() - startTime) >= timeoutThreshold) {
                    timeoutTimer++
                    if (timeoutTimer >= errorCount &&
                        SystemClock.elapsedRealtime() - lastTimer > DiagnosisPolicy.diagnosisInterval()
                    ) {
                        if (UserDiagnosisManager.start(0, task.uuid)) {
                            lastTimer = SystemClock.elapsedRealtime()
                        }
                        timeoutTimer = 0
                    }
                }
            }
        }
        }
        MethodTracer.o(76321)
        return response

    }


}

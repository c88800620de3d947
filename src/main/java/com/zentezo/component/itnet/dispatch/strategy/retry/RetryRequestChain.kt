/*
 * Sends a task's current request down the chain and, if it fails, asks the request's RetryHandler
 * for replacement requests until one succeeds, the handler returns null, or maxRetryTimes retries
 * have run. After every attempt, feedbackToUrlCenter reports the attempt's latency to the task's
 * urlCenter; for an IOException failure the request's idleTimeoutInterval is used as the latency.
 * The first failure is saved on task.metrics. Each retry adds one queueLabels entry and updates
 * task.currentRequest and task.retryTime before the request is sent.
 */
package com.zentezo.component.itnet.dispatch.strategy.retry

import android.os.SystemClock
import com.zentezo.component.itnet.base.ext.toUriOrNull
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException

public class RetryRequestChain : Chain() {

    /**
     * shouldRetry returns the next request to send, or null to stop; retryTime is 0 after the
     * first failure and n after the nth retry fails. A null maxRetryTimes means no limit.
     */
    public interface RetryHandler {
        public val maxRetryTimes: Int?

        public suspend fun shouldRetry(
            task: Task,
            throwable: Throwable?,
            stage: Task.Stage,
            retryTime: Int,
        ): Request?
    }

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler,
    ): Result<Response> {
        MethodTracer.i(74570)
        // elapsedRealtime is in milliseconds, which is the unit delayMillisecond expects.
        val startNanoTime = SystemClock.elapsedRealtime()
        var result: Result<Response> = nextChainHandler.toNextChain(task, task.currentRequest)
        var endNanoTime = SystemClock.elapsedRealtime()
        /**
         * 如果第一次请求成功则直接进行url回调之后进行请求的返回
         */
        if (result.isSuccess) {
            feedbackToUrlCenter(
                request = task.currentRequest,
                task = task,
                response = result.getOrNull(),
                delayMillisecond = endNanoTime - startNanoTime
            )
            MethodTracer.o(74570)
            return result
        }
        /**
         * 第一次请求出现 IO 异常的情况，则将空闲超时时间作为耗时
         */
        val throwable = result.exceptionOrNull()
        if (throwable is IOException) {
            (task.currentRequest.idleTimeoutInterval)?.let {
                // For example, with a start of 1000 and an interval of 15000, the end becomes
                // 16000, so the reported delay is 15000 however quickly the failure came.
                endNanoTime = startNanoTime.plus(it)
            }
        }
        /**
         * 如果第一次请求失败，则将首次失败的异常捕获，其次进行重试
         */
        task.metrics.firstFailureThrowable = throwable
        // A failed result gives a null response, so feedbackToUrlCenter reports nothing for this
        // attempt.
        feedbackToUrlCenter(
            request = task.currentRequest,
            task = task,
            response = result.getOrNull(),
            delayMillisecond = endNanoTime - startNanoTime
        )
        //获取重试handler
        val retryHandler = task.currentRequest.retryHandler
        if (retryHandler == null) {
            MethodTracer.o(74570)
            return result
        }
        var newRequest: Request? = retryHandler.shouldRetry(
            task,
            throwable,
            task.stage,
            0
        )

        // With maxRetryTimes 2, retries 1 and 2 can run; if retry 2 fails, the check at 252
        // returns without asking the handler again. With 0, the loop never runs.
        val maxRetryTimes = retryHandler.maxRetryTimes ?: Int.MAX_VALUE
        var retryTime = 1
        while (newRequest != null && retryTime <= maxRetryTimes) {
            val oldRequest = task.currentRequest
            val labels = mutableListOf<String>()
            //URL修改
            if (oldRequest.url != newRequest.url) {
                labels.add("RetryURLChanged")
            }
            //Scheme修改
            val oldUri = oldRequest.url.toUriOrNull()
            if (oldUri != null && oldUri.scheme != newRequest.url.toUriOrNull()?.scheme) {
                labels.add("RetrySchemeChanged")

            }
            // Labels are joined as "RetryURLChanged-RetrySchemeChanged". One entry is added for
            // every retry, even when neither label applies.
            task.metrics.queueLabels.add(labels.joinToString(separator = "-"))
            // The request is swapped before sending, so the next chain stage, the timeout
            // substitution and the feedback all use the new request.
            task.currentRequest = newRequest
            task.retryTime = retryTime

            val retryStartNanoTime = SystemClock.elapsedRealtime()
            result = nextChainHandler.toNextChain(
                task,
                task.currentRequest
            )
            var retryEndNanoTime = SystemClock.elapsedRealtime()
            if (result.exceptionOrNull() is IOException) {
                (task.currentRequest.idleTimeoutInterval)?.let {
                    retryEndNanoTime = retryStartNanoTime.plus(it)
                }
            }
            feedbackToUrlCenter(
                request = task.currentRequest,
                task = task,
                response = result.getOrNull(),
                delayMillisecond = retryEndNanoTime - retryStartNanoTime
            )
            if (result.isSuccess) {
                MethodTracer.o(74570)
                return result
            } else {
                // At the limit the method returns the last failure without another call to
                // shouldRetry.
                if (retryTime >= maxRetryTimes) {
                    MethodTracer.o(74570)
                    return result
                } else {
                    //触发重试，获取request
                    newRequest =
                        retryHandler.shouldRetry(
                            task,
                            result.exceptionOrNull(),
                            task.stage,
                            retryTime
                        )
                }
            }
            retryTime++
        }
        MethodTracer.o(74570)
        return result
    }

    /**
     * Reports only for an HTTP request whose HttpResponse has a contentLength under 10 * 1024 =
     * 10240. The first entry of task.retryUrls is passed as the url, and that value is null when
     * the list is null or empty.
     */
    private fun feedbackToUrlCenter(
        request: Request,
        task: Task,
        response: Response?,
        delayMillisecond: Long
    ) {
        MethodTracer.i(74572)
        if (request is HttpRequest && response is HttpResponse
            && response.contentLength < 10 * 1024
        ) {
            val url = task.retryUrls?.firstOrNull()
            task.urlCenter?.feedback(request, url, delayMillisecond)
        }
        MethodTracer.o(74572)
    }

}

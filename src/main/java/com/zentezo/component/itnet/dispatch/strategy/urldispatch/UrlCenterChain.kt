/*
 * Picks the URL for an HTTP request from a url center before the request is sent, and stores the
 * candidate list on the task. A non-HTTP request passes to the base Chain unchanged. So does an
 * HTTP request that lacks a module or formatter but carries a url; one that also has no url fails.
 * Otherwise the center's sorted urls go through the request's formatter, the first result sets the
 * url and authority, and the whole list plus the center go onto the task. The module and formatter
 * are read through the extension properties in UrlCenterChainExt.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch

import com.zentezo.component.itnet.base.exception.ITNetException
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.strategy.retry.retryUrls
import com.zentezo.component.itnet.dispatch.strategy.retry.urlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Center
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.UnrecoverableException
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customAuthority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * @param urlCenter 进行自动重试时要使用的 url-center
 */
class UrlCenterChain(
    private val urlCenter: Center
) : Chain() {

    override fun transformRequest(task: Task, request: Request): Result<Request> {
        MethodTracer.i(78865)
        if (request !is HttpRequest) {
            val result = super.transformRequest(task, request)
            MethodTracer.o(78865)
            return result
        }
        val httpRequest = request
        val urlModule = httpRequest.urlModule
        val urlIteratorFormatter = httpRequest.urlIteratorFormatter
        // Url-center resolution runs only when both the module and the formatter are present; if
        // either is null, the request's own url is used instead.
        val result = if (urlModule == null || urlIteratorFormatter == null) {
            if (request.url.isNotEmpty()) {
                super.transformRequest(task, request)
            } else {
                // The failure is returned inside the Result rather than thrown.
                Result.failure(
                    UnrecoverableException(
                        "task(${task.uuid}): url module or urlIteratorFormatter is null and url is not provided"
                    )
                )
            }
        } else {
            // The first listing, without the policy's default urls, only decides whether to add the
            // URLCenter label: it is there when the center itself holds urls.
            if (urlCenter.listSortedUrls(urlModule, includingPolicyValue = false).isNotEmpty()) {
                task.metrics.queueLabels.add("URLCenter")
            }
            // This second listing adds the default urls where needed.
            val urls = urlCenter.listSortedUrls(urlModule, includingPolicyValue = true)
            LogUtils.debug(TAG, "task(${task.uuid}): urlCenter return urls: $urls")

            // The formatter decides the order and may drop entries. An empty result fails with
            // ITNetException, unlike the UnrecoverableException used when no url exists at all.
            val retryUrls = urlIteratorFormatter.format(urls)
            if (retryUrls.isEmpty()) {
                LogUtils.warn(TAG, "task(${task.uuid}): retryUrls is empty, requestUrl='${request.url}', module=$urlModule, sourceUrls=$urls")
                // This early return skips the shared exit, so it closes the tracer itself.
                MethodTracer.o(78865)
                return Result.failure(
                    ITNetException("task(${task.uuid}): url formatter return empty list")
                )
            }

            // For example, retryUrls [(a, A), (b, B)] gives a request with url a and authority A,
            // and the task keeps both entries.
            val newRequest = request
                .newBuilder()
                .apply {
                    url(retryUrls.first().url)
                    customAuthority = retryUrls.first().authority
                }
                .build()

            // The task fields are set only on this success path; both failure paths leave them
            // untouched.
            task.retryUrls = retryUrls
            task.urlCenter = urlCenter
            Result.success(newRequest)
        }
        MethodTracer.o(78865)
        return result
    }

    /**
     * Turns the center's raw url strings into url/authority pairs. The order of the output matters
     * because the first pair becomes the request's target.
     */
    interface UrlIteratorFormatter {
        data class RetryUrl(
            val url: String,
            val authority: String
        )

        fun format(urls: List<String>): List<RetryUrl>
    }

    companion object {
        private const val TAG = "UrlCenterChain"
    }
}

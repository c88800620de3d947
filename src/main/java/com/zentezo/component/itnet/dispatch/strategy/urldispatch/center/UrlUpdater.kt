/*
 * Fetches a new mapping from URL-center modules to resource URLs by posting the caller's feedback
 * to a configured server and parsing the JSON reply. Base URLs come from UrlCenterPolicy. A
 * request is sent only when the app is in the foreground or the network is validated. The request
 * goes through this class's own Dispatcher, with a retry handler that is given every base URL.
 * Matching data entries in the reply are keyed by Module, and request and parsing errors are
 * returned as Result.failure.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.hasValidatedCapabilities
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.itnet.base.getItNetVersionName
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryRequestChain
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryWithUrlsHandler
import com.zentezo.component.itnet.dispatch.strategy.retry.retryHandler
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter.UrlRes
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Updater
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody

class UrlUpdater(
    private val itNetIdentity: ITNetIdentity,
    private val deviceId: String,
    private val urlCenterPolicy: UrlCenterPolicy
) : Updater {

    /**
     * A Dispatcher created per UrlUpdater with a default RealCall.Config, used only for update
     * requests.
     */
    private val dispatcher = Dispatcher(RealCall.Config())

    private fun getUrls(): List<String> {
        return urlCenterPolicy.resources
    }

    override suspend fun update(feedback: Map<String, List<UrlRes>>): Result<Map<UrlCenter.Module, List<UrlRes>>> {
        LogUtils.debug("Dispatcher", "UrlUpdater: update with feedback: $feedback")
        val urls = getUrls()
        // An empty list, or one like ["", "  "], fails before any network work.
        if (urls.isEmpty() || urls.all { it.isBlank() }) {
            return Result.failure(IllegalArgumentException("urls is empty"))
        }
        // Either condition is enough. Only when both are false is no request sent.
        val hasValidatedCapabilities = isForeground() || hasValidatedCapabilities()
        if (!hasValidatedCapabilities) {
            return Result.failure(IllegalStateException("app is not foreground and network is not validated"))
        }
        // expect lists the type of every Module, and feedback is passed through unchanged.
        val requestBody = UrlUpdateRequestBody(
            expect = UrlCenter.Module.values().map { it.type },
            feedback
        )
        LogUtils.info("Dispatcher", "update with url $urls requestBody: $requestBody")

        val headers = mapOf(
            "itnet-sdk-version" to getItNetVersionName(),
            "platform" to PLATFORM_ANDROID,
            "app-id" to itNetIdentity.appId,
            "tenant" to itNetIdentity.hostApp,
            "Content-Type" to "application/json",
            "device-id" to deviceId
        )
        val stringRequestBody = RequestBody.StringRequestBody("application/json", requestBody.toJson())
        LogUtils.info("Dispatcher", "update with url $urls requestBody: ${requestBody.toJson()}")
        val dispatchHttpRequest = HttpRequest.build {
            // The first base URL plus "/v4/getResource" is the primary target. The retry list
            // pairs each base, including the first, with that same full path.
            url(urls[0] + "/v4/getResource")
            method(HttpRequest.Method.Post(stringRequestBody))
            addHeaders(headers)
            chains(listOf(RetryRequestChain()))
            retryHandler =
                RetryWithUrlsHandler(
                    retryUrls = urls.map { UrlCenterChain.UrlIteratorFormatter.RetryUrl(it + "/v4/getResource", it) }
                )
        }

        // A transport failure returns from update at once, carrying the dispatcher's exception.
        val result = dispatcher.execute(dispatchHttpRequest).getOrElse {
            return Result.failure(it)
        }
        return runCatching {
            // If the result is not an HttpResponse, the ClassCastException is caught by
            // runCatching and returned as a failure.
            val response = result as HttpResponse
            if (response.statusCode != 200) {
                // The response is closed here because its body is never read on this path.
                response.close()
                throw IllegalArgumentException("update url failed, statusCode: ${response.statusCode}")
            }
            // A null body makes requireNotNull throw, which also ends as a failure.
            val responseText = requireNotNull(response.getBodyAsText())
            LogUtils.info("Dispatcher", "update url success, response: $responseText")
            val responseBody = gson.fromJson<UrlUpdateResponseBody>(
                responseText,
                object : TypeToken<UrlUpdateResponseBody>() {}.type
            )
            // The server's code must be 0 as well. For example, status 200 with code 1 still
            // fails.
            if (responseBody.code != 0) {
                throw IllegalArgumentException("update url failed, code: ${responseBody.code}, msg: ${responseBody.msg}")
            }
            LogUtils.info("Dispatcher", "update url success, response: $responseBody")
            val map = hashMapOf<UrlCenter.Module, List<UrlRes>>()
            // Keys that match no Module type are skipped, so data {"x": [...]} with no Module "x"
            // adds nothing. Empty data gives an empty map as a success.
            for ((type, urlRes) in responseBody.data) {
                val module = UrlCenter.Module.values().find { it.type == type }
                if (module != null) {
                    map[module] = urlRes
                }
            }
            map
        }
    }

    @Keep
    data class UrlUpdateResponseBody(
        val code: Int,
        val msg: String,
        val data: Map<String, List<UrlRes>>
    )

    /**
     * Serialized with toJson, so its field names become the JSON keys sent to the server.
     */
    @Keep
    data class UrlUpdateRequestBody(
        val expect: List<String>,
        val feedback: Map<String, List<UrlRes>>
    )

    companion object {
        private const val PLATFORM_ANDROID = "android"
    }
}

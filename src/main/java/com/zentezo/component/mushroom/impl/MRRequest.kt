/*
 * Fetches a key bundle by posting an encrypted empty JSON object to a list of endpoints, then
 * decrypting the reply and parsing its "data" field into an MRKeyBean. A failed attempt can move
 * to the next URL after a 5-second delay on an IO coroutine, re-entering updateKeys with
 * retryCount raised by one. Final outcomes go to the optional UpdateKeyCallback and to
 * MRRds.postUpdateKey, with status 0 or 1, elapsed milliseconds and tenant. The HTTP client, Gson
 * and coroutine scope live in the companion, so every instance shares them. MethodTracer i/o pairs
 * bracket each method on every return path.
 */
package com.zentezo.component.mushroom.impl

import com.google.gson.Gson
import com.zentezo.component.mushroom.listener.UpdateKeyCallback
import com.zentezo.component.mushroom.model.MRKeyBean
import com.zentezo.component.mushroom.rds.MRRds
import com.zentezo.component.mushroom.utils.MRLogUtils
import com.zentezo.component.mushroom.utils.MushRoomUtils
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

internal class MRRequest(
    private val mrDataED: MRDataED,
    private val tenant: String? = null,
) {
    companion object {
        private const val TAG = "MRRequest"
        /**
         * One client serves all instances: 30-second read, connect and write timeouts, and a
         * 10-second ping interval.
         */
        private val okHttpClient: OkHttpClient = TekiOkHttp.newBuilder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .pingInterval(10, TimeUnit.SECONDS)
            .build()
        private val gson = Gson()
        /**
         * Delayed retries are launched here, on the IO dispatcher, so they run outside OkHttp's
         * callback thread.
         */
        private val coroutineScope = CoroutineScope(Dispatchers.IO)
    }

    /**
     * Builds only a log message and never reads the network. For text/ or application/json content
     * the bytes are shown as UTF-8. Code 5 gives "update key error: code: {5}, msg:..." behind a
     * "101:" prefix. Any other content type gets the fixed "103:" text.
     */
    private fun tryObtainRespOnHijack(code: Int, contentType: String?, bytes: ByteArray): String {
        MethodTracer.i(74496)
        if (contentType?.startsWith("text/") == true || contentType?.startsWith("application/json") == true) {
            try {
                val str = "update key error: code: {$code}, msg:${bytes.toString(charset("UTF-8"))}"
                val result = "101: When updating the public key, a reduce error occurs. The resp message is: $str"
                MethodTracer.o(74496)
                return result
            } catch (err: IOException) {
                err.printStackTrace()
                val str = "102: When updating the public key, a reduce error occurred, and the resp could not resolve it. The causes are as follows: ${err.message}"
                MethodTracer.o(74496)
                return str
            }
        } else {
            val str = "103: When updating the public key, a reduce error occurred, and the resp could not resolve it."
            MethodTracer.o(74496)
            return str
        }
    }


    /**
     * Same as updateKeys with no callback, starting from the first URL. The result is dropped.
     */
    fun autoUpdateKeys(
        appId: String?,
        urls: List<String>,
    ) {
        MethodTracer.i(74497)
        updateKeys(appId, urls, null)
        MethodTracer.o(74497)
    }

    /**
     * Returns true once the request is queued, not when the key arrives. The real outcome reaches
     * only the callback and MRRds, asynchronously.
     */
    fun updateKeys(
        appId: String?,
        urls: List<String>,
        callback: UpdateKeyCallback?,
        retryCount: Int = 0,
    ):Boolean {
        MethodTracer.i(74498)
        // urls must be non-empty. Past the end, the last URL is reused. With 2 URLs, attempts use
        // indices 0, 1 and then 1 again (retryCount 2), because retries continue while retryCount
        // < urls.size. That makes urls.size + 1 attempts in all.
        val url = if (retryCount in urls.indices) {
            urls[retryCount]
        } else {
            urls.last()
        }
        // These checks run on each retry too, so a failure here is reported through the same
        // callback with code -1.
        if (url.isBlank()) {
            MRLogUtils.error(TAG, " update key error: urls is isEmpty")
            callback?.updateFailed(-1, " update key error: urls is isEmpty")
            MethodTracer.o(74498)
            return false
        }
        if (appId.isNullOrBlank()) {
            MRLogUtils.error(TAG, " update key error: appId is null")
            callback?.updateFailed(-1, " update key error: appId is null")
            MethodTracer.o(74498)
            return false
        }
        // Type 2 encryption of "{}" supplies both the body and the common headers. A non-zero code
        // stops the request and passes that code to the callback.
        val encryptedResult = mrDataED.encryptData("{}".toByteArray(), type = 2)
        if (encryptedResult.code != 0) {
            val errMsg = "update key error:${encryptedResult.errMsg}"
            MRLogUtils.error(TAG, errMsg)
            callback?.updateFailed(encryptedResult.code, errMsg)
            MethodTracer.o(74498)
            return false
        }
        val builder = Request.Builder()
            .post(
                RequestBody.create(
                    "application/json".toMediaTypeOrNull(),
                    encryptedResult.encryptedData ?: ByteArray(0)
                )
            )
            .url(url)
        builder.addHeader("appId", appId)
        // Headers from the encryption result are added after appId, so the decrypting side
        // receives whatever that result needs.
        encryptedResult.commonHeader.forEach {
            builder.addHeader(it.key, it.value)
        }
        val req = builder.build()
        // Each attempt takes its own start time, so the elapsed time in a report covers only the
        // final attempt.
        val startTime = System.currentTimeMillis()
        okHttpClient.newCall(request = req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MethodTracer.i(74147)
                // Transport failures retry under the same bound as HTTP errors. Once it is
                // reached, the callback gets -1 and the IOException message.
                if (retryCount < urls.size) {
                    MRLogUtils.error(TAG, "101, is mainthread? : ${Thread.currentThread().name}")
                    MRLogUtils.error(
                        TAG,
                        "An error occurred while the Mushroom was updating its public key: ${e.message}, And try Next URL, ReTryCount: $retryCount."
                    )
                    // A retry is a fresh updateKeys call, which re-encrypts and rebuilds the
                    // request. Its Boolean result is ignored.
                    coroutineScope.launch {
                        delay(5 * 1000L)
                        updateKeys(
                            appId = appId,
                            urls = urls,
                            callback = callback,
                            retryCount = retryCount + 1
                        )
                    }
                } else {
                    callback?.updateFailed(-1, e.message)
                    MRLogUtils.error("onFailure:${e.message}")
                    MRRds.postUpdateKey(
                        appId,
                        1,
                        System.currentTimeMillis() - startTime,
                        e.message,
                        tenant
                    )
                    MRLogUtils.error(
                        TAG,
                        "An error occurred while the Mushroom was updating its public key: ${e.message}"
                    )
                }
                MethodTracer.o(74147)
            }

            override fun onResponse(call: Call, response: Response) {
                MethodTracer.i(74148)
                // It starts at -1 so that an exception thrown before the status is read is
                // reported with code -1.
                var code = -1
                try {
                    code = response.code
                    if (code == 200) {
                        // The !! on the body and on the encrypt bean turn a missing value into a
                        // NullPointerException. The catch below reports it without retrying.
                        val encryptBean = MushRoomUtils.getEncryptBeanFromResponse(response)
                        val bytes = response.body?.bytes()
                        val decodedResult = mrDataED.decodeData(bytes!!, encryptBean!!)
                        // A decode failure keeps the decoder's code, logs the raw reply, then
                        // throws. The catch reports it as final, because it is neither a timeout
                        // nor a host error.
                        if (decodedResult.code != 0) {
                            code = decodedResult.code
                            val respStr = tryObtainRespOnHijack(
                                code,
                                response.header("Content-Type"),
                                bytes
                            )
                            MRLogUtils.error(TAG, respStr)
                            throw Exception(decodedResult.getDecodeMsg())
                        }
                        val str = String(decodedResult.decodeData!!)
                        val jObj = JSONObject(str)
                        // The payload must be a JSON object whose "data" member is itself a string
                        // of JSON for MRKeyBean. A missing key throws a JSONException, reported by
                        // the catch.
                        val mrKeyBean = gson.fromJson(jObj.getString("data"), MRKeyBean::class.java)
                        callback?.updateSuccess(mrKeyBean)
                        MRRds.postUpdateKey(
                            appId,
                            0,
                            System.currentTimeMillis() - startTime,
                            null,
                            tenant
                        )
                    } else {
                        // Only 4xx/5xx responses other than 420-422 are retried on the next URL
                        if (retryCount >= urls.size || code !in 400..599 || code == 420 || code == 421 || code == 422) {
                            // This branch is final, so the body is consumed into the message, or
                            // "unKnow" if it is absent. It is then reported with the HTTP code.
                            val responseBody = response.body
                            val str = "update key error: code: {$code}, msg:${
                                responseBody?.string() ?: "unKnow"
                            }"
                            MRLogUtils.error(
                                TAG,
                                "104: An error occurred while the Mushroom was updating its public key: $str"
                            )
                            MRRds.postUpdateKey(
                                appId,
                                1,
                                System.currentTimeMillis() - startTime,
                                str,
                                tenant
                            )
                            callback?.updateFailed(code, str)
                        } else {
                            // The body is closed unread before retrying, so the connection is
                            // released.
                            response.close()
                            MRLogUtils.error(
                                TAG,
                                "An error occurred while the Mushroom was updating its public key, And try Next URL, ReTryCount: $retryCount."
                            )
                            coroutineScope.launch {
                                delay(5 * 1000L)
                                updateKeys(
                                    appId = appId,
                                    urls = urls,
                                    callback = callback,
                                    retryCount = retryCount + 1
                                )
                            }
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // Only SocketTimeoutException and UnknownHostException retry, including ones
                    // raised while reading the body. Every other exception ends the chain.
                    if (retryCount < urls.size && (exception is SocketTimeoutException || exception is UnknownHostException)) {
                        MRLogUtils.error(
                            TAG,
                            "An network timeout occurred while the Mushroom was updating its public key: ${exception.message}, And try Next URL, ReTryCount: $retryCount."
                        )
                        coroutineScope.launch {
                            delay(5 * 1000L)
                            updateKeys(
                                appId = appId,
                                urls = urls,
                                callback = callback,
                                retryCount = retryCount + 1
                            )
                        }
                    } else {
                        // For example, a decode failure with code 7 gives "update key exception
                        // code: {7}, msg:" followed by the decoder's message.
                        val str = "update key exception code: {$code}, msg:${exception.message}"
                        MRLogUtils.error(
                            TAG,
                            "105: An error occurred while the Mushroom was updating its public key: ${exception.message}"
                        )
                        callback?.updateFailed(code, str)
                        MRRds.postUpdateKey(
                            appId,
                            1,
                            System.currentTimeMillis() - startTime,
                            str,
                            tenant
                        )
                    }
                }
                // It is reached after both success and failure, since the catch handles every
                // exception.
                MethodTracer.o(74148)
            }
        })
        MethodTracer.o(74498)
        return true
    }
}

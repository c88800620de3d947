/*
 * Posts a JSON body on the calling thread and returns the reply's bytes. An empty url, an
 * unsuccessful reply, a missing body or any exception all give an empty array, so a caller cannot
 * tell a failure from an empty reply. Exceptions are logged under the "LoganTask" tag.
 */
package com.dorvinia.cylavik.lzlogan.upload

import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.upload.bean.HttpPostJsonModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Posts JSON to the log server; the reply body, or an empty array when the post fails.
 */
object OkHttpPostRunnable {

    /**
     * This client is built on first use and is shared with RealSendRunnable for file uploads.
     */
    internal val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    fun post(model: HttpPostJsonModel): ByteArray {
        if (model.url.isEmpty()) {
            return ByteArray(0)
        }
        return try {
            val request = Request.Builder().url(model.url)
                .post(model.paramJson.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body?.bytes() ?: ByteArray(0) else ByteArray(0)
            }
        } catch (e: Exception) {
            Logz.tag("LoganTask").e(e)
            ByteArray(0)
        }
    }
}

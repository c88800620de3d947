/*
 * Downloads notification images concurrently from a list of URLs and reports each result to a
 * listener. getBitmap drops null and blank URLs, then on LzPushScope starts one async task per
 * URL. Each task calls getBitmapOrThrow, which does the network work on the IO dispatcher. success
 * or fail fires per URL as its task ends, and finish fires once after every task has completed, or
 * at once when no usable URL remains.
 */
package com.zentezo.component.push.lzpushbase.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zentezo.component.push.lzpushbase.coroutine.LzPushScope
import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationBitmapUtil {

    /**
     * 成功一个就调用一次success，结束之后调用finish
     */
    interface GetBitmapListResultListener{

        fun success(url:String?, bitmap: Bitmap?)
        fun fail(url:String?)
        fun finish()
    }

    /**
     * Sends a GET with a 5 s connect timeout and a 30 s read timeout. Any status other than 200
     * throws IOException, and the finally block disconnects the connection on both paths.
     */
    private suspend fun getBitmapOrThrow(strUrl: String): Bitmap {
        MethodTracer.i(82401)
        val bitmap = withContext(Dispatchers.IO) {
            MethodTracer.i(82376)
            val url = URL(strUrl)

            val connection =
                TekiUrlConnection.openConnection(url) as HttpURLConnection

            try {
            connection.requestMethod = "GET"

            connection.connectTimeout = 5000
            connection.readTimeout = 30000

            connection.doInput = true
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val bitmap = inputStream.use {
                    BitmapFactory.decodeStream(it)
                }
                MethodTracer.o(82376)
                return@withContext bitmap
            } else {
                MethodTracer.o(82376)
                throw IOException("HTTP error code: ${connection.responseCode}")
            }
            } finally {
                connection.disconnect()
            }
        }
        MethodTracer.o(82401)
        return bitmap
    }


    fun getBitmap(urlList: List<String?>, getBitmapListResultListener: GetBitmapListResultListener) {
        MethodTracer.i(82400)
        val filterNotNull = urlList
            .filterNotNull()
        val nonEmptyList = filterNotNull
            .filter { it.isNotBlank() }
        // Example: [null, "  "] leaves nothing, so finish runs synchronously on the caller's
        // thread and neither success nor fail is called.
        if(nonEmptyList.isEmpty()){
            getBitmapListResultListener.finish()
            MethodTracer.o(82400)
            return
        }
        LzPushScope.launch {
            nonEmptyList.map { url ->
                // 为每个 URL 单独启动一个异步任务
                async {
                    // 使用 runCatching 来安全地捕获单个任务的结果
                    // 成功时，它会创建一个成功的 Result<Bitmap>
                    // 失败时，它会创建一个失败的 Result<Bitmap> 并包含异常
                    val result = runCatching {
                        getBitmapOrThrow(url)
                    }
                    // Exactly one of success or fail runs for each URL, and these callbacks may
                    // arrive in completion order rather than list order.
                    if(result.isSuccess){
                        getBitmapListResultListener.success(url,result.getOrNull())
                    }
                    result.exceptionOrNull()?.let {
                        // This reports the URL that failed.
                        getBitmapListResultListener.fail(url)
                    }
                    result
                }


                // map 返回一个 List<Result<Bitmap>>
            }
                .awaitAll()
            // Each failure is held in a Result instead of being thrown, so awaitAll completes and
            // finish is reached.
            getBitmapListResultListener.finish()
        }
        // Returns before the downloads finish, so results arrive only through the listener.
        MethodTracer.o(82400)
    }

}

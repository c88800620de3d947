/*
 * Queues log-file upload tasks and sends them one at a time over OkHttp, alongside a blocking path
 * for instant text reports. upload() appends a task and calls notifyTaskRunning, which takes tasks
 * from the tail while a slot is free, but only if the network, background validation and
 * circuit-breaker checks pass. realUpload checks the file and sends it asynchronously. The
 * response either resets the failure count or goes to doOnUploadFail, which retries with growing
 * delays or parks the task. releaseTaskRunning frees the slot and restarts the queue, so each
 * finished upload starts the next one.
 */
package com.dorvinia.cylavik.rds.upload

import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.JsonSyntaxException
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.NetStateWatcher
import com.dorvinia.cylavik.rds.config.okHttpClient
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import com.dorvinia.cylavik.rds.protocal.RDSHeader
import com.dorvinia.cylavik.rds.upload.circuitbreaker.CircuitBreaker
import com.dorvinia.cylavik.rds.upload.circuitbreaker.RDSCircuitBreaker
import com.dorvinia.cylavik.rds.upload.model.UploadResponse
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.fileToMD5
import com.dorvinia.cylavik.rds.util.gson
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.w
import java.io.IOException
import java.util.LinkedList
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.ranges.IntRange
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class RDSSender {

    private var onUploadCallback: OnUploadCallback? = null

    /**
     * Counts failures across all tasks since the last accepted response, and is compared with
     * totalRetryTime; a success resets it to 0.
     */
    private var totalFailTime = 0

    /**
     * 最多同时运行的上传任务
     */
    private val maxRunningTask: Int = 1

    /**
     * 待运行的队列
     */
    private val nextTaskList = LinkedList<UploadTask>()

    /**
     * 超过重试次数失败的队列
     */
    private val overFailList = LinkedList<UploadTask>()

    /**
     * 正在运行的上传任务数
     */
    private val runningTask = AtomicInteger(0)

    /**
     * 上传时无网络，网络恢复后
     * 需要重新尝试上传
     */
    private var notifyAfterNetAvailable = AtomicBoolean(false)

    companion object {
        private const val TAG = "RDSSender"
    }

    /**
     * When connectivity returns after notifyTaskRunning deferred uploads, the queue is restarted
     * after a random delay. The flag is cleared before posting, so later network events do not
     * schedule a second restart. If mH is null, nothing is posted, yet the flag is still cleared.
     */
    init {
        NetStateWatcher.addNetStateWatcher { netAvailable: Boolean ->
            if (netAvailable && notifyAfterNetAvailable.get()) {
                // 随机延迟后再尝试上传
                val delay = getRandomDelay()
                d(TAG, "网络恢复，随机延迟 ${delay / 1000}s 后尝试上传")
                notifyAfterNetAvailable.set(false)
                RDSAgentDelegate.instance.mH?.postDelayed({
                    notifyTaskRunning()
                }, delay)
            }
        }
    }

    /**
     * Every path reports onFailure with retry = true. The global limit is checked before the
     * per-task limit, so one task can be parked early once other tasks have used up
     * totalRetryTime.
     */
    @Synchronized
    private fun doOnUploadFail(task: UploadTask, msg: String, code: Int) {
        totalFailTime++
        var needUpload = false
        var delay = 0L
        if (totalFailTime > RDSAgentDelegate.instance.rdsConfig.totalRetryTime) {
            // 多文件重试超过总次数，等待下次启动上传
            nextTaskList.addFirst(task)
            // The task goes back to the head of the queue and the slot is freed without notifying,
            // so the queue stays idle until upload() or a network restore calls notifyTaskRunning.
            releaseTaskRunning(false)
        } else if (task.retryTime < RDSAgentDelegate.instance.rdsConfig.singleRetryTime) {
            // 单文件重试次数限制内
            task.retryTime++
            delay = getRetryInterval(task.retryTime)
            // The slot stays held during the retry wait. For example, with singleRetryTime 3 a
            // task is resent after 2s, 4s and 8s before it is parked.
            needUpload = true
        } else {
            // 超过重试次数，未发送成功的文件，等待下次启动上传
            RDSAgentDelegate.instance.mH?.postDelayed({
                // Takes the same lock as the other queue methods. releaseTaskRunning runs first,
                // so the reentrant notifyTaskRunning may start another task before this one is put
                // back at the head.
                synchronized(this@RDSSender) {
                    releaseTaskRunning()
                    nextTaskList.addFirst(task)
                    overFailList.add(task)
                }
            }, 1000L * 3)
        }
        if (needUpload) {
            RDSAgentDelegate.instance.mH?.postDelayed({
                realUpload(task)
            }, delay)
        }
        onUploadCallback?.onFailure(task, msg, code, true)
        i(
            TAG,
            "upload ------ 上传失败，${task.rdsFile}，重试次数${task.retryTime}，总失败次数$totalFailTime，当前执行的任务个数：${runningTask}"
        )
    }

    private fun getCircuitBreaker(): CircuitBreaker? {
        return RDSCircuitBreaker.getInstance()
    }

    /**
     * Adds the flash_debug_model_enable query parameter; the result is null only when the URL
     * string cannot be parsed.
     */
    private fun getDebugUrl(url: String, debugMode: Boolean): HttpUrl.Builder? {
        return url.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("flash_debug_model_enable", debugMode.toString())
            ?: url.toHttpUrlOrNull()?.newBuilder()
    }

    /**
     * 上传重试间隔，爬楼梯模式
     */
    private fun getRetryInterval(retryTime: Int): Long {
        // retryTime is incremented before this call, so the first retry waits 2000 ms, the second
        // 4000 ms and any later one 8000 ms.
        return when (retryTime) {
            1 -> 1000L * 2
            2 -> 1000L * 4
            else -> 1000L * 8
        }
    }
    /**
     * 随机数延迟策略
     */
    private fun getRandomDelay(): Long = (getRandomUploadInterval().random() * 1000L)

    /**
     * Values are seconds, and getRandomDelay turns them into milliseconds; a range of 5..30 yields
     * 5000 to 30000 ms. The range must not be empty, because IntRange.random() throws on an empty
     * range.
     */
    private fun getRandomUploadInterval(): IntRange = RDSAgentDelegate.instance.rdsConfig.uploadDelay

    @Synchronized
    private fun notifyTaskRunning() {
        // Only the two network checks set notifyAfterNetAvailable, so only they are resumed by the
        // watcher in init.
        if (!NetStateWatcher.isConnected) {
            i("无网络，等待网络恢复再上传")
            notifyAfterNetAvailable.set(true)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppStateWatcher.isForeground == false) {
                // 后台时根据网络是否已验证来判断是否可用
                if (NetStateWatcher.capabilities?.contains(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == false) {
                    i("后台可能无网络（没有NetworkCapabilities.NET_CAPABILITY_VALIDATED能力），等待网络恢复再上传")
                    notifyAfterNetAvailable.set(true)
                    return
                }
            }
        }
        val circuitBreaker = getCircuitBreaker()
        if (circuitBreaker == null) {
            w("熔断器未初始化，正常不应该执行该逻辑")
            return
        }
        // No retry is scheduled here, so an open breaker leaves the queue waiting until the next
        // upload() or network restore.
        if (!circuitBreaker.isServiceHealthy()) {
            i("已处于熔断状态，暂不启动上传")
            return
        }
        // add() appends to the tail and removeLast takes from the tail, so the newest task is sent
        // first. Re-queued failures go to the head and therefore wait behind everything else.
        while (runningTask.get() < maxRunningTask && nextTaskList.isNotEmpty()) {
            try {
                val task = nextTaskList.removeLast()
                // The slot is counted before realUpload, because its synchronous failure paths
                // call releaseTaskRunning, which decrements the count and re-enters this method
                // under the same reentrant lock.
                runningTask.incrementAndGet()
                try {
                    realUpload(task)
                } catch (e: Exception) {
                    e(TAG, "error when realUpload()", e)
                    releaseTaskRunning()
                }
            } catch (e: Exception) {
                // An empty list ends the loop; any other error frees the slot that was just taken.
                if (e is NoSuchElementException) {
                    break
                }
                e(TAG, "error when notifyTaskRunning()", e)
                releaseTaskRunning()
            }
        }
    }

    /**
     * Failures found before sending report code 2 with retry = false and free the slot at once.
     * Network and HTTP failures report code 0, and parse errors or rejected rcodes report code 1;
     * all of these go through doOnUploadFail.
     */
    private fun realUpload(task: UploadTask) {
        val rdsInfo = task.rdsFile.getHeaderContent()
        if (rdsInfo.isNullOrEmpty()) {
            releaseTaskRunning()
            e(TAG, "upload ------ 头文件信息读取失败：${task.rdsFile}")
            onUploadCallback?.onFailure(task, "头文件信息读取失败", 2, false)
            return
        }

        val logFile = task.rdsFile.logFile

        if (!logFile.exists() || logFile.length() <= 0) {
            i(TAG, "upload ------ 文件为空：${task.rdsFile}")
            releaseTaskRunning()
            onUploadCallback?.onFailure(task, "文件为空", 2, false)
            return
        }

        // The digest is sent in the RDSMD5 header together with the header content in RDSInfo, and
        // is recorded on the task before the request is sent.
        val md5 = logFile.path.fileToMD5()
        if (md5.isNullOrEmpty()) {
            i(TAG, "upload ------ 文件 MD5 信息读取失败：${task.rdsFile}")
            releaseTaskRunning()
            onUploadCallback?.onFailure(task, "文件 MD5 信息读取失败", 2, false)
            return
        }

        var host = "${RDSAgentDelegate.instance.rdsEnvConfig.getHost()}/v2/postArchive"
        val url = getDebugUrl(host, RDSAgentDelegate.instance.debug)?.build()

        if (url != null) {
            val request = Request.Builder()
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("RDSInfo", rdsInfo)
                .addHeader("RDSMD5", md5)
                .post(logFile.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .url(url)
                .build()

            // 记录 MD5 和上传地址
            task.md5 = md5
            task.uploadUrl = url.toString()

            i(TAG, "upload ------ host = ${request.url.host}")
            d(
                TAG,
                "upload ------\n" +
                        " rdsInfo:$rdsInfo\n" +
                        " rdsmd5:$md5\n" +
                        " file:${logFile.name}"
            )
            val call = okHttpClient.newCall(request)
            onUploadCallback?.onStart(task)
            call.enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    // On a transport failure, the retry logic runs before the circuit breaker is
                    // told. On a response, the breaker is told first, whatever the HTTP status.
                    doOnUploadFail(task, "${e.javaClass.name}: ${e.message ?: "IOException"}", 0)
                    getCircuitBreaker()?.onUploadResponse(null, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    getCircuitBreaker()?.onUploadResponse(response, null)
                    if (!response.isSuccessful) {
                        val content =
                            "response code: ${response.code}, message: ${response.message}"
                        // The response is closed here because this path returns without reading
                        // the body.
                        response.close()
                        doOnUploadFail(task, content, 0)
                        return
                    }
                    val result = try {
                        response.body?.string()
                    } catch (e: IOException) {
                        doOnUploadFail(task, "${e.javaClass.name}: ${e.message ?: "IOException"}", 0)
                        return
                    }
                    i(TAG, "上传返回：${result}")
                    val rdsResult: UploadResponse?
                    try {
                        // Gson returns null for a null or empty body. In that case rcode is null
                        // and the task fails with "rcode: null".
                        rdsResult = gson.fromJson(result, UploadResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        e(TAG, "parse upload response error", e)
                        doOnUploadFail(task, "parse upload response error: ${e.message}", 1)
                        return
                    }
                    val rcode = rdsResult?.rcode
                    val msg = rdsResult?.msg
                    // rcode 0 and 3 both count as accepted; null and every other value go to the
                    // retry path.
                    if (rcode in arrayOf(0, 3)) {
                        // The reset runs on an OkHttp callback thread under the same lock that
                        // doOnUploadFail holds.
                        synchronized(this@RDSSender) {
                            totalFailTime = 0
                        }
                        // Freeing the slot with notify starts the next queued task.
                        releaseTaskRunning()
                        this@RDSSender.onUploadCallback?.onSuccess(task)
                    } else {
                        doOnUploadFail(task, "rcode: $rcode, msg: $msg", 1)
                    }
                }
            })
        } else {
            i(TAG, "upload ------ URL 解析失败：$host")
            releaseTaskRunning()
            onUploadCallback?.onFailure(task, "URL 解析失败", 2, false)
        }
    }

    /**
     * This method is not synchronized itself. The count is decremented before notifyTaskRunning
     * runs, so the freed slot is visible to the loop.
     */
    private fun releaseTaskRunning(notify: Boolean = true) {
        runningTask.decrementAndGet()
        if (notify) {
            notifyTaskRunning()
        }
    }

    /**
     * 实时打点
     */
    fun send(content: String): Boolean {
        // Blocks the calling thread until the response arrives. Any Throwable is logged and passed
        // to the circuit breaker, and the method returns false.
        try {
            val rdsInfo = RDSHeader.instance.toString()
            val postBody = content.toRequestBody("text/plain".toMediaTypeOrNull())
            var host = "${RDSAgentDelegate.instance.rdsEnvConfig.getHost()}/v2/postInstant"
            val url = getDebugUrl(host, RDSAgentDelegate.instance.debug)?.build()
            if (url == null) {
                i(TAG, "upload ------ URL 解析失败：$host")
                return false
            }
            val request = Request.Builder().post(postBody)
                .header("RDSInfo", rdsInfo)
                .header("RDSMD5", Md5Util.getMD5String(content))
                .url(url)
                .build()
            val call = okHttpClient.newCall(request)
            d("request: $request")
            val response = call.execute()
            // The body is read before the status check, so the log shows it even for failed
            // responses.
            val result = response.body?.string()
            d("实时打点返回：$result")
            getCircuitBreaker()?.onUploadResponse(response, null)
            if (response.isSuccessful) {
                val rdsResult: UploadResponse = try {
                    gson.fromJson(result, UploadResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    e(TAG, "result:$result")
                    e(TAG, e.message ?: "JsonSyntaxException", e)
                    // Unparseable JSON becomes rcode -1, so the method returns false.
                    UploadResponse(-1, null)
                }
                val (rcode, _) = rdsResult
                return rcode in arrayOf(0, 3)
            } else {
                e(TAG, "response code: ${response.code}, message: ${response.message}")
            }
        } catch (e: Throwable) {
            e(TAG, "${e.javaClass.name}: ${e.message ?: "IOException"}", e)
            getCircuitBreaker()?.onUploadResponse(null, e)
        }
        return false
    }


    fun setOnUploadCallback(onUploadCallback: OnUploadCallback?) {
        this.onUploadCallback = onUploadCallback
    }

    /**
     * A null task is ignored; otherwise the task is queued and a send is attempted at once under
     * the sender's lock.
     */
    @Synchronized
    fun upload(task: UploadTask?) {
        task?.let {
            nextTaskList.add(it)
            notifyTaskRunning()
        }
    }

}

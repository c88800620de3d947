/*
 * Polls login status repeatedly between start() and stop(). start() sends a request at once, and
 * each reply or error reposts the single heartTask through MyTaskExecutor.postToMainDelayed. The
 * delay is either the interval the server returns or a retry delay chosen by scheduleNext(). The
 * running flag is shared by all callbacks, so stop() ends the loop even while a reply is still in
 * flight.
 */
package com.zalnera.idl

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.common.request.RequestLoginStatus
import com.dordalio.protocol.common.response.ResponseLoginStatus
import com.dordalio.protocol.common.service.CommonServiceClient
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz

object GlobalHeartManager {
    private val tag = "GlobalHeartManage"

    private val serviceClient: CommonServiceClient = CommonServiceClient()

    // fixed interval    60_000ms = 1m
    // fixed interval 4 * 60_000ms = 4m
    private const val intervalMs = 60_000L
    private const val backoffMs = 4 * 60_000L   // longer interval after too many failures
    private const val maxFailures = 3

    private var running: Boolean = false
    private var failCount: Int = 0

    /**
     * One shared Runnable instance, so MyTaskExecutor.cancel in stop() removes the same post that
     * the callbacks scheduled.
     */
    private val heartTask = Runnable { requestStatus() }

    /**
     * Runs once, on first access to the object, before any request is sent.
     */
    init {
        serviceClient.setConfig(getIDLConfig())
    }

    fun start() {
        running = true
        requestStatus()
    }

    fun stop() {
        running = false
        MyTaskExecutor.cancel(heartTask)
    }

    val isRunning: Boolean
        get() = running

    private fun requestStatus() {
        val request = RequestLoginStatus()
        serviceClient.loginStatus(request, object : MethodCallback<ITResponse<ResponseLoginStatus>> {
            override fun onSuccess(result: ITResponse<ResponseLoginStatus>) {
                if (!running) return
                // A reply counts as success only with code 0 and a positive requestInterval in
                // seconds. For example, 30 schedules the next request after 30 000 ms and resets
                // the failure streak.
                if (result != null && result.code == 0 && result.data != null && result.data?.requestInterval != null && result.data?.requestInterval!! > 0) {
                    Logz.tag(tag).d("Global heart result.code = ${result.code}， intervalTime = ${result.data?.requestInterval!! * 1000}")
                    failCount = if (failCount != 0) 0 else failCount

                    MyTaskExecutor.postToMainDelayed(heartTask, result.data?.requestInterval!! * 1000L)

                } else {
                    Logz.tag(tag).i("Global heart result.code = ${result?.code}")
                    scheduleNext()
                }
            }

            override fun onError(e: Exception) {
                if (!running) return
                Logz.tag(tag).e("Global heart error = ${e?.let {
                    it.printStackTrace()
                }}")
                scheduleNext()
            }
        })
    }

    /**
     * Counts consecutive failures. The first three retry after 60 s. The fourth exceeds
     * maxFailures, so it resets the counter and waits 4 minutes, and the delays repeat as 1, 1, 1,
     * 4 minutes.
     */
    private fun scheduleNext() {
        failCount++
        val next = if (failCount > maxFailures) {
            failCount = 0
            backoffMs
        } else {
            intervalMs
        }
        MyTaskExecutor.postToMainDelayed(heartTask, next)
    }
}

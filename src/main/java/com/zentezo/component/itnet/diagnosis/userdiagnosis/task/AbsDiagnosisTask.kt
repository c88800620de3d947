/*
 * Runs one diagnosis per host concurrently and returns the results in the same order as hostList.
 * Subclasses supply the per-host work, fallback results for exceptions and timeouts, and the time
 * limit. Each host gets two coroutines on a shared supervisor job. The first runs execForHost and
 * turns any thrown error into the exception result. The second awaits the first within the limit;
 * if the limit passes, it cancels the first and returns the timeout result instead.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.task

import com.zentezo.component.itnet.base.utils.LogUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext

abstract class AbsDiagnosisTask<T>(vararg val hostList: String) : CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child from cancelling the other hosts' coroutines.
     */
    private val job: CompletableJob = SupervisorJob()
    private val TAG = "Diagnosis.AbsDiagnosisTask"

    override val coroutineContext: CoroutineContext
        get() = job

    abstract suspend fun execForHost(host: String): T

    abstract fun getExceptionResult(host: String, exceptionMsg: String): T

    abstract fun getTimeOutResult(host: String): T

    abstract fun timeout(): Long

    suspend fun run(): List<T> {
        return hostList.map {
            launchWithTimeoutAndCatch(it)
        }.awaitAll()
    }

    private fun launchWithTimeoutAndCatch(host: String): Deferred<T> {
        val pingJob = async {
            try {
                execForHost(host)
            } catch (e: Throwable) {
                LogUtils.warn(TAG, e.stackTraceToString())
                getExceptionResult(host, e.message ?: "")
            }
        }
        return async {
            // timeout() is in seconds, so 50 becomes 50000 ms.
            withTimeoutOrNull((timeout() * 1000)) {
                pingJob.await()
            } ?: run {
                if (pingJob.isActive) {
                    pingJob.cancel()
                }
                getTimeOutResult(host)
            }
        }
    }
}

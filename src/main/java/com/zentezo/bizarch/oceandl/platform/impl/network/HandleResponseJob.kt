/*
 * Runs a download task's response reading on the IO dispatcher and turns the outcome into a
 * completion callback. Cancellation is logged and rethrown. Socket and IO errors are reported as
 * failures only when the task still has an entry in fileHandles and the message does not match a
 * known connection-closed text; otherwise they are only logged. Any other exception closes the
 * response and always reports a failure. All shared maps are read under lock, and the downloadJobs
 * entry is dropped on every exit.
 */
package com.zentezo.bizarch.oceandl.platform.impl.network

import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.core.utils.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

internal suspend fun OceanDLOkHttpNetworkEngine.handleResponseJob(
    taskID: String,
    response: Response,
    responseBody: ResponseBody
) {

    // The matching MethodTracer.o sits in finally, so the trace is closed on every path, including
    // rethrown cancellation.
    MethodTracer.i(72109)
    try {
        // ResponseDownloadJob receives the IO coroutine scope through invoke, so its work runs off
        // the caller's dispatcher.
        withContext(Dispatchers.IO) {
            ResponseDownloadJob(this@handleResponseJob, responseBody, taskID, response).invoke(this)
        }
    } catch (e: kotlinx.coroutines.CancellationException) {
        logI("OceanDLOkHttpNetworkEngine", "download coroutine cancelled: taskID: $taskID")
        // Rethrowing keeps cancellation propagating to the parent coroutine instead of letting
        // this call return as if it had finished normally.
        throw e
    } catch (e: SocketException) {
        val errorMessage = e.message ?: ""
        
        // A failure is only reported while the task still holds a file handle and the
        // message does not point to a connection closed by pause/cancel
        val isUserInitiatedCancel = synchronized(lock) {
            fileHandles.containsKey(taskID)
        }.and(
            !errorMessage.contains("Socket closed", ignoreCase = true)
        )
        
        if (isUserInitiatedCancel) {
            logE("OceanDLOkHttpNetworkEngine", "socket exception during download: taskID: $taskID", e)
            val callback = synchronized(lock) { callbacks[taskID] }
            callback?.let { invokeOnComplete(it, taskID, OceanDLResult.Failure(e)) }
            cleanup(taskID)
        } else {
            logI("OceanDLOkHttpNetworkEngine", "socket exception due to task pause/cancel or connection closed: taskID: $taskID, message: $errorMessage")
        }
    } catch (e: IOException) {
        val errorMessage = e.message ?: ""
        
        // For example, an IOException with "Connection reset by peer" is only logged even when the
        // handle is present, and no callback fires.
        val isUserInitiatedCancel = synchronized(lock) {
            fileHandles.containsKey(taskID)
        }.and(
            !errorMessage.contains("Socket closed", ignoreCase = true) &&
            !errorMessage.contains("Connection reset", ignoreCase = true) &&
            !errorMessage.contains("Broken pipe", ignoreCase = true) &&
            !errorMessage.contains("Connection aborted", ignoreCase = true)
        )
        
        if (isUserInitiatedCancel) {
            logE("OceanDLOkHttpNetworkEngine", "io exception during download: taskID: $taskID", e)
            // The callback is looked up under lock but invoked outside it, so the callback never
            // runs while the lock is held.
            val callback = synchronized(lock) { callbacks[taskID] }
            callback?.let { invokeOnComplete(it, taskID, OceanDLResult.Failure(e)) }
            cleanup(taskID)
        } else {
            logI("OceanDLOkHttpNetworkEngine", "io exception due to task pause/cancel or connection closed: taskID: $taskID, message: $errorMessage")
        }
    } catch (e: Exception) {
        logE("OceanDLOkHttpNetworkEngine", "read data exception: taskID: $taskID", e)
        try {
            response.close()
        } catch (closeException: Exception) {
            logE("OceanDLOkHttpNetworkEngine", "close response failed: taskID: $taskID", closeException)
        }
        val callback = synchronized(lock) { callbacks[taskID] }
        callback?.let { invokeOnComplete(it, taskID, OceanDLResult.Failure(e)) }
        cleanup(taskID)
    } finally {
        // Runs for every outcome, including cancellation, so a finished or failed task never stays
        // registered in downloadJobs.
        downloadJobs.remove(taskID)
        MethodTracer.o(72109)
    }
}

/*
 * Records how long each phase of a task's HTTP call takes and tracks which phase the task is in.
 * Each start callback stores a SystemClock.elapsedRealtime timestamp in a field, and the matching
 * end callback writes the elapsed milliseconds into task.metrics. Along the way task.stage moves
 * through Dispatch, Dns, Connect, SecureConnect, Sending, Waiting, Receiving and Complete. The
 * timestamps belong to the instance, not to the task, so the durations are only right when one
 * instance gets one task's events in order. taskEnd or taskFailed sets the total time and passes
 * the task to httpReporter.
 */
package com.zentezo.component.itnet.transport.interfaces

import android.os.SystemClock

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol


/**
 * Description: OkHttp metrics数据采集实现
 */
class TaskMetricsImpl : TaskEventListener {

    /**
     * Each field holds -1 until its start event runs, and the matching end event subtracts from
     * it.
     */
    private var dnsStartTime: Long = -1L // dnsStart
    private var connectStartTime: Long = -1L // connectStart
    private var sslStartTime: Long = -1L // secureConnectStart
    private var requestStartTime: Long = -1L // requestStart
    private var waitStartTime: Long = -1L // requestEnd
    private var responseStartTime: Long = -1L // responseStart
    private var totalStartTime: Long = -1L // taskStart

    override fun taskStart(task: Task) {
        totalStartTime = SystemClock.elapsedRealtime()
        task.stage = Task.Stage.Dispatch
    }

    override fun dnsStart(task: Task, domainName: String?) {
        super.dnsStart(task, domainName)
        dnsStartTime = SystemClock.elapsedRealtime()
        task.stage = Task.Stage.Dns
        // A call that reaches DNS is marked as not reused, so requestStart will not overwrite
        // dispatchTime; dispatchTime then covers task start to DNS start.
        task.metrics.reuse = false
        task.metrics.dispatchTime = dnsStartTime - totalStartTime
    }

    override fun dnsEnd(
        task: Task,
        domainName: String?,
        inetAddressList: List<InetAddress>?
    ) {
        super.dnsEnd(task, domainName, inetAddressList)
        task.metrics.dnsTime = SystemClock.elapsedRealtime() - dnsStartTime
        // Only the first resolved address is kept; a null or empty list gives null, which the ip
        // setter ignores, so any earlier value stays.
        task.ip = inetAddressList?.firstOrNull()?.let { it.hostAddress }
    }

    override fun connectStart(
        task: Task,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?
    ) {
        super.connectStart(task, inetSocketAddress, proxy)
        connectStartTime = SystemClock.elapsedRealtime()
        task.stage = Task.Stage.Connect
    }

    override fun secureConnectStart(task: Task) {
        super.secureConnectStart(task)
        sslStartTime = SystemClock.elapsedRealtime()
        task.stage = Task.Stage.SecureConnect
    }

    override fun secureConnectEnd(task: Task, handshake: Handshake?) {
        super.secureConnectEnd(task, handshake)
        task.metrics.sslTime = SystemClock.elapsedRealtime() - sslStartTime
    }

    override fun connectEnd(
        task: Task,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?
    ) {
        super.connectEnd(task, inetSocketAddress, proxy, protocol)
        // connectTime spans connectStart to connectEnd, so it includes the TLS time already stored
        // in sslTime.
        task.metrics.connectTime = SystemClock.elapsedRealtime() - connectStartTime
    }

    override fun connectFailed(
        task: Task,
        address: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?,
        e: IOException?
    ) {
        super.connectFailed(task, address, proxy, protocol, e)
    }

    override fun connectionAcquired(task: Task, connection: Connection?) {
        super.connectionAcquired(task, connection)
    }

    override fun connectionReleased(task: Task, connection: Connection?) {
        super.connectionReleased(task, connection)
    }

    override fun requestStart(task: Task) {
        super.requestStart(task)
        requestStartTime = SystemClock.elapsedRealtime()
        task.stage = Task.Stage.Sending
        // If DNS never ran, reuse stays as it was and dispatchTime measures up to request start
        // instead: task start at 1000 and request start at 1040 give 40.
        if (task.metrics.reuse) {
            task.metrics.dispatchTime = requestStartTime - totalStartTime
        }
    }

    override fun requestEnd(task: Task, byteCount: Long) {
        super.requestEnd(task, byteCount)
        val requestEndTime = SystemClock.elapsedRealtime()
        task.metrics.requestTime = requestEndTime - requestStartTime
        task.metrics.requestBodySize = byteCount
        // The request end time is kept so that waitTime becomes the gap to the first response:
        // request end at 2000 and response start at 2150 give 150.
        waitStartTime = requestEndTime
        task.stage = Task.Stage.Waiting
    }

    override fun responseStart(task: Task) {
        super.responseStart(task)
        responseStartTime = SystemClock.elapsedRealtime()
        task.metrics.waitTime = responseStartTime - waitStartTime
        task.stage = Task.Stage.Receiving
    }

    override fun responseEnd(task: Task, byteCount: Long) {
        super.responseEnd(task, byteCount)
        task.metrics.responseTime = SystemClock.elapsedRealtime() - responseStartTime
        task.metrics.responseBodySize = byteCount
    }

    override fun taskEnd(task: Task) {
        super.taskEnd(task)
        task.metrics.totalTime = SystemClock.elapsedRealtime() - totalStartTime
        task.stage = Task.Stage.Complete
        // On success the reporter gets a null throwable.
        task.httpReporter?.invoke(task, null)
    }

    override fun taskFailed(task: Task, throwable: Throwable?) {
        super.taskFailed(task, throwable)
        task.metrics.totalTime = SystemClock.elapsedRealtime() - totalStartTime
        // stage is not set to Complete here, so it stays at the last phase the task reached.
        task.httpReporter?.invoke(task, throwable)
    }
}

/*
 * Receives callbacks for each phase of a Task: start, DNS, connect, TLS, connection acquire and
 * release, request, response, and then end or failure. The parameters use OkHttp and java.net
 * types. Every method has an empty default body, so an implementation overrides only the events it
 * needs.
 */
package com.zentezo.component.itnet.transport.interfaces

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol

/**
 * Every object argument is nullable, so implementations must handle null domain names, addresses,
 * proxies, protocols, handshakes, connections and exceptions. connectFailed receives the same
 * arguments as connectEnd plus the IOException, and requestEnd and responseEnd pass byte counts as
 * Long.
 */
interface TaskEventListener {
    /**
     * 任务开始
     */
    fun taskStart(task: Task) {

    }

    /**
     * dns开始
     */
    fun dnsStart(task: Task, domainName: String?) {

    }

    /**
     * dns结束
     */
    fun dnsEnd(task: Task, domainName: String?, inetAddressList: List<InetAddress>?) {

    }

    /**
     * 连接开始
     */
    fun connectStart(task: Task, inetSocketAddress: InetSocketAddress?, proxy: Proxy?) {

    }

    /**
     * 连接成功
     */
    fun connectEnd(task: Task, inetSocketAddress: InetSocketAddress?, proxy: Proxy?, protocol: Protocol?) {

    }

    /**
     * 连接失败
     */
    fun connectFailed(task: Task, inetSocketAddress: InetSocketAddress?, proxy: Proxy?, protocol: Protocol?, ioe: IOException?) {

    }

    /**
     * ssl开始
     */
    fun secureConnectStart(task: Task) {

    }

    /**
     * ssl结束
     */
    fun secureConnectEnd(task: Task, handshake: Handshake?) {

    }

    /**
     * 获取连接
     */
    fun connectionAcquired(task: Task, connection: Connection?) {

    }

    /**
     * 释放连接
     */
    fun connectionReleased(task: Task, connection: Connection?) {

    }

    /**
     * 开始请求
     */
    fun requestStart(task: Task) {

    }

    /**
     * 请求结束
     */
    fun requestEnd(task: Task, byteCount: Long) {

    }

    /**
     * 开始响应
     */
    fun responseStart(task: Task) {

    }

    /**
     * 响应结束
     */
    fun responseEnd(task: Task, byteCount: Long) {

    }

    /**
     * 任务结束
     */
    fun taskEnd(task: Task) {

    }

    /**
     * 任务失败
     */
    fun taskFailed(task: Task, throwable: Throwable?) {

    }
}

/*
 * Collects the settings for one WSConnection through chained setters, each of which returns the
 * same builder, and build() hands that builder to the WSConnection constructor. url, appId and
 * deviceId are lateinit, so reading one before its setter has run throws an
 * UninitializedPropertyAccessException; the other fields start with defaults.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.base.newTransactionId
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class Builder {

    lateinit var url: String
    lateinit var appId: String
    lateinit var deviceId: String
    var hostApp: String = ""
    var connTime: Long = 0L
    var connCode = -1
    /**
     * Each builder starts with its own value from newTransactionId(); setTransactionId replaces
     * it.
     */
    var transactionId = newTransactionId()
    var connStatus = 1
    var isReConnect = false

    fun setTransactionId(transactionId: String) = apply {
        MethodTracer.i(74145)
        this.transactionId = transactionId
        MethodTracer.o(74145)
    }

    fun setDeviceId(deviceId: String) = apply {
        MethodTracer.i(74144)
        this.deviceId = deviceId
        MethodTracer.o(74144)
    }

    fun setUrl(url: String) = apply {
        MethodTracer.i(74143)
        this.url = url
        MethodTracer.o(74143)
    }

    fun setAppId(appId: String) = apply {
        MethodTracer.i(74142)
        this.appId = appId
        MethodTracer.o(74142)
    }

    fun setHostApp(hostApp: String) = apply {
        MethodTracer.i(74141)
        this.hostApp = hostApp
        MethodTracer.o(74141)
    }

    fun setConnTime(connTime: Long) = apply {
        this.connTime = connTime
    }

    fun setConnStatus(connStatus: Int) = apply {
        this.connStatus = connStatus
    }

    fun isReconnect(isReConnect: Boolean) = apply {
        this.isReConnect = isReConnect
    }


    fun build(): WSConnection {
        MethodTracer.i(74146)
        // The connection receives the builder itself, not the individual values.
        val connection = WSConnection(this)
        MethodTracer.o(74146)
        return connection
    }
}

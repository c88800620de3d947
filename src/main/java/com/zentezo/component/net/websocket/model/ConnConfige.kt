/*
 * Holds the settings for a websocket push connection, created only through ConfigBuilder. Each
 * builder setter returns the builder so calls can be chained. build() passes the builder to the
 * internal constructor, which reads every builder field once. Host app, hosts, timeout, ping
 * interval and retry count stay mutable on the built object.
 */
package com.zentezo.component.net.websocket.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConnConfige internal constructor(builder: ConfigBuilder) {
    /** 宿主通过该字符串判断对应的推送平台通道 */
    var hostApp: String? = builder.hostApp
    /** 申请的接入方id */
    val appId: String = builder.appId
    /** 唯一标示每个设备 */
    val deviceId: String = builder.deviceId
    /** 内置默认域名 */
    var defaultHosts: List<String> = builder.defaultHosts
        set(value) {
            MethodTracer.i(63395)
            field = value
            MethodTracer.o(63395)
        }
    /** 请求超时 默认 60 */
    var socketTimeOut: Long = builder.socketTimeOut
    /** 维持长链ping的间隔 */
    var pingTime: Long = builder.pingTime
    /** 重连次数，决定下次重连的等待时间；连接成功后清零 */
    var retryTime: Int = 0

    class ConfigBuilder {

        var hostApp: String? = null
        /**
         * The ConnConfige constructor reads these, so build() throws
         * UninitializedPropertyAccessException if setAppId or setDeviceId was never called.
         */
        lateinit var appId: String
        lateinit var deviceId: String
        var defaultHosts: List<String> = arrayListOf()
            set(value) {
                MethodTracer.i(63370)
                field = value
                MethodTracer.o(63370)
            }
         /**
          * These defaults, 60 and 10, apply when setSocketTimeOut or setPingTime is not called;
          * this code fixes no unit for them.
          */
         var socketTimeOut: Long = 60L
         var pingTime:Long = 10L
        fun setHostApp(hostApp: String): ConfigBuilder {
            MethodTracer.i(63371)
            this.hostApp = hostApp
            MethodTracer.o(63371)
            return this
        }

        fun setAppId(appId: String): ConfigBuilder {
            MethodTracer.i(63372)
            this.appId = appId
            MethodTracer.o(63372)
            return this
        }

        fun setDeviceId(deviceId: String): ConfigBuilder {
            MethodTracer.i(63373)
            this.deviceId = deviceId
            MethodTracer.o(63373)
            return this
        }

        fun setDefaultHosts(defaultHosts: List<String>): ConfigBuilder {
            MethodTracer.i(63374)
            this.defaultHosts = defaultHosts
            MethodTracer.o(63374)
            return this
        }

        fun setSocketTimeOut(timeOut: Long): ConfigBuilder {
            this.socketTimeOut = timeOut
            return this
        }

        fun setPingTime(pingTime: Long): ConfigBuilder {
            this.pingTime = pingTime
            return this
        }

        /**
         * Reassigning a builder field after this call does not change the returned object, because
         * its fields were assigned at construction.
         */
        fun build(): ConnConfige {
            MethodTracer.i(63375)
            val confige = ConnConfige(this)
            MethodTracer.o(63375)
            return confige
        }

    }
}

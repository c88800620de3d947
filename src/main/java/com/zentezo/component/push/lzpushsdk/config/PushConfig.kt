/*
 * Collects the settings a push client is initialised with: app and user identity, service names
 * for clicks, tokens and FCM, a register timeout, logging, spare channels, notification display
 * config and keep-alive flags. Builder creates one PushConfig up front, and each setter writes
 * straight into it inside a MethodTracer.i/o pair and returns the Builder for chaining. Unset
 * fields keep their defaults: userId 0, registerTimeOut 60 * 1000 = 60000, log true, keepLiveFlags
 * 0, the rest null.
 */
package com.zentezo.component.push.lzpushsdk.config

import com.zentezo.component.push.lzpushbase.notification.config.PushNotificationConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 推送客户端初始化配置
 */
class PushConfig {
    // 应用id
    var pushAppId: String? = null
    // 触发推送service的action
    var clickService: String? = null
    // 用户id
    var userId: Long = 0
    // 设备id
     var deviceId: String? = null
    // 接收远程token的service
    var tokenService : String? = null
    // 注册超时时间
    var registerTimeOut  =  60 * 1000
    //是否输出 log
    var log : Boolean = true

    // 备用推送渠道列表
    var sparePush :IntArray? = null
    // 推送展示的配置
    var notificationConfig : PushNotificationConfig? = null

    // FCM 推送的 service
    var fcmService: String? = null
    // 保活相关的配置
    var keepLiveFlags = 0

    /**
     * 创建者
     */
    class Builder() {
        /**
         * The single instance that every setter mutates and build hands out; it is created once
         * per Builder and never replaced.
         */
        private val request: PushConfig

        init {
            request = PushConfig()
        }

        /**
         * 设置应用id
         */
        fun setPushAppId(pushAppId : String?): Builder {
            // Any String, including null, is stored as given, and calling a setter twice keeps
            // only the last value.
            MethodTracer.i(77307)
            request.pushAppId = pushAppId
            MethodTracer.o(77307)
            return this
        }

        fun setUserId(userId : Long): Builder {
            MethodTracer.i(77306)
            request.userId = userId
            MethodTracer.o(77306)
            return this
        }
        /**
         * 设置触发点击的service
         */
        fun setClickService(clickService: String?): Builder {
            MethodTracer.i(77310)
            request.clickService = clickService
            MethodTracer.o(77310)
            return this
        }

        /**
         * 设置 FCM 的 service
         */
        fun setFcmService(fcmService: String?): Builder {
            MethodTracer.i(77308)
            request.fcmService = fcmService
            MethodTracer.o(77308)
            return this
        }

        /**
         * 设置接收 token 的 service
         */
        fun setTokenService(tokenService: String?): Builder {
            MethodTracer.i(77309)
            request.tokenService = tokenService
            MethodTracer.o(77309)
            return this
        }

        /**
         * 设置注册超时时间
         */
        fun setRegisterTimeOut(timeOut: Int): Builder {
            // Overwrites the 60000 default with whatever Int is passed, zero or negative included.
            MethodTracer.i(77311)
            request.registerTimeOut = timeOut
            MethodTracer.o(77311)
            return this
        }

        /**
         * 设置设备id
         */
        fun setDeviceId(deviceId: String?): Builder {
            MethodTracer.i(77312)
            request.deviceId = deviceId
            MethodTracer.o(77312)
            return this
        }

        /**
         * 设置日志是否开启
         */
        fun setLog(openLog: Boolean): Builder {
            MethodTracer.i(77313)
            request.log = openLog
            MethodTracer.o(77313)
            return this
        }

        /**
         * 保活
         */
        fun setKeepLive(keepLiveFlags: Int): Builder {
            MethodTracer.i(77314)
            request.keepLiveFlags = keepLiveFlags
            MethodTracer.o(77314)
            return this
        }

        fun setNotificationConfig(notificationConfig : PushNotificationConfig?) : Builder{
            MethodTracer.i(77315)
            request.notificationConfig = notificationConfig
            MethodTracer.o(77315)
            return this
        }

        /**
         * The array reference itself is stored, so later writes by the caller to that same array
         * show up in the built config.
         */
        fun setSparePush(sparePush: IntArray?): Builder {
            MethodTracer.i(77316)
            request.sparePush = sparePush
            MethodTracer.o(77316)
            return this
        }

        /**
         * 生成推送配置对象
         */
        fun build(): PushConfig {
            // Returns the same object each time rather than a copy: setters called after build
            // still change it, and two build calls share one instance.
            return request
        }
    }
}

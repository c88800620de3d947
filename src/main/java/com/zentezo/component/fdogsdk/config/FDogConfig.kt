/*
 * Holds the SDK's settings (app id, channel, config service, user id, device id, log flag, layout
 * resource id, tags and dialog width), which are filled in through the nested Builder. Each
 * Builder setter writes straight into one private FDogConfig and returns the Builder, so calls can
 * be chained. build() hands back that very instance.
 */
package com.zentezo.component.fdogsdk.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class FDogConfig {
    var fdogAppId: String? = null

    var channel: String? = null

    // 配置服务端
    var configService: String? = null

    // 一般为用户id
    var userId: Long = 0L

    // 设备id
    var deviceId: String? = null

    // 是否打印log
    var log: Boolean = true

    var layoutResID: Int = 0

    /**
     * The setter keeps the given set itself, not a copy, so later addTag calls also write into the
     * caller's set.
     */
    var tags: MutableSet<String> = HashSet()
        set(value) {
            MethodTracer.i(67581)
            field = value
            MethodTracer.o(67581)
        }

    // dialog宽度
    var dialogWidth = 260f


    class Builder {

        /**
         * Created once per Builder, and every setter and addTag change it in place.
         */
        private val request: FDogConfig = FDogConfig()


        fun setFdogAppId(fdogAppId: String?): Builder {
            MethodTracer.i(67564)
            request.fdogAppId = fdogAppId
            MethodTracer.o(67564)
            return this
        }

        fun setConfigService(configService: String?): Builder {
            MethodTracer.i(67565)
            request.configService = configService
            MethodTracer.o(67565)
            return this
        }

        fun setUserId(userId: Long): Builder {
            MethodTracer.i(67563)
            request.userId = userId
            MethodTracer.o(67563)
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            MethodTracer.i(67566)
            request.deviceId = deviceId
            MethodTracer.o(67566)
            return this
        }


        fun setLog(openLog: Boolean): Builder {
            MethodTracer.i(67567)
            request.log = openLog
            MethodTracer.o(67567)
            return this
        }




        fun setChannel(channel: String?): Builder {
            MethodTracer.i(67569)
            request.channel = channel
            MethodTracer.o(67569)
            return this
        }



        fun setDialogWidth(width: Float): Builder {
            MethodTracer.i(67570)
            request.dialogWidth = width
            MethodTracer.o(67570)
            return this
        }

        fun setLayoutResID(layoutResID: Int): Builder {
            MethodTracer.i(67568)
            request.layoutResID = layoutResID
            MethodTracer.o(67568)
            return this
        }

        /**
         * 增加tag
         */
        fun addTag(tag : String):Builder{
            MethodTracer.i(67571)
            // Tags live in a set, so adding "vip" twice leaves only one entry.
            request.tags.add(tag)
            MethodTracer.o(67571)
            return this
        }

        /**
         * No copy is made, so setters called after build() still change the returned config, and
         * two build() calls give the same object.
         */
        fun build(): FDogConfig = request
    }
}

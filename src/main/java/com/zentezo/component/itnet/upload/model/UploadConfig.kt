/*
 * Holds upload settings made through the nested Builder, which hands its host list and task limit
 * to the config. The config can then rotate its hosts with hostReorder, and it reads the device id
 * afresh on every access.
 */
package com.zentezo.component.itnet.upload.model

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class UploadConfig private constructor(builder: Builder) {

    var defaultHosts: MutableList<String>? = null
    var maxUploadingTask: Int = 0
    internal var hostAPP: String? = null
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appId: String
    internal val deviceId: String
        get() {
            MethodTracer.i(69371)
            val deviceId = ITNet.CommonProperty.getDeviceId()
            MethodTracer.o(69371)
            return deviceId
        }

    init {
        // Assigns the builder's list reference, so later changes made through either object are
        // seen by both.
        defaultHosts = builder.defaultHosts
        maxUploadingTask = builder.maxUploadingTask
    }

    // Moves the first host to the end of the list.
    internal fun hostReorder() {
        MethodTracer.i(69372)
        // With [a, b, c] this yields [b, c, a]; null, empty or single-host lists are left as they
        // are.
        if ((defaultHosts?.size ?: 0) > 1) {
            val item = defaultHosts!!.removeAt(0)
            defaultHosts?.add(item)
        }
        MethodTracer.o(69372)
    }

    class Builder {
        internal var defaultHosts: MutableList<String>? = null
        /**
         * The limit is 3 unless maxUploadingTask is called.
         */
        internal var maxUploadingTask: Int = 3

        fun defaultHosts(defaultHosts: MutableList<String>?): Builder {
            this.defaultHosts = defaultHosts
            return this
        }

        fun maxUploadingTask(maxUploadingTask: Int): Builder {
            this.maxUploadingTask = maxUploadingTask
            return this
        }

        fun build(): UploadConfig {
            MethodTracer.i(69267)
            val uploadConfig = UploadConfig(this)
            MethodTracer.o(69267)
            return uploadConfig
        }
    }
}

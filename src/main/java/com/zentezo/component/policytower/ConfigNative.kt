/*
 * Binds Kotlin to the native "policy" library, where init builds a native instance and returns its
 * address as a Long handle. Every other external function takes that handle back as ptr.
 * onConfigChange and updateTimer are plain static methods that pass an app id with new config JSON
 * or a timer value on to PolicyTower.
 */
package com.zentezo.component.policytower

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ConfigNative {
    companion object {
        init {
            // This runs once, when the companion is first used, so the native symbols are loaded
            // before any external call.
            System.loadLibrary("policy")
        }


        /**
         * The returned handle is the ptr that all later external calls must receive.
         */
        @JvmStatic
        external fun init(
            path: String,
            appVerCode: String,
            appVerName: String?,
            hostAppId: String?,
            appId: String?,
            appEnv: String,
            itnetVersion: String?
        ): Long

        @JvmStatic
        external fun setServerHost(ptr: Long, host: String)

        @JvmStatic
        external fun setRecheckInternal(ptr: Long, time: Long)

        @JvmStatic
        external fun start(ptr: Long, deviceId: String?, channel: String?)

        @JvmStatic
        external fun updateConfig(ptr: Long)

        @JvmStatic
        external fun getConfigJson(ptr: Long, moduleName: String?): String?

        @JvmStatic
        external fun clear(ptr: Long, moduleName: String)

        @JvmStatic
        external fun clearAll(ptr: Long)

        @JvmStatic
        fun onConfigChange(appId: String, configJson: String) {
            MethodTracer.i(76341)
            Logger.out.log(3, "cloudconfig.ConfigNative", "onConfigChange() appId:$appId config=$configJson")
            PolicyTower.dispatchConfigChanged(appId, configJson)
            MethodTracer.o(76341)
        }

        @JvmStatic
        fun updateTimer(appId: String, time: Long) {
            MethodTracer.i(76342)
            PolicyTower.updateTimer(appId, time)
            MethodTracer.o(76342)
        }
    }
}

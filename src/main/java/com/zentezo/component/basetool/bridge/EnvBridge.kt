/*
 * Returns the current environment name and one component's configuration as JSON through static,
 * Java-callable methods. Each companion method delegates to the private Impl, and both layers wrap
 * the work in paired MethodTracer enter and exit markers.
 */
package com.zentezo.component.basetool.bridge

import com.google.gson.Gson
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class EnvBridge {
    private object Impl {
        fun getEnv(): String {
            MethodTracer.i(77340)
            return Environments.getEnv((ApplicationUtils.context)).also {
                MethodTracer.o(77340)
            }
        }

        fun readConfigFromClass(componentName: String): String? {
            MethodTracer.i(77339)
            Logger.d("basetool.EnvBridge", "componentName=$componentName")
            // When no config is found, the result is the empty string rather than null, even
            // though the return type allows null. MethodTracer.o runs exactly once on either path,
            // because the elvis branch is reached only when the run block is skipped.
            return Environments.readComponentConfigSync(ApplicationUtils.context, componentName)?.run {
                val env = Gson().toJson(this)
                Logger.d("basetool.EnvBridge", "env=$env")
                MethodTracer.o(77339)
                env
            }?:"".also {
                MethodTracer.o(77339)
            }
        }
    }
    companion object {
        @JvmStatic
        fun getEnv(): String {
            MethodTracer.i(77350)
            return Impl.getEnv().also {
                MethodTracer.o(77350)
            }
        }

        @JvmStatic
        fun readConfigFromClass(componentName: String): String? {
            // Its result may be null as far as the type goes, but Impl above only ever yields a
            // JSON string or "".
            MethodTracer.i(77349)
            return Impl.readConfigFromClass(componentName).also {
                MethodTracer.o(77349)
            }
        }
    }
}

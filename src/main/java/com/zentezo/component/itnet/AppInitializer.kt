/*
 * Startup initializer: create logs the current process name and adds the network listener only in
 * the main process. dependencies returns the base Initializer's default list unchanged.
 */
package com.zentezo.component.itnet

import android.content.Context
import androidx.annotation.Keep
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.itnet.base.isMainProcess
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
internal class AppInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MethodTracer.i(72130)
        LogUtils.info(TAG, "AppInitializer,${ProcessUtil.getCurrProcessName(context)}")
        // Other processes skip registration here; the network service process registers through
        // AppServiceProcessInitializer.
        if (isMainProcess(context)) {
            context.addITNetListener()
        }
        MethodTracer.o(72130)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        MethodTracer.i(72131)
        val dependencies = super.dependencies()
        MethodTracer.o(72131)
        return dependencies
    }
}

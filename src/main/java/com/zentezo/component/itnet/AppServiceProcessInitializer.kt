/*
 * Counterpart of AppInitializer for the network service process: create logs the process name and
 * adds the network listener only when isITNetServiceProcess holds. dependencies passes through the
 * base default list.
 */
package com.zentezo.component.itnet

import android.content.Context
import androidx.annotation.Keep
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.itnet.base.isITNetServiceProcess
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
internal class AppServiceProcessInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MethodTracer.i(72146)
        LogUtils.info(TAG, "AppServiceProcessInitializer,${ProcessUtil.getCurrProcessName(context)}")
        // Without this check the listener would also be added in processes this initializer does
        // not target; the main process registers through AppInitializer.
        if (isITNetServiceProcess(context)) {
            context.addITNetListener()
        }
        MethodTracer.o(72146)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        MethodTracer.i(72147)
        val dependencies = super.dependencies()
        MethodTracer.o(72147)
        return dependencies
    }
}

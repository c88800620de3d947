/*
 * Acts as a no-argument function that builds a new PushSdkManager on every call; invoke delegates
 * to createManager, so one call records trace marker 75443 around the nested 75442 pair.
 */
package com.zentezo.component.push.lzpushsdk

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object PushSdkManagerCompanionInstance2 : Lambda<PushSdkManager>(0), Function0<PushSdkManager> {
    override fun invoke(): PushSdkManager {
        MethodTracer.i(75443)
        return createManager().apply {
            MethodTracer.o(75443)
        }
    }

    fun createManager(): PushSdkManager {
        MethodTracer.i(75442)
        return PushSdkManager().also {
            MethodTracer.o(75442)
        }
    }
}

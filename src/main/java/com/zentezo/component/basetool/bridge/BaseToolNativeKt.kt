@file:JvmName("BaseToolNativeKt")

package com.zentezo.component.basetool.bridge

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.common.getApplication
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import dalvik.system.PathClassLoader

/**
 * Null means not yet checked; the probe runs only while it is null, and two threads may both run
 * it, which only repeats the same lookup.
 */
@Volatile
internal var hasBaseToolSo: Boolean? = null

internal fun checkSoExist(context: Context) {
    MethodTracer.i(77305)
    if (hasBaseToolSo == null) {
        val start = SystemClock.elapsedRealtime()
        // Falls back to the application's loader when the context's loader is not a
        // PathClassLoader; when neither is (as on the JVM host), no library can be found.
        val loader = context.classLoader as? PathClassLoader ?: getApplication().classLoader as? PathClassLoader
        // An empty or null path from findLibrary counts as no library, so callers can skip the
        // native bridge instead of crashing.
        hasBaseToolSo = !loader?.findLibrary("basetool").isNullOrEmpty()
        Logger.i("BaseTool", "hasBaseToolSo:$hasBaseToolSo, cost: ${SystemClock.elapsedRealtime() - start} ms")
    }
    MethodTracer.o(77305)
}

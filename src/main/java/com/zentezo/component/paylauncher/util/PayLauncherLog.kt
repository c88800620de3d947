/*
 * Routes the paylauncher's log calls to the shared Logger, logging each under the fixed
 * PayLauncher tag with the caller's tag prefixed to the message. Each level method passes its own
 * priority number. The error form and the second warning form also forward an optional throwable.
 */
package com.zentezo.component.paylauncher.util

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

internal object PayLauncherLog {

    private const val TAG = "PayLauncher"

    @JvmStatic
    fun d(tag: String, msg: String) {
        MethodTracer.i(76768)
        // For example, d("Pay", "ok") logs "Pay: ok" under tag PayLauncher.
        logger.log(3, TAG, "$tag: $msg")
        MethodTracer.o(76768)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, exception: Throwable? = null) {
        MethodTracer.i(76773)
        logger.log(6, TAG, "$tag: $msg", exception)
        MethodTracer.o(76773)
    }

    /**
     * Read on every call rather than cached, so whatever Logger.out holds at that moment is used.
     */
    private val logger: Logger
        get() {
            MethodTracer.i(76767)
            return Logger.out.also {
                MethodTracer.o(76767)
            }
        }

    @JvmStatic
    fun i(tag: String, msg: String) {
        MethodTracer.i(76769)
        logger.log(4, TAG, "$tag: $msg")
        MethodTracer.o(76769)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        MethodTracer.i(76770)
        logger.log(5, TAG, "$tag: $msg")
        MethodTracer.o(76770)
    }

    @JvmStatic
    fun w(tag: String, msg: String, exception: Throwable? = null) {
        MethodTracer.i(76771)
        logger.log(5, TAG, "$tag: $msg", exception)
        MethodTracer.o(76771)
    }

}

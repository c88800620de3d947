/*
 * Builds a lifecycle trace string for one live studio activity, starting with that activity's
 * identity hash in hex. Start events append the info followed by a timestamped ST marker, and end
 * events append the info followed by an ED marker. toString returns the accumulated text.
 */
package com.zentezo.zalnera.live.service.common.utils

import android.os.Bundle
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zalnera.base.utils.SystemUtils

class LiveStudioLeakUtils constructor(private val activity: LiveStudioActivity) {

    private var releaseTried: Boolean = false

    /**
     * For example, a hash of 0x1a2b yields the prefix "Live[1a2b];".
     */
    private val log: StringBuilder = StringBuilder("Live[${Integer.toHexString(activity.hashCode())}];")

    fun logOnCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(12642);
        logStart("onCreate, Bundle:$savedInstanceState,")
        MethodTracer.o(12642);
    }

    fun logOnDestroy() {
        MethodTracer.i(12646);
        logEnd("onDestroy, triRelease:$releaseTried")
        MethodTracer.o(12646);
    }

    fun logFinish() {
        MethodTracer.i(12643);
        // The call counts as on the main thread when the current thread is the main Looper's
        // thread.
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        logStart("finish, isBackGround:${SystemUtils.enabled}, isMainThread:${isMainThread},")
        MethodTracer.o(12643);
    }

    fun logEnd(info: String) {
        MethodTracer.i(12641);
        log.append("$info[ED];")
        MethodTracer.o(12641);
    }

    fun logStart(info: String) {
        MethodTracer.i(12640);
        // The marker holds the wall-clock milliseconds, so a trace reads like "onCreate,
        // Bundle:null,[ST-<millis>];".
        log.append("$info[ST-${System.currentTimeMillis()}];")
        MethodTracer.o(12640);
    }

    override fun toString(): String {
        MethodTracer.i(12644);
        val string = log.toString()
        MethodTracer.o(12644);
        return string;
    }
}

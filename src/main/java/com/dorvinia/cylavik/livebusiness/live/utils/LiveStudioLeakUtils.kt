/*
 * Builds a text trail of lifecycle events for one LiveStudioActivity, starting with the activity's
 * hex hash code. logCreate and logFinish add start entries stamped with the current milliseconds,
 * logDestroy adds an end entry, and toString returns the whole trail. Every method is wrapped in
 * MethodTracer.i/o calls with its own number.
 */
package com.dorvinia.cylavik.livebusiness.live.utils

import android.os.Bundle
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PrivacyCacheUtil
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity

class LiveStudioLeakUtils(private val activity: LiveStudioActivity) {
    private var triRelease = false

    /**
     * Entries are joined by ';'. For example, a trail might read "Live[1a2b];onCreate,
     * Bundle:null,[ST-1700];" after onCreate.
     */
    private val log = StringBuilder("Live[${Integer.toHexString(activity.hashCode())}];")

    fun logStart(info: String) {
        MethodTracer.i(108860)
        log.append("$info[ST-${System.currentTimeMillis()}];")
        MethodTracer.o(108860)
    }

    fun logEnd(info: String) {
        MethodTracer.i(108861)
        log.append("$info[ED];")
        MethodTracer.o(108861)
    }

    /*
    onCreate;
     */
    fun logCreate(bundle: Bundle?) {
        MethodTracer.i(108862)
        logStart("onCreate, Bundle:$bundle,")
        MethodTracer.o(108862)
    }

    /*
    finish;
     */
    fun logFinish() {
        MethodTracer.i(108863)
        // finish may be called off the main thread, so the entry records this by comparing the
        // main looper's thread with the current thread.
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        logStart("finish, isBackGround:${PrivacyCacheUtil.isBackground()}, isMainThread:${isMainThread},")
        MethodTracer.o(108863)
    }

    /*
    onDestroy;
     */
    fun logDestroy() {
        MethodTracer.i(108866)
        // An end entry has no timestamp, which sets it apart from the start entries written by
        // logStart.
        logEnd("onDestroy, triRelease:${triRelease}")
        MethodTracer.o(108866)
    }

    override fun toString(): String {
        MethodTracer.i(108864)
        val s = log.toString()
        MethodTracer.o(108864)
        return s
    }
}
